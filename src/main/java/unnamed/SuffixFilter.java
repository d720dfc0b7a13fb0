package unnamed;

import java.util.regex.Pattern;

/**
 * Checks the end of the text the field would hold after the edit: with accept, it must end with a
 * match of the pattern; without, it must not. An edit that empties the field passes.
 */
class SuffixFilter extends PrefixFilter {

    SuffixFilter(String regex, boolean accept) {
        // The group makes the $ anchor apply to every alternative of the regex, so "a|b" must end
        // the text either way.
        super(Pattern.compile("(?:" + regex + ")$"), accept, 4);
    }
}
