/*
 * Robolectric tests of the smaller attendance pieces: the next-check dialog, the weekday picker
 * and its day conversion, check-in status from flags, the check-in helper, Wi-Fi spot text,
 * bluetooth and device rows, carrying a schedule cycle in an intent, and the event hub timer.
 * Objects are built directly with no server state. The dialog, picker and adapter tests use a bare
 * Activity as host, and the picker test reads its result from the shadow of the started activity.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.enterprise.attendance.controller.AttendanceCommonTextListActivity;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The check-in rows and pickers: the next-check options, the weekday picker, check-in states, Wi-Fi spots. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRulesTest {

    /**
     * Four states are passed with the one at index 1 current; tapping the first option view hands
     * back states.get(2), the state after the current one.
     */
    @Test
    public void theNextCheckDialogShowsAtMostThreeOptionsAndHandsOnTheTappedOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<WwAttendanceModel.NextCheckState> states = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            states.add(new WwAttendanceModel.NextCheckState());
        }
        final List<WwAttendanceModel.NextCheckState> picked = new ArrayList<>();
        // The listener adds each state it is handed to picked, so the list's size counts
        // deliveries.
        NextCheckDialog.showNextCheckDialog(activity, states.get(1), states, (dialog, state) -> picked.add(state));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(2131300025).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(2131297673).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(2131297674).getVisibility());
        dialog.findViewById(2131300025).performClick();
        assertSame(states.get(2), picked.get(0));

        // With one state and no current state, the option view is GONE; clicking it anyway
        // delivers nothing, so picked still holds only the first pick.
        NextCheckDialog.showNextCheckDialog(activity, null, states.subList(0, 1), (d, state) -> picked.add(state));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(2131300024).getVisibility());
        dialog.findViewById(2131300024).performClick();
        assertEquals(1, picked.size());
    }

    @Test
    public void theWeekdayPickerOpensOnMondayFirstDaysAndItsPicksComeBackSundayFirst() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The picker is not shown in place: it starts AttendanceCommonTextListActivity for result,
        // and that intent is built into the screen checked below.
        AttendanceWeekdayPicker.WeekdayHelper.showWeekdayPicker(activity, 5, new int[]{0, 3}, new int[]{0, 3, 4});
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AttendanceCommonTextListActivity picker = Robolectric.buildActivity(AttendanceCommonTextListActivity.class,
                intent).setup().get();
        // The list sits at index 0 and the confirm button at index 1 of the content view's first
        // child.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) layout.getChildAt(0);
        assertEquals(7, list.getCount());
        // Of the seven rows, the first is not enabled.
        assertFalse(list.getAdapter().isEnabled(0));
        list.performItemClick(null, 3, 3);
        ((Button) layout.getChildAt(1)).performClick();
        ArrayList<Integer> selected = (ArrayList<Integer>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(AttendanceCommonTextListActivity.EXTRA_SELECTED);
        // After the click at position 3 and confirming, the picker returns positions [2, 3, 6];
        // shiftWeekdaysForward moves each one on, modulo 7: 2→3, 3→4, 6→0.
        assertEquals(Arrays.asList(2, 3, 6), selected);
        assertArrayEquals(new int[]{3, 4, 0}, AttendanceWeekdayPicker.WeekdayHelper.shiftWeekdaysForward(selected));
    }

    /**
     * Status is read from exceptionType and checkinType: flags 64|2 (66) give 1, 64 alone gives 2,
     * and checkinType 3 gives 0 even with 64 set. An empty CheckinData with first argument 1 also
     * gives 0.
     */
    @Test
    public void aCheckinsStatusComesFromItsExceptionFlags() {
        WwAttendance.CheckinData data = new WwAttendance.CheckinData();
        data.exceptionType = 64 | 2;
        assertEquals(1, AttendanceItem.ofCheckin(0, data, 0).status);
        data.exceptionType = 64;
        assertEquals(2, AttendanceItem.ofCheckin(0, data, 0).status);
        data.checkinType = 3;
        assertEquals(0, AttendanceItem.ofCheckin(0, data, 0).status);
        assertEquals(0, AttendanceItem.ofCheckin(1, new WwAttendance.CheckinData(), 0).status);
    }

    /**
     * With resultCode 4 and no rule, the helper reports an error, has no valid check state, and
     * returns -1 as the next check-in type.
     */
    @Test
    public void theCheckinHelperNeedsBothStateAndRuleAndTellsTheScheduleMode() {
        AttendanceCheckinHelper helper = new AttendanceCheckinHelper();
        WwAttendanceModel.NextCheckState state = new WwAttendanceModel.NextCheckState();
        state.resultCode = 4;
        helper.setData(state, null);
        assertTrue(helper.isError());
        assertFalse(helper.hasValidCheckState());
        assertEquals(-1, helper.getNextCheckinType());
        WwAttendance.ManageInfo rule = new WwAttendance.ManageInfo();
        rule.freeCheckin = true;
        helper.setData(state, rule);
        assertEquals(2, helper.getScheduleMode());
        // The rule is changed after setData and the next getScheduleMode call sees it, so the
        // helper reads the rule object it was given. fixSchedule gives mode 1 even while
        // freeCheckin is still set.
        rule.fixSchedule = true;
        assertEquals(1, helper.getScheduleMode());
        assertTrue(helper.isResultCode4Or8());
    }

    /**
     * The text form joins the name and the two MAC fields with '|' in that order.
     */
    @Test
    public void aWifiSpotKeepsItsTextFormAndRefusesTheHiddenMac() {
        WifiSpot spot = WifiSpot.create("Home", "AA:BB", "cc:dd");
        assertEquals("Home|AA:BB|cc:dd", spot.toString());
        // parse matches despite different letter case in every field, so equality ignores case; an
        // empty third field gives null.
        assertEquals(spot, WifiSpot.parse("home|aa:bb|CC:DD"));
        assertNull(WifiSpot.parse("Home|aa:bb|"));
        // create gives null for the MAC 02:00:00:00:00:00 and for a blank name with empty or null
        // MACs.
        assertNull(WifiSpot.create("Home", "02:00:00:00:00:00", "cc:dd"));
        assertNull(WifiSpot.create(" ", "", null));
        // The WifiItem built from the spot reports the third field, "cc:dd", as its MAC address.
        assertEquals("cc:dd", new WifiItem(spot.getWifiInfo(), false, 0).getMacAddress());
    }

    /**
     * Device 8 ("Gate") is not among the rule's infos, so it is left out of the description.
     */
    @Test
    public void aBluetoothRowNamesTheRulesDevices() {
        WwAdminAttendance.BlueToothKqjInfo hallInfo = new WwAdminAttendance.BlueToothKqjInfo();
        hallInfo.deviceid = 7;
        WwAdminAttendance.BlueToothKqjInfo doorInfo = new WwAdminAttendance.BlueToothKqjInfo();
        doorInfo.deviceid = 9;
        List<WwAttendanceModel.OpenDeviceInfo> devices = new ArrayList<>();
        for (long id = 7; id <= 9; id++) {
            WwAttendanceModel.OpenDeviceInfo device = new WwAttendanceModel.OpenDeviceInfo();
            device.deviceid = id;
            device.deviceName = (id == 7 ? "Hall" : id == 8 ? "Gate" : "Door").getBytes();
            devices.add(device);
        }
        // The infos are given door first, but the description reads "Hall, Door", the order of the
        // device list.
        BluetoothKqjItem item = new BluetoothKqjItem(new WwAdminAttendance.BlueToothKqjInfo[]{doorInfo, hallInfo}, devices);
        assertEquals("Hall, Door", item.getDescription());
    }

    /**
     * Two items are written so that the check on index 1 shows the whole array is carried, not
     * just the first item.
     */
    @Test
    public void aScheduleCycleTravelsInAnIntent() {
        WwAdminAttendance.SchCycle cycle = new WwAdminAttendance.SchCycle();
        cycle.cycleitems = new WwAdminAttendance.CycleItem[]{new WwAdminAttendance.CycleItem(),
                new WwAdminAttendance.CycleItem()};
        cycle.cycleitems[0].scheduleName = "Early";
        cycle.cycleitems[1].scheduleName = "Late";
        Intent intent = new Intent();
        AttendanceTextUtil.putIntoIntent(cycle, intent);
        WwAdminAttendance.SchCycle read = AttendanceTextUtil.schCycleFromIntent(intent);
        assertEquals("Late", read.cycleitems[1].scheduleName);
        // An intent with nothing put into it gives null, not an empty cycle.
        assertNull(AttendanceTextUtil.schCycleFromIntent(new Intent()));
    }

    @Test
    public void deviceRowsShowTheirNameCheckAndOnlyAFaceDevicesMemberCount() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WwAttendanceModel.OpenDeviceInfo faces = new WwAttendanceModel.OpenDeviceInfo();
        faces.deviceid = 1;
        faces.deviceName = "Door".getBytes();
        faces.userCnt = 3;
        faces.maxUserCnt = 10;
        WwAttendanceModel.OpenDeviceInfo other = new WwAttendanceModel.OpenDeviceInfo();
        other.deviceid = 2;
        other.deviceType = 1;
        DeviceSelectAdapter devices = new DeviceSelectAdapter(activity);
        devices.setItems(Arrays.asList(new DeviceSelectAdapter.DeviceItem(faces, true),
                new DeviceSelectAdapter.DeviceItem(other, false)));
        // The first row shows the name, a count ending in userCnt/maxUserCnt ("3/10"), and a
        // selected check.
        View row = devices.getView(0, null, null);
        assertEquals("Door", ((TextView) row.findViewById(R.id.bo7)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.bo5)).getText().toString().endsWith("3/10"));
        assertTrue(row.findViewById(R.id.by6).isSelected());
        // Reusing the same row view for the second item hides the count for a deviceType-1 device
        // and clears the check, so getView resets both on reuse.
        row = devices.getView(1, row, null);
        assertEquals(View.GONE, row.findViewById(R.id.bo5).getVisibility());
        assertFalse(row.findViewById(R.id.by6).isSelected());
        // Two DeviceItems for the same device are equal whatever their selected flags.
        assertEquals(new DeviceSelectAdapter.DeviceItem(faces, false), new DeviceSelectAdapter.DeviceItem(faces, true));

        Contactgroup.ContactGroupInfo group = new Contactgroup.ContactGroupInfo();
        group.contactGroupName = "Sales".getBytes();
        AttendanceDeviceSelectAdapter groups = new AttendanceDeviceSelectAdapter(activity);
        // Only the third item carries group info; the view for position 2 shows its name and a
        // selected check.
        groups.setItems(Arrays.asList(new AttendanceDeviceSelectAdapter.DeviceGroupItem(3),
                new AttendanceDeviceSelectAdapter.DeviceGroupItem(2),
                new AttendanceDeviceSelectAdapter.DeviceGroupItem(group, true, 1)));
        View groupRow = groups.getView(2, null, null);
        assertEquals("Sales", ((TextView) groupRow.findViewById(2131300098)).getText().toString());
        assertTrue(groupRow.findViewById(2131297676).isSelected());
        assertEquals(View.VISIBLE, groupRow.findViewById(2131304688).getVisibility());
    }

    @Test
    public void theEventHubTicksItsListenersOnItsThreadUntilStopped() throws InterruptedException {
        AttendanceEventHub hub = new AttendanceEventHub(RuntimeEnvironment.getApplication());
        final List<Thread> ticks = new ArrayList<>();
        hub.addListener(() -> ticks.add(Thread.currentThread()));
        hub.startTimer();
        // Waits up to 40 × 50 ms = 2 s of real time for the timer; each pass idles the main looper
        // so a tick posted there runs, and the loop ends at the first tick.
        for (int i = 0; i < 40 && ticks.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        hub.stopTimer();
        hub.destory();
        // Exactly one tick was recorded, and it ran on the main looper's thread, not on a timer
        // thread.
        assertEquals(1, ticks.size());
        assertSame(Looper.getMainLooper().getThread(), ticks.get(0));
    }
}
