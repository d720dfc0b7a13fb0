package unnamed;

import android.text.Spanned;

import com.tencent.wework.common.utils.InterruptedFilterException;

/**
 * A chain link whose work is done in onFilter (null keeps the input as it is); interrupt rejects
 * the edit.
 */
abstract class BaseInputFilter extends TextInputFilter {

    @Override
    protected CharSequence applyFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) throws InterruptedFilterException {
        // Whatever onFilter returns is the chain's result for this link.
        return onFilter(source, start, end, dest, dstart, dend);
    }

    /**
     * By default the edit is accepted unchanged. Override it to return a replacement or to call
     * interrupt().
     */
    protected CharSequence onFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) throws InterruptedFilterException {
        return null;
    }

    protected void interrupt() throws InterruptedFilterException {
        throwInterrupted();
    }
}
