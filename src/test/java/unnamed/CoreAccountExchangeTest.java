/*
 * Checks CoreAccount.exchangeSt, looked up through MK.service. The exchange answers code 1 and no
 * ticket when nobody is logged in, or when the server has no login keys for the business id. It
 * answers code 0 with the keys' st when both a login and the keys are present. The exchange helper
 * idles the main looper so that callbacks posted there run before the assertions.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.account.CoreAccount;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class CoreAccountExchangeTest {

    /**
     * -1 until a callback arrives, so an unanswered exchange cannot pass for 0 or 1.
     */
    private int result = -1;
    private byte[] st;

    @Before
    public void clear() {
        ServerStore.clear();
    }

    private void exchange(String bizId) {
        MK.service(CoreAccount.class).exchangeSt(bizId, (code, ticket) -> {
            result = code;
            st = ticket;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exchangeNeedsALoginAndTheServersKeysForTheBusiness() {
        WwLoginKeys.LoginKeys keys = new WwLoginKeys.LoginKeys();
        keys.st = new byte[] {7, 8};
        ServerStore.put(LoginService.BIZ_LOGIN_KEYS, "pay", keys);
        // Keys for "pay" exist, but nobody is logged in yet, so the exchange fails.
        exchange("pay");
        assertEquals(1, result);
        assertNull(st);

        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1688L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        // Logged in now, but "mail" has no stored keys, so it still fails with 1.
        exchange("mail");
        assertEquals(1, result);
        exchange("pay");
        assertEquals(0, result);
        assertArrayEquals(new byte[] {7, 8}, st);
    }
}
