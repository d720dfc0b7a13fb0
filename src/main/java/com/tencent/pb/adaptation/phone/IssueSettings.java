package com.tencent.pb.adaptation.phone;

/**
 * Device adaptation switches (its fields are written by the parts that read them).
 */
public final class IssueSettings {

    private IssueSettings() {
    }
}
