/*
 * Handles the shareWechatMessage JS call. It reads title, link, desc and imgUrl from the params,
 * and uses the WebView's current URL or title when link or title is empty. It passes them to
 * ShareUtil.shareLinkWithTimeout, whose callback turns cancel, fail and success into the matching
 * notify call for the same callbackId.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.wxapi.WXEntryActivity;

/**
 * JS接口：分享链接到微信
 *
 */
public class ShareWechatMessage extends JsApiHandler {

    public ShareWechatMessage(JsApiHandler2 page) {
        super(page, "shareWechatMessage");
    }

    @Override
    public void run(JsApiHandler2 page, final String callbackId, Bundle params) {
        String title = params.getString("title");
        String link = params.getString("link");
        // 如果link缺失，取当前正在显示的url
        if (TextUtils.isEmpty(link)) {
            link = api.getWebView().getUrl();
        }

        // 标题缺失，取当前页面的原标题
        if (TextUtils.isEmpty(title)) {
            title = api.getWebView().getTitle();
        }

        String desc = params.getString("desc");
        String imgUrl = params.getString("imgUrl");

        ShareUtil.shareLinkWithTimeout(api.getWebView().getContext(), link, title, desc, imgUrl, null, false, new ShareUtil.ShareCallback() {
            @Override
            protected void onCancel() {
                notifyCancel(callbackId);
            }

            @Override
            protected void onFail() {
                notifyFail(callbackId);
            }

            @Override
            protected void onSuccess() {
                notifySuccess(callbackId, null);
            }
        });

        // This is set after shareLinkWithTimeout returns and outside the callback, so it runs on
        // every call whatever the share outcome.
        WXEntryActivity.shareResult = -2;
    }
}
