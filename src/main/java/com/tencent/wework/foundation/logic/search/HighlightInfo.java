package com.tencent.wework.foundation.logic.search;

/** Where a search's key stands in the text of a hit (from start to end), for showing it highlighted. */
public class HighlightInfo {

    public final int start;
    /**
     * The end index is exclusive: the key covers start to end - 1.
     */
    public final int end;

    public HighlightInfo(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /** Where the key stands in the text, case aside; none when it does not. */
    public static HighlightInfo[] of(String text, String key) {
        // Only the first occurrence counts, with case ignored. Key "Ab" in "xaby" gives start 1
        // and end 3.
        int at = text == null || key == null || key.isEmpty() ? -1
                : text.toLowerCase(java.util.Locale.ROOT).indexOf(key.toLowerCase(java.util.Locale.ROOT));
        return at < 0 ? new HighlightInfo[0] : new HighlightInfo[]{new HighlightInfo(at, at + key.length())};
    }
}
