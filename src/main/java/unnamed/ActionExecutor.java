/*
 * Runs an action described by its params and reports the outcome through the callback.
 */
package unnamed;

public interface ActionExecutor<T extends ActionParams, RespT> {
    void dispatch(T params, ResultCallback<RespT> callback);
}
