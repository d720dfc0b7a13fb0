package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.WwAttendance;

/** The screen that updates a check-in; nothing in the program opens it yet. */
public class AttendanceUpdateActivity extends SuperActivity {

    /**
     * The screen's parameter is only the check-in, set directly on the field.
     */
    public static class Param {
        /** The check-in to update. */
        public WwAttendance.CheckinData checkinInfo;
    }
}
