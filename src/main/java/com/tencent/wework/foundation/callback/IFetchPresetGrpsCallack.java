/*
 * Callback that carries only an int error code, with no result data.
 */
package com.tencent.wework.foundation.callback;

public interface IFetchPresetGrpsCallack {
    void onResult(int errorCode);
}
