/*
 * Robolectric tests of AppUtils: converting dates between the server form ("2024-03-05") and the
 * app form ("05-Mar-2024"), falling back from a missing language string to a resource, and
 * InputFilterMinMax's range check while the user types.
 */
package in.ralvavel.upbeat.digital.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.ralvavel.upbeat.digital.R;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void datesConvertBothWaysAndKeepBadInput() {
        assertEquals("05-Mar-2024", AppUtils.formatDateToApp("2024-03-05"));
        assertEquals("2024-03-05", AppUtils.formatDateToServer("05-Mar-2024"));
        // Month 13 and day 45 are not rolled over into a later date. The input comes back
        // unchanged.
        assertEquals("2024-13-45", AppUtils.formatDateToApp("2024-13-45"));
    }

    @Test
    public void languageTextFallsBackToResource() {
        assertEquals("Hallo", AppUtils.cleanLangStr(ctx, "Hallo", R.string.app_name));
        // Null and empty text both fall back to R.string.app_name's text.
        assertEquals("Upbeat Digital", AppUtils.cleanLangStr(ctx, null, R.string.app_name));
        assertEquals("Upbeat Digital", AppUtils.cleanLangStr(ctx, "", R.string.app_name));
    }

    @Test
    public void minMaxFilterRejectsTypingOutOfRange() {
        EditText et = new EditText(ctx);
        et.setFilters(new InputFilter[]{new InputFilterMinMax("1", "100")});
        // "0" alone is below the minimum 1, so the filter rejects it and the field stays empty.
        et.getText().append("0");
        assertEquals("", et.getText().toString());
        et.getText().append("5");
        et.getText().append("0");
        // "500" would exceed 100, so this digit is rejected and "50" stays.
        et.getText().append("0");
        assertEquals("50", et.getText().toString());
    }
}
