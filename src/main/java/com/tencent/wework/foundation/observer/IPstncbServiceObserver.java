package com.tencent.wework.foundation.observer;

/** Told of the phone-call service's changes: the call log, a callee's answer, the contact of the lines. */
public interface IPstncbServiceObserver {
    void OnPstncbCallLogDataChanged();

    /**
     * The call is named by its room id and key, along with a vid.
     */
    void OnPstncbCallerAccept(int roomid, long roomkey, long vid);

    void OnPstncbNetworkDataNotify(int code, byte[] data);

    void OnUpdatePstnContactInfo(byte[] data);
}
