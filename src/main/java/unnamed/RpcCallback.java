package unnamed;

/**
 * The answer of an RPC handler: one response, or an error.
 */
public interface RpcCallback<T> {

    /**
     * The response is a plain Object, so T checks nothing that is passed here.
     */
    void onResponse(Object response);

    void onError(Throwable e);
}
