package com.tencent.pb.adaptation.phone;

import android.os.Build;

/**
 * Device adaptation switches (its fields are written by the parts that read them).
 */
public final class IssueSettings {

    /** A device whose app-ops mode 4 (foreground only) means the location permission is denied. */
    public static boolean issueFlag;

    /** Devices whose vibrator plays only a short pulse, and devices that are given one anyway. */
    public static boolean useShortVibrate;
    public static boolean forceShortVibrate;
    /** Devices whose key tones are too quiet unless played at the maximum volume. */
    public static boolean useMaxToneVolume;
    /** Devices whose tone generator must stop each tone at once. */
    public static boolean stopToneImmediately;

    /** Whether this phone's Hardcoder service may be used; this build ships no Hardcoder native libraries. */
    public static boolean supportHardcoder = false;

    /** Whether album rows are listed without checking that their file still exists. */
    public static boolean skipFileExistCheck = false;

    private IssueSettings() {
    }

    /** Whether the device is a vivo or an OPPO one, by its maker. */
    public static final boolean isVivoDevice = "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    public static final boolean isOppoDevice = "oppo".equalsIgnoreCase(Build.MANUFACTURER);

    /** Whether the device is a Xiaomi one, by its maker. */
    public static boolean isMiuiDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether the device is a Huawei one, by its maker. */
    public static boolean isHuaweiDevice() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
