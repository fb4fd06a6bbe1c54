/*
 * An InputFilter that builds the text an edit would produce and rejects the edit when that text is
 * not a number within the bounds.
 */
package in.ralvavel.upbeat.digital.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** Rejects an edit whose resulting number lies outside [min, max]; an empty field is allowed. */
public class InputFilterMinMax implements InputFilter {

    private final double min, max;

    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Joins the kept prefix, the inserted text and the kept suffix; for example, typing "5"
        // after "1" gives "15".
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) return null;
        } catch (NumberFormatException ignored) {
        }
        // Returning "" replaces the insertion with nothing, dropping the edit; a lone "." fails to
        // parse and is dropped the same way.
        return "";
    }
}
