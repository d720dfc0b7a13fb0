/*
 * Calls the three JS APIs through a JsBridgePage that declares their names. Each handler is added
 * to the same page, and two of them are also bound to a SuperActivity whose started intents the
 * tests read. call is used where the answer script is returned at once. send is used where the
 * answer comes later and is read with lastScript. The store is cleared before each test, and each
 * test seeds only what its API reads: login, welcome setting, departments, the service switch or a
 * conversation.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceCreateGroupSendMsgActivity;
import com.tencent.wework.customerservice.controller.EnterpriseCustomerServerGroupManageActivity;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwDepartment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import serverstub.ServerStore;

/**
 * The part's JS APIs, each called as a page's queued call through the bridge under the name JsApiRegistry
 * registers it with: wwapp.openCustomerStaffConfig, shareToExternalContact and wwapp.enterVipService.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJsApisTest {

    /**
     * Page wrapper through which each test calls an API by name with a callback id and JSON
     * arguments.
     */
    private JsBridgePage bridge;
    /**
     * Host screen for two of the handlers; the tests read the screens it starts and feed it
     * activity results.
     */
    private SuperActivity activity;

    @Before
    public void setUp() {
        ServerStore.clear();
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        bridge = new JsBridgePage("wwapp.openCustomerStaffConfig", "shareToExternalContact", "wwapp.enterVipService");
        bridge.page.addHandler(new JsFuncOpenCustomerStaffConfig(bridge.page, activity));
        bridge.page.addHandler(new ShareToExternalContactHandler(bridge.page, activity));
        bridge.page.addHandler(new EnterVipServiceApi(bridge.page));
    }

    /**
     * Stores a department under its id; the first test makes id 1 its own parent and 11 its child.
     */
    private static void department(long id, long parentId, String name) {
        WwDepartment.Department info = new WwDepartment.Department();
        info.remoteId = id;
        info.parentDepartmentRemoteId = parentId;
        info.name = name;
        ServerStore.put(ServerStore.DEPARTMENT, id, new Department(info));
    }

    @Test
    public void anAdminOfANewCorpWithNoStaffGetsTheFirstDepartmentAsStaff() {
        // Logs in through CustomerEngineTest's helper with its flag set to true.
        CustomerEngineTest.login(true);
        WwCustomer.GetWelComeSettingResp setting = new WwCustomer.GetWelComeSettingResp();
        setting.settingType = 2;
        ServerStore.put(ServerStore.ACCOUNT, CustomerServiceToolService.WELCOME_SETTING + ".1", setting);
        department(1, 1, "Corp");
        department(11, 1, "Sales");
        // Expected answer: ok with auto_set_customer_success 1. The result is saved as
        // CUSTOMER_SERVERS with an empty first array and only department 11 in the second, so the
        // root department 1 is not picked.
        String script = bridge.call("wwapp.openCustomerStaffConfig", "1", "{}");
        assertTrue(script, script.contains("\"err_msg\":\"wwapp.openCustomerStaffConfig:ok\"")
                && script.contains("\"auto_set_customer_success\":1"));
        long[][] servers = ServerStore.get(ServerStore.ACCOUNT, CustomerServiceToolService.CUSTOMER_SERVERS);
        assertArrayEquals(new long[0], servers[0]);
        assertArrayEquals(new long[]{11}, servers[1]);

        // Once staff exist, the second call sends no answer for callback id 2 and starts the group
        // manage screen instead.
        bridge.send("wwapp.openCustomerStaffConfig", "2", "{}");
        assertFalse(bridge.lastScript().contains("\"__callback_id\":\"2\""));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Skips any other intents that the activity started before the group manage screen; if
        // none matches, opened ends as null.
        while (opened != null && !EnterpriseCustomerServerGroupManageActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(EnterpriseCustomerServerGroupManageActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void sharingToCustomersOpensTheGroupSendAndAnswersItsResult() {
        // Without SERVICE_ENABLED set, the share is answered with cancel at once.
        assertTrue(bridge.call("shareToExternalContact", "1", "{\"title\":\"Sale\"}")
                .contains("\"err_msg\":\"shareToExternalContact:cancel\""));

        ServerStore.put(ServerStore.ACCOUNT, CustomerServiceToolService.SERVICE_ENABLED, true);
        // With the service on, the share starts the group send screen for a result with request
        // code 100. The page gets its answer only when that result comes back: ok for RESULT_OK,
        // cancel for RESULT_CANCELED.
        bridge.send("shareToExternalContact", "2", "{\"title\":\"Sale\",\"link\":\"https://sale.example/\"}");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CustomerServiceCreateGroupSendMsgActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(bridge.lastScript().contains("\"err_msg\":\"shareToExternalContact:ok\""));

        // This share has no link and still reaches the group send screen.
        bridge.send("shareToExternalContact", "3", "{\"title\":\"Sale\"}");
        started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(bridge.lastScript().contains("\"err_msg\":\"shareToExternalContact:cancel\""));
    }

    @Test
    public void enteringTheVipServiceOpensTheCustomerServiceConversation() {
        com.tencent.wework.foundation.model.pb.WwConversation.Conversation info =
                new com.tencent.wework.foundation.model.pb.WwConversation.Conversation();
        info.id = 7;
        // A conversation flagged innerCustomerService is stored under id 7; the call is expected
        // to answer ok and start the message list with 7 as extra_conversation_id.
        info.innerCustomerService = true;
        ServerStore.put(ServerStore.CONVERSATION, 7L, new com.tencent.wework.foundation.model.Conversation(info));
        String script = bridge.call("wwapp.enterVipService", "1", "{\"entry_type\":8}");
        assertTrue(script, script.contains("\"err_msg\":\"wwapp.enterVipService:ok\""));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.wework.msg.controller.MessageListActivity", chat.getComponent().getClassName());
        assertEquals(7L, chat.getLongExtra("extra_conversation_id", 0));
    }
}
