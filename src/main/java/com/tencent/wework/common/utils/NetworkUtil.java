package com.tencent.wework.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.AppContext2;

/**
 * The device's network state.
 */
public final class NetworkUtil {

    /** The MAC address that Android answers when an app may not read the real one. */
    public static final String invalidMacAddress = "02:00:00:00:00:00";

    private NetworkUtil() {
    }

    /** True when the device has a connected network. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppContext2.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the connected network is Wi-Fi. */
    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppContext2.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
