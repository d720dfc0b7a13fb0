/*
 * Links a request to its handler and the handler's answer to callbacks. send passes this call and
 * the request to the handler, and the handler completes the call with resolve or fail. Each
 * completion reaches the matching callback if one is set and is dropped otherwise, so a handler
 * that answers right away needs the callbacks set before send.
 */
package unnamed;

public final class RpcCall<ReqT, RespT> {

  private final RequestHandler<ReqT, RespT> handler;

  private ResponseCallback<RespT> responseCallback;
  private ErrorCallback errorCallback;

  public RpcCall(RequestHandler<ReqT, RespT> handler) {
    this.handler = handler;
  }

  public final void fail(int errorCode) {
    if (this.errorCallback != null) {
      this.errorCallback.onError(errorCode);
    }
  }

  public final RpcCall<ReqT, RespT> setResponseCallback(ResponseCallback<RespT> callback) {
    this.responseCallback = callback;

    return this;
  }

  public final RpcCall<ReqT, RespT> setErrorCallback(ErrorCallback callback) {
    this.errorCallback = callback;

    return this;
  }

  public final void send(ReqT spec) {
    // With no handler, send does nothing and no callback fires.
    if (this.handler != null) {
      this.handler.handle(this, spec);
    }
  }

  public final void resolve(RespT result) {
    if (this.responseCallback != null) {
      this.responseCallback.onResponse(result);
    }
  }

  public interface ResponseCallback<RespT> {
    void onResponse(RespT response);
  }

  public interface ErrorCallback {
    void onError(int errorCode);
  }

  public interface RequestHandler<ReqT, RespT> {
    void handle(RpcCall<ReqT, RespT> call, ReqT spec);
  }
}
