package com.tencent.wecall.voip.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Stand-in for the call engine's wired-headset receiver (outside code, not served), on Android's
 * ACTION_HEADSET_PLUG broadcast: tells its listener whether a headset is plugged in.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    public interface Listener {
        void onHeadsetPlugChanged(boolean plugged);
    }

    private Listener listener;

    public void register(Context context, Listener listener) {
        this.listener = listener;
        context.registerReceiver(this, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
    }

    public void unRegister(Context context) {
        context.unregisterReceiver(this);
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onHeadsetPlugChanged(intent.getIntExtra("state", 0) == 1);
        }
    }
}
