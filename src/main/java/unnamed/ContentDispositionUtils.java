/*
 * Derives a download file name from a Content-Disposition header, the URL and the MIME type, and
 * percent-decodes raw bytes. guessFileName first asks parseFileName for a name from the header. If
 * there is none, it takes the last path segment of the URL, and after that a fixed default. It
 * appends an extension from the MIME type only when the chosen name has no dot. parseFileName
 * tries three regexes in order and returns the first captured name.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentDispositionUtils {

    /**
     * Group 1 captures an optional opening quote, and the backreference \1 requires the same
     * closing quote. Group 2 is the name and cannot contain a quote. With no end anchor, this
     * pattern matches anywhere in the header.
     */
    private static final Pattern FILENAME_PATTERN =
            Pattern.compile("\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME_END_PATTERN =
            Pattern.compile("\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$", Pattern.CASE_INSENSITIVE);
    /**
     * Matches only when the header ends with a quoted "attachment" token followed by the filename
     * parameter.
     */
    private static final Pattern ATTACHMENT_FILENAME_PATTERN =
            Pattern.compile("\"attachment\";\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$", Pattern.CASE_INSENSITIVE);
    /**
     * Each '%' (37) followed by two hex digits becomes one byte, and all other bytes are copied.
     * For example, "a%41" gives "aA" with outIndex 2. The output is never longer than the input,
     * so a buffer of input size is trimmed at the end.
     */
    public static byte[] decode(byte[] value) throws IllegalArgumentException {
        if (value.length == 0) {
            return new byte[0];
        }
        byte[] buffer = new byte[value.length];
        int outIndex = 0;
        int index = 0;
        while (index < value.length) {
            byte b = value[index];
            if (b == 37) {
                // A '%' needs two more bytes after it, so a trailing "%" or "%4" throws.
                if (value.length - index <= 2) {
                    throw new IllegalArgumentException("Invalid format");
                }
                b = (byte) ((hexValue(value[index + 1]) * 16) + hexValue(value[index + 2]));
                index += 2;
            }
            buffer[outIndex] = b;
            index++;
            outIndex++;
        }
        byte[] result = new byte[outIndex];
        System.arraycopy(buffer, 0, result, 0, outIndex);
        return result;
    }

    public static final String guessFileName(String url, String contentDisposition, String mimeType) {
        String suffix;
        boolean endsWith;
        String str = null;
        if (contentDisposition != null) {
            str = parseFileName(contentDisposition);
            if (str != null) {
                // Keeps only the text after the last '/' (47), so a header name cannot carry
                // directories.
                int lastIndexOf = str.lastIndexOf(47) + 1;
                if (lastIndexOf > 0) {
                    str = str.substring(lastIndexOf);
                }
            }
        }
        suffix = str;
        if (TextUtils.isEmpty(suffix)) {
            String decode = Uri.decode(url);
            if (decode != null) {
                // Drops the query at the first '?' (63). A URL path ending in '/' yields no name
                // here.
                int indexOf = decode.indexOf(63);
                str = decode;
                if (indexOf > 0) {
                    str = decode.substring(0, indexOf);
                }
                endsWith = str.endsWith("/");
                if (!endsWith) {
                    int lastIndexOf2 = str.lastIndexOf(47) + 1;
                    if (lastIndexOf2 > 0) {
                        suffix = str.substring(lastIndexOf2);
                    }
                }
            }
        }
        if (TextUtils.isEmpty(suffix)) {
            suffix = "downloadfile";
        }
        // With no '.' (46) in the name, the MimeTypeMap extension is preferred. Otherwise the code
        // uses .html for text/html, .txt for other text/ types and .bin for everything else. For
        // example, no usable name and a null mimeType give "downloadfile.bin".
        if (suffix.indexOf(46) < 0) {
            str = null;
            if (mimeType != null) {
                str = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (str != null) {
                    str = "." + str;
                }
            }
            if (str == null) {
                str = (mimeType == null || !mimeType.toLowerCase(Locale.ROOT).startsWith("text/")) ? ".bin" : mimeType.equalsIgnoreCase("text/html") ? ".html" : ".txt";
            }
        } else {
            str = null;
        }
        // The chosen name is decoded again and cut after its last '/', so an encoded slash cannot
        // add a directory. An empty result falls back to the default.
        String name = Uri.decode(suffix);
        name = name.substring(name.lastIndexOf(47) + 1);
        if (TextUtils.isEmpty(name)) {
            name = "downloadfile";
        }
        if (str != null && str.length() > 0) {
            return name + str;
        }
        return name;
    }

    static String parseFileName(String contentDisposition) {
        Matcher m;
        // An IllegalStateException from the matcher is swallowed, so the next pattern still gets
        // its turn.
        try {
            m = FILENAME_PATTERN.matcher(contentDisposition);
            if (m.find()) {
                return m.group(2);
            }
        } catch (IllegalStateException e) {
        }
        try {
            m = FILENAME_END_PATTERN.matcher(contentDisposition);
            if (m.find()) {
                return m.group(2);
            }
        } catch (IllegalStateException e2) {
        }
        try {
            m = ATTACHMENT_FILENAME_PATTERN.matcher(contentDisposition);
            if (m.find()) {
                return m.group(2);
            }
            return null;
        } catch (IllegalStateException e3) {
            return null;
        }
    }

    /**
     * Maps an ASCII hex digit (0-9, A-F, a-f) to 0-15. Any other byte throws.
     */
    private static int hexValue(byte oneHex) {
        if (oneHex >= 48 && oneHex <= 57) {
            return oneHex - 48;
        }
        if (oneHex >= 65 && oneHex <= 70) {
            return (oneHex - 65) + 10;
        }
        if (oneHex >= 97 && oneHex <= 102) {
            return (oneHex - 97) + 10;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Invalid hex char '");
        sb.append(oneHex);
        sb.append("'");
        throw new IllegalArgumentException(sb.toString());
    }
}
