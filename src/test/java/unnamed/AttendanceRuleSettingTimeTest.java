/*
 * Robolectric tests that drive the rule time screen as a rule manager would, against the
 * ServerStore stub. The first test seeds an account corp id, a corp config and a manage identity,
 * then opens the check-in activity and taps its new-rule control. It builds the time screen from
 * the intent that tap started and sets work times, rest and weekdays there, then hands the
 * screen's result back to the check-in activity and reads the stored CheckinRule. The second test
 * returns a rule that reuses a member of a stored rule and expects no new rule and a toast. Every
 * UI step is followed by idling the main looper, so that posted work has run before anything is
 * looked up.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.enterprise.attendance.controller.AttendanceCommonTextListActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceRuleSettingTimeActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import serverstub.ServerStore;

/** The rule's time screen, opened from the check-in screen: work times, rest and days edited, the rule stored. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRuleSettingTimeTest {

    /**
     * Draining the main looper after the click lets the click's posted work, such as a shown
     * dialog or a started activity, finish before the caller looks for it.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the picker that the view shows on click, then sets and confirms it.
     */
    private static void pickTime(Activity screen, int id, int hour, int minute) {
        tap(screen, id);
        pickTime(hour, minute);
    }

    /**
     * Acts on the latest dialog shown, so a TimePickerDialog must already be open; the cast fails
     * if the latest dialog is of another kind. Called on its own for the second of two chained
     * pickers, where confirming the first picker opens the next one.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The size qualifier gives the screen a fixed 360x640dp, so the time list and the rows found
     * below by child index are laid out at a known size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRuleManagerMakesARuleFromTheCheckinScreenAndItIsStored() {
        // The store is static, so it is emptied before seeding to keep earlier tests' rules out of
        // the count checked at the end.
        ServerStore.clear();
        // The corp id 9 stored for the account is the key under which the corp config is stored
        // next, which ties that config to this account.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        config.kqCloseAuto = true;
        ServerStore.put(EnterpriseMgrImpl.CORP_CONFIG, 9L, config);
        ServerStore.put(ServerStore.SETTING, AttendanceService.CHECKIN_MANAGE_IDENTITY, 1);
        Activity checkin = Robolectric.buildActivity(AttendanceActivity2.class,
                AttendanceEngine.getInstance().getAttendanceIntentForNotification()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(checkin, R.id.attendance_new_rule);
        // This one intent both builds the time screen and later serves as the request when the
        // screen's result is handed back to the check-in activity.
        Intent intent = shadowOf(checkin).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(AttendanceRuleSettingTimeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The new rest time starts with both ends at 00:00, so its end is not after its start, and
        // the end's text colour is expected to differ from the start's.
        tap(screen, R.id.tv_add_rest_time);
        ArrayList<View> start = new ArrayList<>();
        ArrayList<View> end = new ArrayList<>();
        // findViewsWithText gathers the descendants whose text matches "00:00"; only the first
        // match in each container is compared.
        screen.findViewById(R.id.di6).findViewsWithText(start, "00:00", View.FIND_VIEWS_WITH_TEXT);
        screen.findViewById(R.id.di_).findViewsWithText(end, "00:00", View.FIND_VIEWS_WITH_TEXT);
        assertNotEquals("an end before its start is marked", ((TextView) start.get(0)).getCurrentTextColor(),
                ((TextView) end.get(0)).getCurrentTextColor());
        // 9:00 and 18:30 come back as the zero-padded summary "09:00-18:30".
        pickTime(screen, R.id.di6, 9, 0);
        pickTime(screen, R.id.di_, 18, 30);
        assertEquals("09:00-18:30", ((TextView) screen.findViewById(2131298499)).getText().toString());

        // three work times and the rest on at 360x640dp: the time list's days row below them is laid out and tapped
        tap(screen, 2131303085);
        tap(screen, R.id.tv_add_rest_time);
        tap(screen, R.id.tv_add_rest_time);
        // Walks content, then its first child, then that child's first child; the time list is
        // expected at index 0 of that group and the save control as its last child.
        ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        View days = content.getChildAt(0).findViewById(R.id.ed7);
        assertNotNull("the time list's days row", days);
        days.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AttendanceCommonTextListActivity.class.getName(), picker.getComponent().getClassName());
        // The picker hands back positions 0, 4 and 6, and the stored rule holds {1, 5, 0}: each
        // position is moved one on, modulo 7 (0→1, 4→5, 6→0).
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(
                AttendanceCommonTextListActivity.EXTRA_SELECTED, new ArrayList<>(Arrays.asList(0, 4, 6))));
        // One tap opens the rest-start picker (12:00); confirming it opens the rest-end picker,
        // which is set to 13:30 by the call that follows.
        pickTime(screen, 2131303084, 12, 0);
        pickTime(13, 30);
        assertEquals("12:00-13:30", ((TextView) screen.findViewById(2131303084)).getText().toString());

        // Tapping the last child saves: the screen sets RESULT_OK and a result intent.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The rule is stored only once the check-in activity receives this result, which is why
        // the store is read after this call.
        shadowOf(checkin).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        List<WwAdminAttendance.CheckinRule> rules = ServerStore.list(AttendanceService.CHECKIN_RULES);
        assertEquals(1, rules.size());
        // Times are seconds after midnight: 9*3600 = 32400, 18*3600+1800 = 66600, 12*3600 = 43200,
        // 13*3600+1800 = 48600.
        WwAdminAttendance.CheckinDate date = rules.get(0).fixExtraInfo.checkindate[0];
        assertEquals(9 * 3600, date.checkintime[0].workSec);
        assertEquals(18 * 3600 + 1800, date.checkintime[0].offWorkSec);
        assertArrayEquals(new int[]{1, 5, 0}, date.workdays);
        assertTrue(date.restEnabled);
        assertEquals(12 * 3600, date.restStartSec);
        assertEquals(13 * 3600 + 1800, date.restEndSec);
    }

    @Test
    public void aNewRuleWhoseMemberIsInAnotherRuleIsRefusedAndTheManagerIsTold() {
        ServerStore.clear();
        ServerStore.put(ServerStore.SETTING, AttendanceService.CHECKIN_MANAGE_IDENTITY, 1);
        WwAdminAttendance.CheckinRule stored = new WwAdminAttendance.CheckinRule();
        stored.range = new WwAttendanceCommon.CheckinRange();
        stored.range.vid = new long[]{7};
        // A stored rule whose range already holds member vid 7.
        ServerStore.put(AttendanceService.CHECKIN_RULES, 1, stored);
        Activity checkin = Robolectric.buildActivity(AttendanceActivity2.class,
                AttendanceEngine.getInstance().getAttendanceIntentForNotification()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(checkin, R.id.attendance_new_rule);
        Intent intent = shadowOf(checkin).getNextStartedActivityForResult().intent;
        // The rule is round-tripped through the intent with Rule.fromIntent and
        // Rule.writeToIntent, so the time screen is never opened.
        Rule rule = Rule.fromIntent(intent);
        // Vid 7 is in the stored rule and 8 is not, so exactly one member clashes, which matches
        // the "1 members" in the toast.
        rule.memberVids = new long[]{7, 8};
        Intent result = new Intent();
        Rule.writeToIntent(result, rule);
        shadowOf(checkin).receiveResult(intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at one, so the refused rule was not added alongside the stored one.
        assertEquals(1, ServerStore.list(AttendanceService.CHECKIN_RULES).size());
        assertEquals("Rule not saved: 1 members and 0 departments are already in another rule",
                ShadowToast.getTextOfLatestToast());
    }
}
