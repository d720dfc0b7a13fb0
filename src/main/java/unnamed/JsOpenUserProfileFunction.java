/*
 * Opens a user's profile from a web page. It reads "type" (default 0) and "userid" from the bundle
 * and passes the page's corp info. It replies success with no data, or a failure that leaves out
 * the error code and message.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.web.api.IWeb;

public class JsOpenUserProfileFunction extends JsApiHandler {
    public JsOpenUserProfileFunction(JsApiHandler2 api) {
        super(api, "openUserProfile");
    }

    @Override
    public void run(final JsApiHandler2 api, final String callbackId, Bundle bundle) {
        report();
        OpenApiJsUtil.openUserProfile(api.getWebView().getContext(), IWeb.get().getInteger(bundle, "type", 0), bundle.getString("userid"), ApiCorpInfo.create(this.api.getExtraData(), this.api.getPageId()), new ProfileCallback() {
            @Override
            public void onFail(int errCode, String errMsg) {
                JsOpenUserProfileFunction.this.notifyFail(callbackId);
            }

            @Override
            public void onDone() {
                JsOpenUserProfileFunction.this.notifySuccess(callbackId, null);
            }
        });
    }
}
