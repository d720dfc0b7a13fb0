/*
 * Checks UrlAuthHelper.authorizeUrl and its cookie helper against the stub store. With login keys
 * stored for the vid, a pay page gets st, cst and notreplace in its query, and vid, st and cst
 * cookies for its host. Without keys the url only gains notreplace=true and the callback gets null
 * keys. setCookieForHost is checked for a plain host and for a work.weixin.qq.com subdomain.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/**
 * URL auth for web pages: the login's tickets put on the page as cookies and, for the pay pages, in the url.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlAuthTest {

    /**
     * Each authorizeUrl callback appends its url and keys here, so index 0 holds the first call's
     * result.
     */
    private final List<String> authed = new ArrayList<>();
    private final List<WwLoginKeys.LoginKeys> keys = new ArrayList<>();

    @Before
    public void setUp() {
        ServerStore.clear();
    }

    private void authorize(String url) {
        // The vid passed here matches the one in the stored login keys.
        UrlAuthHelper.authorizeUrl(url, 1688L, (authedUrl, st) -> {
            authed.add(authedUrl);
            keys.add(st);
        });
    }

    @Test
    public void aPayPageGetsTheTicketsAsCookiesAndInItsUrl() {
        WwLoginKeys.LoginKeys loginKeys = new WwLoginKeys.LoginKeys();
        loginKeys.st = "st-1".getBytes();
        loginKeys.vid = 1688L;
        // The keys are stamped with the current time in seconds and a one-day ttl of 86400 s, so
        // they are not expired when read.
        loginKeys.loginTimestamp = System.currentTimeMillis() / 1000;
        loginKeys.ttl = 86400;
        ServerStore.put(ServerStore.ACCOUNT, LoginService.LOGIN_KEYS, loginKeys);
        authorize("https://payapp.weixin.qq.com/pay?x=1");
        Uri url = Uri.parse(authed.get(0));
        assertEquals("st-1", url.getQueryParameter("st"));
        String cst = url.getQueryParameter("cst");
        // The expected cst is recomputed from the same keys with LoginService.CalcCST and compared
        // as text.
        assertEquals(new String(new LoginService().CalcCST(loginKeys)), cst);
        assertEquals("true", url.getQueryParameter("notreplace"));
        String cookies = CookieManager.getInstance().getCookie("payapp.weixin.qq.com");
        assertTrue(cookies, cookies.contains("wwapp.vid=1688") && cookies.contains("wwapp.st=st-1")
                && cookies.contains("wwapp.cst=" + cst));
    }

    @Test
    public void withoutTicketsThePageOpensUnchangedButMarked() {
        authorize("https://example.com/p?a=b");
        assertEquals("https://example.com/p?a=b&notreplace=true", authed.get(0));
        assertNull(keys.get(0));

        UrlAuthHelper.setCookieForHost("https://example.com/p", "vid=1");
        assertTrue(CookieManager.getInstance().getCookie("example.com").contains("vid=1"));
        UrlAuthHelper.setCookieForHost("https://a.work.weixin.qq.com/x", "k=2");
        // For a host under work.weixin.qq.com, the cookie is expected on the parent domain with a
        // leading dot.
        assertTrue(CookieManager.getInstance().getCookie(".work.weixin.qq.com").contains("k=2"));
        assertTrue(UrlAuthHelper.isSsoConfirmUrl("https://open.work.weixin.qq.com/wwopen/sso/confirm?x"));
    }
}
