/*
 * Exercises three page APIs, each called through a JsBridgePage that queues the call and returns
 * the script sent back to the page. Each test clears the server store and builds a fresh activity
 * and page before registering the handlers. downloadImage saves a stored medium and answers its
 * local id, or fails on an unknown or missing server id. shareWechatMessage answers a failure
 * here. wwapp.openUrl starts the web screen on the given URL, or fails when the URL is missing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/**
 * The page's media, messenger share and navigation JS APIs, registered under the names the web page screen gives
 * them, called through the page's queue.
 */
@RunWith(RobolectricTestRunner.class)
public class WebMediaShareNavigationJsApiTest {

    private SuperActivity activity;
    private JsBridgePage page;

    @Before
    public void setUp() {
        ServerStore.clear();
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        // The page is told which names it accepts; each registered handler below must match one of
        // them.
        page = new JsBridgePage("downloadImage", "shareWechatMessage", "wwapp.openUrl");
        page.page.registerHandler("downloadImage", new DownloadImageApi(activity, page.page));
        // This handler is added without a name and is reached by the call name
        // "shareWechatMessage".
        page.page.addHandler(new ShareWechatMessage(page.page));
        page.page.registerHandler("wwapp.openUrl", new OpenUrlHandler(page.page, activity));
    }

    @Test
    public void downloadImageSavesTheServersMediumAndGivesItsLocalId() {
        WwOpenapi.JsApiDownloadImageRsp media = new WwOpenapi.JsApiDownloadImageRsp();
        media.mediaData = new byte[]{1, 2, 3};
        media.mediaName = "photo.png";
        // Stores the medium under server id "m1", so only that id can be downloaded.
        ServerStore.put(OpenApiImpl.MEDIA, "m1", media);

        String script = page.call("downloadImage", "1", "{\"serverId\":\"m1\",\"isShowProgressTips\":0}");
        assertTrue(script, script.contains("downloadImage:ok"));
        // Pulls the localId out of the JSON answer and undoes the JSON escaping of slashes, so the
        // id can be turned back into a file path.
        String localId = script.replaceAll(".*\"localId\":\"([^\"]*)\".*", "$1").replace("\\/", "/");
        // The saved file holds the medium's three bytes.
        assertEquals(3, FileUtil.readFile(LocalIdUtil.fromLocalId(localId)).length);

        // "m2" was never stored, so the download fails.
        assertTrue(page.call("downloadImage", "2", "{\"serverId\":\"m2\",\"isShowProgressTips\":0}")
                .contains("downloadImage:fail_download fail"));
        // With no serverId given, the call fails before any download is tried.
        assertTrue(page.call("downloadImage", "3", "{}").contains("downloadImage:fail_invalid serverid"));
    }

    @Test
    public void sharingToTheMessengerFailsWithoutIt() {
        // The call answers with fail; the test asserts only that result.
        assertTrue(page.call("shareWechatMessage", "1", "{\"title\":\"t\",\"link\":\"https://a.example\"}")
                .contains("shareWechatMessage:fail"));
    }

    @Test
    public void openUrlOpensTheWebScreenOnTheUrl() {
        assertTrue(page.call("wwapp.openUrl", "1", "{\"url\":\"https://b.example/\"}").contains("wwapp.openUrl:ok"));
        // The handler starts an activity from the page's activity; the test reads the intent it
        // started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.wework.common.web.JsWebActivity", started.getComponent().getClassName());
        assertEquals("https://b.example/", started.getStringExtra(JsWebLauncher.EXTRA_URL));
        // An empty parameter object has no url, so the call fails as invalid.
        assertTrue(page.call("wwapp.openUrl", "2", "{}").contains("wwapp.openUrl:fail_invalid url"));
    }
}
