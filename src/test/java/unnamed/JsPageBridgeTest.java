/*
 * Robolectric tests that queue JS API calls into a page and read back the last JavaScript the
 * WebView evaluated, to check the err_msg of each call's callback. setUp builds a WebView, a page
 * from BridgeTestPage, a JsSetResultHandler over both, and two handlers. call() queues one event
 * and asserts that the evaluated script is a Bridge._handle call tagged with that call's callback
 * id, so each test only has to check the err_msg.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page's JS API calls through the bridge (the queue the page hands to JsSetResultHandler, read by JsApiHandler2 on
 * JsPage) to their handlers, and the callbacks back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class JsPageBridgeTest {

    private WebView webView;
    private JsApiHandler2 page;
    private JsSetResultHandler queueHandler;

    @Before
    public void setUp() {
        webView = new WebView(RuntimeEnvironment.getApplication());
        webView.loadUrl("https://page.example/index.html");
        // The page is created with two API names. In the second test, "denied" is registered later
        // under a name not passed here, and the test expects it to get fail_nopermission.
        page = BridgeTestPage.create(webView, "wwapp.disableWebviewBounce", "check");
        queueHandler = new JsSetResultHandler(webView, page);
        page.addHandler(new DisableWebviewBounceApi(page));
        // This handler passes only when args holds "n" as the string "1". The test sends the JSON
        // number 1 and expects ok, and any other value goes through fail("bad_n"), which the page
        // sees as check:fail_bad_n.
        page.addHandler(new JsApi3rdHandler(page, "check") {
            @Override
            protected Map<String, Object> run3rdapi(JsApiHandler2 api, String callbackId, Bundle args) {
                if (!"1".equals(args.getString("n"))) {
                    fail("bad_n");
                }
                return RESULT_OK;
            }
        });
    }

    private String call(String event, String callbackId, String params) {
        BridgeTestPage.queue(queueHandler, event, callbackId, params);
        // The platform WebView is read as the wrapper's first child, and its shadow reports the
        // last script it evaluated.
        String script = shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastEvaluatedJavascript();
        // Passing the script as the message puts the whole script into any failure report.
        assertTrue(script, script.startsWith("javascript:Bridge._handle(")
                && script.contains("\"__callback_id\":\"" + callbackId + "\""));
        return script;
    }

    @Test
    public void callReachesItsHandlerAndTheOkCallbackGoesBackToThePage() {
        String script = call("wwapp.disableWebviewBounce", "7", "{}");
        assertTrue(script, script.contains("\"err_msg\":\"wwapp.disableWebviewBounce:ok\""));
    }

    @Test
    public void failingHandlerUnknownApiAndApiWithoutPermissionGetTheirFailCallbacks() {
        assertTrue(call("check", "1", "{\"n\":1}").contains("\"err_msg\":\"check:ok\""));
        assertTrue(call("check", "2", "{\"n\":2}").contains("\"err_msg\":\"check:fail_bad_n\""));
        page.registerHandler("denied", new DisableWebviewBounceApi(page));
        assertTrue(call("denied", "3", "{}").contains("\"err_msg\":\"denied:fail_nopermission\""));
        // The white host is added just before the unregistered name, which the test expects to get
        // fail_nosupport.
        page.addWhiteHosts(new String[]{"example"});
        assertTrue(call("nosuch", "4", "{}").contains("\"err_msg\":\"nosuch:fail_nosupport\""));
    }
}
