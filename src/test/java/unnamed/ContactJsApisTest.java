/*
 * Calls contact-related JS APIs through a JsBridgePage as a page would, each under its registered
 * name with a callback id and a JSON argument, then checks the returned script for the ok or fail
 * message. setUp clears the store and creates the bridge with six API names. Two handlers are
 * added there and the rest per test, some with a host activity whose started intents are checked
 * afterwards. Server answers come from values put into ServerStore, and login sets the account
 * fields that the admin-only APIs read. The tests write the page's app id into an agent id file
 * stored under a Base64-encoded name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverstub.Corp;
import serverstub.ServerStore;

/**
 * The part's JS APIs, each called as a page's queued call through the bridge under the name it is registered
 * with (JsApiRegistry).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJsApisTest {

    private JsBridgePage bridge;

    @Before
    public void setUp() {
        ServerStore.clear();
        bridge = new JsBridgePage("idcardVerify", "enterpriseVerify", "getCurExternalContact",
                "wwapp.openEnterpriseContact", "wwapp.openEditUserWithField", "thirdPartyOpenPage");
        bridge.page.addHandler(new IdcardVerifyHandler(bridge.page));
        bridge.page.addHandler(new EnterpriseVerifyHandler(bridge.page));
    }

    private static void login(boolean admin) {
        // Sets vid 1688 and corp 9, then the admin flag. A second call with false changes only
        // that flag's value, turning an admin into a member partway through a test.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1688L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.ADMIN, admin);
    }

    @Test
    public void idcardVerifyChecksTheNameAgainstTheIdOnTheServer() {
        // The name is stored under a key made of 3 and the id number, so only that pair matches. A
        // different name on the same id fails with debug code 4, and an id with no stored entry
        // fails with debug code 5.
        ServerStore.put(SettingImpl.CRED_NAME, "3:11010519491231002X", "Li Lei");
        assertTrue(bridge.call("idcardVerify", "1", "{\"name\":\"Li Lei\",\"idcard\":\"11010519491231002X\"}")
                .contains("\"err_msg\":\"idcardVerify:ok\""));
        String other = bridge.call("idcardVerify", "2", "{\"name\":\"Han Mei\",\"idcard\":\"11010519491231002X\"}");
        assertTrue(other, other.contains("idcardVerify:fail") && other.contains("\"debug_code\":4"));
        String unknown = bridge.call("idcardVerify", "3", "{\"name\":\"Han Mei\",\"idcard\":\"440524188001010014\"}");
        assertTrue(unknown, unknown.contains("\"debug_code\":5"));
    }

    @Test
    public void idcardVerifyRejectsAShortNameAndMalformedIdsBeforeAsking() {
        ServerStore.put(SettingImpl.CRED_NAME, "3:11010519491231002X", "A");
        // Each of these fails before the server is asked, which shows as an err_detail with no
        // debug_code. The store does hold "A" for the first id, so that failure comes from the
        // one-character name; the other four carry malformed ids, one of them only 16 characters
        // long.
        String[] bad = {
                "{\"name\":\"A\",\"idcard\":\"11010519491231002X\"}",
                "{\"name\":\"Li Lei\",\"idcard\":\"1101051949123100\"}",
                "{\"name\":\"Li Lei\",\"idcard\":\"110105194912310021\"}",
                "{\"name\":\"Li Lei\",\"idcard\":\"11010519491331002X\"}",
                "{\"name\":\"Li Lei\",\"idcard\":\"110105491331002\"}"};
        for (int i = 0; i < bad.length; i++) {
            String script = bridge.call("idcardVerify", "b" + i, bad[i]);
            assertTrue(script, script.contains("idcardVerify:fail") && script.contains("err_detail")
                    && !script.contains("debug_code"));
        }
        // A 15-character id can pass the validator on its own.
        assertTrue(new IdCardValidator().isValid("110105491231002"));
    }

    @Test
    public void enterpriseVerifyOpensTheAuthCenterForAnAdminOnly() {
        login(true);
        // The corp is stored under id 9, the corp that login sets.
        ServerStore.put(ServerStore.CORP, 9L, new Corp(9L, "Acme", "Acme"));
        assertTrue(bridge.call("enterpriseVerify", "1", "{}").contains("\"err_msg\":\"enterpriseVerify:ok\""));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.wework.common.web.JsWebActivity", opened.getComponent().getClassName());
        // As an admin, the call opens the web activity at a url ending in the auth-center path;
        // after login(false) the same call fails.
        assertTrue(opened.getStringExtra(JsWebLauncher.EXTRA_URL).endsWith("/auth_center_for_mobile"));

        login(false);
        assertTrue(bridge.call("enterpriseVerify", "2", "{}").contains("enterpriseVerify:fail"));
    }

    @Test
    public void getCurExternalContactGivesTheCustomersIdForTheAppOfThePageOnly() {
        // The agent id file names app 1001, the same id the page is given below, and that app's
        // details are in the store.
        FileUtil.writeFile(FileUtil.getFilePath(Base64Util.encode("agentid".getBytes())), "1001".getBytes());
        WwOpenapi.WSNewCorpAppDetail app = new WwOpenapi.WSNewCorpAppDetail();
        app.name = "CRM".getBytes();
        ServerStore.put(OpenApiImpl.APP_DETAIL, 1001L, app);
        Contact.MultiDataContact customer = new Contact.MultiDataContact();
        customer.flag = 0x100;
        ServerStore.put(ContactService.FRIEND_CONTACT, 77L, customer);
        // The open id the API returns as userId for contact 77.
        ServerStore.put(OpenApiImpl.OPEN_ID, 77L, "wmCustomer77");
        bridge.page.setCorpAppId(1001L);
        bridge.page.addHandler(new JsGetCurExternalContactFunction(bridge.page, RuntimeEnvironment.getApplication(), 77L));
        String script = bridge.call("getCurExternalContact", "1", "{}");
        assertTrue(script, script.contains("getCurExternalContact:ok") && script.contains("\"userId\":\"wmCustomer77\""));

        // Another app's page comes to the front: the agent id file holds its app, not this page's.
        FileUtil.writeFile(FileUtil.getFilePath(Base64Util.encode("agentid".getBytes())), "1002".getBytes());
        // App 1002 is in the store as well, so the failure comes from the mismatch with the page's
        // app 1001 rather than from a missing app.
        ServerStore.put(OpenApiImpl.APP_DETAIL, 1002L, app);
        script = bridge.call("getCurExternalContact", "2", "{}");
        assertTrue(script, script.contains("getCurExternalContact:fail_user not in allow list"));
    }

    @Test
    public void thirdPartyOpenPageOpensTheCorpsPageOfTheOaTypeWithTheDataKeptUnderAKey() {
        login(false);
        FileUtil.writeFile(FileUtil.getFilePath(Base64Util.encode("agentid".getBytes())), "1001".getBytes());
        ServerStore.put(ServerStore.SETTING, SettingImpl.THIRD_JUMP_PAGE + "leave", "https://oa.example/apply");
        com.tencent.wework.common.web.JsWebActivity web = Robolectric.buildActivity(
                com.tencent.wework.common.web.JsWebActivity.class).get();
        bridge.page.addHandler(new ThirdPartyOpenPageJsApi(bridge.page, web));
        String noData = bridge.call("thirdPartyOpenPage", "1", "{\"oaType\":\"leave\",\"templateId\":\"t\",\"thirdNo\":\"n\"}");
        // The first call has no extData and fails.
        assertTrue(noData, noData.contains("thirdPartyOpenPage:fail"));

        // A failed call forgets the page's app, so the app opens the page again.
        FileUtil.writeFile(FileUtil.getFilePath(Base64Util.encode("agentid".getBytes())), "1001".getBytes());
        // With extData and day given, the url is the page stored for oaType leave, with a key for
        // the data first and day appended last.
        String script = bridge.call("thirdPartyOpenPage", "2",
                "{\"oaType\":\"leave\",\"templateId\":\"t\",\"thirdNo\":\"n\",\"extData\":\"{}\",\"day\":\"1\"}");
        assertTrue(script, script.contains("thirdPartyOpenPage:ok"));
        Intent opened = shadowOf(web).getNextStartedActivity();
        String url = opened.getStringExtra(JsWebLauncher.EXTRA_URL);
        assertTrue(url, url.startsWith("https://oa.example/apply?key=extData") && url.endsWith("&day=1"));
    }

    @Test
    public void getCurExternalContactFailsWithoutAContactOrAnAllowedApp() {
        // With contact id 0, the call fails for want of an external contact.
        bridge.page.addHandler(new JsGetCurExternalContactFunction(bridge.page, RuntimeEnvironment.getApplication(), 0L));
        assertTrue(bridge.call("getCurExternalContact", "1", "{}")
                .contains("getCurExternalContact:fail_without context of external contact"));
        // The next call reaches this second handler, added under the same name. With the agent id
        // file deleted, it fails the allow-list check.
        bridge.page.addHandler(new JsGetCurExternalContactFunction(bridge.page, RuntimeEnvironment.getApplication(), 77L));
        FileUtil.deleteFile(FileUtil.getFilePath(Base64Util.encode("agentid".getBytes())));
        assertTrue(bridge.call("getCurExternalContact", "2", "{}")
                .contains("getCurExternalContact:fail_user not in allow list"));
    }

    @Test
    public void openEnterpriseContactOpensTheContactListAtAKnownDepartment() {
        // Only department 10 is made known: its id opens the list, -1 fails, and 77 fails as not
        // found.
        ContactDirectoryTest.department(10, 1, "Sales");
        Activity host = Robolectric.setupActivity(Activity.class);
        bridge.page.addHandler(new OpenEnterpriseContactJsFunc(bridge.page, host));
        assertTrue(bridge.call("wwapp.openEnterpriseContact", "1", "{\"departmentId\":\"10\"}")
                .contains("wwapp.openEnterpriseContact:ok"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tencent.wework.contact.controller.EnterpriseContactActivity",
                opened.getComponent().getClassName());
        assertEquals(10L, opened.getLongExtra(ContactImpl.EXTRA_DEPARTMENT_ID, 0));

        assertTrue(bridge.call("wwapp.openEnterpriseContact", "2", "{\"departmentId\":\"-1\"}")
                .contains("wwapp.openEnterpriseContact:fail"));
        assertTrue(bridge.call("wwapp.openEnterpriseContact", "3", "{\"departmentId\":\"77\"}")
                .contains("wwapp.openEnterpriseContact:fail_department not found"));
    }

    @Test
    public void openEditUserWithFieldOpensTheUsersDetailForAnAdminOfItsCorp() {
        login(true);
        // The user's corp is set to 9, the logged-in corp, so the admin call succeeds.
        ContactDirectoryTest.user(100, "Wang", 10, 0).getInfo().corpid = 9L;
        Activity host = Robolectric.setupActivity(Activity.class);
        bridge.page.addHandler(new EditUserFieldHandler(host, bridge.page));
        assertTrue(bridge.call("wwapp.openEditUserWithField", "1", "{\"vid\":\"100\",\"customFieldId\":\"f1\"}")
                .contains("wwapp.openEditUserWithField:ok"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(100L, opened.getLongExtra(ContactDetailActivity.EXTRA_USER_ID, 0));
        // The detail opens for user 100 with field type -1 and the custom field id passed through.
        assertEquals(-1, opened.getIntExtra(ContactDetailActivity.EXTRA_FIELD_TYPE, 0));
        assertEquals("f1", opened.getStringExtra(ContactDetailActivity.EXTRA_FIELD_ID));

        // vid 0 fails with its value in the message; after login(false) a valid vid still fails,
        // with err_code 1.
        assertTrue(bridge.call("wwapp.openEditUserWithField", "2", "{\"vid\":\"0\"}")
                .contains("wwapp.openEditUserWithField:fail_vid is invalid:0"));
        login(false);
        assertTrue(bridge.call("wwapp.openEditUserWithField", "3", "{\"vid\":\"100\"}")
                .contains("\"err_code\":1"));
    }
}
