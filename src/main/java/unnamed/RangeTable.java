package unnamed;

/**
 * The start points of a list of ranges, which ByteKeyItem sorts by; tables are ordered as
 * CompareUtils orders int arrays.
 */
public class RangeTable {
    public final int[] starts;

    /**
     * An array passed in is kept, not copied, so changing it later changes this table's order.
     */
    public RangeTable(int... starts) {
        this.starts = starts;
    }

    public int compareTable(RangeTable other) {
        return CompareUtils.compareIntArray(this.starts, other.starts);
    }
}
