package com.tencent.tcd.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Stand-in for the screen-cast SDK's network helper: the network type, and the Wi-Fi network's name and access
 * point address, from Android's ConnectivityManager and WifiManager.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** "wifi", "ethernet" or "mobile" for the active network; "none" without one. */
    public static String getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            default:
                return "mobile";
        }
    }

    public static String getWifiSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? "-" : info.getSSID();
    }

    public static String getWifiMac(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getBSSID() == null ? "-" : info.getBSSID();
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }
}
