/*
 * Calls interrupt() when CharSequenceUtil.hasIllegalChar flags the whole input, and otherwise
 * returns it unchanged; it reports the same filter type as EmojiInputFilter.
 */
package unnamed;

import android.text.Spanned;

import com.tencent.wework.common.utils.InterruptedFilterException;

class ValidationInputFilter extends BaseInputFilter {

    @Override
    protected CharSequence onFilter(CharSequence input, int start, int end, Spanned dest, int dstart, int dend) throws InterruptedFilterException {
        if (CharSequenceUtil.hasIllegalChar(input)) {
            interrupt();
        }
        return input;
    }

    @Override
    protected int getFilterType() {
        return 5;
    }
}
