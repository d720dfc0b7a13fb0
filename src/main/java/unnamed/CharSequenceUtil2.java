package unnamed;

/**
 * Text comparison and replacement helpers.
 */
public final class CharSequenceUtil2 {

    private CharSequenceUtil2() {
    }

    /** The texts are equal (both null counts as equal), ignoring case when asked. */
    public static boolean equals(CharSequence a, CharSequence b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        // Compares through toString, so different CharSequence types holding the same chars are
        // equal.
        return ignoreCase ? a.toString().equalsIgnoreCase(b.toString()) : a.toString().equals(b.toString());
    }

    /** Every occurrence of oldValue in text replaced by newValue, ignoring case when asked. */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.replace(oldValue, newValue);
        }
        // quote makes oldValue literal and quoteReplacement keeps '$' and '\' in newValue literal,
        // as in the case-sensitive branch.
        return java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(oldValue),
                java.util.regex.Pattern.CASE_INSENSITIVE).matcher(text).replaceAll(java.util.regex.Matcher.quoteReplacement(newValue));
    }
}
