package unnamed;

/**
 * <p>In certain circumstances, there is a need to return a pair of
 * objects from a function, but not actually enclose this pair in a full item
 * of its own.  This class provides the functionality for doing this.
 *
 * <p>It allows mixed types.
 */
public class Pair2<F,S> {

    /** The first object in the pair. */
    public F first;

    /** The second object in the pair. */
    public S second;

    /**
     * Standard constructor, creates a new pair with the given
     * objects.
     *
     * @param first The first object in the pair.
     * @param second The second object in the pair.
     */
    public Pair2(F first, S second) {
        // Fields are public and mutable. Changing them while the pair sits in a hashed collection
        // breaks lookup.
        this.first = first;
        this.second = second;
    }

    /**
     * Null-safe: two nulls are equal, and a null never equals a non-null.
     */
    private static boolean objectsEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Checks the two objects for equality by delegating to their respective equals() methods.
     *
     * @param o The ObjectPair to which this one is to be checked for equality
     * @return True if o is an ObjectPair and its underlying
     * objects evaluate themselves to be equal to this pair's.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair2)) return false;

        final Pair2 opo = (Pair2) o;
        return objectsEqual(opo.first, first) && objectsEqual(opo.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return A hash of the two objects
     */
    @Override
    public int hashCode() {
        // Null parts count as 0. XOR makes (a, b) and (b, a) hash alike, and (x, x) hashes to 0.
        return ((first == null) ? 0 : first.hashCode()) ^
                ((second == null) ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        // Null parts print as "null", for example Pair{a null}.
        return "Pair{" + String.valueOf(first) + " " + String.valueOf(second) + "}";
    }
}
