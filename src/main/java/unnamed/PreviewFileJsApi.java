/*
 * Starts a file preview for a URL supplied by a web page. It requires a non-empty URL and a
 * positive size, derives a file name, escapes spaces, and resolves relative links against the
 * current page. It then hands name, URL, size and referrer to the launch module. Each rejected
 * input ends in cancel rather than fail.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.launch.api.ILaunch;

import java.net.URL;
import java.util.Map;

public class PreviewFileJsApi extends JsApi3rdHandler {
    /**
     * Holds the same handler passed to the superclass; the method below uses its impl parameter
     * instead.
     */
    private JsApiHandler2 bridge;
    private final SuperActivity activity;
    public PreviewFileJsApi(SuperActivity activity, JsApiHandler2 impl, String apiName) {
        super(impl, apiName);
        this.activity = activity;
        this.bridge = impl;
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 impl, String callbackId, Bundle params) {
        String url = params.getString("url");
        String name = params.getString("name");
        int size = JsUtil.getInteger(params, "size", 0);
        Logger3.info(".jsapi3rd.JSFuncPreviewFile", new Object[]{"previewFile url=", url, " name=", name, " size=", size});
        if (StringUtil2.isEmpty(url)) {
            return RESULT_CANCEL;
        }
        // A missing or non-numeric size reads as 0 and cancels, so the page must always send the
        // file size.
        if (size <= 0) {
            return RESULT_CANCEL;
        }
        // Without a name, the text after the last occurrence of character code 47 in the URL is
        // used. A given name is also cut after its last such character, and kept whole when it has
        // none.
        if (StringUtil2.isEmpty(name)) {
            name = url.substring(url.lastIndexOf(47) + 1);
        } else {
            int idx = name.lastIndexOf(47);
            if (idx >= 0) {
                name = name.substring(idx + 1);
            }
        }
        // Only spaces are escaped; for example "a b.pdf" becomes "a%20b.pdf".
        String link = url.replace(" ", "%20");
        String referurl = impl.getWebView().getUrl();
        String fullurl = link;
        // relative links are resolved against the host of the current page
        if (!fullurl.toLowerCase().startsWith("http")) {
            // If the page URL is null or malformed, the URL constructor throws, the error is
            // logged, and the link stays relative. The check below then cancels.
            try {
                URL refurl = new URL(referurl);
                fullurl = new URL(refurl.getProtocol(), refurl.getHost(), fullurl).toString();
            } catch (Exception e) {
                Logger3.error(".jsapi3rd.JSFuncPreviewFile", new Object[]{e});
            }
        }
        Logger3.info(".jsapi3rd.JSFuncPreviewFile", new Object[]{"previewFile url=", fullurl, " referer=", referurl});
        // The prefix test also admits "https", since it only checks the first four letters.
        if (!fullurl.toLowerCase().startsWith("http")) {
            return RESULT_CANCEL;
        }
        // The resolved URL is passed twice, with the current page URL as referrer; returning ok
        // means the preview was started, not that it finished.
        ILaunch.get().startFilePreview(activity, name, fullurl, size, fullurl, referurl);
        Logger3.info(".jsapi3rd.JSFuncPreviewFile", new Object[]{"previewFile halfway done."});
        return RESULT_OK;
    }
}
