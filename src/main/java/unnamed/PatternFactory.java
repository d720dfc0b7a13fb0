package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Compiled regular expressions, each compiled once and kept for the next use.
 */
public final class PatternFactory {

    private static final Map<String, Pattern> PATTERNS = new ConcurrentHashMap<>();

    /** The patterns that find links in text: web addresses, and hosts named without a scheme (www., .com, ...). */
    public static final Pattern linkPattern = android.util.Patterns.WEB_URL;
    /**
     * Case is ignored; \b keeps a match from starting inside a word, and a link runs to the next
     * whitespace.
     */
    public static final Pattern linkExtraPattern =
            Pattern.compile("(?i)\\b(www\\.[\\w-]+(\\.[\\w-]+)+|[\\w-]+\\.(com|cn|net|org)\\b)[^\\s]*");

    private PatternFactory() {
    }

    /**
     * A null regex throws from the map and an invalid one from Pattern.compile; neither is cached.
     */
    public static Pattern compile(String regex) {
        Pattern pattern = PATTERNS.get(regex);
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            PATTERNS.put(regex, pattern);
        }
        return pattern;
    }
}
