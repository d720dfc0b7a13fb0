/*
 * Calls the newCheckinRule bridge API the way a web page does. setUp registers NewCheckinRuleApi
 * on a test page under its name. call() queues a request through JsSetResultHandler and returns,
 * as the reply, the JavaScript last evaluated in the WebView's inner Android view. The account in
 * the server store is vid 1688 in corp 9, and the tests show that a request's vid and corpId must
 * match it. A saved rule is read back from the store's CHECKIN_RULES list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverstub.ServerStore;

/**
 * "wwapp.attendance.newCheckinRule", registered under that name as WebViewActivity registers it, called by a page
 * through the bridge: the rule reaches the attendance service, and wrong arguments are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCheckinRuleApiTest {

    private static final String API = "wwapp.attendance.newCheckinRule";
    /**
     * One group "Office" for member 5, with workdays 1 and 2 and one check-in time whose work_sec
     * is 32400 and off_work_sec is 64800.
     */
    private static final String RULE = "{\"groupname\":\"Office\",\"range\":{\"party_id\":[],\"vid\":[\"5\"]},"
            + "\"allow_checkin_offworkday\":false,\"sync_holidays\":true,\"checkindate\":[{\"workdays\":[1,2],"
            + "\"checkintime\":[{\"index\":\"0\",\"work_sec\":\"32400\",\"off_work_sec\":\"64800\"}]}]}";

    private WebView webView;
    /**
     * Feeds queued calls to the page; it is built after the API is registered on that page.
     */
    private JsSetResultHandler queueHandler;

    @Before
    public void setUp() {
        ServerStore.clear();
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1688L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        webView = new WebView(RuntimeEnvironment.getApplication());
        webView.loadUrl("https://page.example/rule.html");
        JsApiHandler2 page = BridgeTestPage.create(webView, API);
        page.registerHandler(API, new NewCheckinRuleApi(page));
        queueHandler = new JsSetResultHandler(webView, page);
    }

    private String call(String vid, String corpId, String deviceId, String optionGroup) {
        // vid, corpId and deviceId are quoted as JSON strings, while optionGroup is inserted raw,
        // so the caller must pass it as valid JSON.
        BridgeTestPage.queue(queueHandler, API, "1", "{\"vid\":\"" + vid + "\",\"corpId\":\"" + corpId
                + "\",\"deviceId\":\"" + deviceId + "\",\"optionGroup\":" + optionGroup + "}");
        // The reply script is read from the WebView's first child, an android.webkit.WebView whose
        // shadow records the last evaluated JavaScript.
        return shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastEvaluatedJavascript();
    }

    @Test
    public void theRuleOfTheDeviceGoesToTheService() {
        assertTrue(call("1688", "9", "77", RULE).contains("\"err_msg\":\"newCheckinRule:ok\""));
        WwAdminAttendance.CheckinRule rule = ServerStore.<WwAdminAttendance.CheckinRule>list(
                AttendanceService.CHECKIN_RULES).get(0);
        // A rule made for device 77 is expected with checkinType 2 and 77 as the device id of its
        // first kqjInfos entry.
        assertEquals(2, rule.checkinType);
        assertEquals(77, rule.kqjInfos[0].deviceid);
        WwAdminAttendance.CheckinTime time = rule.fixExtraInfo.checkindate[0].checkintime[0];
        // The work reminder comes 600 seconds before work_sec (32400 - 600 = 31800), while the
        // off-work reminder equals off_work_sec.
        assertEquals(32400 - 600, time.remindWorkSec);
        assertEquals(64800, time.remindOffWorkSec);
    }

    @Test
    public void wrongArgumentsAreRefusedAndAMemberInAnotherRuleConflicts() {
        // Vid 1 and corp 8 do not match the account, and an empty device id is refused; each case
        // gets its own error suffix.
        assertTrue(call("1", "9", "77", RULE).contains("\"err_msg\":\"newCheckinRule:invalid_vid\""));
        assertTrue(call("1688", "8", "77", RULE).contains("\"err_msg\":\"newCheckinRule:invalid_corpid\""));
        assertTrue(call("1688", "9", "", RULE).contains("\"err_msg\":\"newCheckinRule:invalid_deviceid\""));
        // The regex drops everything from "checkindate" to the end of the string and closes the
        // object with an empty list, which is refused as an invalid parameter.
        assertTrue(call("1688", "9", "77", RULE.replaceAll("\"checkindate\".*", "\"checkindate\":[]}"))
                .contains("\"err_msg\":\"newCheckinRule:invalid_parameter\""));
        // A vid that is not a number fails under the API's full name rather than with a specific
        // error.
        assertTrue(call("x", "9", "77", RULE).contains("\"err_msg\":\"" + API + ":fail\""));
        // This is the first accepted call in the test, so the rule is saved here. The same member
        // 5 in a second rule for device 78 then conflicts, and the reply lists "5".
        assertTrue(call("1688", "9", "77", RULE).contains("newCheckinRule:ok"));
        String conflict = call("1688", "9", "78", RULE);
        assertTrue(conflict, conflict.contains("\"err_msg\":\"newCheckinRule:member_conflict\"")
                && conflict.contains("\"memberConflict\":[\"5\"]"));
    }
}
