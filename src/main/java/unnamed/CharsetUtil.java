package unnamed;

import java.nio.charset.Charset;

/**
 * Charsets with the platform's default in place of none.
 */
public final class CharsetUtil {

    private CharsetUtil() {
    }

    public static Charset toCharset(Charset charset) {
        return charset == null ? Charset.defaultCharset() : charset;
    }

    public static Charset charsetForName(String name) {
        // Only null falls back. An unknown or malformed name still throws from Charset.forName.
        return name == null ? Charset.defaultCharset() : Charset.forName(name);
    }
}
