package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.utils.FileUtil;

public class KvClearHandler extends JsBooleanRunnable {
    @Override // unnamed.JsBooleanRunnable
    protected boolean checkArgs(Bundle args) {
        return JsRouteUtils.dispatchBundleRoute(args, new JsRouteUtils.RouteHandler() {
            @Override // unnamed.JsRouteUtils.RouteHandler
            public boolean onRoute(String module, String argument) {
                try {
                    String filename = FileUtil.on(Base64Util.encode(module.getBytes()));
                    return FileUtil.deleteFile(filename);
                } catch (Exception e) {
                    Logger3.log(".jsapi.JsKVClear", "WxJsApi.KVJsApi.JS_KV_CLEAR err: ", e);
                    return false;
                }
            }
        });
    }
}
