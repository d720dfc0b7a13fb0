/*
 * Caps the edited text at max chars. It works out how many chars of the insertion still fit once
 * the replaced range is removed, calls interrupt() when none fit, and otherwise truncates the
 * insertion.
 */
package unnamed;

import android.text.Spanned;

import com.tencent.wework.common.utils.InterruptedFilterException;

class MaxLengthFilter extends BaseInputFilter {

    public final int max;

    public MaxLengthFilter(int max) {
        this.max = max;
    }

    @Override
    protected CharSequence onFilter(CharSequence input, int start, int end, Spanned dest, int dstart, int dend) throws InterruptedFilterException {
        // Example: max 10, dest length 8 and 2 chars replaced give keep = 10 - 6 = 4, so a 6-char
        // insertion is cut to its first 4. A high surrogate at the cut is dropped so that a pair
        // is not split.
        int keep = this.max - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            interrupt();
            return "";
        } else if (keep >= end - start) {
            return null;
        } else {
            end = start + keep;
            // 不截断代理对
            if (Character.isHighSurrogate(input.charAt(end - 1))) {
                --end;
                if (end == start) {
                    interrupt();
                    return "";
                }
            }
            return input.subSequence(start, end);
        }
    }

    @Override
    protected int getFilterType() {
        return 2;
    }
}
