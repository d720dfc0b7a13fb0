/*
 * Handles the page's uploadVoice call: it reads the voice file that the localId names, taking the
 * localId as a path as it stands, and sends its bytes to the server as a voice-type media upload.
 * The page's answer is left to UploadVoiceCallback, which is given this handler and the callback
 * id.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

class UploadVoiceApi extends JsApiHandler {
    final WebViewActivity activity;

    UploadVoiceApi(WebViewActivity activity, JsApiHandler2 handler, String event) {
        super(handler, event);
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle args) {
        SS.report(78502671, "JSAPI_uploadVoice", 1);
        String path = args.getString("localId");
        // A missing isShowProgressTips counts as 1, so the progress dialog shows unless the page
        // passes some other value.
        int showProgress = JsUtil.getInteger(args, "isShowProgressTips", Integer.valueOf(1)).intValue();
        boolean showTips = true;
        if (1 != showProgress) {
            showTips = false;
        }
        if (showTips) {
            DialogUtil.showProgress(this.activity.myActivity(), AppContext2.getString(R.string.webview_progress_upload_voice));
        }
        WwOpenapi.JsApiUploadMediaReq req = new WwOpenapi.JsApiUploadMediaReq();
        // Only a path that isVoiceFile accepts is read; any other path leaves mediaData null, and
        // the call ends in file corrupt.
        req.mediaData = VoiceJsApi.PlayVoiceJsApi.isVoiceFile(path) ? FileUtil.readFile(path) : null;
        if (req.mediaData == null || req.mediaData.length <= 0) {
            DialogUtil.dismissProgress(this.activity.myActivity());
            notifyFail(callbackId, "file corrupt");
            return;
        }
        req.mediaSize = req.mediaData.length;
        String name = FileUtil.getFileName(path);
        if (name != null) {
            req.mediaName = name.getBytes();
        }
        req.mediaType = "voice".getBytes();
        IOpenApi.get().UploadMedia(req, new UploadVoiceCallback(this, callbackId));
    }
}
