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
                    String filename = FileUtil.on(Base64Util.encode(module.getBytes()));
                    return FileUtil.isFileExist(filename);
                } catch (Exception e) {
                    Logger3.log(".jsapi.JSFuncKvContains", "WxJsApi.KVJsApi.JS_KV_CONTAINS err: ", e);
                    return false;
                }
            }
        });
    }
}
