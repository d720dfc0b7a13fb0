/*
 * Base class for filters linked into a chain that Android calls as one InputFilter. filter calls
 * runFilter, which first runs the linked filter recursively and then runs this filter's
 * applyFilter on that output, so the deepest filter acts first. A filter rejects input by calling
 * throwInterrupted. Each filter passes the exception on, notifying its listener if it has one, and
 * filter turns it into an empty replacement. toLatin1Only and mergeText are static helpers.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.tencent.wework.common.utils.InterruptedFilterException;

abstract class TextInputFilter implements InputFilter {
    private FilterChainBuilder.InterruptListener interruptListener;
    private TextInputFilter nextFilter;

    /**
     * Returns the replacement for source[start..end); per the InputFilter contract, null keeps the
     * given text.
     */
    protected abstract CharSequence applyFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) throws InterruptedFilterException;

    /**
     * Its value becomes the reason reported to the interrupt listener.
     */
    protected abstract int getFilterType();

    TextInputFilter() {
    }

    public void setNextFilter(TextInputFilter filter) {
        this.nextFilter = filter;
    }

    public void setInterruptListener(FilterChainBuilder.InterruptListener listener) {
        this.interruptListener = listener;
    }

    protected void throwInterrupted() throws InterruptedFilterException {
        InterruptedFilterException ex = new InterruptedFilterException();
        ex.reason = getFilterType();
        throw ex;
    }

    public final CharSequence runFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) throws InterruptedFilterException {
        try {
            CharSequence prevResult = null;
            if (this.nextFilter != null) {
                prevResult = this.nextFilter.runFilter(source, start, end, dest, dstart, dend);
            }
            // A null result from the linked filter means it kept its input, so this filter sees
            // the original range. Otherwise this filter works on the whole replacement from index
            // 0.
            if (prevResult == null) {
                return applyFilter(source, start, end, dest, dstart, dend);
            }
            return applyFilter(prevResult, 0, prevResult.length(), dest, dstart, dend);
        } catch (InterruptedFilterException ex) {
            // Only a filter given a listener reports the interruption; the others just rethrow.
            if (this.interruptListener != null) {
                this.interruptListener.onInterrupted(ex.reason);
            }
            throw ex;
        }
    }

    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence charSequence;
        try {
            charSequence = runFilter(source, start, end, dest, dstart, dend);
        } catch (Exception e) {
            // Any exception yields an empty replacement, which rejects the typed text.
            charSequence = "";
        }
        return charSequence;
    }

    static String toLatin1Only(CharSequence input) {
        char[] chars = input.toString().toCharArray();
        char[] data = new char[chars.length];
        int j = 0;
        for (char c : chars) {
            // 'Ā' is U+0100, so only Latin-1 characters survive; for example, 'aé中' becomes 'aé'.
            if (c < 'Ā') {
                data[j] = c;
                j++;
            }
        }
        return String.valueOf(data, 0, j);
    }

    /**
     * Returns the text dest would hold after replacing dstart..dend with source[start..end). For
     * dest 'hello', dstart 1, dend 3 and source 'XY', it gives 'hXYlo'. An out-of-range dstart or
     * dend drops that side instead of throwing.
     */
    public static String mergeText(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String before;
        String after = "";
        try {
            before = dest.subSequence(0, dstart).toString();
        } catch (IndexOutOfBoundsException e) {
            before = after;
        }
        try {
            after = dest.subSequence(dend, dest.length()).toString();
        } catch (IndexOutOfBoundsException e2) {
        }
        String sourceStr = source.subSequence(start, end).toString();
        StringBuilder sb = new StringBuilder();
        sb.append(before);
        sb.append(sourceStr);
        sb.append(after);
        return sb.toString();
    }
}
