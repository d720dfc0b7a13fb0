package unnamed;

import android.text.Spanned;

import com.tencent.wework.common.utils.InterruptedFilterException;

import java.util.regex.Pattern;

/**
 * Checks the start of the text the field would hold after the edit: with accept, it must begin
 * with a match of the pattern; without, it must not. An edit that empties the field passes.
 */
class PrefixFilter extends BaseInputFilter {
    private final Pattern pattern;
    private final boolean accept;
    private final int filterType;

    PrefixFilter(String regex, boolean accept) {
        // The non-capturing group keeps ^ on every alternative: "a|b" becomes ^(?:a|b), not ^a|b.
        // Type 3 is reported.
        this(Pattern.compile("^(?:" + regex + ")"), accept, 3);
    }

    /** A filter that checks the text against the pattern, reporting the given type. */
    PrefixFilter(Pattern pattern, boolean accept, int filterType) {
        this.pattern = pattern;
        this.accept = accept;
        this.filterType = filterType;
    }

    @Override
    protected CharSequence onFilter(CharSequence input, int start, int end, Spanned dest, int dstart, int dend) throws InterruptedFilterException {
        String text = mergeText(input, start, end, dest, dstart, dend);
        // find with the leading ^ tests only the start of the text. An empty result skips the test
        // and passes.
        if (!text.isEmpty() && pattern.matcher(text).find() != accept) {
            interrupt();
        }
        return null;
    }

    @Override
    protected int getFilterType() {
        return filterType;
    }
}
