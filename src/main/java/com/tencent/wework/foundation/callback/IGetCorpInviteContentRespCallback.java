/*
 * Callback that passes an error code, four strings and a byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IGetCorpInviteContentRespCallback {
    void onResult(int errorCode, String text1, String text2, String text3, String text4, byte[] data);
}
