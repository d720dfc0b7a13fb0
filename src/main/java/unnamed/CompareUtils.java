package unnamed;

import java.util.function.IntUnaryOperator;

/**
 * The comparisons the sort keys are built from. Each gives -1, 0 or 1; arrays are ordered by
 * length first and then by their first differing element, as IntArrayKey does.
 */
public final class CompareUtils {

    private CompareUtils() {
    }

    public static int compareInt(int a, int b) {
        return Integer.compare(a, b);
    }

    /** For index-like values; the same signed order as compareInt. */
    public static int compareIndex(int a, int b) {
        return compareInt(a, b);
    }

    public static int compareIntArray(int[] a, int[] b) {
        // Example: {5} sorts before {1, 2}, because the shorter array comes first whatever its
        // elements.
        return compareSequences(a.length, b.length, i -> compareInt(a[i], b[i]));
    }

    public static int compareIndexArray(int[] a, int[] b) {
        return compareIntArray(a, b);
    }

    public static int compareBytes(byte[] a, byte[] b) {
        // Bytes compare as signed values, so (byte) 0x80, which is -128, sorts before 0.
        return compareSequences(a.length, b.length, i -> compareInt(a[i], b[i]));
    }

    public static int compareShorts(short[] a, short[] b) {
        return compareSequences(a.length, b.length, i -> compareInt(a[i], b[i]));
    }

    @SuppressWarnings("unchecked")
    public static int compareArrays(Comparable[] a, Comparable[] b) {
        // Once they are reached, elements must be non-null and comparable with each other, or this
        // throws.
        return compareSequences(a.length, b.length, i -> a[i].compareTo(b[i]));
    }

    /** Length first, then the first element whose comparison is not 0. */
    private static int compareSequences(int lengthA, int lengthB, IntUnaryOperator element) {
        if (lengthA != lengthB) {
            // Different lengths decide at once and no element is read; a null array throws here.
            return compareInt(lengthA, lengthB);
        }
        for (int i = 0; i < lengthA; i++) {
            int diff = element.applyAsInt(i);
            if (diff != 0) {
                return diff;
            }
        }
        // Equal lengths and no differing element, which includes two empty arrays.
        return 0;
    }
}
