package com.tencent.pb.adaptation.phone;

/**
 * Device adaptation switches (its fields are written by the parts that read them).
 */
public final class IssueSettings {

    /** A device whose app-ops mode 4 (foreground only) means the location permission is denied. */
    public static boolean issueFlag;

    private IssueSettings() {
    }
}
