/*
 * Sort key ordering eight ints lexicographically: compareFields checks them from first to eighth
 * and returns the first nonzero result, so a later field matters only when every earlier one ties.
 */
package unnamed;

public final class EightIntKey extends SortKeys.SortKeyHost.SortKeyBase {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public int seventh;
    public int eighth;

    public EightIntKey(int originalIndex, int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth) {
        super(originalIndex);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public int compareTo(Object o) {
        return compareFields((EightIntKey) o);
    }

    public int compareFields(EightIntKey other) {
        // The first, third and fifth fields go through compareIndex, while the second, fourth,
        // sixth, seventh and eighth use compareInt, so changing either helper affects different
        // fields.
        int diff = CompareUtils.compareIndex(this.first, other.first);
        if (diff != 0) {
            return diff;
        }

        // Example: keys starting (1, 5, …) and (1, 7, …) tie on the first field, so compareInt(5,
        // 7) decides and the remaining six fields are never read.
        diff = CompareUtils.compareInt(this.second, other.second);
        if (diff != 0) {
            return diff;
        }

        diff = CompareUtils.compareIndex(this.third, other.third);
        if (diff != 0) {
            return diff;
        }

        diff = CompareUtils.compareInt(this.fourth, other.fourth);
        if (diff != 0) {
            return diff;
        }

        diff = CompareUtils.compareIndex(this.fifth, other.fifth);
        if (diff != 0) {
            return diff;
        }

        diff = CompareUtils.compareInt(this.sixth, other.sixth);
        if (diff != 0) {
            return diff;
        }

        diff = CompareUtils.compareInt(this.seventh, other.seventh);
        if (diff != 0) {
            return diff;
        }

        return CompareUtils.compareInt(this.eighth, other.eighth);
    }
}
