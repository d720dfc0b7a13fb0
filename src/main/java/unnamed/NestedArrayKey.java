/*
 * Sort key made of two Pair2 arrays and two Triple arrays. compareArrays checks pairsStart,
 * pairsEnd, triplesStart and triplesEnd in that order and stops at the first nonzero result. Pair2
 * and Triple implement Comparable so CompareUtils.compareArrays can order their arrays.
 */
package unnamed;

public final class NestedArrayKey extends SortKeys.SortKeyHost.SortKeyBase {
    public Pair2[] pairsStart;
    public Pair2[] pairsEnd;
    public Triple[] triplesStart;
    public Triple[] triplesEnd;

    /**
     * The parameter order (startPairs, endPairs, startTriples, endTriples) matches the order in
     * which the fields are compared.
     */
    public NestedArrayKey(int originalIndex, Pair2[] startPairs, Pair2[] endPairs, Triple[] startTriples, Triple[] endTriples) {
        super(originalIndex);
        this.pairsStart = startPairs;
        this.pairsEnd = endPairs;
        this.triplesStart = startTriples;
        this.triplesEnd = endTriples;
    }

    @Override
    public int compareTo(Object o) {
        return compareArrays((NestedArrayKey) o);
    }

    public int compareArrays(NestedArrayKey other) {
        // Example: if pairsStart differs, the result comes from it alone and the other three
        // arrays are never read.
        int compare = CompareUtils.compareArrays(this.pairsStart, other.pairsStart);
        if (compare != 0) {
            return compare;
        }

        compare = CompareUtils.compareArrays(this.pairsEnd, other.pairsEnd);
        if (compare != 0) {
            return compare;
        }

        compare = CompareUtils.compareArrays(this.triplesStart, other.triplesStart);
        if (compare != 0) {
            return compare;
        }

        return CompareUtils.compareArrays(this.triplesEnd, other.triplesEnd);
    }

    public static class Pair2 implements Comparable {
        public int first;
        public int second;

        public Pair2(int firstValue, int secondValue) {
            this.first = firstValue;
            this.second = secondValue;
        }

        @Override
        public int compareTo(Object o) {
            return comparePair((Pair2) o);
        }

        /**
         * The first field is compared with compareIndex and the second with compareInt. For
         * example, (3, 1) against (3, 8) ties on 3 and is settled by compareInt(1, 8).
         */
        public int comparePair(Pair2 other) {
            int diff = CompareUtils.compareIndex(this.first, other.first);
            if (diff != 0) {
                return diff;
            }

            return CompareUtils.compareInt(this.second, other.second);
        }
    }

    public static class Triple implements Comparable {
        public int first;
        public int second;
        public int third;

        public Triple(int firstValue, int secondValue, int thirdValue) {
            this.first = firstValue;
            this.second = secondValue;
            this.third = thirdValue;
        }

        @Override
        public int compareTo(Object o) {
            return compareTriple((Triple) o);
        }

        /**
         * Same split as Pair2: compareIndex for first and compareInt for second and third. The
         * third field is read only when the first two tie.
         */
        public int compareTriple(Triple other) {
            int diff = CompareUtils.compareIndex(this.first, other.first);
            if (diff != 0) {
                return diff;
            }

            diff = CompareUtils.compareInt(this.second, other.second);
            if (diff != 0) {
                return diff;
            }

            return CompareUtils.compareInt(this.third, other.third);
        }
    }
}
