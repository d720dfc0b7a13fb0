/*
 * Two-value test: call reports whether the given pair satisfies the implementer's condition.
 */
package unnamed;

public interface BiPredicate<T, U> {
    boolean call(T t, U u);
}
