/*
 * Holds start and end as longs; contains reports whether another range lies within this one, with
 * equal endpoints counting as inside.
 */
package unnamed;

public class Range {
    private long start;
    private long end;

    public Range() {

    }

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public boolean contains(Range range) {
        return range.start >= start && range.end <= end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
