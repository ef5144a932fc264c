package in.teldarix.invoiceefilling.Helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a numeric field within min and max (both included): an edit is accepted only when the
 * text it would leave is a whole number in range. For example, with 0 and 100, typing "5" after
 * "10" (giving "105") is refused, while deleting down to an empty field is allowed.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            int input = Integer.parseInt(result);
            if (input >= min && input <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // empty or not a number: the edit is refused below, except a deletion, which has
            // nothing to refuse
        }
        return "";
    }
}
