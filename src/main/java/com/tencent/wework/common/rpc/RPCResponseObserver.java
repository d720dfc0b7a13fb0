package com.tencent.wework.common.rpc;

import unnamed.RpcCallback;

/**
 * A callback of the JS APIs' RPCs; its static helpers answer a handler's callback.
 */
public interface RPCResponseObserver<T> extends RpcCallback<T> {

    /** Answers success with no payload. */
    static void notifySuccess(RpcCallback<?> callback) {
        // The response is null because there is no payload.
        callback.onResponse(null);
    }

    static void notifyError(RpcCallback<?> callback, String message) {
        // The message is wrapped in a plain Exception.
        callback.onError(new Exception(message));
    }
}
