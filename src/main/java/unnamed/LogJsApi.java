/*
 * Writes the page's "msg" parameter to the verbose log and always answers ok.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;

public class LogJsApi extends JsApi3rdHandler {
    public LogJsApi(JsApiHandler2 impl) {
        super(impl, "log");
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 impl, String callbackId, Bundle params) throws JSONException {
        Logger3.verbose("Wx3rdJsApi_LOG", new Object[]{params.getString("msg")});
        return RESULT_OK;
    }
}
