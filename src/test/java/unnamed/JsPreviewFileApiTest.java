/*
 * Runs the page's previewFile call from request to answer. BridgeTestPage wires a JsApiHandler2 to
 * a WebView, JsPreviewFileApi is added as its handler, and queue delivers the call with callback
 * id "5" and JSON arguments naming a file held in the CDN store. The test checks the viewer
 * started for result, plays a cancelled result back, and reads the script the page was sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.controller.SuperActivity;

import com.google.common.io.ByteStreams;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import serverstub.ServerStore;

/** The page's "wwapp.previewFile" (JsPreviewFileApi, as the web screen registers it): a file shown, then the answer. */
@RunWith(RobolectricTestRunner.class)
public class JsPreviewFileApiTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each one starts from freshly read file folders.
        TestFileLinks.readFoldersAgain();
    }

    @After
    public void tearDown() {
        ServerStore.clear();
    }

    @Test
    public void fileOfThePageOpensAndThePageHearsItWasNotDeleted() throws Exception {
        // "report" is six bytes, matching the fileSize of 6 sent by the page.
        ServerStore.put(CdnUploadManager.CDN_FILE, "f1", "report".getBytes(StandardCharsets.UTF_8));
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        WebView webView = new WebView(activity);
        webView.loadUrl("https://page.example/");
        JsApiHandler2 page = BridgeTestPage.create(webView, "wwapp.previewFile");
        page.addHandler(new JsPreviewFileApi(page, activity));
        BridgeTestPage.queue(new JsSetResultHandler(webView, page), "wwapp.previewFile", "5",
                "{\"fileName\":\"a.pdf\",\"fileSize\":6,\"fileId\":\"f1\"}");

        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        // The viewer is started for result with request code 1107, and its MIME type comes from
        // the ".pdf" name.
        assertEquals(1107, preview.requestCode);
        assertEquals(Intent.ACTION_VIEW, preview.intent.getAction());
        assertEquals("application/pdf", preview.intent.getType());
        // The intent's data URI opens through the content resolver and yields exactly the stored
        // bytes.
        try (InputStream file = activity.getContentResolver().openInputStream(preview.intent.getData())) {
            assertEquals("report", new String(ByteStreams.toByteArray(file), StandardCharsets.UTF_8));
        }

        // Even a cancelled viewer result answers the page with ok and isDelete false.
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_CANCELED, null);
        // Idling runs the posted work that evaluates the result script in the WebView.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"err_msg\":\"wwapp.previewFile:ok\"") && script.contains("\"isDelete\":false")
                && script.contains("\"fileId\":\"f1\""));
    }
}
