package com.tencent.wework.foundation.notification;

/** A notification's detail (for code 14, a file transfer: an FtnTransmissionJob). */
public class NotificationInfo {

    /**
     * This may be null, because notify wraps whatever detail it is given.
     */
    private final Object detail;

    public NotificationInfo(Object detail) {
        this.detail = detail;
    }

    public Object getDetail() {
        return detail;
    }
}
