/*
 * Reports the device's network state from the platform connectivity service: whether a network is
 * connected, whether it is Wi-Fi, which mobile generation it is, and a name for it. Most checks go
 * through activeNetwork, which yields the active network only while it is connected, so a network
 * that is still connecting counts as none. getNetTypeString tries Wi-Fi first, then the
 * generations that mobileGeneration derives from the subtype. The methods without a Context read
 * AppContext2.context, so that field must be non-null before they are called.
 */
package com.tencent.wework.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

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
        // Queries the service directly rather than through activeNetwork, with the same connected
        // test.
        ConnectivityManager cm = (ConnectivityManager) AppContext2.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The connected network: "WIFI", "2G", "3G", "4G", "UNKNOWN" for another mobile one, "NONE" when there is none. */
    public static String getNetTypeString(Context context) {
        // Each check queries the service anew, and Wi-Fi is tested first so it wins over any
        // mobile subtype.
        if (isWifi(context)) {
            return "WIFI";
        }
        if (is4G(context)) {
            return "4G";
        }
        if (is3G(context)) {
            return "3G";
        }
        if (is2G(context)) {
            return "2G";
        }
        // A connected mobile network with an unlisted subtype, or a connected network that is
        // neither Wi-Fi nor mobile, gets generation 0 and so gives "UNKNOWN". Only a missing or
        // unconnected active network gives "NONE".
        return activeNetwork(context) == null ? "NONE" : "UNKNOWN";
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean is2G(Context context) {
        return mobileGeneration(context) == 2;
    }

    public static boolean is3G(Context context) {
        return mobileGeneration(context) == 3;
    }

    public static boolean is4G(Context context) {
        return mobileGeneration(context) == 4;
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Collapses a missing service, no active network and an unconnected one into a single
        // null.
        return info != null && info.isConnected() ? info : null;
    }

    /** The generation (2, 3, 4) of the connected mobile network by its subtype; 0 for none or another. */
    @SuppressWarnings("deprecation")
    private static int mobileGeneration(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi and other non-mobile types stop here, before their subtype is read.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        // For example, HSPAP gives 3 and LTE gives 4, while any subtype not listed falls to the
        // default and gives 0.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * The name of the connected network: the Wi-Fi network's SSID ("" when the device may not read it), else its
     * kind as getNetTypeString gives it.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkName() {
        Context context = AppContext2.context;
        // Any other network is named by its kind, which is "NONE" when none is connected.
        if (!isWifi(context)) {
            return getNetTypeString(context);
        }
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        // The service reports a name it can decode in double quotes, so "\"Office\"" becomes
        // Office. The length test keeps a lone quote character, which both starts and ends with a
        // quote, away from substring(1, 0), which would throw.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        // The platform's placeholder for an SSID the app may not read becomes "".
        return android.net.wifi.WifiManager.UNKNOWN_SSID.equals(ssid) ? "" : ssid;
    }

    /** True when the connected network is Wi-Fi. */
    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected() {
        // Gives the same answer as isWifi on the application context.
        ConnectivityManager cm = (ConnectivityManager) AppContext2.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
