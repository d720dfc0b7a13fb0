/*
 * Tests the three JS APIs that WebViewState registers on a bridge page. Each call goes through a
 * JsSetResultHandler, and the answer is read as the script evaluated on the inner Android WebView.
 * Finish notices update the state's height, title and error code and reach every added listener.
 * The close call marks the state closed. getNetworkType maps the active network from
 * ConnectivityManager to a number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The web page state's JS APIs, registered on the page as WebViewActivity registers them
 * (WebViewState.registerJsApi), each called as the page's queued call through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewStateJsApiTest {

    /**
     * One state per test instance, which JUnit creates anew for each test, so the closed flag and
     * listeners do not carry over between tests.
     */
    private final WebViewState state = new WebViewState();
    private WebView webView;
    private JsSetResultHandler queueHandler;

    @Before
    public void setUp() {
        webView = new WebView(RuntimeEnvironment.getApplication());
        webView.loadUrl("https://page.example/index.html");
        // The page accepts only these three call names, which are the ones the state registers.
        JsApiHandler2 page = BridgeTestPage.create(webView, "wwapp.closeWebViewDidBack",
                "wwapp.journal.notifyWebViewFinish", "wwapp.getNetworkType");
        queueHandler = new JsSetResultHandler(webView, page);
        state.registerJsApi(page);
    }

    private String call(String event, String callbackId, String params) {
        BridgeTestPage.queue(queueHandler, event, callbackId, params);
        // The TBS WebView wraps an Android WebView as its first child, and that child's shadow
        // records the evaluated script.
        String script = shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"__callback_id\":\"" + callbackId + "\""));
        return script;
    }

    private static void setNetwork(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // When offline, the active network info is set to null rather than to a disconnected
        // network.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void finishNoticeReachesObserversAndCloseMarksThePageForTheBackPress() {
        final List<WebViewInfo> seen = new ArrayList<>();
        state.addListener(seen::add);

        // Height 800 and title "T" reach the listener's WebViewInfo as well as the state.
        assertTrue(call("wwapp.journal.notifyWebViewFinish", "1", "{\"height\":800,\"title\":\"T\"}")
                .contains("wwapp.journal.notifyWebViewFinish:ok"));
        assertEquals(1, seen.size());
        assertEquals(800, seen.get(0).getContentHeight());
        assertEquals("T", seen.get(0).getTitle());
        assertFalse(state.closed);

        // a later notice without height and title clears them; errCode keeps its value when omitted
        call("wwapp.journal.notifyWebViewFinish", "2", "{\"errCode\":5}");
        call("wwapp.journal.notifyWebViewFinish", "3", "{}");
        assertEquals(-1, state.getContentHeight());
        assertEquals(null, state.getTitle());
        assertEquals(5, state.getErrCode());

        call("wwapp.closeWebViewDidBack", "4", "{}");
        assertTrue(state.closed);
        // Four calls gave four notices, so the close call also notifies listeners, along with the
        // three finish notices.
        assertEquals(4, seen.size());
    }

    @Test
    public void networkTypeIsTwoOnWifiOneOnAnotherLinkAndMinusOneOffline() {
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        // Wifi maps to 2 and mobile to 1.
        assertTrue(call("wwapp.getNetworkType", "1", "{}").contains("\"netType\":2"));
        setNetwork(ConnectivityManager.TYPE_MOBILE, true);
        assertTrue(call("wwapp.getNetworkType", "2", "{}").contains("\"netType\":1"));
        setNetwork(ConnectivityManager.TYPE_MOBILE, false);
        String offline = call("wwapp.getNetworkType", "3", "{}");
        // No active network gives -1, and the call still answers ok.
        assertTrue(offline, offline.contains("\"netType\":-1") && offline.contains("wwapp.getNetworkType:ok"));
    }
}
