package com.tencent.wework.foundation.notification;

/** Hears the app's notifications of the codes it is added for (WeworkNotificationListener). */
public interface INotificationObserver {

    /**
     * Called once for each time the observer was added for the code.
     */
    void onObserve(int code, NotificationInfo info);
}
