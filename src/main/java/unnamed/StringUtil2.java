package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Null-safe string tests.
 */
public final class StringUtil2 {

    private StringUtil2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** The two texts one after the other, each at its own size (px). */
    public static CharSequence createSizedText(String first, int firstSize, String second, int secondSize) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Sizes are absolute pixels, and exclusive spans keep text appended later from taking
        // either size. Example: ("12", 40, "px", 20) shows "12" at 40 px and "px" at 20 px.
        text.append(first, new AbsoluteSizeSpan(firstSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(second, new AbsoluteSizeSpan(secondSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return StringUtils.isBlank(s);
    }

    /** The bytes as text for a log line ("null" for none). */
    public static String toLogString(byte[] bytes) {
        // Null becomes the word "null" here, unlike bytesToString's "", so a missing field can be
        // told from an empty one in a log.
        return bytes == null ? "null" : StringUtils.bytesToString(bytes);
    }

    /** Puts the text on the clipboard. */
    public static void copyToClipboard(String text) {
        AppContext2.copyToClipboard("", text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return isEqual(a, b);
    }

    public static String bytesToString(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }

    /** The bytes as UTF-8 text; "" for null. */
    public static String toSafeString(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }

    /** Width of the text where each char at or above U+00A1 counts as two, as ByteLengthInputFilter counts. */
    public static int countDoubleWidth(String s) {
        int width = 0;
        // s must not be null. Counting is per UTF-16 char: "a中" gives 1 + 2 = 3, and a surrogate
        // pair counts 4.
        for (int i = 0; i < s.length(); i++) {
            width += s.charAt(i) >= '\u00a1' ? 2 : 1;
        }
        return width;
    }

    /** The bytes as lower-case hex; null for null. */
    public static String encodeBytes(byte[] bytes) {
        return bytes == null ? null : HexEncoder.encode(bytes);
    }

    /** Equal names, null counting as empty. */
    public static boolean isSameName(String a, String b) {
        return TextUtils.equals(a == null ? "" : a, b == null ? "" : b);
    }

    /** The same strings in any order, null counting as none. */
    public static boolean sameElements(String[] a, String[] b) {
        // Copies are sorted, so the callers' arrays keep their order. Nulls sort first and count
        // like any element; duplicates must match in number, so {"a", "a"} against {"a"} is false.
        List<String> left = new ArrayList<String>(Arrays.asList(a == null ? new String[0] : a));
        List<String> right = new ArrayList<String>(Arrays.asList(b == null ? new String[0] : b));
        Collections.sort(left, Comparator.nullsFirst(Comparator.<String>naturalOrder()));
        Collections.sort(right, Comparator.nullsFirst(Comparator.<String>naturalOrder()));
        return left.equals(right);
    }

    /** The same numbers in any order, each compared by its dial characters. */
    public static boolean isSamePhones(String[] a, String[] b) {
        // Each side is reduced by PhoneNumbers.extractDialChars before the order-free comparison.
        return sameElements(dialChars(a), dialChars(b));
    }

    /** The same number, compared by its dial characters. */
    public static boolean isSamePhone(String a, String b) {
        return TextUtils.equals(PhoneNumbers.extractDialChars(a), PhoneNumbers.extractDialChars(b));
    }

    private static String[] dialChars(String[] numbers) {
        // A null array gives an empty one, matching how sameElements treats null.
        String[] out = new String[numbers == null ? 0 : numbers.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = PhoneNumbers.extractDialChars(numbers[i]);
        }
        return out;
    }

    /** The bytes as UTF-8 text, "" for null. */
    public static String emptyIfNull(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }

    public static String toDisplayText(byte[] bytes) {
        return emptyIfNull(bytes);
    }

    /** A remark as shown after a name: the text, trimmed. */
    public static String formatRemark(byte[] bytes) {
        // Trim drops leading and trailing chars up to U+0020 only.
        return emptyIfNull(bytes).trim();
    }

    /** The UTF-8 bytes as text; "" for null. */
    public static String utf8String(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }

    /** The first web address in the text (UTF-8 bytes), or "". */
    public static String extractUrl(byte[] text) {
        // Only the first match is returned; null bytes search "" and give "".
        java.util.regex.Matcher matcher = android.util.Patterns.WEB_URL.matcher(bytesToString(text));
        return matcher.find() ? matcher.group() : "";
    }
}
