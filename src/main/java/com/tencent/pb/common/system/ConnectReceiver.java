package com.tencent.pb.common.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.AppContext2;

/**
 * Passes the phone's connectivity changes to the event center, as topic "GLOBAL_TOPIC_NETWORK_CHANGE" with the
 * network type (-1 when there is no network).
 */
public class ConnectReceiver extends BroadcastReceiver {

    public static final String TOPIC = "GLOBAL_TOPIC_NETWORK_CHANGE";

    /**
     * Private and set once, so the app has at most one receiver; this class never unregisters it.
     */
    private static ConnectReceiver appReceiver;

    /** Registers one receiver for the whole app (WeworkUtil.initConnectService); later calls do nothing. */
    public static synchronized void registerReceiver() {
        if (appReceiver == null) {
            appReceiver = new ConnectReceiver();
            AppContext2.context.registerReceiver(appReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected is reported as -1, the same as no network at
        // all.
        int type = network != null && network.isConnected() ? network.getType() : -1;
        AppContext2.getEventCenter().post(TOPIC, 0, type, 0, null);
    }
}
