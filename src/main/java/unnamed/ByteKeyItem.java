/*
 * Sort key whose order comes entirely from its RangeTable via compareTable; the index is handed to
 * the base class.
 */
package unnamed;

public final class ByteKeyItem extends SortKeys.SortKeyHost.SortKeyBase {
    public RangeTable table;
    public byte kind;

    public ByteKeyItem(int index, byte kind, RangeTable startRangeList) {
        super(index);
        this.kind = kind;
        this.table = startRangeList;
    }

    @Override
    public int compareTo(Object o) {
        return compareKey((ByteKeyItem) o);
    }

    public int compareKey(ByteKeyItem other) {
        return this.table.compareTable(other.table);
    }

    /**
     * Each call builds a new cursor over the same shared table.
     */
    public RangeCursor createRange() {
        return new RangeCursor(table, 29);
    }
}
