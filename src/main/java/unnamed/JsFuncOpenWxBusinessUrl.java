/*
 * Handles wwapp.openWxBusinessUrl by converting a JSON query string into a flat parameter map and
 * asking the pay manager to jump by the numeric business type.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mm.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsFuncOpenWxBusinessUrl extends JsApiHandler {
    private final static String TAG = "JsFuncOpenWxBusinessUrl";

    public JsFuncOpenWxBusinessUrl(JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "wwapp.openWxBusinessUrl");
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle data) {
        Logger3.v(TAG, data.toString());
        try {
            String query = data.getString("query");
            // Type must parse as an int and query as a JSON object. A missing or malformed value
            // throws, and the catch reports failure to the page.
            int chosenId = Integer.parseInt(data.getString("type"));
            JSONObject jsonObject = new JSONObject(query);
            Map<String, String> params = new HashMap<>();
            // Each top-level key is read with getString into a string map, so nested structure is
            // not preserved as separate entries.
            for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                String field = it.next();
                params.put(field, jsonObject.getString(field));
            }
            Logger3.v(TAG, chosenId, params);
            WxPayManager.getInstance().jumpByBusinessType(chosenId, params);
            notifySuccess(callbackId, new HashMap());
        } catch (Exception e) {
            Logger3.e(TAG, e);
            notifyFail(callbackId);
        }
    }
}
