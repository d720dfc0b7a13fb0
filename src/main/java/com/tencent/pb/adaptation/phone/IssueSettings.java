package com.tencent.pb.adaptation.phone;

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

    private IssueSettings() {
    }
}
