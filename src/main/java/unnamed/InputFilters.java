/*
 * Provides static helpers that install Android InputFilters on an EditText. One filter rejects any
 * insertion that holds a non-Chinese character, another admits only chosen character classes, and
 * each setter can add a length limit. Every setter replaces the field's whole filter array instead
 * of adding to it. Under the InputFilter contract, returning null keeps the inserted text and
 * returning "" drops it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.ArrayList;

public class InputFilters {

    public static class ChineseCharFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Scans every char of source, so one disallowed char rejects the entire insertion; a
            // paste of three Chinese characters plus a digit is dropped whole.
            if (source.length() > 0) {
                for (int i = 0; i < source.length(); ++i) {
                    if (!DisplayUtil.isChineseChar(source.charAt(i))) {
                        return "";
                    }
                }

                return null;
            }

            // An empty source, such as a deletion, is always kept.
            return null;
        }
    }

    public static class CharTypeFilter implements InputFilter {
        /**
         * Bit flags: 1 allows Chinese characters, 2 allows ASCII digits and 4 allows ASCII
         * letters.
         */
        int allowedTypes;

        public CharTypeFilter(int allowed) {
            allowedTypes = allowed;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.length() > 0) {
                for (int i = 0; i < source.length(); ++i) {
                    char ch = source.charAt(i);

                    if ((allowedTypes & 1) > 0 && DisplayUtil.isChineseChar(ch)) {
                        continue;
                    }
                    if ((allowedTypes & 4) > 0 && (ch>='a' && ch<='z' || ch>='A' && ch<='Z')) {
                        continue;
                    }
                    if ((allowedTypes & 2) > 0 && ch>='0' && ch<='9') {
                        continue;
                    }

                    // With flags 6 the input "ab3" passes, while "a_b" is rejected whole because
                    // '_' matches no enabled class.
                    return "";
                }

                return null;
            }

            return null;
        }
    }

    public static void setLengthAndChineseFilter(EditText editText, int maxLength, boolean chineseOnly) {
        ArrayList<InputFilter> filters = new ArrayList<>();

        if (chineseOnly) {
            filters.add(new ChineseCharFilter());
        }

        // Zero or negative means no length limit; with both options off the field ends up with no
        // filters at all.
        if (maxLength > 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }

        editText.setFilters(filters.toArray(new InputFilter[filters.size()]));
    }

    public static void setLengthAndCharType(EditText editText, int maxLength, int allowedTypes) {
        ArrayList<InputFilter> filters = new ArrayList<>();

        filters.add(new CharTypeFilter(allowedTypes));

        if (maxLength > 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }

        editText.setFilters(filters.toArray(new InputFilter[filters.size()]));
    }

    /**
     * Replaces any character filter installed earlier.
     */
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(maxLength)
        });
    }
}
