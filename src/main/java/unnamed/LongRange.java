package unnamed;

/**
 * A closed range [lower, upper] of comparable values. intersect throws for ranges that do not
 * meet, so a caller can use it to test that two ranges touch.
 */
public class LongRange<T extends Comparable<? super T>> {

    private T lower;
    private T upper;

    public LongRange(T lower, T upper) {
        // A range of one value (lower equal to upper) is allowed; lower above upper throws.
        if (lower.compareTo(upper) > 0) {
            throw new IllegalArgumentException("lower must be less than or equal to upper");
        }
        this.lower = lower;
        this.upper = upper;
    }

    public T getLower() {
        return lower;
    }

    public T getUpper() {
        return upper;
    }

    /** Whether the ranges share a value. */
    public boolean overlaps(LongRange<T> other) {
        // The bounds are closed, so ranges that touch at one end overlap: [1, 3] and [3, 5] share
        // 3.
        return lower.compareTo(other.upper) <= 0 && other.lower.compareTo(upper) <= 0;
    }

    /** The values both ranges hold; throws IllegalArgumentException for ranges that do not meet. */
    public LongRange<T> intersect(LongRange<T> other) {
        if (!overlaps(other)) {
            // The message names both ranges through toString, e.g. "[1, 2] [4, 5]".
            throw new IllegalArgumentException("ranges do not meet: " + this + " " + other);
        }
        // For example, [1, 5] and [3, 8] give [3, 5].
        return new LongRange<>(max(lower, other.lower), min(upper, other.upper));
    }

    /** The smallest range holding both. */
    public LongRange<T> span(LongRange<T> other) {
        // The span also covers any gap between the two: [1, 2] and [5, 6] give [1, 6].
        return new LongRange<>(min(lower, other.lower), max(upper, other.upper));
    }

    /** Widens this range to hold the value. */
    public void extendSelf(T value) {
        // This changes the range in place. A value already inside leaves it as it is.
        lower = min(lower, value);
        upper = max(upper, value);
    }

    private static <T extends Comparable<? super T>> T min(T a, T b) {
        // On a tie, min and max both keep the first argument.
        return a.compareTo(b) <= 0 ? a : b;
    }

    private static <T extends Comparable<? super T>> T max(T a, T b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    @Override
    public String toString() {
        return "[" + lower + ", " + upper + "]";
    }
}
