/*
 * Blocks input that contains any character from a fixed set of ranges and single values. If any
 * char of the incoming text matches, interrupt() is called; otherwise the text is returned
 * unchanged. The check runs per UTF-16 char, so characters outside the Basic Multilingual Plane
 * are caught through their surrogate halves in 0xD800 to 0xDFFF.
 */
package unnamed;

import android.text.Spanned;

import com.tencent.wework.common.utils.InterruptedFilterException;

class EmojiInputFilter extends BaseInputFilter {

    /**
     * Membership test against the listed ranges and single values, applied to one UTF-16 char at a
     * time.
     */
    private boolean isEmojiChar(char codePoint) {
        return (codePoint >= (char) 0x2600 && codePoint <= (char) 0x27BF)
                || codePoint == (char) 0x303D
                || codePoint == (char) 0x2049
                || codePoint == (char) 0x203C
                || (codePoint >= (char) 0x2000 && codePoint <= (char) 0x200F)
                || (codePoint >= (char) 0x2028 && codePoint <= (char) 0x202F)
                || codePoint == (char) 0x205F
                || (codePoint >= (char) 0x2065 && codePoint <= (char) 0x206F)
                /*标点符号占用区域*/
                || (codePoint >= (char) 0x2100 && codePoint <= (char) 0x214F)
                /*字母符号占用区域*/
                || (codePoint >= (char) 0x2300 && codePoint <= (char) 0x23FF)
                || (codePoint >= (char) 0x2B00 && codePoint <= (char) 0x2BFF)
                || (codePoint >= (char) 0x2900 && codePoint <= (char) 0x297F)
                || (codePoint >= (char) 0x3200 && codePoint <= (char) 0x32FF)
                || (codePoint >= (char) 0xD800 && codePoint <= (char) 0xDFFF)
                || (codePoint >= (char) 0xE000 && codePoint <= (char) 0xF8FF)
                || (codePoint >= (char) 0xFE00 && codePoint <= (char) 0xFE0F)
                || codePoint >= 65536;
    }

    /**
     * Scans the whole input, not only start to end, and stops at the first matching char. Null or
     * empty input counts as containing none.
     */
    private boolean containsEmoji(CharSequence source) {
        if (source != null && source.length() > 0) {
            int len = source.length();

            for (int i = 0; i < len; ++i) {
                char codePoint = source.charAt(i);
                if (this.isEmojiChar(codePoint)) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    protected CharSequence onFilter(CharSequence input, int start, int end, Spanned dest, int dstart, int dend) throws InterruptedFilterException {
        if (this.containsEmoji(input)) {
            interrupt();
        }

        return input;
    }

    @Override
    protected int getFilterType() {
        // Same filter type value as ValidationInputFilter.
        return 5;
    }

}
