package com.tencent.wework.foundation.model;

/** A transfer of a file through the file transfer network: which file, how far it has come, and whether it runs. */
public class FtnTransmissionJob {
    public String fileId;
    /** Bytes transferred so far, of fileSize. */
    public long progress;
    /**
     * This is the total size in bytes. progress / fileSize gives the share done: 512 of 2048 is a
     * quarter.
     */
    public long fileSize;
    public boolean isRunning;
    /** Stopped by the user, rather than finished or failed. */
    public boolean isManualStopped;
}
