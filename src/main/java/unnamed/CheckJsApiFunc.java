/*
 * Tells the page whether it may call the JS API named in funcName, using the handler config's
 * permission wrapper.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class CheckJsApiFunc extends JsApiHandler {
    public CheckJsApiFunc(JsApiHandler2 apiHandler2) {
        super(apiHandler2, "wwapp.checkJsApi");
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler2, String str, Bundle bundle) {
        String string = bundle.getString("funcName");
        Logger3.info("JSFuncCheckApi", "PermJsApi.JS_CHECK_API: ", string);
        Map<String, Object> hashMap = new HashMap<>();
        // canUse is 0 when the call is allowed and -1 otherwise.
        hashMap.put("canUse", api.getConfig().getPermissionWrapper().canJsCall(string) ? 0 : -1);
        notifySuccess(str, hashMap);
    }
}
