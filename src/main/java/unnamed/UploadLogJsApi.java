/*
 * Answers the page's "uploadLog" call by asking the conversation service to report logs with code
 * 10010 and a fresh empty map, then returns RESULT_OK at once without checking the outcome.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.foundation.logic.ConversationService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UploadLogJsApi extends JsApi3rdHandler {
    public UploadLogJsApi(JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "uploadLog");
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 jsApiHandler, String callbackId, Bundle params) throws JSONException {
        final Map<String, Object> result = new HashMap<>();
        ConversationService.getService().ReportLog(result, 10010);
        return RESULT_OK;
    }
}
