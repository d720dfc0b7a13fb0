package com.tencent.wework.enterprise.attendance.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.User;

import java.util.List;

/**
 * The attendance service.
 */
public interface IAttendance {

    static IAttendance get() {
        return MK.service(IAttendance.class);
    }

    /** The users to whom the login user's attendance reports go. */
    List<User> getReportPeople();

    /** Whether the schedule page's test switches are on (only debug builds ask). */
    boolean sGetScheduleJSAPITestEgg();
}
