/*
 * Holds the state a web page reports about itself and publishes it to observers through
 * ValueHolder2. registerJsApi adds three handlers to a JsApiHandler2. Two of them overwrite the
 * public fields from the page's calls and then pass this same instance to setValue; the third
 * answers network-type queries without touching the state. Listeners added through addListener
 * receive the instance in its WebViewInfo role.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView页面状态
 *
 */
public class WebViewState extends ValueHolder2<WebViewState> implements WebViewInfo {

    /**
     * 错误码
     */
    public int errCode = 0;

    /**
     * 是否已标识为已关闭
     */
    public boolean closed = false;
    /**
     * 页面高度
     */
    public int contentHeight = -1;

    /**
     * 页面标题
     */
    public String title = null;

    /**
     * 页面滚动位置
     */
    public int scrollOffset = 0;

    @Override
    public void addListener(final Observable.Observer2<WebViewInfo> observer) {
        // Wraps the WebViewInfo observer in a WebViewState observer so that it fits observe(). The
        // same object is forwarded, because WebViewState implements WebViewInfo.
        super.observe(new Observable.Observer2<WebViewState>() {
            @Override
            public void onChanged(WebViewState state) {
                observer.onChanged(state);
            }
        });
    }

    @Override
    public int getErrCode() {
        return errCode;
    }

    @Override
    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * 注册JS API
     */
    public void registerJsApi(JsApiHandler2 jsPage) {
        jsPage.addHandler(new JsApi3rdHandler(jsPage, "wwapp.closeWebViewDidBack") {
            @Override
            protected Map<String, Object> run3rdapi(JsApiHandler2 page, String callbackId, Bundle params) throws Exception {
                // The flag stays true once set; nothing in this class resets it.
                closed = true;
                // 触发观察者
                setValue(WebViewState.this);

                return RESULT_OK;
            }
        });

        jsPage.addHandler(new JsApi3rdHandler(jsPage, "wwapp.journal.notifyWebViewFinish") {
            @Override
            protected Map<String, Object> run3rdapi(JsApiHandler2 page, String callbackId, Bundle params) throws Exception {
                // The current errCode is passed as the default argument, while height defaults to
                // -1, the field's initial value. The title is replaced even when the param is
                // absent, and scrollOffset is not updated here.
                errCode = JsUtil.getInteger(params, "errCode", errCode);
                contentHeight = JsUtil.getInteger(params, "height", -1);
                title = params.getString("title");

                // 触发观察者
                setValue(WebViewState.this);

                return RESULT_OK;
            }
        });

        jsPage.addHandler(new JsApiHandler(jsPage, "wwapp.getNetworkType") {
            @Override
            public void run(JsApiHandler2 jsPage, String callbackId, Bundle params) {
                Map<String, Object> result = new HashMap<>();
                // Wi-Fi is checked first, so a Wi-Fi link reports 2. Another connection reports 1
                // and no connection reports -1, each through notifySuccess.
                if (NetworkUtil.isWifiConnected()) {
                    result.put("netType", 2);
                    notifySuccess(callbackId, result);
                } else if (NetworkUtil.isNetworkConnected()) {
                    result.put("netType", 1);
                    notifySuccess(callbackId, result);
                } else {
                    result.put("netType", -1);
                    notifySuccess(callbackId, result);
                }
            }
        });
    }
}
