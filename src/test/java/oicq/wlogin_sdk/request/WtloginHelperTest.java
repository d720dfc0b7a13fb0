/*
 * Drives the login helper against the in-process login server. setUp stores one account whose
 * ticket for sig type 64 is two bytes. Password logins, ticket promises and quick logins answer
 * through callbacks posted to the main looper, so each step waits with await before asserting. The
 * tests check the tickets and signatures kept locally on success, and the server's refusal for a
 * wrong, missing or absent password.
 */
package oicq.wlogin_sdk.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.wework.foundation.logic.Application;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import serverstub.LoginServer;
import serverstub.ServerStore;
import unnamed.CalendarMailAuthHelper;

@RunWith(RobolectricTestRunner.class)
public class WtloginHelperTest {

    /**
     * The helper comes from the application singleton. Each login here uses its own app id, so a
     * signature kept under one account and app id pair is never what another step's GetLocalSig
     * looks up.
     */
    private final WtloginHelper helper = Application.getInstance().GetWtloginHelper();

    @Before
    public void setUp() {
        // Emptying the store first means only the account put here can answer a login.
        ServerStore.clear();
        LoginServer.Account account = new LoginServer.Account(10001L, "secret");
        // These two bytes come back as the type-64 ticket's _sig and, as the hex text "0abc", from
        // CalendarMailAuthHelper.
        account.tickets.put(64, new byte[]{0x0a, (byte) 0xbc});
        ServerStore.put(LoginServer.ACCOUNT, "alice", account);
    }

    /** Runs the main looper until the condition holds: the helper's thread posts its step there. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for at most five seconds. The sleep lets the helper's thread post its step before
        // idle drains the looper.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no result from the login helper");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void passwordLoginGetsTheTicketsOrTheServersRefusal() throws Exception {
        AtomicReference<WUserSigInfo> signedIn = new AtomicReference<>();
        AtomicReference<ErrMsg> refused = new AtomicReference<>();
        helper.mListener = new WtloginListener() {
            @Override
            public void OnGetStWithPasswd(String userAccount, long dwAppid, int dwMainSigMap, long dwSubDstAppid, String userPasswd, WUserSigInfo userSigInfo, int ret, ErrMsg msg) {
                if (ret == 0) {
                    signedIn.set(userSigInfo);
                } else {
                    refused.set(msg);
                }
            }
        };
        // App id 16 with main sig map 64 asks for the type-64 ticket, which should come back as
        // the two stored bytes.
        helper.GetStWithPasswd("alice", 16L, 64, 0L, null, "secret", new WUserSigInfo(), null);
        await(() -> signedIn.get() != null);
        assertArrayEquals(new byte[]{0x0a, (byte) 0xbc}, WtloginHelper.GetUserSigInfoTicket(signedIn.get(), 64)._sig);
        // A successful login also keeps the signature locally under the account and app id.
        assertEquals(signedIn.get(), helper.GetLocalSig("alice", 16L));
        WloginSimpleInfo info = new WloginSimpleInfo();
        assertTrue(helper.GetBasicUserInfo("alice", info));
        // 10001 is the uin given to the account in setUp.
        assertEquals(10001L, info._uin);

        // A wrong password under app id 17 brings the REFUSED type and title, and nothing is kept
        // for that app id.
        helper.GetStWithPasswd("alice", 17L, 64, 0L, null, "wrong", new WUserSigInfo(), null);
        await(() -> refused.get() != null);
        assertEquals(LoginServer.REFUSED, refused.get().getType());
        assertEquals("Login refused", refused.get().getTitle());
        assertNull(helper.GetLocalSig("alice", 17L));

        // Clearing the reference makes the next await wait for a new refusal instead of passing on
        // the old one.
        refused.set(null);
        // A null password is refused the same way.
        helper.GetStWithPasswd("alice", 18L, 64, 0L, null, null, new WUserSigInfo(), null);
        await(() -> refused.get() != null);
        assertEquals(LoginServer.REFUSED, refused.get().getType());
        assertNull(helper.GetLocalSig("alice", 18L));
    }

    @Test
    public void aTicketIsTheKeptOneAndWithoutOneThePromiseIsRefused() throws Exception {
        AtomicReference<Ticket> done = new AtomicReference<>();
        AtomicReference<ErrMsg> failed = new AtomicReference<>();
        WtTicketPromise promise = new WtTicketPromise() {
            @Override
            public void Done(Ticket ticket) {
                done.set(ticket);
            }

            @Override
            public void Failed(ErrMsg msg) {
                failed.set(msg);
            }

            @Override
            public void Timeout(ErrMsg msg) {
                fail("timeout");
            }
        };
        // With no kept signature, GetTicket returns null at once and later reports the server's
        // refusal through Failed.
        assertNull(helper.GetTicket("alice", 20L, 64, promise, null));
        await(() -> failed.get() != null);
        assertEquals(LoginServer.REFUSED, failed.get().getType());

        helper.GetStWithPasswd("alice", 20L, 64, 0L, null, "secret", new WUserSigInfo(), null);
        await(() -> helper.GetLocalSig("alice", 20L) != null);
        // Once a login has kept a signature, GetTicket returns its ticket directly and never calls
        // Done.
        assertArrayEquals(new byte[]{0x0a, (byte) 0xbc}, helper.GetTicket("alice", 20L, 64, promise, null)._sig);
        assertNull(done.get());
    }

    @Test
    public void calendarMailAuthorisationReadsTheMailAppsTicketAndTheQuickLoginWithoutPasswordIsRefused() throws Exception {
        AtomicReference<Integer> result = new AtomicReference<>();
        helper.mListener = new WtloginListener() {
            @Override
            public void onQuickLogin(String userAccount, WtloginHelper.QuickLoginParam quickLoginParam, int ret, ErrMsg msg) {
                result.set(ret);
            }
        };
        // A quick login without a password is refused, and before any login the mail app's auth
        // data is empty.
        helper.quickLogin(CalendarMailAuthHelper.getQuickLoginParam("alice"));
        await(() -> result.get() != null);
        assertEquals(LoginServer.REFUSED, (int) result.get());
        assertEquals(0, CalendarMailAuthHelper.GetAuthDataInner("alice").length);

        // Sig map 4160 is 4096 + 64, so it includes type 64. The ticket kept under this app id
        // comes back as the hex text of the two stored bytes.
        helper.GetStWithPasswd("alice", 756044602L, 4160, 2L, null, "secret", new WUserSigInfo(), null);
        await(() -> helper.GetLocalSig("alice", 756044602L) != null);
        assertEquals("0abc", new String(CalendarMailAuthHelper.GetAuthDataInner("alice")));
    }
}
