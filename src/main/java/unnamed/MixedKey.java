/*
 * Sort key combining four ints, a short array and two arrays of nested records, compared in that
 * order with the first nonzero result winning. The nested TripleInt and OffsetArrays classes
 * implement Comparable so their arrays can be passed to CompareUtils.compareArrays.
 */
package unnamed;

public final class MixedKey extends SortKeys.SortKeyHost.SortKeyBase {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public short[] shortValues;
    public TripleInt[] tripleList;
    public OffsetArrays[] offsetArrayList;

    public MixedKey(int originalIndex, int first, int second, int third, int fourth, short[] shortValues, TripleInt[] tripleList, OffsetArrays[] offsetArrayList) {
        super(originalIndex);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.shortValues = shortValues;
        this.tripleList = tripleList;
        this.offsetArrayList = offsetArrayList;
    }

    @Override
    public int compareTo(Object o) {
        // The cast means comparing against another key type throws ClassCastException.
        return compareFields((MixedKey) o);
    }

    public int compareFields(MixedKey other) {
        // All four ints use compareInt. For example, keys equal in first but with second values 2
        // and 4 are settled by compareInt(2, 4), and the arrays are never examined.
        int diff = CompareUtils.compareInt(this.first, other.first);
        if (diff != 0) {
            return diff;
        }

        diff = CompareUtils.compareInt(this.second, other.second);
        if (diff != 0) {
            return diff;
        }

        diff = CompareUtils.compareInt(this.third, other.third);
        if (diff != 0) {
            return diff;
        }

        diff = CompareUtils.compareInt(this.fourth, other.fourth);
        if (diff != 0) {
            return diff;
        }

        // The short array comes before either record array, so the records matter only when every
        // scalar field and the shorts tie.
        diff = CompareUtils.compareShorts(this.shortValues, other.shortValues);
        if (diff != 0) {
            return diff;
        }

        diff = CompareUtils.compareArrays(this.tripleList, other.tripleList);
        if (diff != 0) {
            return diff;
        }

        return CompareUtils.compareArrays(this.offsetArrayList, other.offsetArrayList);
    }

    /**
     * Record of two int arrays and two ints, ordered by firstInts, then secondInts, then third.
     */
    public static class OffsetArrays implements Comparable {
        public int[] firstInts;
        public int[] secondInts;
        public int third;
        public int offset;

        public OffsetArrays(int[] firstIntArray, int[] secondIntArray, int third, int offset) {
            this.firstInts = firstIntArray;
            this.secondInts = secondIntArray;
            this.third = third;
            this.offset = offset;
        }

        @Override
        public int compareTo(Object o) {
            return compareOffsets((OffsetArrays) o);
        }

        public int compareOffsets(OffsetArrays other) {
            // Both int arrays go through compareIndexArray, and third is reached only when both
            // arrays tie.
            int diff = CompareUtils.compareIndexArray(this.firstInts, other.firstInts);
            if (diff != 0) {
                return diff;
            }

            diff = CompareUtils.compareIndexArray(this.secondInts, other.secondInts);
            if (diff != 0) {
                return diff;
            }

            return CompareUtils.compareInt(this.third, other.third);
        }
    }

    /**
     * Three-int record ordered by first, second, then third, each through compareInt.
     * NestedArrayKey.Triple differs here: it compares its first field with compareIndex.
     */
    public static class TripleInt implements Comparable {
        public int first;
        public int second;
        public int third;

        public TripleInt(int firstValue, int secondValue, int thirdValue) {
            this.first = firstValue;
            this.second = secondValue;
            this.third = thirdValue;
        }

        @Override
        public int compareTo(Object o) {
            return compareTriple((TripleInt) o);
        }

        public int compareTriple(TripleInt other) {
            int diff = CompareUtils.compareInt(this.first, other.first);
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
