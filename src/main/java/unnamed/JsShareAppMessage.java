/*
 * Handles the page's shareAppMessage call by handing a link message to a MenuController to
 * forward, then reports success, failure or cancel to the page's callback. Link and title fall
 * back to the web view's current URL and title, and the message is built only when the controller
 * asks for it.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * <pre>
 * shareAppMessage
 * 通过 MenuController 分享链接消息
 * @see MenuController
 * </pre>
 */
public class JsShareAppMessage extends JsApiHandler {

    MenuController shareHandler;

    public JsShareAppMessage(JsApiHandler2 owner, MenuController shareHandler) {
        super(owner, "shareAppMessage");
        this.shareHandler = shareHandler;
    }

    @Override
    public void run(JsApiHandler2 owner, String callbackId, Bundle data) {

        // Without a share controller the call fails at once.
        if (null == shareHandler) {
            this.notifyFail(callbackId);
            return ;
        }

        String title = data.getString("title");
        String link = data.getString("link");
        String desc = data.getString("desc");
        String imgUrl = data.getString("imgUrl");

        // An empty or missing link shares the page that is currently loaded.
        if (TextUtils.isEmpty(link)) {
            link = this.api.getWebView().getUrl();
        }

        if (TextUtils.isEmpty(title)) {
            title = this.api.getWebView().getTitle();
        }

        final String finalTitle = title;
        final String finalLink = link;
        // The callback reports the outcome of the forward to the page's callback id, which is why
        // run() ends without replying.
        shareHandler.forwardPage(title, new MenuController.ShareCallback() {
            @Override
            public void onSuccess() {
                notifySuccess(callbackId, null);
            }
            @Override
            public void onFail() {
                notifyFail(callbackId);
            }
            @Override
            public void onCancel() {
                notifyCancel(callbackId);
            }
            @Override
            public WwRichmessage.LinkMessage getMessage() {
                WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
                try {
                    linkMessage.title = (finalTitle == null ? "" : finalTitle).getBytes();
                    linkMessage.linkUrl = (finalLink == null ? "" : finalLink).getBytes();
                    linkMessage.description = (desc == null ? "" : desc).getBytes();
                    linkMessage.imageUrl = (imgUrl == null ? "" : imgUrl).getBytes();
                } catch (Exception e) {
                    // On an error the message is still returned, with whatever fields were set
                    // before it.
                    Logger3.log("JsShareAppMessage", "getCurrentPageLinkMessage err",  e);
                }

                return linkMessage;
            }
        });
    }
}
