/*
 * Called with the network manager when the network state changes.
 */
package com.tencent.wework.api.network;

public interface NetworkChangeObserver {

    void onNetworkChanged(NetworkManager manager);
}
