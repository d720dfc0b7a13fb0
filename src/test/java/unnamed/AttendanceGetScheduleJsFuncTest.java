/*
 * Opens the attendance schedule web screen for group 7 in edit mode, which shows a waiting dialog.
 * A test bridge page then calls the schedule API through a handler built from the screen's group
 * and edit flag. The test checks the JSON answer evaluated in the web view and that the dialog has
 * closed.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.enterprise.attendance.controller.AttendanceScheduleJsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * "wwapp.attendance.getSchedule", registered under that name as JsApiRegistry registers it for the schedule page,
 * called by that page through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceGetScheduleJsFuncTest {

    private static final String API = "wwapp.attendance.getSchedule";
    private static final String URL = "https://page.example/schedule.html";

    @Test
    public void theSchedulePageGetsItsGroupAndTheScreenStopsWaiting() {
        // The web screen asks the main register (JsApiRegistry's, set at the start) for its page's APIs.
        JsApiDispatcher.setJsApiRegister((activity, mgr) -> { });
        AttendanceScheduleJsWebActivity screen;
        try {
            screen = Robolectric.buildActivity(AttendanceScheduleJsWebActivity.class,
                    AttendanceScheduleJsWebActivity.createIntent(RuntimeEnvironment.getApplication(), "", URL, 7, true))
                    .setup().get();
        } finally {
            // Resetting the register in finally keeps the empty register from reaching other
            // tests, even if building the screen throws.
            JsApiDispatcher.setJsApiRegister(null);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        WebView webView = new WebView(screen);
        webView.loadUrl(URL);
        JsApiHandler2 page = BridgeTestPage.create(webView, API);
        // The handler gets the screen's group id and edit flag, which the answer echoes back.
        page.registerHandler(API, new AttendanceGetScheduleJsFunc(page, screen.getGroupId(), screen.isEdit()));
        // Queues a call with callback id "1" and empty parameters. JsSetResultHandler delivers the
        // result back into the web view.
        BridgeTestPage.queue(new JsSetResultHandler(webView, page), API, "1", "{}");
        // The answer is read as the last script evaluated on the android WebView held as the first
        // child.
        String script = shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"err_msg\":\"" + API + ":ok\"") && script.contains("\"groupId\":7")
                && script.contains("\"isEdit\":true") && script.contains("\"testEggs\":false"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
