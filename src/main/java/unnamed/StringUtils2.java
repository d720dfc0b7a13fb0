package unnamed;

/**
 * Null-safe text tests.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * The text from start to end, cut to at most maxWidth units of shown length ({@link StringUtils#measureLength})
     * with "\u2026" in place of what is cut.
     */
    public static CharSequence ellipsize(CharSequence text, int start, int end, int maxWidth) {
        CharSequence part = text.subSequence(start, end);
        if (StringUtils.measureLength(part) <= maxWidth) {
            return part;
        }
        // Width starts at 1, the room the ellipsis takes; each ASCII char adds 0.5 and any other
        // 1. With maxWidth 3, four ASCII chars are kept (1 + 4 × 0.5 = 3).
        int cut = 0;
        for (float width = 1; cut < part.length(); cut++) {
            width += part.charAt(cut) < 0x80 ? 0.5f : 1f;
            if (width > maxWidth) {
                break;
            }
        }
        return part.subSequence(0, cut) + "\u2026";
    }
}
