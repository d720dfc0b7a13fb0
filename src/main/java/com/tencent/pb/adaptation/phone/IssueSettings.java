package com.tencent.pb.adaptation.phone;

/**
 * Device adaptation switches (its fields are written by the parts that read them).
 */
public final class IssueSettings {

    /** Whether this phone's Hardcoder service may be used; this build ships no Hardcoder native libraries. */
    public static boolean supportHardcoder = false;

    private IssueSettings() {
    }
}
