package com.tencent.wework.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the push service when it is told of the device's start; one of the components that
 * WeworkUtil.enableComponents turns back on.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, so any broadcast that reaches here starts the
        // service.
        context.startService(new Intent(context, PushService.class));
    }
}
