package com.tencent.wework.enterprise.attendance.api;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.msg.api.ShowLocationActivity_OpenLocation;

import java.util.List;

/**
 * The attendance service.
 */
public interface IAttendance {

    /**
     * Each call asks MK for the registered attendance service. Callers get the interface only,
     * never the class behind it.
     */
    static IAttendance get() {
        return MK.service(IAttendance.class);
    }

    /** The users to whom the login user's attendance reports go. */
    List<User> getReportPeople();

    /** The integer form of an approval status that a page gives as text ("2" is 2); 0 for one that is no number. */
    int stringStatus2intStatus(String status);

    /** The zoom level of the location screen's map for a page's map zoom level. */
    int mapZoomMapController2TencentMap(int scale);

    /** The location screen showing the page's place. */
    Intent obtainIntent_ShowLocationActivity(Context context, ShowLocationActivity_OpenLocation location);

    /** The location picker, starting at the parameters' place; its result is read by LocationDataItem.fromIntent. */
    Intent obtainIntent_ShareLocationActivity(Context context, ShareLocationActivity_Param param);

    /** The view that shows a location message's place in a message list. */
    View initMessageListLocationContentItemView(Context context);

    /** Opens the location screen on the place (or, without one, the location message's). */
    void startLocationActivity(Context context, long conversationId, long messageId, long senderId, int fromType,
            LocationDataItem place, WwRichmessage.LocationMessage message);

    /** Whether the schedule page's test switches are on (only debug builds ask). */
    boolean sGetScheduleJSAPITestEgg();
}
