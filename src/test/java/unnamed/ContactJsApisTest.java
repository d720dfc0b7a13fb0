package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.wework.common.web.JsWebLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        bridge = new JsBridgePage("idcardVerify", "enterpriseVerify");
        bridge.page.addHandler(new IdcardVerifyHandler(bridge.page));
        bridge.page.addHandler(new EnterpriseVerifyHandler(bridge.page));
    }

    private static void login(boolean admin) {
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1688L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.ADMIN, admin);
    }

    @Test
    public void idcardVerifyChecksTheNameAgainstTheIdOnTheServer() {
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
        assertTrue(new IdCardValidator().isValid("110105491231002"));
    }

    @Test
    public void enterpriseVerifyOpensTheAuthCenterForAnAdminOnly() {
        login(true);
        ServerStore.put(ServerStore.CORP, 9L, new Corp(9L, "Acme", "Acme"));
        assertTrue(bridge.call("enterpriseVerify", "1", "{}").contains("\"err_msg\":\"enterpriseVerify:ok\""));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.wework.common.web.JsWebActivity", opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra(JsWebLauncher.EXTRA_URL).endsWith("/auth_center_for_mobile"));

        login(false);
        assertTrue(bridge.call("enterpriseVerify", "2", "{}").contains("enterpriseVerify:fail"));
    }
}
