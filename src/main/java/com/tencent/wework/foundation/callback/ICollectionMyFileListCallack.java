/*
 * Callback that hands back an error code and the response as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ICollectionMyFileListCallack {
    void onResult(int errorCode, byte[] response);
}
