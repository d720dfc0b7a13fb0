/*
 * Exercises calls from the contact detail screen's phone row, with ServerStore standing in for the
 * server. setUp resets PstnManager's static instance by reflection, clears the store and resets
 * the guide mark. It then seeds a logged-in account (vid 1, corp 7) and two users. Tests that use
 * the corp's lines seed the corp config and settings before tapping the row, then drive the
 * phone's states with PHONE_STATE broadcasts. The main looper is idled after each broadcast or tap
 * so receivers and screen updates have run before the asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pb.pstn.controller.MultiPstnOutCallActivity;
import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.PstnService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/**
 * Calls from the contact detail screen's phone row (PstnManager.callUser): the phone's dialer without the corp's
 * phone lines; with them, the guide, the call screen following the phone's states, and the call in the call log;
 * a multi-party room on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PstnCallTest {

    @Before
    public void setUp() throws Exception {
        // The manager binds itself to the application it was made in; each test gets one of its own.
        Field instance = PstnManager.class.getDeclaredField("sInstance");
        // setAccessible lets the reflective write go through whatever the field's access modifier
        // is.
        instance.setAccessible(true);
        // A null static forces the next getInstance to build a manager bound to this test's
        // application.
        instance.set(null, null);
        ServerStore.clear();
        // The first call shows the guide (a mark in the app's preferences, which outlive a test).
        AppEnvironment.getInstance().getPreferences().setInt("key_show_pstn_call_info", 0);
        // Vid 1 is the user "Me" seeded below, and corp 7 matches every seeded user's corpid and
        // the CORP_CONFIG key.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 7L);
        user(1, "Me", "13900000000");
        user(100, "Wang", "13800000000");
    }

    private static void user(long id, String name, String mobile) {
        WwUser.User info = new WwUser.User();
        info.remoteId = id;
        info.corpid = 7;
        info.name = name;
        info.mobile = mobile;
        // Users are stored under their remote id, so 100 is the id the detail screen is opened
        // for.
        ServerStore.put(ServerStore.USER, id, new User(info));
        // An empty department list gives each user a lookup entry with no departments.
        ServerStore.put(DepartmentService.USER_DEPARTMENTS, id, new long[0]);
    }

    /** Taps Wang's phone row on the detail screen that the contact service opens. */
    private static Activity tapPhoneRow() {
        // Robolectric does not launch started activities, so the detail screen is built below from
        // the intent the contact service started on this host.
        Activity host = Robolectric.setupActivity(Activity.class);
        IContact.get().startContactDetailActivity(host, 0, 0, 100L);
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ListView rows = detail.findViewById(R.id.contact_detail_list);
        // Row 0 is taken as the phone row; a fresh view from the adapter is passed as the clicked
        // view.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // The tap's work is posted to the main looper, so it is drained before anyone reads the
        // started intent or dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static void phoneState(String state) {
        // The state goes in the "state" extra, the same key a real PHONE_STATE broadcast uses.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.action.PHONE_STATE").putExtra("state", state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutTheCorpsPhoneLinesThePhoneRowOpensTheDialer() {
        Activity detail = tapPhoneRow();
        // Nothing for the corp's lines is seeded here, so the tap goes straight to the system
        // dialer.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from user 100's mobile.
        assertEquals("tel:13800000000", dial.getData().toString());
    }

    @Test
    public void throughTheCorpsLinesTheCallScreenFollowsThePhoneAndTheEndedCallIsLogged() {
        PstnOutCallActivity call = callThroughTheCorpsLines();
        TextView state = call.findViewById(R.id.pstn_call_state);
        assertEquals("Wang", ((TextView) call.findViewById(R.id.pstn_call_name)).getText().toString());
        assertEquals("Calling", state.getText().toString());
        // Advances the main looper's clock 600 ms so tasks delayed when the screen opened run
        // before the phone states arrive.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));

        phoneState("RINGING");
        assertEquals("Ringing", state.getText().toString());
        phoneState("OFFHOOK");
        assertEquals("Talking", state.getText().toString());
        ListView records = call.findViewById(android.R.id.list);
        // Nothing is logged while the call is still going.
        assertEquals(0, records.getAdapter().getCount());
        phoneState("IDLE");
        assertEquals("Ended", state.getText().toString());
        // IDLE after OFFHOOK ends the call and adds exactly one log row.
        assertEquals(1, records.getAdapter().getCount());
        CallLogItem logged = (CallLogItem) records.getAdapter().getItem(0);
        assertEquals("13800000000", logged.getPhone());
        assertEquals(100L, logged.getVid());
        // A call that reached OFFHOOK is logged as not missed.
        assertFalse(logged.isMissedCall());
        // The manager's loaded logs hold the same item the screen shows.
        assertTrue(PstnManager.getInstance().loadCallLogs(false).contains(logged));
    }

    @Test
    public void aCallEndedAfterALogWasDeletedKeepsTheOtherLogs() {
        endCall("13800000001");
        endCall("13800000002");
        // Deletes the log under store id 1 while two logs exist.
        PstnService.getService().DeleteCallLogByStoreIds(1);
        endCall("13800000003");
        // The third ended call must not overwrite the surviving log, so two remain.
        assertEquals(2, ServerStore.list(PstnService.CALL_LOG).size());
    }

    /** The phone's report of an ended call, as PstnManager sends it. */
    private static void endCall(String number) {
        CallProtos.RoomState ended = new CallProtos.RoomState();
        ended.state = 4;
        ended.detail = new CallProtos.CallRecord();
        ended.detail.phoneNumber = number;
        // The room state is serialised with MessageNano and sent as ACTION_ROOM_STATE; the empty
        // callback ignores the reply.
        PstnService.getService().SendPstnRequest(PstnService.ACTION_ROOM_STATE,
                com.google.protobuf.nano.MessageNano.toByteArray(ended), (errorCode, action, data) -> { });
    }

    /** Turns the corp's lines on, taps Wang's phone row, passes the guide and opens the call screen. */
    private static PstnOutCallActivity callThroughTheCorpsLines() {
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        config.defaultApp = new Corpinfo.DefaultApplication[]{new Corpinfo.DefaultApplication()};
        config.defaultApp[0].businessId = 10007;
        config.defaultApp[0].appState = 1;
        // Stored under corp 7, the logged-in account's corp, so the lookup for the current corp
        // finds it.
        ServerStore.put(EnterpriseMgrImpl.CORP_CONFIG, 7L, config);
        // Direct calls through the corp's lines are switched on in settings.
        ServerStore.put(ServerStore.SETTING, EnterpriseMgrImpl.PSTN_DIRECT_CALL, true);
        ChatProto.ConfigInfo minutes = new ChatProto.ConfigInfo();
        minutes.mode = 30;
        // The remind info is seeded too, with mode 30.
        ServerStore.put(ServerStore.SETTING, PstnService.REMIND_INFO, minutes);

        Activity detail = tapPhoneRow();
        // The guide shows because setUp reset its mark; button1 is the dialog's positive button,
        // which goes on to the call screen.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(PstnOutCallActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the captured intent, so the screen sees the callee the tap chose.
        return Robolectric.buildActivity(PstnOutCallActivity.class, opened).setup().get();
    }

    @Test
    public void theNumbersTheCorpsLinesCallFromAreWrittenToThePhoneBookUnderTheirName() {
        // The provider and the WRITE_CONTACTS grant must be in place before the call, or the write
        // has nowhere to go.
        TestContactsProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_CONTACTS");
        WwAllconfig.systemconfig system = new WwAllconfig.systemconfig();
        system.singlePstnNums = new WwAllconfig.PstnDialBackNums();
        // The name is stored as bytes and must read back as the text "Corp line".
        system.singlePstnNums.contactName = "Corp line".getBytes();
        system.singlePstnNums.numberList = new String[]{"02166660000"};
        ServerStore.put(ServerStore.SETTING, SettingImpl.SYSTEM_CONFIG, system);

        callThroughTheCorpsLines();
        // The phone book write happens on delayed work, so the clock is advanced before querying.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));

        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (android.database.Cursor phone = resolver.query(android.provider.ContactsContract.Data.CONTENT_URI,
                new String[]{"raw_contact_id"}, "data1 = ?", new String[]{"02166660000"}, null);
             android.database.Cursor name = resolver.query(android.provider.ContactsContract.Data.CONTENT_URI,
                new String[]{"data2"}, "mimetype = ?", new String[]{
                        android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null)) {
            // Exactly one data row holds the line's number.
            assertEquals(1, phone.getCount());
            assertTrue(name.moveToFirst());
            // data2 of a structured-name row is the given-name column, where the name was written.
            assertEquals("Corp line", name.getString(0));
        }
    }

    /** Whether a window on the screen holds the in-call bar's tip. */
    private static boolean inCallBarShown() {
        // The shadow of the window manager lists every root view added to it.
        android.view.WindowManager windows = (android.view.WindowManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        for (android.view.View window : ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(windows)).getViews()) {
            // Each root view is searched for the tip's view id.
            if (window.findViewById(2131298176) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theBarOfACallFromTheCorpsLinesStaysUpWhileItRingsAndGoesWhenItIsAnswered() {
        WwAllconfig.systemconfig system = new WwAllconfig.systemconfig();
        system.singlePstnNums = new WwAllconfig.PstnDialBackNums();
        system.singlePstnNums.numberList = new String[]{"02166660000"};
        ServerStore.put(ServerStore.SETTING, SettingImpl.SYSTEM_CONFIG, system);
        // The manager is created before the broadcast so it exists when the RINGING state arrives.
        PstnManager.getInstance();

        // The incoming number matches the listed line number, so this call counts as one from the
        // corp's lines.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra("state", "RINGING").putExtra("incoming_number", "02166660000"));
        // Ten seconds of ringing pass on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertTrue("the bar is up after 10 s of ringing", inCallBarShown());
        // Answering removes the bar.
        phoneState("OFFHOOK");
        assertFalse(inCallBarShown());
    }

    @Test
    public void aRoomMadeWithTwoNumbersShowsThemOnTheRoomScreenUntilItsHungUp() {
        com.tencent.wework.common.model.UserSceneType scene = new com.tencent.wework.common.model.UserSceneType(11, 0);
        // The -1 start value lets the later 0 prove the callback ran with an empty failed array.
        int[] failedCount = {-1};
        assertTrue(PstnManager.getInstance().createRoom(new MultiPstnMember[]{
                MultiPstnMember.fromPhone("13800000001", scene), MultiPstnMember.fromPhone("13800000002", scene)},
                (failed, code) -> failedCount[0] = failed.length));
        // No member failed to join.
        assertEquals(0, failedCount[0]);

        // Built with no intent, so the room screen shows the manager's current room.
        MultiPstnOutCallActivity room = Robolectric.buildActivity(MultiPstnOutCallActivity.class).setup().get();
        android.widget.GridView members = room.findViewById(R.id.pstn_room_members);
        assertEquals(2, members.getAdapter().getCount());
        // Members keep the order they were passed to createRoom.
        assertEquals("13800000002", ((MultiPstnMember) members.getAdapter().getItem(1)).getPhone());

        room.findViewById(R.id.pstn_call_hang_up).performClick();
        assertTrue(room.isFinishing());
        // Hanging up finishes the screen and clears the manager's active room.
        assertEquals(null, PstnManager.getInstance().getCurrentActiveRoom2());
    }
}
