/*
 * Sort key built from a type and three tables of int pairs. compareTables orders by type, then by
 * the lengths of the three tables. Only when all lengths match does it walk the pairs, one table
 * after another.
 */
package unnamed;

public class TripleTableKey extends SortKeys.SortKeyHost.SortKeyBase {
    public int type;
    public int[][] firstPairs;
    public int[][] secondPairs;
    public int[][] thirdPairs;

    public TripleTableKey(int originalIndex, int type, int[][] firstPairs, int[][] secondPairs, int[][] thirdPairs) {
        super(originalIndex);
        this.type = type;
        this.firstPairs = firstPairs;
        this.secondPairs = secondPairs;
        this.thirdPairs = thirdPairs;
    }

    @Override
    public int compareTo(Object o) {
        return compareTables((TripleTableKey) o);
    }

    public int compareTables(TripleTableKey other) {
        int typeA = this.type;
        int typeB = other.type;
        // The type is compared with compareIndex, and a type difference settles the order before
        // any table is touched.
        if (typeA != typeB) {
            return CompareUtils.compareIndex(typeA, typeB);
        }

        int lengthA1 = this.firstPairs.length;
        int lengthA2 = this.secondPairs.length;
        int lengthA3 = this.thirdPairs.length;

        int lengthB1 = other.firstPairs.length;
        int lengthB2 = other.secondPairs.length;
        int lengthB3 = other.thirdPairs.length;

        // Lengths are compared in table order with compareInt. For example, firstPairs lengths 2
        // and 2 tie, then secondPairs lengths 1 and 3 decide via compareInt(1, 3) without reading
        // any pair values.
        if (lengthA1 != lengthB1) {
            return CompareUtils.compareInt(lengthA1, lengthB1);
        } else if (lengthA2 != lengthB2) {
            return CompareUtils.compareInt(lengthA2, lengthB2);
        } else if (lengthA3 != lengthB3) {
            return CompareUtils.compareInt(lengthA3, lengthB3);
        } else {
            // Equal lengths let one count index both keys' tables, so each loop reads only rows
            // that exist.
            int len = lengthA1;

            for (int i = 0; i < len; ++i) {
                // Every row must hold at least two ints, since [0] and [1] are read; anything past
                // index 1 is ignored.
                int valueA0 = this.firstPairs[i][0];
                int valueA1 = this.firstPairs[i][1];
                int valueB0 = other.firstPairs[i][0];
                int valueB1 = other.firstPairs[i][1];

                // Within a row, [0] uses compareIndex and [1] uses compareInt. The first differing
                // row of firstPairs decides before secondPairs is read.
                if (valueA0 != valueB0) {
                    return CompareUtils.compareIndex(valueA0, valueB0);
                }
                if (valueA1 != valueB1) {
                    return CompareUtils.compareInt(valueA1, valueB1);
                }
            }

            len = lengthA2;

            for (int i = 0; i < len; ++i) {
                int valueA0 = this.secondPairs[i][0];
                int valueA1 = this.secondPairs[i][1];
                int valueB0 = other.secondPairs[i][0];
                int valueB1 = other.secondPairs[i][1];

                if (valueA0 != valueB0) {
                    return CompareUtils.compareIndex(valueA0, valueB0);
                }
                if (valueA1 != valueB1) {
                    return CompareUtils.compareInt(valueA1, valueB1);
                }
            }

            len = lengthA3;

            for (int i = 0; i < len; ++i) {
                int valueA0 = this.thirdPairs[i][0];
                int valueA1 = this.thirdPairs[i][1];
                int valueB0 = other.thirdPairs[i][0];
                int valueB1 = other.thirdPairs[i][1];

                if (valueA0 != valueB0) {
                    return CompareUtils.compareIndex(valueA0, valueB0);
                }
                if (valueA1 != valueB1) {
                    return CompareUtils.compareInt(valueA1, valueB1);
                }
            }

            // The result is zero only when the types, all three lengths and the first two values
            // of every row match.
            return 0;
        }
    }
}
