package unnamed;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * The patterns that find links in text: web addresses, and the addresses that name a host without a scheme
 * (www. or a known top-level domain).
 */
public class PatternFactory {

    public static final Pattern linkPattern = Patterns.WEB_URL;
    public static final Pattern linkExtraPattern =
            Pattern.compile("(?i)\\b(www\\.[\\w-]+(\\.[\\w-]+)+|[\\w-]+\\.(com|cn|net|org)\\b)[^\\s]*");
}
