/*
 * Answers a page's question about whether an app package is installed, replying with an
 * is_installed flag or a failure.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class JsApiGetInstallState extends JsApiHandler {

    public JsApiGetInstallState(JsApiHandler2 api, String name) {
        super(api, name);
    }

    @Override
    public void run(final JsApiHandler2 api, final String callbackId, Bundle data) {
        report();
        try {
            // A null data bundle throws here and is caught below, so it fails the same way as a
            // missing name.
            String packageName = data.getString("packageName");
            // An empty or missing packageName fails without checking anything.
            if (!TextUtils.isEmpty(packageName)) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("is_installed", AppContext.isPackageInstalled(packageName));
                notifySuccess(callbackId, resultMap);
            } else {
                notifyFail(callbackId);
            }
        } catch (Exception e) {
            Logger3.error("JSFuncGetInstallState", new Object[] { "getInstallState", e });
            notifyFail(callbackId);
        }
    }
}
