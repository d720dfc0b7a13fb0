package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.model.WWBaseRespMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverstub.ServerStore;

/**
 * Another app's sign-in through this one (WeworkApiHelper): its request opens the sign-in page, and the page's
 * return to the app's scheme answers the app with the code; a request whose sender is unknown is refused at once.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenSdkSignInTest {

    private WWAuthMessage.Req req;

    @Before
    public void setUp() {
        TestLogin.withUser(1L, "Me", "13900000000");
        WeworkApiHelper.currentAuthReq = null;
        req = new WWAuthMessage.Req();
        req.appId = "ww1";
        req.agentId = "1000002";
        req.sch = "wwauth1";
        req.state = "s1";
        req.transaction = "t1";
    }

    private static List<Intent> answers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void theSignInPageOpensAndItsReturnAnswersTheAppWithTheCode() {
        Intent request = new Intent().putExtra("PendingIntent", PendingIntent.getBroadcast(
                RuntimeEnvironment.getApplication(), 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE));
        assertTrue(WeworkApiHelper.handleAuthMsg(req, request));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, page.getIntExtra("extra_auth_type", 0));
        assertTrue(page.getStringExtra("extra_web_url").contains("appid=ww1"));

        Activity web = Robolectric.setupActivity(Activity.class);
        assertTrue(WeworkApiHelper.handleSsoUrl("wwauth1://sso?code=C1&state=s1", web));
        Intent answer = answers().get(answers().size() - 1);
        assertEquals(WWBaseRespMessage.ACTION_RESP, answer.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), answer.getPackage());
        assertEquals("C1", answer.getStringExtra("_wwauthapi_code"));
        assertEquals(0, answer.getIntExtra("_wwapi_errcode", -9));
        assertNull(WeworkApiHelper.currentAuthReq);
    }

    @Test
    public void aRequestFromAnUnknownSenderIsRefusedAtOnce() {
        req.appPkg = "com.example.caller";
        assertTrue(WeworkApiHelper.handleAuthMsg(req, new Intent()));
        Intent answer = answers().get(answers().size() - 1);
        assertEquals("com.example.caller", answer.getPackage());
        assertEquals(-1, answer.getIntExtra("_wwapi_errcode", 0));
        assertNull(WeworkApiHelper.currentAuthReq);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
