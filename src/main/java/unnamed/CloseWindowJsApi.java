/*
 * Finishes the host activity on the "closeWindow" JS call and returns RESULT_SKIP instead of a
 * result map.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.Map;

public class CloseWindowJsApi extends JsApi3rdHandler {
    private final SuperActivity activity;

    public CloseWindowJsApi(SuperActivity superActivity, JsApiHandler2 jsApiHandler2) {
        super(jsApiHandler2, "closeWindow");
        this.activity = superActivity;
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 jsApiHandler2, String callbackId, Bundle bundle) throws Exception {
        // finish only asks the activity to close; the method returns right away.
        this.activity.finish();
        return RESULT_SKIP;
    }
}
