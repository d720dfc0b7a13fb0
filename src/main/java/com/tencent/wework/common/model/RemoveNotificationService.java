package com.tencent.wework.common.model;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Removes the notification that a service showed to run in the foreground: it takes the foreground with the same
 * notification id (extra "NOTIFYID"), leaves it again with the notification removed, and stops.
 */
public class RemoveNotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int id = intent == null ? 0 : intent.getIntExtra("NOTIFYID", 0);
        if (id != 0) {
            startForeground(id, new Notification.Builder(this).build());
            stopForeground(true);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
