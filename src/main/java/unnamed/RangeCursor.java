package unnamed;

/** A position in a RangeTable, from the given start. */
public class RangeCursor {
    public final RangeTable table;
    public int position;

    /**
     * start is kept as given and is not checked against the table's starts.
     */
    public RangeCursor(RangeTable table, int start) {
        this.table = table;
        this.position = start;
    }
}
