package unnamed;

import com.tencent.wework.api.Service;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.foundation.model.User;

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
        for (long id : ServerStore.get(ServerStore.ACCOUNT, REPORT_PEOPLE, new long[0])) {
            User user = ServerStore.get(ServerStore.USER, id);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** The setting {@link #SCHEDULE_TEST_EGGS} of the store. */
    @Override
    public boolean sGetScheduleJSAPITestEgg() {
        return ServerStore.get(ServerStore.SETTING, SCHEDULE_TEST_EGGS, false);
    }

    /** The view of a location in a list: a text view. */
    @Override
    public android.view.View initMessageListLocationContentItemView(android.content.Context context) {
        return new android.widget.TextView(context);
    }

    /** Shows the place in the device's map app (a geo: address with its name). */
    @Override
    public void startLocationActivity(android.content.Context context, long conversationId, long messageId,
            long subId, int fromType, com.tencent.wework.msg.api.LocationDataItem item,
            com.tencent.wework.foundation.model.pb.WwRichmessage.LocationMessage message) {
        if (message == null) {
            return;
        }
        String point = message.latitude + "," + message.longitude;
        String name = item == null ? "" : "(" + item.getName() + ")";
        AppContext2.startActivitySafely(context, new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("geo:" + point + "?q=" + point + name)));
    }
}
