/*
 * Callback that hands back an error code, a cached flag and the response bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ICollectionFavoriteListCallack {
    void onResult(int errorCode, boolean cached, byte[] response);
}
