/*
 * Builds one InputFilter that strips every character matched by a fixed class from each edit, then
 * installs it ahead of a length cap on the given EditText.
 */
package lib.frame.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * The class covers ASCII and full-width punctuation plus \s whitespace, one character per
     * match, so replaceAll removes each one singly.
     */
    private static final Pattern SPECIAL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"~！@#￥%…&*（）—+|{}【】‘；：”“’。，、？\\s]");

    /**
     * Limits the field to maxLength characters and drops typed or pasted punctuation, symbols and
     * whitespace.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLength) {
        InputFilter special = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                String clean = SPECIAL.matcher(text).replaceAll("");
                // Returning null keeps the edit as typed; returning the stripped text replaces it,
                // e.g. pasting "a b!" inserts "ab".
                return clean.equals(text) ? null : clean;
            }
        };
        // setFilters replaces any filters already set, and the stripping filter runs first, so the
        // length cap counts only the characters that survive.
        editText.setFilters(new InputFilter[]{special, new InputFilter.LengthFilter(maxLength)});
    }
}
