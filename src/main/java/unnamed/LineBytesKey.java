/*
 * Sort key ordered by lineStart, then by the int array through compareIntArray, then by the byte
 * array through compareBytes, each consulted only on a tie.
 */
package unnamed;

public class LineBytesKey extends SortKeys.SortKeyHost.SortKeyBase {
    public int lineStart;
    public int[] ints;
    public byte[] bytes;

    public LineBytesKey(int originalIndex, int lineStart, int[] ints, byte[] bytes) {
        super(originalIndex);
        this.lineStart = lineStart;
        this.ints = ints;
        this.bytes = bytes;
    }

    @Override
    public int compareTo(Object o) {
        return compareLines((LineBytesKey)o);
    }

    public int compareLines(LineBytesKey other) {
        // The raw difference is returned, not just its sign: lineStart 10 against 7 gives 3.
        // Callers should rely only on the sign.
        int diffStart = this.lineStart - other.lineStart;
        if (diffStart != 0) {
            return diffStart;
        }

        int diffInts = CompareUtils.compareIntArray(this.ints, other.ints);
        if (diffInts != 0) {
            return diffInts;
        }

        return CompareUtils.compareBytes(this.bytes, other.bytes);
    }
}
