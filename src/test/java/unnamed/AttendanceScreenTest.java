/*
 * Tests the check-in screen and AttendanceEngine against the server store. setUp stores a profile
 * with vid 1688 in corp 9, stores that corp's config and clears the next-check states. The default
 * zone is GMT+8 during each test and is restored after it. The tests cover the screen opened from
 * the notification intent, the running server clock, the phone-book case, a month record's bounds,
 * and choosing among several next checks after the launcher opens the screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/** The check-in screen, opened as a check-in notification opens it, and the server-time clock it shows. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceScreenTest {

    /** The zone of the attendance's dates, here also the device's. */
    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+8");
    /**
     * The device's zone is read when the instance is built, before setUp changes it, so tearDown
     * can put it back.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    /**
     * Stored under corp 9 in setUp; the first test sets kqCloseAuto on it.
     */
    private final Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();

    @Before
    public void setUp() {
        // The zone is set first, so the dates built with at() and the screen's clock and day
        // boundaries agree.
        TimeZone.setDefault(BEIJING);
        ServerStore.clear();
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1688L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        ServerStore.put(EnterpriseMgrImpl.CORP_CONFIG, 9L, config);
        // The engine is a singleton, so an empty list keeps next-check states from one test out of
        // the next.
        AttendanceEngine.getInstance().setNextCheckStates(new ArrayList<WwAttendanceModel.NextCheckState>());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    private static WwAttendance.CheckinData checkin(int type, Calendar time) {
        WwAttendance.CheckinData data = new WwAttendance.CheckinData();
        data.checkinType = type;
        // Stored in whole seconds. Integer division drops the milliseconds, which at() has cleared
        // anyway.
        data.checkinTime = (int) (time.getTimeInMillis() / 1000);
        return data;
    }

    private static Calendar at(TimeZone zone, int year, int month, int day, int hour, int minute, int second) {
        Calendar time = Calendar.getInstance(zone);
        // clear() zeroes every field, including milliseconds, so the time is exact. Calendar
        // counts months from 0, hence month - 1.
        time.clear();
        time.set(year, month - 1, day, hour, minute, second);
        return time;
    }

    /**
     * Collects visible TextView texts depth-first in child order. Hidden TextViews are skipped,
     * but a group's own visibility is never checked, so its children are still searched.
     */
    private static List<String> texts(ViewGroup group, List<String> into) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                into.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                texts((ViewGroup) child, into);
            }
        }
        return into;
    }

    @Test
    public void theNotificationOpensTheScreenWithTheClockTodaysLastCheckinAndTheMonthsCount() {
        // Today is taken in the default zone, GMT+8, so the check-ins below fall on today's date.
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        // Today at 9:00, two identical check-ins at 18:05, and one a year earlier. The month count
        // is 3, so the duplicate counts and last year's does not, and the last check-in shown is
        // 18:05.
        ServerStore.put(AttendanceService.CHECKINS, 1688L, new WwAttendance.CheckinData[]{
                checkin(1, at(BEIJING, year, month, day, 9, 0, 0)), checkin(2, at(BEIJING, year, month, day, 18, 5, 0)),
                checkin(2, at(BEIJING, year, month, day, 18, 5, 0)),
                checkin(1, at(BEIJING, year - 1, month, day, 9, 0, 0))});
        config.kqCloseAuto = true;
        // A server time of 18:30 today shows as "Server time 18:30:00".
        AttendanceEngine.getInstance().setServerTime(at(BEIJING, year, month, day, 18, 30, 0).getTimeInMillis());

        Intent intent = AttendanceEngine.getInstance().getAttendanceIntentForNotification();
        ActivityController<AttendanceActivity2> controller = Robolectric.buildActivity(AttendanceActivity2.class,
                intent).setup();
        AttendanceActivity2 screen = controller.get();
        // Idling runs the work the screen posted before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts((ViewGroup) screen.findViewById(android.R.id.content), new ArrayList<String>());
        assertEquals(Arrays.asList("Server time 18:30:00", "Last check-in 18:05", "Check-ins this month: 3"), shown);

        controller.destroy();
    }

    @Test
    public void theServerTimeRunsOnFromWhenItWasSet() {
        AttendanceEngine.getInstance().setServerTime(1000000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time move the clock from 1,000,000 ms to 1,003,000 ms.
        assertEquals(1003000, AttendanceEngine.getInstance().getCurrentServerTime());
    }

    @Test
    public void fastCheckinOrThePhoneBookOpenNoCheckinScreen() {
        Intent intent = AttendanceEngine.getInstance().getAttendanceIntentForNotification();
        // By default the notification intent names LauncherActivity.
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        // The flag is static, so it is reset in finally; with it set there is no intent at all.
        AppContext2.inPhonebook = true;
        try {
            assertNull(AttendanceEngine.getInstance().getAttendanceIntentForNotification());
        } finally {
            AppContext2.inPhonebook = false;
        }
    }

    @Test
    public void aMonthsRecordRunsFromItsFirstSecondToItsLast() {
        // Check-ins at both December bounds: Nov 30 23:59:59 and Jan 1 00:00:00 fall outside,
        // while Dec 1 00:00:00 and Dec 31 23:59:59 fall inside, giving 2.
        ServerStore.put(AttendanceService.CHECKINS, 1688L, new WwAttendance.CheckinData[]{
                checkin(1, at(BEIJING, 2024, 11, 30, 23, 59, 59)), checkin(1, at(BEIJING, 2024, 12, 1, 0, 0, 0)),
                checkin(2, at(BEIJING, 2024, 12, 31, 23, 59, 59)), checkin(1, at(BEIJING, 2025, 1, 1, 0, 0, 0))});
        // Starting at -1 makes the assertion fail if the callback has not run by the time
        // requestMonthRecord returns.
        final int[] count = {-1};
        AttendanceEngine.getInstance().requestMonthRecord(2024, 12, 0, (errorCode, data) -> {
            try {
                // The data is a serialized CheckinDataList. A parse failure is rethrown as an
                // AssertionError so it fails the test.
                count[0] = WwAttendance.CheckinDataList.parseFrom(data).list.length;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(2, count[0]);
    }

    @Test
    public void theLauncherOpensTheScreenWhereSeveralNextChecksCanBeChosenAmong() {
        ServerStore.put(AttendanceService.NEXT_CHECKS, 1688L, new WwAttendanceModel.NextCheckState[]{
                new WwAttendanceModel.NextCheckState(), new WwAttendanceModel.NextCheckState()});
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        ListView entries = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // The launcher's list follows the key order of ENTRIES, so the position of "Attendance"
        // there is the row to click.
        int entry = new ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("Attendance");
        entries.performItemClick(null, entry, entry);
        ActivityController<AttendanceActivity2> controller = Robolectric.buildActivity(AttendanceActivity2.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        AttendanceActivity2 screen = controller.get();
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The fourth child of the first content group is the next-check view, asserted visible
        // with two states stored.
        View nextCheck = ((ViewGroup) content.getChildAt(0)).getChildAt(3);
        assertEquals(View.VISIBLE, nextCheck.getVisibility());
        nextCheck.performClick();
        ShadowDialog.getLatestDialog().findViewById(2131300024).performClick();
        nextCheck.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(2131297674).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(2131297673).getVisibility());
        // With two states stored, the engine reports several next states.
        assertTrue(AttendanceEngine.getInstance().hasMultipleNextStates());
        controller.destroy();
    }
}
