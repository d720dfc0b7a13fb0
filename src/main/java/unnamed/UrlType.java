package unnamed;

import java.util.regex.Pattern;

/** Kinds of text that a scanned code or a link holds, each with the pattern it matches. */
public enum UrlType {
    /**
     * The scheme is matched without regard to case, and the url runs up to the first whitespace.
     */
    WEB_URL("(?i)https?://\\S+");

    final Pattern pattern;

    UrlType(String regex) {
        pattern = Pattern.compile(regex);
    }
}
