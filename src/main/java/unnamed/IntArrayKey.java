/*
 * Orders keys by an int array, comparing lengths with compareIndex before any element, so element
 * values only matter between arrays of the same length.
 */
package unnamed;

public class IntArrayKey extends SortKeys.SortKeyHost.SortKeyBase {
    public int[] values;

    public IntArrayKey(int originalIndex, int[] values) {
        super(originalIndex);
        this.values = values;
    }

    @Override
    public int compareTo(Object o) {
        return compareValues((IntArrayKey) o);
    }

    public int compareValues(IntArrayKey other) {
        int lengthA = this.values.length;
        int lengthB = other.values.length;

        if (lengthA != lengthB) {
            return CompareUtils.compareIndex(lengthA, lengthB);
        } else {
            // The first index where the arrays differ decides through compareIndex; if none
            // differs, including when both are empty, the result is 0.
            for (int i = 0; i < lengthA; ++i) {
                if (this.values[i] != other.values[i]) {
                    return CompareUtils.compareIndex(this.values[i], other.values[i]);
                }
            }
        }
        return 0;
    }
}
