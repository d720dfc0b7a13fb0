/*
 * Closes the web page by finishing the activity given to the constructor, which is not looked up
 * from the WebView, then returns RESULT_SKIP instead of a result map.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.Map;

public class CloseWebviewJsFunc extends JsApi3rdHandler {
    private final SuperActivity activity;

    public CloseWebviewJsFunc(SuperActivity activity, JsApiHandler2 apiHandler2) {
        super(apiHandler2, "wwapp.closeCurrentWebview");
        this.activity = activity;
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 jsApiHandler2, String str, Bundle bundle) throws Exception {
        activity.finish();
        return RESULT_SKIP;
    }
}
