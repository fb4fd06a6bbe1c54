/*
 * Static access to one SharedPreferences instance. Every getter and setter uses the field that
 * init assigns, so they throw NullPointerException if called before init.
 */
package in.ralvavel.upbeat.digital.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's settings in the default SharedPreferences; DigitalApplication calls init at start. */
public class PreferenceStorage {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Keeps the application context so the static field does not hold on to an activity.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getKey(String key) {
        // A missing key reads as null.
        return prefs.getString(key, null);
    }

    public static void setKey(String key, String value) {
        // apply writes to disk in the background, but getKey sees the new value at once.
        prefs.edit().putString(key, value).apply();
    }

    public static void setKey(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static int getIntKey(String key) {
        // A missing key reads as 0, so it cannot be told apart from a stored 0.
        return prefs.getInt(key, 0);
    }

    public static void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }
}
