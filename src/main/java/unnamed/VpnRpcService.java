package unnamed;

/**
 * Runs a request on the handler that serves it; the JS APIs call it.
 */
public interface VpnRpcService<Q, R> {

    /**
     * Handlers answer through callback, which may run before execute returns.
     */
    void execute(Q request, RpcCallback<R> callback);
}
