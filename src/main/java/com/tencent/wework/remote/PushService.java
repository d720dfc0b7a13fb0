package com.tencent.wework.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push service, kept running to receive the server's pushes; one of the components that
 * WeworkUtil.enableComponents turns back on. It binds to nothing.
 */
public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart the service after killing it. A restart may pass
        // a null intent, which is fine because this method never reads it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
