package com.tencent.wework.foundation.model;

/** The record of a messenger file's download: how it ended or whether it runs. */
public class WeChatDownloadItem {
    public int errorCode;
    public boolean isCompleted;
    public boolean isRunning;
    /** Stopped by the user, rather than finished or failed. */
    public boolean isManualStopped;
    /** Started by sending the file in a message. */
    public boolean isFromSendMsg;
}
