package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * Opens a link message: its url in the app's web page, titled with the message's title.
 */
@Keep
public final class LinkMessageForwarder implements LinkHandler {

    /**
     * Runs onOpened after the page is opened; a message without a url opens nothing and runs onNoLink.
     */
    @Override
    public void openLink(Context context, Object message, WwRichmessage.LinkMessage linkMessage, Runnable onOpened,
            Runnable onNoLink) {
        String url = linkMessage == null ? null : StringUtils.bytesToString(linkMessage.linkUrl);
        if (TextUtils.isEmpty(url)) {
            if (onNoLink != null) {
                onNoLink.run();
            }
            return;
        }
        JsWebLauncher.open(context, StringUtils.bytesToString(linkMessage.title), url);
        if (onOpened != null) {
            onOpened.run();
        }
    }
}
