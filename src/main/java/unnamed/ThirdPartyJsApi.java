package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The JS SDK's checkJsApi: tells the page, for each API of its jsApiList, whether the page may call it.
 */
public class ThirdPartyJsApi extends JsApiHandler {

    public ThirdPartyJsApi(JsApiHandler2 api) {
        super(api, "checkJsApi");
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle args) {
        String[] apis = args.getStringArray("jsApiList");
        // A missing jsApiList fails the call; an empty one succeeds with an empty checkResult.
        if (apis == null) {
            notifyFail(callbackId, "invalid jsApiList");
            return;
        }
        Map<String, Object> checkResult = new HashMap<>();
        // Duplicate names collapse to one key, and every value is a Boolean.
        for (String name : apis) {
            // As the bridge lets it through: a trusted page may call every API registered with it.
            checkResult.put(name, canJsCall(name) || api.isTrustedHost() && api.hasHandler(name));
        }
        Map<String, Object> result = new HashMap<>();
        result.put("checkResult", checkResult);
        notifySuccess(callbackId, result);
    }
}
