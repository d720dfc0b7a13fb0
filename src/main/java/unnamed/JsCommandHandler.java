package unnamed;

import android.os.Bundle;

/**
 * 网页命令处理器
 */
public interface JsCommandHandler {

    /**
     * 执行命令
     * @param webView 网页对象
     * @param callbackId 回调ID
     * @param params 参数
     */
    void run(JsApiHandler2 webView, String callbackId, Bundle params);
}
