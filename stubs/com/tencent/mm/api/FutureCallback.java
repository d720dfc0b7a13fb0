package com.tencent.mm.api;

/** Stand-in for the mini-program host's callback of an asynchronous call: completed, or failed with a code. */
public interface FutureCallback {

    void onComplete();

    void onError(int code, String message);
}
