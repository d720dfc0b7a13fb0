package unnamed;

/**
 * A presenter of a view of type V, in the contracts between the app store's screens and their
 * presenters.
 */
public interface BaseContract<V> {
}
