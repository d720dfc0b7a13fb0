package unnamed;

/**
 * Told of a failed request: for the data sources, the error code and extra error data.
 */
public interface ErrorCallback<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
