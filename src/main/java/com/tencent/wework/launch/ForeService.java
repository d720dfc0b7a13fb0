package com.tencent.wework.launch;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's service that keeps its process in the foreground; one of the components that
 * WeworkUtil.enableComponents turns back on. It binds to nothing.
 */
public class ForeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service, so clients cannot bind to it.
        return null;
    }
}
