/*
 * Drives wwapp.selectImgFromImagePickerOrFileFromFav as a queued page call, with its handler bound
 * to a SuperActivity, and reads the result from the last script the WebView evaluated. One test
 * answers the activity the handler starts with a photo file and expects an ok callback with no
 * upload failures. The other sends type 0 and expects fail_type invalid.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.controller.SuperActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import serverstub.ServerStore;

/** wwapp.selectImgFromImagePickerOrFileFromFav as a page's queued call through the bridge, under WebViewActivity's name. */
@RunWith(RobolectricTestRunner.class)
public class JsSelectAttachesApiTest {

    private static final String API = "wwapp.selectImgFromImagePickerOrFileFromFav";
    private SuperActivity activity;
    private WebView webView;
    private JsSetResultHandler queueHandler;

    @Before
    public void setUp() {
        // The store is cleared so that data from earlier tests cannot affect uploads or results.
        ServerStore.clear();
        // The handler needs a real activity, because it starts an activity for result on it.
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        webView = new WebView(activity);
        webView.loadUrl("https://page.example/index.html");
        JsApiHandler2 page = BridgeTestPage.create(webView, API);
        queueHandler = new JsSetResultHandler(webView, page);
        page.registerHandler(API, new JsSelectAttachesApi(page, activity));
    }

    private void call(String callbackId, String params) {
        BridgeTestPage.queue(queueHandler, API, callbackId, params);
    }

    private String lastScript() {
        return shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastEvaluatedJavascript();
    }

    @Test
    public void aCameraShotIsUploadedAndItsFileIdGoesBackToThePage() throws Exception {
        // With this type value the handler starts an activity for result, which the test then
        // answers as the camera.
        call("1", "{\"type\":16}");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // A three-byte temp file stands for the shot, and its path goes back through the
        // extra_photo_url extra.
        File shot = File.createTempFile("shot", ".jpg");
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("extra_photo_url", shot.getPath()));
        // Idling the main looper runs the posted upload and callback steps before the script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        String script = lastScript();
        assertTrue(script, script.contains(API + ":ok") && script.contains("\"uploadFailCnt\":0"));
    }

    @Test
    public void noSourceLeftFailsAsTypeInvalid() {
        // Type 0 selects no source, and the test expects the call to fail.
        call("2", "{\"type\":0}");
        assertTrue(lastScript(), lastScript().contains(API + ":fail_type invalid"));
    }
}
