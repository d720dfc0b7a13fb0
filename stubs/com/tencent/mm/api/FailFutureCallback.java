package com.tencent.mm.api;

/** Stand-in for the mini-program host's callback that only hears failures. */
public abstract class FailFutureCallback implements FutureCallback {

    @Override
    public void onComplete() {
    }
}
