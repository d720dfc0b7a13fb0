package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Compiled regular expressions, each compiled once and kept for the next use.
 */
public final class PatternFactory {

    private static final Map<String, Pattern> PATTERNS = new ConcurrentHashMap<>();

    private PatternFactory() {
    }

    public static Pattern compile(String regex) {
        Pattern pattern = PATTERNS.get(regex);
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            PATTERNS.put(regex, pattern);
        }
        return pattern;
    }
}
