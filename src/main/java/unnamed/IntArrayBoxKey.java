/*
 * Sort key over an int array: compareIndex on the lengths decides first, and only arrays of equal
 * length are compared element by element.
 */
package unnamed;

public class IntArrayBoxKey extends SortKeys.SortKeyHost.SortKeyBase {
    public int[] values;

    public IntArrayBoxKey(int originalIndex, int[] values) {
        super(originalIndex);
        this.values = values;
    }

    @Override
    public int compareTo(Object o) {
        return compareValues((IntArrayBoxKey)o);
    }

    public int compareValues(IntArrayBoxKey other) {
        int lengthA = this.values.length;
        int lengthB = other.values.length;

        // For example {9} against {1, 2} is settled by the lengths 1 and 2 without looking at 9;
        // equal contents, including two empty arrays, give 0.
        if (lengthA != lengthB) {
            return CompareUtils.compareIndex(lengthA, lengthB);
        } else {
            for (int i = 0; i < lengthA; ++i) {
                if (this.values[i] != other.values[i]) {
                    return CompareUtils.compareIndex(this.values[i], other.values[i]);
                }
            }
        }
        return 0;
    }
}
