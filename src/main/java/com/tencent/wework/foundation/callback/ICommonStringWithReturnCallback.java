package com.tencent.wework.foundation.callback;

public interface ICommonStringWithReturnCallback {
    /** Returns whether the result was handled. */
    boolean handleResult(int errorCode, String result);
}
