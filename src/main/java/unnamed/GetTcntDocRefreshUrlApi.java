/*
 * Answers a JS request for a document refresh URL by asking the doc service with settings fixed
 * when the handler is built; the page's bundle is not read. The URL arrives through a callback,
 * which sends either the URL or a fail message back under the callback id of the call.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.tcntdoc.api.ITcntDoc;

import java.util.HashMap;
import java.util.Map;

public class GetTcntDocRefreshUrlApi extends JsApiHandler {
    private Boolean useShareLink = false;
    private String mDocId;
    private String sourceParam;
    private int refreshType;

    public GetTcntDocRefreshUrlApi(JsApiHandler2 api, boolean useShareLink, String docId, String sourceParam, int refreshType) {
        super(api, "wwapp.doc.getTcntDocRefreshUrl");
        this.useShareLink = useShareLink;
        this.mDocId = docId;
        this.sourceParam = sourceParam;
        this.refreshType = refreshType;
    }

    @Override
    public void run(final JsApiHandler2 api, final String callbackId, Bundle json) {
        try {
            // All four inputs come from the constructor, so every call on one instance asks for
            // the same document, source and refresh type.
            ITcntDoc.get().getJumpUrl(useShareLink, mDocId, sourceParam, refreshType, new ICommonStringCallback() {
                @Override
                public void onResult(int error, String result) {
                    // Error 0 answers the page with the URL in "docRefreshUrl"; any
                    // other error answers with a fail errMsg.
                    if (error == 0) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("errMsg", "wwapp.doc.getTcntDocRefreshUrl:ok");
                        data.put("docRefreshUrl", result);
                        notifySuccess(callbackId, data);
                    } else {
                        Logger.warn("JsFuncGetTcntDocRefreshUrl", "getJumpUrl error", error);
                        Map<String, Object> data = new HashMap<>();
                        data.put("errMsg", "wwapp.doc.getTcntDocRefreshUrl:fail");
                        notifyFail(callbackId, data);
                    }
                }
            });
        } catch (Exception e) {
            // If starting the request throws, the exception message is returned in errMsg.
            Map<String, Object> data = new HashMap<>();
            data.put("errMsg", e.getMessage());
            notifySuccess(callbackId, data);
            Logger.warn("JsFuncGetTcntDocRefreshUrl", e);
        }
    }
}
