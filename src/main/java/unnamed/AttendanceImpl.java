/*
 * Serves the attendance interface from ServerStore and the app's location screens. Report people
 * are a long[] of ids in the account entry, each looked up among the stored users. Location calls
 * build or start intents for the show and share location activities. The schedule test switch is a
 * stored setting. No state is kept in the object; the store is read afresh on each call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.api.Service;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprise.attendance.api.ShareLocationActivity_Param;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.msg.api.ShowLocationActivity_OpenLocation;
import com.tencent.wework.msg.controller.ShareLocationActivity;
import com.tencent.wework.msg.controller.ShowLocationActivity;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/**
 * The attendance service, answered from the server's store: the report people's ids are the account entry
 * {@link #REPORT_PEOPLE} (long[]).
 */
public class AttendanceImpl implements IAttendance, Service {

    public static final String REPORT_PEOPLE = "attendanceReportPeople";
    /** The setting that turns the schedule page's test switches on (Boolean). */
    public static final String SCHEDULE_TEST_EGGS = "attendanceScheduleTestEggs";

    @Override
    public List<User> getReportPeople() {
        List<User> users = new ArrayList<>();
        // An absent entry gives the empty default array, so the result is then an empty list.
        for (long id : ServerStore.get(ServerStore.ACCOUNT, REPORT_PEOPLE, new long[0])) {
            User user = ServerStore.get(ServerStore.USER, id);
            // Ids with no stored user are skipped, so the list may be shorter than the id array.
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    @Override
    public int stringStatus2intStatus(String status) {
        try {
            // For example " 3 " gives 3; "late" throws NumberFormatException and null throws
            // NullPointerException on trim, both caught below as 0.
            return Integer.parseInt(status.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The location screen draws no map of its own: its zoom levels are the page's. */
    @Override
    public int mapZoomMapController2TencentMap(int scale) {
        return scale;
    }

    @Override
    public Intent obtainIntent_ShowLocationActivity(Context context, ShowLocationActivity_OpenLocation location) {
        return ShowLocationActivity.obtainIntent(context, location);
    }

    @Override
    public Intent obtainIntent_ShareLocationActivity(Context context, ShareLocationActivity_Param param) {
        return ShareLocationActivity.obtainIntent(context, param);
    }

    @Override
    public View initMessageListLocationContentItemView(Context context) {
        // Inflated with no parent, so the root gets no layout params from one; the send control is
        // set GONE, taking no space.
        View view = LayoutInflater.from(context).inflate(R.layout.location_show, null);
        view.findViewById(R.id.location_send).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void startLocationActivity(Context context, long conversationId, long messageId, long senderId, int fromType,
            LocationDataItem place, WwRichmessage.LocationMessage message) {
        // A given place wins over the message; when neither yields a location, no screen is
        // started.
        LocationDataItem shown = place != null ? place : LocationDataItem.fromLocationMessage(message);
        if (shown == null) {
            return;
        }
        Intent intent = ShowLocationActivity.obtainIntent(context, shown);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context such as the application needs a new
            // task, or Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The setting {@link #SCHEDULE_TEST_EGGS} of the store. */
    @Override
    public boolean sGetScheduleJSAPITestEgg() {
        // False when the setting is absent.
        return ServerStore.get(ServerStore.SETTING, SCHEDULE_TEST_EGGS, false);
    }
}
