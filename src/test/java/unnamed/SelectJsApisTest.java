/*
 * Drives a set of page-facing JS API handlers under Robolectric and checks what each one answers
 * the page. Each test wires a handler into a JsBridgePage under the API name it serves. The page
 * then either sends a request with a callback id and JSON arguments, in which case the answer is
 * read later from lastScript, or calls it and gets the answer script back. For APIs that start a
 * screen, the test takes the started Intent from the activity's shadow, builds that select,
 * chooser, scan or location activity, and drives it. Some handlers answer as soon as that screen
 * ends; others answer only once the screen's result is handed back through receiveResult. Every
 * test first seeds the static ServerStore with the account, directory, conversations or open ids
 * it needs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.SparseArray;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.choosecontact.controller.CommonChooseActivity;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwCorppayment;
import com.tencent.wework.foundation.logic.QYPayService;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.controller.ShareLocationActivity;
import com.tencent.wework.msg.controller.ShowLocationActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import moai.ocr.model.RoiBitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/**
 * The part's JS APIs, each called as a page's queued call through the bridge under the name that JsApiRegistry
 * registers it with; those that open a select screen answer the page when the screen ends.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectJsApisTest {

    /**
     * Host activity passed to every handler; its shadow records the intents the handlers start and
     * delivers their results back.
     */
    private SuperActivity activity;
    /**
     * Rebuilt in each test with the API names it exposes; lastScript holds the newest answer sent
     * to the page.
     */
    private JsBridgePage bridge;

    /**
     * Runs before each test, so each one starts with an empty store and a fresh activity.
     */
    @Before
    public void setUp() {
        // ServerStore is reached only through static calls, so it is emptied first; otherwise
        // directory entries, open ids or payments stored by an earlier test would leak into this
        // one.
        ServerStore.clear();
        // Account id 1 is the login user, which is why tests that need the current user store user
        // 1 as "Me".
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        // setup() takes the activity through create, start and resume, so handlers get a live
        // activity that can start others.
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
    }

    /**
     * Each call consumes the next started intent, so successive calls return the screens in the
     * order the handlers opened them. It assumes that intent targets the common select screen.
     */
    private CommonSelectActivity openedScreen() {
        Intent opened = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(CommonSelectActivity.class, opened).setup().get();
    }

    /**
     * Stores a group-type conversation under ServerStore.CONVERSATION keyed by its id; no members
     * are set, only id, type and name.
     */
    static void conversation(long id, String name) {
        WwConversation.Conversation info = new WwConversation.Conversation();
        info.id = id;
        info.type = ConversationImpl.TYPE_GROUP;
        info.name = name;
        ServerStore.put(ServerStore.CONVERSATION, id, new Conversation(info));
    }

    @Test
    public void convSelectActionAnswersOkForAChosenConversationAndCancelWithout() {
        conversation(30, "Team");
        bridge = new JsBridgePage("convSelectAction");
        bridge.page.addHandler(new ConvSelectHandler(activity, bridge.page));

        // Request "1" opens the select screen; nothing is answered until that screen ends.
        bridge.send("convSelectAction", "1", "{}");
        CommonSelectActivity screen = openedScreen();
        ListView list = screen.findViewById(R.id.common_select_items);
        // The stored "Team" conversation is expected as the last row of the list, and that row is
        // tapped next.
        assertTrue(SelectScreenTest.shows(list.getAdapter().getView(list.getCount() - 1, null, list), "Team"));
        list.performItemClick(null, list.getCount() - 1, 0);
        // Selection is confirmed by calling the screen directly. No result is passed back to the
        // activity, so the ok answer comes from the screen ending itself.
        screen.confirmSelection();
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"err_msg\":\"convSelectAction:ok\""));

        // A second request with id "2" opens a fresh screen, and leaving it with back must answer
        // cancel rather than ok.
        bridge.send("convSelectAction", "2", "{}");
        openedScreen().onBackPressed();
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"err_msg\":\"convSelectAction:cancel\""));
    }

    @Test
    public void selectEnterpriseContactListsTheNamedDepartmentAndAnswersTheTappedUserAndThePreselectedDepartment() {
        // Builds Acme (parent 0) > Sales > East, with Ann placed in Sales.
        ContactDirectoryTest.department(1, 0, "Acme");
        ContactDirectoryTest.department(2, 1, "Sales");
        ContactDirectoryTest.department(3, 2, "East");
        ContactDirectoryTest.user(5, "Ann", 2, 0);
        // OPEN_PARTY_ID and OPEN_ID map internal department and user ids to the string ids the
        // page uses, in both directions.
        ServerStore.put(OpenApiImpl.OPEN_PARTY_ID, 2L, "sales");
        ServerStore.put(OpenApiImpl.OPEN_PARTY_ID, 3L, "east");
        ServerStore.put(OpenApiImpl.OPEN_ID, 5L, "ann");
        bridge = new JsBridgePage(activity, "selectEnterpriseContact");
        bridge.page.setPermissionMask(2);
        bridge.page.addHandler(new ContactSelectHandler(bridge.page, activity));

        // fromDepartmentId "sales" resolves through OPEN_PARTY_ID to department 2, so the list
        // shows Sales' contents. selectedDepartmentIds "east" preselects East without any tap.
        bridge.send("selectEnterpriseContact", "1", "{\"type\":[\"user\",\"department\"],\"mode\":\"multi\","
                + "\"fromDepartmentId\":\"sales\",\"selectedDepartmentIds\":[\"east\"]}");
        CommonSelectActivity screen = openedScreen();
        ListView list = screen.findViewById(R.id.common_select_items);
        // Sales holds exactly Ann and the sub-department East, giving two rows: Ann at 0 and East
        // at 1.
        assertEquals(2, list.getCount());
        assertTrue(SelectScreenTest.shows(list.getAdapter().getView(1, null, list), "East"));
        // Tapping row 0 chooses Ann; after confirm, the answer carries her open id "ann" rather
        // than vid 5, along with the preselected East.
        list.performItemClick(null, 0, 0);
        screen.findViewById(R.id.common_select_confirm).performClick();
        String script = bridge.lastScript();
        assertTrue(script, script.contains("selectEnterpriseContact:ok")
                && script.contains("\"userList\":[{\"id\":\"ann\",\"name\":\"Ann\"}]")
                && script.contains("\"departmentList\":[{\"id\":\"east\"}]"));
    }

    @Test
    public void selectEnterpriseContactRefusesAWrongTypeOrModeBeforeOpeningAnything() {
        bridge = new JsBridgePage(activity, "selectEnterpriseContact");
        bridge.page.addHandler(new ContactSelectHandler(bridge.page, activity));
        // Here type is a string holding a JSON array rather than an array. The valid type paired
        // with mode "x" must fail on mode, and the answer comes back straight from call.
        String mode = bridge.call("selectEnterpriseContact", "1", "{\"type\":\"[\\\"user\\\"]\",\"mode\":\"x\"}");
        assertTrue(mode, mode.contains("parameter mode error"));
        // A valid mode with type "group" must fail on type instead.
        String type = bridge.call("selectEnterpriseContact", "2", "{\"type\":\"[\\\"group\\\"]\",\"mode\":\"single\"}");
        assertTrue(type, type.contains("parameter type error"));
        // Neither rejected request may start any activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scanBusinessCardAnswersTheScannedCardsFieldsOrCancel() throws Exception {
        bridge = new JsBridgePage(activity, "scanBusinessCard");
        bridge.page.addHandler(new ScanBusinessCardJsApi(activity, bridge.page));
        // The request starts the scanning camera activity, checked by class name since that class
        // is not imported.
        bridge.send("scanBusinessCard", "1", "{}");
        Intent scanned = shadowOf(activity).getNextStartedActivity();
        assertEquals("moai.ocr.activity.imagescan.ScanRegionCameraActivity", scanned.getComponent().getClassName());
        // The card the server returns is a SparseArray keyed by field type 1, holding a single
        // FieldInfo whose value is the name.
        WwBusinesscard.FieldInfo name = new WwBusinesscard.FieldInfo();
        name.type = 1;
        name.fieldValue = "Li Lei";
        SparseArray<List<?>> fields = new SparseArray<>();
        fields.put(1, Collections.singletonList(name));
        // The scan's picture (in the scan's cache) is the card that the server reads from it, by its JPEG's md5.
        DiskCache cache = new DiskCache(new File(activity.getCacheDir(), "ocr"));
        // Saves a 40×20 picture under key "card" in the scan's cache folder. It is flushed so the
        // handler can read it back from disk.
        cache.saveBitmap("card", Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        cache.flush();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The picture is re-read and compressed as JPEG at quality 90; the md5 of those bytes must
        // match what the handler computes, or the stored card would not be found under that key.
        cache.getBitmap("card").compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The card is stored under the hex form of that md5 digest.
        ServerStore.put(NameCardImpl.BUSINESS_CARD, BytesUtil.toHexString(
                MessageDigest.getInstance("MD5").digest(jpeg.toByteArray())), new BusinessCard(fields));
        // The scan result names cache key "card" and four corners (0,0), (40,0), (40,20), (0,20)
        // that cover the whole 40×20 picture.
        shadowOf(activity).receiveResult(scanned, Activity.RESULT_OK, new Intent().putExtra("EXTRA_ROIBITMAP_SIGNLE",
                new RoiBitmap("card", new Point[] {new Point(0, 0), new Point(40, 0), new Point(40, 20), new Point(0, 20)})));
        String script = bridge.lastScript();
        assertTrue(script, script.contains("scanBusinessCard:ok") && script.contains("Li Lei"));

        // A cancelled scan with no data intent must answer cancel.
        bridge.send("scanBusinessCard", "2", "{}");
        Intent scan = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("scanBusinessCard:cancel"));
    }

    @Test
    public void openContactProfileOpensTheUsersDetailAndFailsForAnUnknownOrBadVid() {
        // Stores user 5 so that vid 5 resolves to a known contact.
        SelectScreenTest.user(5, "Ann");
        bridge = new JsBridgePage(activity, "wwapp.openContactProfile");
        bridge.page.addHandler(new ShowContactProfileApi(bridge.page, activity));
        // vid is passed as a decimal string; a valid one opens ContactDetailActivity for user 5
        // and answers ok.
        String ok = bridge.call("wwapp.openContactProfile", "1", "{\"vid\":\"5\"}");
        assertTrue(ok, ok.contains("wwapp.openContactProfile:ok"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(5L, detail.getLongExtra(ContactDetailActivity.EXTRA_USER_ID, 0));
        // vid 6 has no stored user, and "abc" is not a number; both must answer fail.
        assertTrue(bridge.call("wwapp.openContactProfile", "2", "{\"vid\":\"6\"}").contains(":fail"));
        assertTrue(bridge.call("wwapp.openContactProfile", "3", "{\"vid\":\"abc\"}").contains(":fail"));
    }

    @Test
    public void openWxBusinessUrlHandsTheQueryOnAndFailsForABadType() {
        bridge = new JsBridgePage("wwapp.openWxBusinessUrl");
        // This handler is bound by explicit name with registerHandler instead of addHandler.
        bridge.page.registerHandler("wwapp.openWxBusinessUrl", new JsFuncOpenWxBusinessUrl(bridge.page));
        // query is itself a JSON string; a numeric type "3" is accepted and answers ok.
        String ok = bridge.call("wwapp.openWxBusinessUrl", "1", "{\"type\":\"3\",\"query\":\"{\\\"a\\\":\\\"1\\\"}\"}");
        assertTrue(ok, ok.contains("wwapp.openWxBusinessUrl:ok"));
        // A non-numeric type "x" must answer fail.
        String bad = bridge.call("wwapp.openWxBusinessUrl", "2", "{\"type\":\"x\",\"query\":\"{}\"}");
        assertTrue(bad, bad.contains("wwapp.openWxBusinessUrl:fail"));
    }

    /** The row of the select screen's list that shows the text. */
    static int row(ListView list, String text) {
        // Builds each row's view through the adapter, so rows off screen are found too. It returns
        // the first match; if none matches it throws, so a bare call asserts that the row exists.
        for (int i = 0; i < list.getCount(); i++) {
            if (SelectScreenTest.shows(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void selectContactsOpensOnTheUsersDepartmentOrTheRangeWithItsPreselectionAndAnswersOnDone() {
        ContactDirectoryTest.department(2, 0, "Sales");
        ContactDirectoryTest.department(3, 2, "East");
        ContactDirectoryTest.user(5, "Ann", 2, 0);
        ContactDirectoryTest.user(6, "Bob", 2, 1);
        bridge = new JsBridgePage(activity, "wwapp.selectContacts");
        bridge.page.addHandler(new JsSelectUserList(bridge.page, activity));
        // navToContactDeptByVid 5 opens on Ann's department, Sales. selectedVid 6 preselects Bob;
        // isSupportSelectDepartment 1 lets departments be chosen, and selectedDepartmentIds 3
        // preselects East.
        bridge.send("wwapp.selectContacts", "1", "{\"navToContactDeptByVid\":\"5\",\"selectedVid\":[\"6\"],"
                + "\"isSupportSelectDepartment\":1,\"selectedDepartmentIds\":[\"3\"]}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        CommonSelectActivity screen = Robolectric.buildActivity(CommonSelectActivity.class, opened).setup().get();
        ListView list = screen.findViewById(R.id.common_select_items);
        // Called only to assert that East is listed.
        row(list, "East");
        list.performItemClick(null, row(list, "Ann"), 0);
        screen.findViewById(R.id.common_select_confirm).performClick();
        // This handler answers only when the activity gets the screen's result, so the screen's
        // result intent is handed back by hand.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        String script = bridge.lastScript();
        // The answer holds the tapped Ann (vid 5), the preselected Bob (vid 6) and department 3.
        // Here ids are plain numbers, not open ids.
        assertTrue(script, script.contains("wwapp.selectContacts:ok") && script.contains("\"vid\":5")
                && script.contains("\"vid\":6") && script.contains("\"partyid\":3"));

        // a range of users is the list; a fixed one stays chosen
        bridge.send("wwapp.selectContacts", "2", "{\"limitVidRangeList\":[\"5\",\"6\"],\"fixedVid\":[\"6\"]}");
        opened = shadowOf(activity).getNextStartedActivity();
        screen = Robolectric.buildActivity(CommonSelectActivity.class, opened).setup().get();
        list = screen.findViewById(R.id.common_select_items);
        // Bob is fixed, so tapping him must leave his checkbox checked rather than clear it.
        list.performItemClick(null, row(list, "Bob"), 0);
        assertTrue(((com.tencent.wework.contact.views.CommonListItemView) list.getAdapter()
                .getView(row(list, "Bob"), null, list)).getCheckBox().isChecked());
        // Ann is tapped to be chosen, and after confirm the answer must include her vid 5.
        list.performItemClick(null, row(list, "Ann"), 0);
        screen.findViewById(R.id.common_select_confirm).performClick();
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"vid\":5"));
    }

    @Test
    public void selectContactsTellsThePageThatThePickerWasLeft() {
        ContactDirectoryTest.department(2, 0, "Sales");
        bridge = new JsBridgePage(activity, "wwapp.selectContacts");
        bridge.page.addHandler(new JsSelectUserList(bridge.page, activity));
        bridge.send("wwapp.selectContacts", "1", "{}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        CommonSelectActivity screen = Robolectric.buildActivity(CommonSelectActivity.class, opened).setup().get();
        // Back ends the screen with a cancelled result, which is then handed back to the activity
        // as well.
        screen.onBackPressed();
        shadowOf(activity).receiveResult(opened, Activity.RESULT_CANCELED, shadowOf(screen).getResultIntent());
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("wwapp.selectContacts:cancel"));
    }

    @Test
    public void selectContactOpensOnTheLoginUsersDepartmentWithItsPreselectionAndAnswersTheTappedUser() {
        ContactDirectoryTest.department(2, 0, "Sales");
        // User 1 is the login user, so the screen opens on Sales, where Me, Ann and Bob are.
        ContactDirectoryTest.user(1, "Me", 2, 0);
        ContactDirectoryTest.user(5, "Ann", 2, 1);
        ContactDirectoryTest.user(6, "Bob", 2, 2);
        bridge = new JsBridgePage(activity, "selectContact");
        // SelectUserApi gets only the activity and is bound by explicit name.
        bridge.page.registerHandler("selectContact", new SelectUserApi(activity));
        bridge.send("selectContact", "1", "{\"selected_vid\":[\"6\"]}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        CommonSelectActivity screen = Robolectric.buildActivity(CommonSelectActivity.class, opened).setup().get();
        // selected_vid "6" shows as the first entry of the screen's selected list.
        assertEquals(6, screen.getSelectedList().get(0).getItemId());
        ListView list = screen.findViewById(R.id.common_select_items);
        // A single tap is enough here: the result is read right after it, with no confirm click.
        list.performItemClick(null, row(list, "Ann"), 0);
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        String script = bridge.lastScript();
        // This API reports success as err_code 0 instead of an err_msg text.
        assertTrue(script, script.contains("\"err_code\":0") && script.contains("\"vid\":5") && script.contains("Ann"));
    }

    @Test
    public void exReceiptAsksTheChosenMemberForThePaymentAndFailsWithoutAnAmount() {
        bridge = new JsBridgePage(activity, "wwapp.exReceipt");
        bridge.page.addHandler(new ExReceiptJsFunc(bridge.page));
        SelectScreenTest.user(1, "Me");
        // A conversation with Bob is created so the select screen offers it; the creation callback
        // is ignored.
        IConversation.get().createConversation(new User[]{SelectScreenTest.user(6, "Bob").getUser()}, "", (code, chat, text) -> { });
        // cmd "selectConv" opens the select screen, carrying amount 12 and the remarks.
        bridge.send("wwapp.exReceipt", "1", "{\"cmd\":\"selectConv\",\"amount\":\"12\",\"remarks\":\"lunch\"}");
        ListView list = openedScreen().findViewById(R.id.common_select_items);
        // Tapping Bob answers at once, with no confirm step.
        list.performItemClick(null, row(list, "Bob"), 0);
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("wwapp.exReceipt:ok"));
        // The payment request stored under key 0 must be addressed to Bob, vid 6.
        assertEquals(6, ServerStore.<WwCorppayment.PublicPaymentInfo>get(QYPayService.PUBLIC_PAYMENT, 0).toid);
        // amount "x" is not a number, so after the tap the answer must be fail.
        bridge.send("wwapp.exReceipt", "2", "{\"cmd\":\"selectConv\",\"amount\":\"x\"}");
        list = openedScreen().findViewById(R.id.common_select_items);
        list.performItemClick(null, row(list, "Bob"), 0);
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("wwapp.exReceipt:fail"));
    }

    @Test
    public void corpPayByQrCodeKeepsTheUnpaidReceiptAndFailsWithoutTheMessengerOrForAnotherCorp() {
        // The account's corp id 7 is what corpid in the requests is compared with.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 7L);
        SelectScreenTest.user(1, "Me");
        bridge = new JsBridgePage(activity, "_corpPayByQRCode");
        bridge.page.addHandler(new QrPayJsInterface(bridge.page, activity));
        // The matching corpid with item key, total 300, pay type 2 and reason "fee" is sent.
        bridge.send("_corpPayByQRCode", "1", "{\"itemkey\":\"k\",\"corpid\":\"7\",\"totalcnt\":\"300\",\"paytype\":\"2\",\"reason\":\"fee\"}");
        // The answer is fail, yet the receipt is still stored, as the next lines check.
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("_corpPayByQRCode:fail"));
        // The stored receipt is read back under key "qr7_2".
        WwCorppayment.ReceiptItemDao receipt = ServerStore.get(QYPayService.QR_RECEIPT, "qr7_2");
        assertEquals(1, receipt.projectstatus);
        assertEquals("fee", receipt.persons[0].reason);
        // checkcorpid "1" asks only for a corp check; corp 8 differs from the account's 7, so the
        // answer carries localerr 97.
        bridge.send("_corpPayByQRCode", "2", "{\"corpid\":\"8\",\"checkcorpid\":\"1\"}");
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"localerr\":97"));
    }

    @Test
    public void corpPayByQrCodesCorpCheckAnswersOkForTheAccountsCorp() {
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 7L);
        bridge = new JsBridgePage(activity, "_corpPayByQRCode");
        bridge.page.addHandler(new QrPayJsInterface(bridge.page, activity));
        // The same corp check with the account's own corp 7 answers ok, straight from call.
        String ok = bridge.call("_corpPayByQRCode", "1", "{\"corpid\":\"7\",\"checkcorpid\":\"1\"}");
        assertTrue(ok, ok.contains("_corpPayByQRCode:ok"));
    }

    @Test
    public void fetchWxOpenIdAnswersTheAccountsOpenIdOrFailsWithTheCodes() {
        bridge = new JsBridgePage(activity, "fetchWxOpenIdRequest");
        bridge.page.addHandler(new FetchWxOpenIdApi(bridge.page, "fetchWxOpenIdRequest"));
        // With no open id stored for the account, the answer carries the code text
        // localerr_1_svrerr_0.
        bridge.send("fetchWxOpenIdRequest", "1", "{}");
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("localerr_1_svrerr_0"));
        // Once the account has an open id, a new request returns it as wxopenid.
        ServerStore.put(ServerStore.ACCOUNT, QYPayService.WX_OPEN_ID, "o-123");
        bridge.send("fetchWxOpenIdRequest", "2", "{}");
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"wxopenid\":\"o-123\""));
    }

    @Test
    public void openLocationShowsThePlaceAndFailsOffTheGlobe() {
        bridge = new JsBridgePage(activity, "openLocation");
        bridge.page.addHandler(new OpenLocationJsApi(activity, bridge.page));
        // Coordinates come as strings; the shown place's title must read "Pier".
        bridge.send("openLocation", "1", "{\"latitude\":\"22.5\",\"longitude\":\"113.9\",\"name\":\"Pier\"}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        android.app.Activity screen = Robolectric.buildActivity(ShowLocationActivity.class, opened).setup().get();
        assertEquals("Pier", ((android.widget.TextView) screen.findViewById(R.id.location_title)).getText().toString());
        // Latitude 95 lies outside −90..90, so the request fails without opening anything.
        String bad = bridge.call("openLocation", "2", "{\"latitude\":\"95\",\"longitude\":\"0\"}");
        assertTrue(bad, bad.contains("openLocation:fail"));
    }

    @Test
    public void selectLocationAnswersThePickedPlaceOrCancel() {
        bridge = new JsBridgePage(activity, "wwapp.selectLocation");
        bridge.page.addHandler(new SelectLocationApi(bridge.page, activity));
        // The picker starts at the given point and title; pressing send sets its result.
        bridge.send("wwapp.selectLocation", "1", "{\"latitude\":\"22.5\",\"longitude\":\"113.9\",\"title\":\"Pier\"}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        android.app.Activity picker = Robolectric.buildActivity(ShareLocationActivity.class, opened).setup().get();
        picker.findViewById(R.id.location_send).performClick();
        // The picker's result intent is handed back so the handler can answer.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        String script = bridge.lastScript();
        // The answer echoes latitude as the string "22.5" and includes the title.
        assertTrue(script, script.contains("wwapp.selectLocation:ok") && script.contains("\"latitude\":\"22.5\"")
                && script.contains("Pier"));
        // A picker cancelled with no data intent must answer cancel.
        bridge.send("wwapp.selectLocation", "2", "{}");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("wwapp.selectLocation:cancel"));
    }

    @Test
    public void supplyCheckInStatusPublishesTheStatusOnTheAttendanceTopic() {
        // One-slot array so the anonymous listener can store the value it hears; a local int could
        // not be assigned from inside it.
        final int[] heard = new int[1];
        // Subscribes to the attendance topic before the call, so the published event is not
        // missed.
        AppContext2.getEventBus().subscribe(new TpfEventListener() {
            public void onTPFEvent(String topic, int arg1, int arg2, int arg3, Object data) {
                heard[0] = arg2;
            }
        }, "event_topic_attendance");
        bridge = new JsBridgePage(activity, "wwapp.attendance.onSupplyCheckInApplyStatusChanged");
        bridge.page.registerHandler("wwapp.attendance.onSupplyCheckInApplyStatusChanged", new SupplyCheckInStatusApi(bridge.page));
        // status "2" is sent as a string and must reach listeners as arg2 = 2.
        String ok = bridge.call("wwapp.attendance.onSupplyCheckInApplyStatusChanged", "1", "{\"status\":\"2\",\"url\":\"u\"}");
        assertTrue(ok, ok.contains(":ok"));
        // Idling the main looper runs any delivery that was posted, before heard is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, heard[0]);
    }

    /** The chooser's row whose name is the text. */
    private static SelectableItem row(CommonChooseActivity chooser, String name) {
        // Walks the chooser's adapter items rather than views. It returns the item, because
        // onItemClick takes it as the fourth argument, and it matches on String.valueOf of the
        // main content.
        ListView list = chooser.findViewById(R.id.common_choose_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SelectableItem item = (SelectableItem) list.getAdapter().getItem(i);
            if (name.equals(String.valueOf(item.getMainContent()))) {
                return item;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void selectEnterpriseContactOfDepartmentsChoosesOneInTheChooserFolderByFolder() {
        ContactDirectoryTest.department(1, 0, "Corp");
        ContactDirectoryTest.department(2, 1, "Sales");
        ServerStore.put(OpenApiImpl.OPEN_PARTY_ID, 2L, "sales");
        bridge = new JsBridgePage(activity, "selectEnterpriseContact");
        // Department-only selection opens the chooser rather than the select screen.
        bridge.page.setPermissionMask(1);
        bridge.page.addHandler(new ContactSelectHandler(bridge.page, activity));
        bridge.send("selectEnterpriseContact", "1", "{\"type\":\"[\\\"department\\\"]\",\"mode\":\"single\"}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        CommonChooseActivity chooser = Robolectric.buildActivity(CommonChooseActivity.class, opened).setup().get();
        // Tapping Corp opens that folder so Sales is listed next. In single mode, tapping Sales
        // chooses it, finishes the chooser and answers.
        chooser.onItemClick(null, 0, 0, row(chooser, "Corp"));
        chooser.onItemClick(null, 0, 0, row(chooser, "Sales"));
        assertTrue(chooser.isFinishing());
        String script = bridge.lastScript();
        // The answer gives Sales by its open id "sales" together with its name.
        assertTrue(script, script.contains("selectEnterpriseContact:ok")
                && script.contains("\"departmentList\":[{\"id\":\"sales\",\"name\":\"Sales\"}]"));
    }

    @Test
    public void theChoosersBackLeavesTheFolderThenCancels() {
        ContactDirectoryTest.department(1, 0, "Corp");
        ContactDirectoryTest.department(2, 1, "Sales");
        bridge = new JsBridgePage(activity, "selectEnterpriseContact");
        bridge.page.addHandler(new ContactSelectHandler(bridge.page, activity));
        // In multi mode a tap adds to the selection instead of finishing.
        bridge.send("selectEnterpriseContact", "1", "{\"type\":\"[\\\"department\\\"]\",\"mode\":\"multi\"}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        CommonChooseActivity chooser = Robolectric.buildActivity(CommonChooseActivity.class, opened).setup().get();
        chooser.onItemClick(null, 0, 0, row(chooser, "Corp"));
        chooser.onItemClick(null, 0, 0, row(chooser, "Sales"));
        // After entering Corp and tapping Sales, exactly one department is selected.
        assertEquals(1, chooser.getSelectedList().size());
        // The first back leaves the Corp folder, so Corp is listed again at the top level.
        chooser.onBackPressed();
        row(chooser, "Corp");
        // The second back closes the chooser and answers cancel, even though one department was
        // selected.
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("selectEnterpriseContact:cancel"));
    }

    @Test
    public void theChooserOfDepartmentsStartsInTheFromDepartment() {
        ContactDirectoryTest.department(1, 0, "Corp");
        ContactDirectoryTest.department(2, 1, "Sales");
        ContactDirectoryTest.department(3, 2, "East");
        ServerStore.put(OpenApiImpl.OPEN_PARTY_ID, 2L, "sales");
        ServerStore.put(OpenApiImpl.OPEN_PARTY_ID, 3L, "east");
        bridge = new JsBridgePage(activity, "selectEnterpriseContact");
        bridge.page.addHandler(new ContactSelectHandler(bridge.page, activity));
        // fromDepartmentId "sales" starts the chooser inside Sales, so East is listed without
        // entering any folder.
        bridge.send("selectEnterpriseContact", "1",
                "{\"type\":\"[\\\"department\\\"]\",\"mode\":\"single\",\"fromDepartmentId\":\"sales\"}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        CommonChooseActivity chooser = Robolectric.buildActivity(CommonChooseActivity.class, opened).setup().get();
        chooser.onItemClick(null, 0, 0, row(chooser, "East"));
        // Tapping East in single mode answers its open id "east".
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"departmentList\":[{\"id\":\"east\"}]"));
    }

    @Test
    public void openUserProfileOpensTheDetailOfTheAppsUserAndFailsForABadType() {
        SelectScreenTest.user(5, "Ann");
        ServerStore.put(OpenApiImpl.OPEN_ID, 5L, "ann");
        bridge = new JsBridgePage(activity, "openUserProfile");
        bridge.page.addHandler(new JsOpenUserProfileFunction(bridge.page));
        // Type 1 with open id "ann" resolves through OPEN_ID to vid 5 and opens that user's
        // detail.
        String ok = bridge.call("openUserProfile", "1", "{\"type\":1,\"userid\":\"ann\"}");
        assertTrue(ok, ok.contains("openUserProfile:ok"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(5L, detail.getLongExtra(ContactDetailActivity.EXTRA_USER_ID, 0));
        // Type 3 is refused with fail.
        String bad = bridge.call("openUserProfile", "2", "{\"type\":3,\"userid\":\"ann\"}");
        assertTrue(bad, bad.contains("openUserProfile:fail"));
    }

    @Test
    public void selectExternalContactAnswersTheChosenContactsByTheirOpenIdsAndMarkCustomerMarksThem() {
        ServerStore.put(OpenApiImpl.OPEN_ID, 5L, "ann");
        // One class serves both API names; each instance is told which name it answers for.
        bridge = new JsBridgePage(activity, "selectExternalContact", "markCustomer");
        bridge.page.addHandler(new JsSelectContactFunction(bridge.page, "selectExternalContact"));
        bridge.page.addHandler(new JsSelectContactFunction(bridge.page, "markCustomer"));
        SelectScreenTest.user(5, "Ann");
        // MATCHED_CONTACT under key 4 holds vid 5, so Ann is the contact the select screen offers.
        ServerStore.put(com.tencent.wework.foundation.logic.ContactService.MATCHED_CONTACT, 4, new long[]{5});
        bridge.send("selectExternalContact", "1", "{}");
        CommonSelectActivity screen = openedScreen();
        ((ListView) screen.findViewById(R.id.common_select_items)).performItemClick(null, 0, 0);
        screen.confirmSelection();
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("selectExternalContact:ok")
                && bridge.lastScript().contains("\"userIds\":[\"ann\"]"));
        bridge.send("markCustomer", "2", "{}");
        screen = openedScreen();
        // For markCustomer the item is selected on the screen directly, and the answer lists
        // openIds.
        screen.selectItem(SelectScreenTest.user(5, "Ann"), true);
        screen.confirmSelection();
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"openIds\":[\"ann\"]"));
        // After confirming, Ann's friend contact must have flag bit 0x100 set.
        assertTrue((com.tencent.wework.foundation.logic.ContactService.getService().getFriendContact(5L).flag & 0x100) != 0);
        // filterType 2 must answer fail.
        String bad = bridge.call("selectExternalContact", "3", "{\"filterType\":2}");
        assertTrue(bad, bad.contains("selectExternalContact:fail"));
    }

    @Test
    public void openEnterpriseChatMakesTheGroupOfTheAppsUsersAndFailsWithoutAny() {
        SelectScreenTest.user(1, "Me");
        SelectScreenTest.user(5, "Ann");
        SelectScreenTest.user(6, "Bob");
        ServerStore.put(OpenApiImpl.OPEN_ID, 5L, "ann");
        ServerStore.put(OpenApiImpl.OPEN_ID, 6L, "bob");
        bridge = new JsBridgePage(activity, "openEnterpriseChat");
        bridge.page.addHandler(new JsOpenEnterpriseChatFunction(bridge.page, activity));
        // userIds are open ids separated by ";", and they resolve to Ann and Bob.
        bridge.send("openEnterpriseChat", "1", "{\"userIds\":\"ann;bob\",\"groupName\":\"Trip\"}");
        // Runs main-looper tasks due within three seconds, so the delayed answer is sent before
        // the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("openEnterpriseChat:ok"));
        Conversation group = ServerStore.<Conversation>list(ServerStore.CONVERSATION).get(0);
        // The new group has three members: the login user plus Ann and Bob.
        assertEquals(3, group.getMembers().length);
        // An empty userIds string must answer fail.
        bridge.send("openEnterpriseChat", "2", "{\"userIds\":\"\"}");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("openEnterpriseChat:fail"));
    }

    @Test
    public void openChatWithMsgSendsTheLinkToTheChatOfTheChatIdAndFailsForAnUnknownOne() {
        conversation(3, "Trip");
        // Gives conversation 3 remote id 77, which CHAT_ID maps to the page's chat id "c1".
        ServerStore.<Conversation>get(ServerStore.CONVERSATION, 3L).getInfo().remoteId = 77;
        ServerStore.put(com.tencent.wework.foundation.logic.OpenApiService.CHAT_ID, 77L, "c1");
        bridge = new JsBridgePage(activity, "openChatWithMsg");
        bridge.page.addHandler(new JsOpenChatWithMsgFunction(bridge.page));
        // msg is a JSON string with the link's title and address, sent to the chat named by
        // chatId.
        bridge.send("openChatWithMsg", "1", "{\"chatId\":\"c1\",\"msg\":\"{\\\"title\\\":\\\"Menu\\\",\\\"link\\\":\\\"http://x/menu\\\"}\"}");
        // The forward dialog asks first (LinkMessageForwarder): send.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.input_dialog_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("openChatWithMsg:ok")
                && bridge.lastScript().contains("\"chatId\":\"c1\""));
        // The unknown chat id "c9" fails straight away, with no dialog.
        bridge.send("openChatWithMsg", "2", "{\"chatId\":\"c9\"}");
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("openChatWithMsg:fail"));
    }

    @Test
    public void shareAppMessageExForwardsTheLinkToThePreselectedUsersOnDoneAndRefusesTenOfThem() {
        SelectScreenTest.user(1, "Me");
        SelectScreenTest.user(5, "Ann");
        ServerStore.put(OpenApiImpl.OPEN_ID, 5L, "ann");
        // The web view's loaded URL is the page that MenuController shares.
        WwWebView pageView = new WwWebView(activity);
        pageView.loadUrl("https://example.org/menu");
        bridge = new JsBridgePage(activity, "shareAppMessageEx");
        bridge.page.addHandler(new ShareAppMessageHandler(bridge.page, new MenuController(activity, pageView)));
        // selectedUserIds "ann" resolves to vid 5, which is passed to the forward screen as its
        // initial selection.
        bridge.send("shareAppMessageEx", "1", "{\"title\":\"Menu\",\"link\":\"https://example.org/menu\",\"selectedUserIds\":[\"ann\"]}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(5L, opened.getLongArrayExtra("select_extra_key_select_init_ids")[0]);
        CommonSelectActivity screen = Robolectric.buildActivity(CommonSelectActivity.class, opened).setup().get();
        // Confirming the preselected user sends the link; the ok answer follows once the looper
        // has run.
        screen.findViewById(R.id.common_select_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("shareAppMessageEx:ok"));
        // A JSON array of five ids, escaped to sit inside a JSON string value.
        String many = "[\\\"a\\\",\\\"b\\\",\\\"c\\\",\\\"d\\\",\\\"e\\\"]";
        // Five users plus five external users, ten in all, must be refused before anything opens.
        String tooMany = bridge.call("shareAppMessageEx", "2", "{\"selectedUserIds\":\"" + many + "\",\"selectedExternalUserIds\":\"" + many + "\"}");
        assertTrue(tooMany, tooMany.contains("fail: user count out of limit"));
    }

    @Test
    public void shareAppMessageExWithNoOneSelectedAnswersOnceTheForwardScreenEnds() {
        WwWebView pageView = new WwWebView(activity);
        pageView.loadUrl("https://example.org/menu");
        bridge = new JsBridgePage(activity, "shareAppMessageEx");
        bridge.page.addHandler(new ShareAppMessageHandler(bridge.page, new MenuController(activity, pageView)));
        // With no one preselected, the request only opens the forward screen.
        bridge.send("shareAppMessageEx", "1", "{\"title\":\"Menu\",\"link\":\"https://example.org/menu\"}");
        // The forward screen is open and nothing is shared yet.
        assertTrue(bridge.lastScript(), !bridge.lastScript().contains("shareAppMessageEx"));
        // Leaving that screen with back must answer cancel.
        Robolectric.buildActivity(CommonSelectActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get()
                .onBackPressed();
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("shareAppMessageEx:cancel"));
    }
}
