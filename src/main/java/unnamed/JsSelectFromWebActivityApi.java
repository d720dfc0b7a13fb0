/*
 * Starts an image selection from the web activity with request code 1100, limited to the page's
 * maxSelectCount (default 1). Nothing here replies to the page; the callback bundle built from the
 * callbackId and the page goes along with the request.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.web.JsWebActivity;

public class JsSelectFromWebActivityApi implements JsCommandHandler
{
    private JsWebActivity webActivity = null;
    
    public JsSelectFromWebActivityApi(final JsWebActivity webActivity) {
        this.webActivity = webActivity;
    }
    
    @Override
    public void run(final JsApiHandler2 jsPage, final String callbackId, final Bundle bundle) {
        final Bundle callbackBundle = this.webActivity.buildCallbackBundle(callbackId, GenericListUtil.castElement(jsPage, JsPage.class));
        ImageSelectHelper.startImageSelect(this.webActivity, 1100, JsUtil.getInteger(bundle, "maxSelectCount", 1), false, false, callbackBundle);
    }
}
