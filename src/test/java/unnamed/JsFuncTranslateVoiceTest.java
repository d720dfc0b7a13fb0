/*
 * Runs the translateVoice bridge call on a recorded file and checks its two outcomes. setUp builds
 * a page that allows only translateVoice and writes VOICE to a cache file. It then turns the
 * file's path into the local id the call passes. translate queues the call and returns the last
 * script evaluated in the WebView. The server stub keys translations by the MD5 of the voice
 * bytes, so a stored entry returns its text and an empty store gives a system error.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.controller.SuperActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/** The page's "translateVoice" (JsFuncTranslateVoice, as JsApiRegistry registers it): a recorded voice as text. */
@RunWith(RobolectricTestRunner.class)
public class JsFuncTranslateVoiceTest {

    /**
     * The translation is stored under the MD5 of these exact bytes, so the file must hold them
     * unchanged.
     */
    private static final byte[] VOICE = "voice frames".getBytes(StandardCharsets.UTF_8);

    private WebView webView;
    private JsSetResultHandler queueHandler;
    private String localId;

    @Before
    public void setUp() throws Exception {
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        webView = new WebView(activity);
        webView.loadUrl("https://page.example/");
        JsApiHandler2 page = BridgeTestPage.create(webView, "translateVoice");
        queueHandler = new JsSetResultHandler(webView, page);
        page.addHandler(new JsFuncTranslateVoice(page, activity));
        File voice = new File(activity.getCacheDir(), "voice.amr");
        Files.write(voice.toPath(), VOICE);
        localId = LocalIdUtil.toLocalId(voice.getPath());
    }

    @After
    public void tearDown() {
        // Clearing after each test keeps a stored translation out of the failure test.
        ServerStore.clear();
    }

    private String translate() {
        BridgeTestPage.queue(queueHandler, "translateVoice", "3",
                "{\"localId\":\"" + localId + "\",\"isShowProgressTips\":\"1\"}");
        // The inner android WebView's last evaluated script is the callback sent to the page.
        return shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastEvaluatedJavascript();
    }

    @Test
    public void recordingTheServerKnowsComesBackAsItsText() {
        ServerStore.put(MsgImpl.VOICE_TRANSLATION, CdnUploadManager.md5(VOICE), "see you at ten");
        String script = translate();
        assertTrue(script, script.contains("\"err_msg\":\"translateVoice:ok\"")
                && script.contains("\"translateResult\":\"see you at ten\""));
    }

    @Test
    public void recordingWithoutTextFailsAsASystemError() {
        String script = translate();
        assertTrue(script, script.contains("\"err_msg\":\"translateVoice:fail") && script.contains("system error"));
    }
}
