package com.tencent.wework.foundation.callback;

/** Told how a report of a phone number's use went: the error code, whether the number was granted, the count. */
public interface IReportUsageCallback {
    /**
     * A lambda's parameters must follow this order: errorCode, granted, count.
     */
    void onResult(int errorCode, boolean granted, int count);
}
