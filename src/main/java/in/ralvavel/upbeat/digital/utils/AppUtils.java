/*
 * Static helpers for the screens: a connectivity check, short toasts, and starting an activity
 * from any context. It also picks server text over a local string resource and converts dates
 * between the server's yyyy-MM-dd and the display's dd-MMM-yyyy.
 */
package in.ralvavel.upbeat.digital.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppUtils {

    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String APP_DATE = "dd-MMM-yyyy";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both end up as null here, which counts as
        // offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void appStartIntent(Context context, Intent intent) {
        // A non-Activity context (e.g. the application at logout) needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The server's language text when it has one, else the app's own string. */
    public static String cleanLangStr(Context context, String langText, int resId) {
        // An empty server text counts as missing, so a blank translation falls back to the
        // resource string.
        return langText != null && !langText.isEmpty() ? langText : context.getString(resId);
    }

    /** Display text of a server value: "" for null or "null". */
    public static String cleanString(Context context, String text) {
        // The literal text "null" in any letter case is treated the same as a Java null.
        return text == null || text.equalsIgnoreCase("null") ? "" : text;
    }

    /**
     * Rewrites a yyyy-MM-dd value as day, English month abbreviation and year; input that does not
     * parse comes back as it was given.
     */
    public static String formatDateToApp(String serverDate) {
        return reformat(serverDate, SERVER_DATE, APP_DATE);
    }

    public static String formatDateToServer(String appDate) {
        return reformat(appDate, APP_DATE, SERVER_DATE);
    }

    // Returns the input unchanged when it does not match the pattern.
    private static String reformat(String date, String from, String to) {
        try {
            // Locale.ENGLISH keeps month abbreviations the same whatever the device language, so
            // the format and parse sides agree.
            SimpleDateFormat in = new SimpleDateFormat(from, Locale.ENGLISH);
            // Strict parsing rejects an out-of-range day or month instead of rolling it into the
            // next month.
            in.setLenient(false);
            return new SimpleDateFormat(to, Locale.ENGLISH).format(in.parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
