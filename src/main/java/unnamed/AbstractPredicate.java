package unnamed;

/**
 * A test on a single value that callers write as an anonymous class.
 */
public abstract class AbstractPredicate<T> implements Predicate<T> {
}
