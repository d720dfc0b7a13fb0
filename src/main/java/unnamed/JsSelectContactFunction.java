/*
 * Lets a web page pick external contacts. It reads "filterType" (default 0) and passes it, with
 * the event name and the page's corp info, to the selection screen. The web view's context is cast
 * to Activity, so it must be one. Cancel and failure both reply as failure, and done passes the
 * selection map on unchanged.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.common.web.api.IWeb;

import java.util.Map;

public class JsSelectContactFunction extends JsApiHandler {
    /**
     * The event given at construction, also passed to the selection call.
     */
    private String mEvent = "";

    public JsSelectContactFunction(JsApiHandler2 api, String event) {
        super(api, event);
        this.mEvent = event;
    }

    @Override
    public void run(final JsApiHandler2 api, final String callbackId, Bundle bundle) {
        report();
        int intValue = IWeb.get().getInteger(bundle, "filterType", 0);
        OpenApiJsUtil.selectExternalContact((Activity) api.getWebView().getContext(), intValue, this.mEvent, ApiCorpInfo.create(this.api.getExtraData(), this.api.getPageId()), new ChooseCallback2() {
            @Override
            public void onCancel() {
                JsSelectContactFunction.this.notifyFail(callbackId);
            }

            @Override
            public void onDone(Map<String, Object> result) {
                JsSelectContactFunction.this.notifySuccess(callbackId, result);
            }

            @Override
            public void onFail() {
                JsSelectContactFunction.this.notifyFail(callbackId);
            }
        }, new DefaultChooseUi());
    }
}
