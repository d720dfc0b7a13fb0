package unnamed;

/**
 * Holder of the sort keys: each key remembers the index its item had before sorting, so a sort by
 * key can hand back the items' original positions.
 */
public final class SortKeys {

    private SortKeys() {
    }

    public static final class SortKeyHost {

        private SortKeyHost() {
        }

        /** A key of one item; subclasses give the order in compareTo. */
        public abstract static class SortKeyBase implements Comparable {
            public final int originalIndex;

            protected SortKeyBase(int originalIndex) {
                this.originalIndex = originalIndex;
            }
        }
    }
}
