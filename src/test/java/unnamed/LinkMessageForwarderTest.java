/*
 * Checks the link handler that AppRouter provides. An empty LinkMessage runs only the no-link
 * action and starts nothing. Once the message has a URL and a title, only the opened action runs,
 * and one activity starts with both values decoded as strings in its JsWebLauncher extras.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkMessageForwarderTest {

    @Test
    public void opensTheLinkInTheWebPageOrRunsTheNoLinkAction() {
        Application app = RuntimeEnvironment.getApplication();
        LinkHandler links = AppRouter.INSTANCE.getLinkHandler();
        StringBuilder ran = new StringBuilder();
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();

        // The second argument is null in both calls.
        links.openLink(app, null, link, () -> ran.append("opened"), () -> ran.append("no link"));
        assertEquals("no link", ran.toString());
        // No activity may start when there is no link.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The builder is cleared so that the second assertion sees only the second call.
        ran.setLength(0);
        // The message fields are UTF-8 bytes, and the test expects them back as plain strings in
        // the extras.
        link.linkUrl = "https://example.org/a".getBytes(StandardCharsets.UTF_8);
        link.title = "A".getBytes(StandardCharsets.UTF_8);
        links.openLink(app, null, link, () -> ran.append("opened"), () -> ran.append("no link"));
        assertEquals("opened", ran.toString());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("https://example.org/a", started.getStringExtra(JsWebLauncher.EXTRA_URL));
        assertEquals("A", started.getStringExtra(JsWebLauncher.EXTRA_TITLE));
    }
}
