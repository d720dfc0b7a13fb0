/*
 * Limits an edit field to a width of max, where each char at or above '¡' counts as two and any
 * other char as one. Text is widened by inserting placeholderChar after each such char, so a
 * widened String's length is its width. applyFilter measures the inserted text and the field's
 * content this way, then accepts the text whole, rejects it, or keeps the longest prefix that
 * fits.
 */
package unnamed;

import android.text.Spanned;

import com.tencent.wework.common.utils.InterruptedFilterException;

import java.util.Arrays;

class ByteLengthInputFilter extends BaseInputFilter {
    static char placeholderChar;
    /**
     * Built from placeholderChar once, when the class is initialised; stripPlaceholders removes
     * exactly this string, so the two must hold the same char.
     */
    static String placeholderString = String.valueOf(placeholderChar);
    public final int max;

    public ByteLengthInputFilter(int max) {
        this.max = max;
    }

    /**
     * Returns s with a placeholder after each wide char, trimmed to the true width j; for example
     * "a中" gives 'a', '中', placeholder, length 3.
     */
    static char[] toDoubleWidthChars(String s) {
        char[] chars = s.toCharArray();
        char[] result = new char[(chars.length * 2)];
        int i = 0;
        int j = 0;
        int added = 0;
        while (i < chars.length) {
            result[i + added] = chars[i];
            if (chars[i] >= '¡') {
                j += 2;
                int placeholderIndex = i + added + 1;
                result[placeholderIndex] = placeholderChar;
                added++;
            } else {
                j++;
            }
            i++;
        }
        return j == result.length ? result : Arrays.copyOf(result, j);
    }

    static String stripPlaceholders(String s) {
        return s.replace(placeholderString, "");
    }

    @Override
    protected CharSequence applyFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) throws InterruptedFilterException {
        String widenedSource = String.valueOf(toDoubleWidthChars(source.subSequence(start, end).toString()));
        int length = widenedSource.length();
        String destString = dest.toString();
        String doubleWidthString = String.valueOf(toDoubleWidthChars(destString));
        int prefixWidth = StringUtil2.countDoubleWidth(destString.substring(0, dstart));
        // Width left for the insert: max minus the widened content length, with the width that
        // StringUtil2.countDoubleWidth gives for the replaced range dstart..dend added back.
        int remainingSpace = this.max - (doubleWidthString.length() - ((dend - dstart == 0 ? 0 : StringUtil2.countDoubleWidth(destString.substring(dstart, dend))) + prefixWidth - prefixWidth));
        if (remainingSpace <= 0) {
            throwInterrupted();
            return "";
        } else if (remainingSpace >= length) {
            // Returning null tells Android to keep the inserted text unchanged.
            return null;
        } else {
            // Example: widened "中文字" has length 6. With 3 left, index 2 is '文', whose placeholder
            // falls outside, so j becomes 2 and only "中" is kept.
            int j = remainingSpace;
            // A wide char is never kept without its placeholder, and a high surrogate never without
            // its low half. If nothing is left, the input is rejected.
            if (widenedSource.charAt(j - 1) >= '¡') {
                j--;
            }
            if (j >= 2 && Character.isHighSurrogate(widenedSource.charAt(j - 2))) {
                j -= 2;
            }
            if (j == 0) {
                throwInterrupted();
                return "";
            }
            String stripped = stripPlaceholders(widenedSource.substring(0, j));
            // The kept text is found in source by indexOf, and that range of source is returned.
            int offset = source.toString().indexOf(stripped);
            return source.subSequence(offset, stripped.length() + offset);
        }
    }

    @Override
    protected int getFilterType() {
        return 1;
    }
}
