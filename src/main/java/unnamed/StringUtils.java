package unnamed;

import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * String helpers: null-safe tests, UTF-8 conversion of the protobuf byte fields, and text formatting.
 */
public final class StringUtils {

    /**
     * The one charset for every conversion here, so bytes and text round-trip with the same
     * encoding.
     */
    static final Charset UTF8 = Charset.forName("UTF-8");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmptyText(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null, empty, or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        // Character.isWhitespace does not count non-breaking spaces such as U+00A0, so text of
        // only those is not blank.
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static CharSequence nullToEmpty(CharSequence s) {
        return s == null ? "" : s;
    }

    public static String nullToEmpty(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /** UTF-8 text of the bytes; "" for null. */
    public static String bytesToString(byte[] bytes) {
        // Malformed UTF-8 is replaced with U+FFFD instead of throwing; an empty array gives "".
        return bytes == null ? "" : new String(bytes, UTF8);
    }

    public static String asString(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String convertToString(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String asString(CharSequence s) {
        return s == null ? "" : s.toString();
    }

    public static String toDisplayString(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String toDisplayText(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String toSafeString(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String toSafeString(String s) {
        return s == null ? "" : s;
    }

    public static String decodeString(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String decodeBytes(byte[] bytes) {
        return bytesToString(bytes);
    }

    /** UTF-8 bytes of the text; an empty array for null. */
    public static String fromBytes(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    /** A name as shown: the text, "" for null. */
    public static String formatName(String name) {
        return name == null ? "" : name;
    }

    /** The text that sorts the string: itself, "" for null. */
    public static String toCompareKey(String s) {
        return s == null ? "" : s;
    }

    public static byte[] toBytes(String s) {
        // Null gives an empty array, never null; toBytesOrNull keeps null.
        return s == null ? new byte[0] : s.getBytes(UTF8);
    }

    public static byte[] stringToBytes(String s) {
        return toBytes(s);
    }

    public static byte[] toUtf8Bytes(String s) {
        return toBytes(s);
    }

    /** True when the text is one or more decimal digits. */
    public static boolean isNumeric(CharSequence s) {
        // Character.isDigit accepts any Unicode decimal digit, such as Arabic-Indic digits, unlike
        // isDigits, which allows only 0-9.
        if (s == null || s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The first maxLength characters of the text (the whole text when shorter); "" for null. */
    public static CharSequence truncate(CharSequence s, int maxLength) {
        if (s == null) {
            return "";
        }
        // A negative maxLength counts as 0 and gives an empty sequence. A short text comes back as
        // the same object, and the cut may split a surrogate pair.
        if (maxLength < 0) {
            maxLength = 0;
        }
        return s.length() <= maxLength ? s : s.subSequence(0, maxLength);
    }

    /** Removes every span of the given type from the text. */
    public static void removeSpans(Spannable text, Class<?> type) {
        if (text == null) {
            return;
        }
        // All matching spans are fetched first and removed afterwards, so removal does not disturb
        // the lookup.
        Object[] spans = text.getSpans(0, text.length(), type);
        for (Object span : spans) {
            text.removeSpan(span);
        }
    }

    /** The whole text shown in the colour. */
    public static CharSequence highlight(CharSequence text, int color) {
        if (text == null) {
            return "";
        }
        SpannableString result = new SpannableString(text);
        // The new SpannableString keeps the input's spans; exclusive bounds leave text inserted at
        // either end uncoloured.
        result.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /** "k1=v1, k2=v2" from alternating keys and values. */
    public static String formatPairs(Object... keysAndValues) {
        StringBuilder sb = new StringBuilder();
        if (keysAndValues == null) {
            return "";
        }
        // Keys and values print through String.valueOf, so null shows as "null". Example: ("a", 1,
        // "b") gives "a=1, b="; a null array gives "".
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keysAndValues[i]).append('=');
            sb.append(i + 1 < keysAndValues.length ? String.valueOf(keysAndValues[i + 1]) : "");
        }
        return sb.toString();
    }

    /** False when either is null. */
    public static boolean startsWith(String s, String prefix) {
        return s != null && prefix != null && s.startsWith(prefix);
    }

    /** False when either is null. */
    public static boolean endsWith(String s, String suffix) {
        return s != null && suffix != null && s.endsWith(suffix);
    }

    /** Whether the text holds a span of the type. */
    public static boolean hasSpan(CharSequence text, Class<?> type) {
        // A plain String is not Spanned and always gives false.
        return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), type).length > 0;
    }

    /** The separator of the lines of a text. */
    public static String lineSeparator() {
        return "\n";
    }

    /** The pieces of the text between the separators (spans kept); one empty piece for an empty text. */
    public static CharSequence[] split(CharSequence text, String separator) {
        List<CharSequence> pieces = new ArrayList<>();
        // Text and separator must not be null. Matches are searched in the plain copy, but pieces
        // are cut from the original, so spans stay.
        String plain = text.toString();
        int start = 0;
        // Example: "a,,b" with "," gives "a", "", "b"; a trailing separator adds a final empty
        // piece.
        for (int end; (end = plain.indexOf(separator, start)) >= 0; start = end + separator.length()) {
            pieces.add(text.subSequence(start, end));
        }
        pieces.add(text.subSequence(start, plain.length()));
        return pieces.toArray(new CharSequence[0]);
    }

    /** The length of the text; 0 for null. */
    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    /** The shown length of the text: a character outside ASCII counts 1, an ASCII character half. */
    public static float measureLength(CharSequence s) {
        float length = 0;
        for (int i = 0; s != null && i < s.length(); i++) {
            // Example: "ab中" measures 0.5 + 0.5 + 1 = 2.
            length += s.charAt(i) < 0x80 ? 0.5f : 1f;
        }
        return length;
    }

    /**
     * The part of the text after its first start units of shown length ({@link #measureLength}), at most maxLength
     * units long when maxLength is above 0; "" for null.
     */
    public static String subStringByLength(String s, int start, int maxLength) {
        if (s == null) {
            return "";
        }
        int from = 0;
        // Skipping stops once start units are reached or passed, so a wide char straddling start
        // is skipped whole: "a中b" with start 1 begins at "b".
        for (float skipped = 0; from < s.length() && skipped < start; from++) {
            skipped += s.charAt(from) < 0x80 ? 0.5f : 1f;
        }
        int to = from;
        // A maxLength of 0 or below takes the rest of the text.
        for (float taken = 0; to < s.length() && (maxLength <= 0 || taken < maxLength); to++) {
            taken += s.charAt(to) < 0x80 ? 0.5f : 1f;
        }
        return s.substring(from, to);
    }

    /** The text of the bytes; "" for null. */
    public static String toText(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String toText(CharSequence s) {
        return asString(s);
    }

    public static String toUrlString(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String toUtf8String(byte[] bytes) {
        return bytesToString(bytes);
    }

    /** A key's bytes (stored as its text) as text. */
    public static String keyBytesToString(byte[] bytes) {
        return bytesToString(bytes);
    }

    /** An md5 (stored as its hex text) as text. */
    public static String asMd5String(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String safeString(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String safeString(String s) {
        return nullToEmpty(s);
    }

    public static CharSequence safeText(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static CharSequence safeText(CharSequence s) {
        return nullToEmpty(s);
    }

    public static CharSequence toCharSequence(CharSequence s) {
        return nullToEmpty(s);
    }

    /** A user's name as shown; "" for null. */
    public static String toUserName(String s) {
        return nullToEmpty(s);
    }

    /** UTF-8 bytes of the text; null for null. */
    public static byte[] toBytesOrNull(String s) {
        return s == null ? null : s.getBytes(UTF8);
    }

    public static byte[] encodeString(String s) {
        return toBytes(s);
    }

    /** Lower-case hex of the bytes; "" for null. */
    public static String bytesToHexString(byte[] bytes) {
        return bytes == null ? "" : HexEncoder.encode(bytes);
    }

    public static boolean contains(CharSequence s, String part) {
        return s != null && part != null && s.toString().contains(part);
    }

    /** The last part of a path (after its last '/'). */
    public static String getFileName(String path) {
        // Without '/', lastIndexOf gives -1 and the whole path comes back; a path ending in '/'
        // gives "".
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }

    /** The text's first lines, at most maxLines of them. */
    public static String limitLines(String s, int maxLines) {
        if (s == null) {
            return "";
        }
        int end = -1;
        // maxLines must be at least 1. Example: "a\nb\nc" with 2 gives "a\nb"; with fewer line
        // breaks than maxLines the whole text comes back.
        for (int i = 0; i < maxLines; i++) {
            end = s.indexOf('\n', end + 1);
            if (end < 0) {
                return s;
            }
        }
        return s.substring(0, end);
    }

    /** The cache key of a url: the url itself. */
    public static String toKey(String url) {
        return nullToEmpty(url);
    }

    /** The local path of a file:// url; any other text as it is. */
    public static String resolvePath(String url) {
        return url != null && url.startsWith("file://") ? android.net.Uri.parse(url).getPath() : nullToEmpty(url);
    /** A random text of the length, of letters and digits. */
    }

    public static String getRandomString(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        // Each char is drawn evenly from the 62 letters and digits; length 0 gives "", and a
        // negative length throws in the StringBuilder constructor.
        java.security.SecureRandom random = new java.security.SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    /** The Base64 body of a PEM public key (its armor lines and line breaks dropped). */
    public static String extractPublicKey(String pem) {
        // pem must not be null. The pattern strips armor lines such as "-----BEGIN PUBLIC
        // KEY-----", and removing all whitespace joins the wrapped lines.
        return pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    }

    /** The bytes as UTF-8 text; null for none or empty bytes. */
    public static String bytesToNullableString(byte[] bytes) {
        // Unlike bytesToString, empty bytes give null too.
        return bytes == null || bytes.length == 0 ? null : bytesToString(bytes);
    }

    /** The text in the style (a text appearance). */
    public static CharSequence styleText(String text, int styleRes) {
        android.text.SpannableString styled = new android.text.SpannableString(text == null ? "" : text);
        styled.setSpan(new android.text.style.TextAppearanceSpan(AppContext2.context, styleRes), 0, styled.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /** Whether the text is one or more digits (0-9) only. */
    public static boolean isDigits(String s) {
        return s != null && s.matches("[0-9]+");
    }

    /** The text of the object; "" for null. */
    public static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Splits the seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5. */
    public static void splitDuration(int totalSeconds, java.util.concurrent.atomic.AtomicInteger hours,
            java.util.concurrent.atomic.AtomicInteger minutes, java.util.concurrent.atomic.AtomicInteger seconds) {
        // Hours are not capped at 24: 90000 gives 25, 0, 0. A negative total gives negative parts:
        // -61 gives 0, -1, -1.
        hours.set(totalSeconds / 3600);
        minutes.set(totalSeconds % 3600 / 60);
        seconds.set(totalSeconds % 60);
    }

    /** The corp name as a suffix after a person's name: "@Acme" ("" for none). */
    public static String formatCorpSuffix(String corpName) {
        return isEmpty(corpName) ? "" : "@" + corpName;
    }

    /** True when the whole text is of the kind (a web address, ...). */
    public static boolean isOfType(UrlType type, String s) {
        return s != null && type.pattern.matcher(s).matches();
    }

    /** The name made safe as one file name: each of the characters that paths reserve (/\:*?"<>|) becomes '_'. */
    public static String encodeFileName(String name) {
        // Example: "a/b:c?.txt" gives "a_b_c_.txt"; all other chars, control chars included, stay.
        return name == null ? "" : name.replaceAll("[/\\\\:*?\"<>|]", "_");
    }

    /** The name with the characters that are not safe in a url or path percent-encoded. */
    public static String escape(String name) {
        // Uri.encode leaves letters, digits and _-!.~'()* as they are; a space becomes %20.
        return android.net.Uri.encode(name);
    }
}
