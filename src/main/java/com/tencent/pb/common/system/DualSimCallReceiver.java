package com.tencent.pb.common.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import unnamed.AppContext2;

/**
 * Follows the phone's (either SIM's) call state: whether a system call is going on.
 */
public class DualSimCallReceiver extends BroadcastReceiver {

    private static DualSimCallReceiver instance;
    /**
     * volatile because onReceive writes it on the main thread while isInSystemCall may read it
     * from any thread.
     */
    private static volatile boolean inSystemCall;

    /** Registers once, for the life of the app. */
    public static synchronized void register() {
        if (instance == null) {
            instance = new DualSimCallReceiver();
            AppContext2.context.registerReceiver(instance, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        }
    }

    public static boolean isInSystemCall() {
        return inSystemCall;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Any other state, IDLE or a missing extra alike, clears the flag; RINGING counts as being
        // in a call.
        inSystemCall = TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) || TelephonyManager.EXTRA_STATE_RINGING.equals(state);
    }
}
