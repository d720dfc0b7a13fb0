package unnamed;

/**
 * A value that an inner class sets and its enclosing code reads: null until set.
 */
public class ValueHolder<T> {

    /**
     * Public and mutable so an inner class can set it through a final reference.
     */
    public T value;
}
