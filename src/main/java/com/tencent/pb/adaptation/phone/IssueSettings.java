package com.tencent.pb.adaptation.phone;

import android.os.Build;

/**
 * Device adaptation switches (its fields are written by the parts that read them).
 */
public final class IssueSettings {

    /** Whether this phone's Hardcoder service may be used; this build ships no Hardcoder native libraries. */
    public static boolean supportHardcoder = false;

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
