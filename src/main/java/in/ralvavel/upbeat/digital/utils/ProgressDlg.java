/*
 * Holds at most one static ProgressDialog. Showing a new one first dismisses the previous one, and
 * a failed show leaves the field null.
 */
package in.ralvavel.upbeat.digital.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** One progress dialog at a time; errors from a closed window are ignored. */
public class ProgressDlg {

    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String title, String message) {
        // A finishing activity cannot host a new window, so nothing is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        try {
            dismissProgressDialog();
            // Indeterminate and not cancelable, so only a dismiss call removes it.
            dialog = ProgressDialog.show(context, title, message, true, false);
        } catch (Exception e) {
            dialog = null;
        }
    }

    public static void dismissProgressDialog() {
        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (Exception ignored) {
        }
        // Cleared even when dismiss threw, so the next show starts fresh.
        dialog = null;
    }

    public static void clearDialog() {
        dismissProgressDialog();
    }
}
