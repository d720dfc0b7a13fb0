package unnamed;

/**
 * A key for the window a view is attached to: two tokens are equal when they stand for the same
 * window.
 */
interface WindowToken {
}
