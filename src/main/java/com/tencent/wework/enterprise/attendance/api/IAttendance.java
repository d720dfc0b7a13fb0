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

    /** The view that shows a location message in a list. */
    android.view.View initMessageListLocationContentItemView(android.content.Context context);

    /** Opens the location (the item, from the message) on a map; the ids and the source aside. */
    void startLocationActivity(android.content.Context context, long conversationId, long messageId, long subId,
            int fromType, com.tencent.wework.msg.api.LocationDataItem item,
            com.tencent.wework.foundation.model.pb.WwRichmessage.LocationMessage message);
}
