/*
 * Shares the page's link, title, description and image to WeChat when its share menu item is
 * clicked. It uses the thumbnail bitmap and context given at construction and turns ShareUtil's
 * outcome into success, cancel or fail for the page.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

public class ShareWeChatJsApi extends BaseMenuInterface {
    private Context mContext;
    private Bitmap thumbnail;

    public ShareWeChatJsApi(JsApiHandler2 impl, String callName, MenuController menu, String menuItem, Bitmap imgBitmap, Context context) {
        super(impl, callName, menu, menuItem);
        this.thumbnail = imgBitmap;
        this.mContext = context;
    }

    @Override
    public void handleMenuClick(JsApiHandler2 impl, final String callbackId, Bundle params, MenuController menu) {
        // The flag true is passed to ShareUtil with the stored fields. Success, cancel and fail
        // each answer the same callback id, and every fail reports that WeChat is not installed.
        ShareUtil.shareLink(this.mContext, this.link, this.title, this.desc, this.imgUrl, this.thumbnail, true, new ShareUtil.ShareCallback() {

            @Override
            protected void onSuccess() {
                ShareWeChatJsApi.this.notifySuccess(callbackId, null);
            }

            @Override
            protected void onCancel() {
                ShareWeChatJsApi.this.notifyCancel(callbackId);
            }

            @Override
            protected void onFail() {
                ShareWeChatJsApi.this.notifyFail(callbackId, "wechat not installed");
            }
        });
    }
}
