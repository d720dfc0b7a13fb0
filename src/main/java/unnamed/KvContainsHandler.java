/*
 * Reports whether a stored key-value file exists for the module named in the request, checking the
 * console and open-page prefixes.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.utils.FileUtil;

public class KvContainsHandler extends JsBooleanRunnable {
    @Override // unnamed.JsBooleanRunnable
    protected boolean checkArgs(Bundle args) {
        return JsRouteUtils.dispatchBundleRoute(args, new JsRouteUtils.RouteHandler() {
            @Override // unnamed.JsRouteUtils.RouteHandler
            public boolean onRoute(String module, String argument) {
                try {
                    String encoded = Base64Util.encode(module.getBytes());
                    // Short-circuit OR: the open-page file is checked only when the console file
                    // is absent, and either file existing yields true.
                    return FileUtil.isFileExist(FileUtil.on("FROM_CONSOL_" + encoded))
                            || FileUtil.isFileExist(FileUtil.on("FROM_OPENPAGE_" + encoded));
                } catch (Exception e) {
                    Logger3.log(".jsapi.JSFuncKvContains", "WxJsApi.KVJsApi.JS_KV_CONTAINS err: ", e);
                    return false;
                }
            }
        });
    }
}
