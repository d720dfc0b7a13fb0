/*
 * Calls EncryptUtil's static wrappers while the server stub stands in for the profile and its
 * encryption setting. With an account vid stored, the service is reached: sending a captcha stores
 * it under the account, a wrong code verifies with 1 and the stored code with 0, and after that
 * the verify page is no longer asked for. With no vid stored, each wrapper answers its callback at
 * once with a failure value and no captcha is stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.wework.foundation.logic.MessageEncryptService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/** The message-encryption wrapper over the profile's MessageEncryptService, answered by the server's store. */
@RunWith(RobolectricTestRunner.class)
public class EncryptUtilTest {

    /**
     * Collects callback results in arrival order; the final string compare checks both the values
     * and their order.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // Cleared so a vid stored by the other test can't make the second test reach the service.
        ServerStore.clear();
    }

    @Test
    public void anEncryptingEnterpriseVerifiesTheDeviceWithTheCaptchaItSent() {
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 10L);
        ServerStore.put(ServerStore.SETTING, MessageEncryptService.ENCRYPT_ENABLED, true);
        assertTrue(EncryptUtil.IsEncryptEnable());
        assertTrue(EncryptUtil.checkShouldShowVerifyPage(true));

        EncryptUtil.SendCaptcha((code, sent, tip) -> heard.add("sent " + code + " " + sent));
        // Reads back the captcha that the send stored, so the second verify uses exactly that
        // value.
        String captcha = ServerStore.get(ServerStore.ACCOUNT, MessageEncryptService.CAPTCHA);
        EncryptUtil.VerifyCaptcha("wrong", code -> heard.add("verify " + code));
        EncryptUtil.VerifyCaptcha(captcha, code -> heard.add("verify " + code));

        assertEquals("[sent 0 true, verify 1, verify 0]", heard.toString());
        assertFalse(EncryptUtil.checkShouldShowVerifyPage(true));
    }

    @Test
    public void withoutAProfileEachCallFailsAtOnceWithoutTheService() {
        ServerStore.put(ServerStore.SETTING, MessageEncryptService.ENCRYPT_ENABLED, true);

        // The setting is on, yet encryption reports off because no vid is stored.
        assertFalse(EncryptUtil.IsEncryptEnable());
        EncryptUtil.SendCaptcha((code, sent, tip) -> heard.add("sent " + code + " " + sent + " " + tip));
        EncryptUtil.VerifyCaptcha("123456", code -> heard.add("verify " + code));
        EncryptUtil.getSdkVerifyInfo((code, info) -> heard.add("info " + code + " " + info));

        // The failure values differ by call: 1 with false and a null tip for the send, -1 for the
        // verify, 1 with null info for the SDK info.
        assertEquals("[sent 1 false null, verify -1, info 1 null]", heard.toString());
        assertFalse(ServerStore.has(ServerStore.ACCOUNT, MessageEncryptService.CAPTCHA));
    }
}
