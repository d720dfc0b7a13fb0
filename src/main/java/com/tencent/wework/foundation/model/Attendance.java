package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.model.pb.WwAttendance;

/** A check-in as the native core caches it. */
public class Attendance {

    private final WwAttendance.CheckinData info;

    public Attendance(WwAttendance.CheckinData info) {
        // The record is kept as given, and getInfo returns that same object.
        this.info = info;
    }

    public WwAttendance.CheckinData getInfo() {
        return info;
    }
}
