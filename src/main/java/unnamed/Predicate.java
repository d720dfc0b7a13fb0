/*
 * One-value test: test reports whether the given value satisfies the implementer's condition.
 */
package unnamed;

public interface Predicate<T> {
    boolean test(T t);
}
