/*
 * Parses result URLs of the form prefix, function type, an ampersand and a Base64 value, then
 * passes the decoded value to JsPage.setResultValue. The prefix comes from config.getOrigin() and
 * is returned as the page URL. The script from config.getAppVersion() is evaluated for each URL
 * handled.
 */
package unnamed;

import com.tencent.smtt.sdk.WebView;

public class JsSetResultHandler implements JsWebPage {

    private final String SET_RESULT_HANDLER;
    private final String CONTINUE_SET_RESULT;
    private JsPage apiHandler;
    private WebView webView;

    public JsSetResultHandler(WebView webView, JsPage apiHandler) {
        this.SET_RESULT_HANDLER = apiHandler.getConfig().getOrigin();
        this.CONTINUE_SET_RESULT = apiHandler.getConfig().getAppVersion();
        this.webView = webView;
        this.apiHandler = apiHandler;
    }

    @Override
    public String getPageUrl() {
        return SET_RESULT_HANDLER;
    }

    @Override
    public void detach() {
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Evaluated before any parsing, so URLs that are rejected below still trigger it.
        WebViewUtils.evaluateScript(webView, this.CONTINUE_SET_RESULT, null);
        // Only the prefix length is cut off, and the URL is not checked to start with the prefix.
        String jsValue = url.substring(this.SET_RESULT_HANDLER.length());
        if (TextHelper.isEmpty(jsValue)) {
            Logger.e("JsMsgLooper", "SetResultHandler handleUrl fail, value is null");
            return false;
        }

        int spliterIdx = jsValue.indexOf("&");
        // An index of zero or less rejects both a missing ampersand and an empty function type,
        // such as a suffix of &abc.
        if (spliterIdx <= 0) {
            Logger.e("JsMsgLooper", "SetResultHandler, handleUrl fail, invalid splitorIdx = ", spliterIdx);
            return false;
        }

        String functionType = jsValue.substring(0, spliterIdx);
        String value = jsValue.substring(spliterIdx + 1);
        byte[] btValue = null;
        try {
            btValue = Base64Codec.decode(value, 0);
        } catch (Throwable err) {
            Logger.w("JsMsgLooper", "Base64.decode error ", err.getMessage());
        }

        // A failed decode is still forwarded as a null value. The bytes are read with the platform
        // default charset.
        value = btValue == null ? null : new String(btValue);
        Logger.v("JsMsgLooper", "SetResultHandler: ", functionType, value);
        if (apiHandler != null) {
            apiHandler.setResultValue(functionType, value);
        }
        return true;
    }
}
