package com.tencent.mm.hardcoder;

/**
 * Stand-in for the Hardcoder native library (a phone vendor's service that raises CPU, IO and GPU frequencies on
 * request). This build ships no such library and talks to no vendor service, so every request and cancel answers
 * {@link #ERROR_NOT_CONNECTED}.
 */
public class HardCoderJNI {

    public static final long ERROR_NOT_CONNECTED = -1L;

    public static long requestUnifyCpuIOThreadCoreGpu(int scene, long action, int cpuLevel, int ioLevel, int gpuLevel,
            int[] bindTids, int timeoutMs, int callerTid, long timestamp) {
        return ERROR_NOT_CONNECTED;
    }

    public static long cancelCpuHighFreq(int callerTid, long timestamp) {
        return ERROR_NOT_CONNECTED;
    }

    public static long cancelHighIOFreq(int callerTid, long timestamp) {
        return ERROR_NOT_CONNECTED;
    }

    public static long cancelGpuHighFreq(int callerTid, long timestamp) {
        return ERROR_NOT_CONNECTED;
    }

    public static long cancelCpuCoreForThread(int[] bindTids, int callerTid, long timestamp) {
        return ERROR_NOT_CONNECTED;
    }
}
