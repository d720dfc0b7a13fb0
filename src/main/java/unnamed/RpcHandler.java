package unnamed;

/**
 * Serves one kind of request and answers it through the callback.
 */
public interface RpcHandler<Q, R> {

    /**
     * The answer goes through the callback, not a return value, so it may come after this returns.
     */
    void handle(Q request, RpcCallback<R> callback);
}
