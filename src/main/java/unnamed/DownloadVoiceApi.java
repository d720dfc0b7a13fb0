/*
 * Handles the JS downloadVoice call. It checks the serverId argument, optionally shows a progress
 * dialog, and sends a download request. DownloadVoiceCallback turns the result into the page's
 * reply.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

class DownloadVoiceApi extends JsApiHandler {
    final WebViewActivity activity;

    DownloadVoiceApi(WebViewActivity activity, JsApiHandler2 that, String event) {
        super(that, event);
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle args) {
        SS.report(78502671, "JSAPI_downloadVoice", 1);
        String mediaId = args.getString("serverId");
        // A missing or empty serverId fails at once, before any dialog or request.
        if (TextUtils.isEmpty(mediaId)) {
            notifyFail(callbackId, "invalid serverid");
            return;
        }
        // isShowProgressTips defaults to 1, and only exactly 1 shows the dialog.
        // DownloadVoiceCallback dismisses it later.
        int showProgress = JsUtil.getInteger(args, "isShowProgressTips", Integer.valueOf(1)).intValue();
        boolean showTips = true;
        if (1 != showProgress) {
            showTips = false;
        }
        if (showTips) {
            DialogUtil.showProgress(this.activity.myActivity(), AppContext2.getString(R.string.webview_progress_download_voice));
        }
        WwOpenapi.JsApiDownloadMediaReq req = new WwOpenapi.JsApiDownloadMediaReq();
        // The server id travels in the request's imageId field as bytes in the platform default
        // charset.
        req.imageId = mediaId.getBytes();
        IOpenApi.get().DownloadMedia(req, new DownloadVoiceCallback(this, callbackId));
    }
}
