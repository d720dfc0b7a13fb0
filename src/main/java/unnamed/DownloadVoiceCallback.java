/*
 * Completes a downloadVoice call. It parses the response, writes the media bytes to a download
 * path, and replies with that path as localId, or with a failure reason.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IFileDownload;

import java.util.HashMap;
import java.util.Map;

class DownloadVoiceCallback implements DownloadMediaCallback {
    final String callbackId;
    final DownloadVoiceApi outer;

    DownloadVoiceCallback(DownloadVoiceApi outer, String callbackId) {
        this.outer = outer;
        this.callbackId = callbackId;
    }

    public void onResult(int code, byte[] data) {
        // The progress dialog is dismissed first on every outcome, even when it was never shown.
        DialogUtil.dismissProgress(this.outer.activity.myActivity());
        WwOpenapi.JsApiDownloadImageRsp rsp = null;
        try {
            // A parse failure leaves rsp null and is reported as "download fail". The result code
            // is not checked.
            rsp = WwOpenapi.JsApiDownloadImageRsp.parseFrom(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (rsp == null) {
            this.outer.notifyFail(this.callbackId, "download fail");
        } else if (rsp.mediaData == null || rsp.mediaData.length <= 0) {
            this.outer.notifyFail(this.callbackId, "invalid data");
        } else {
            // The file name comes from the response's media name. If it is empty, the current time
            // in milliseconds is used instead.
            String name = FileUtil.getFileName(StringUtils.toSafeString(rsp.mediaName));
            if (TextUtils.isEmpty(name)) {
                name = "" + System.currentTimeMillis();
            }
            String fullPathName = IFileDownload.get().getDownloadFilePath(name);
            // The localId returned is the plain file path, not one built through LocalIdUtil.
            if (FileUtil.writeFile(fullPathName, rsp.mediaData)) {
                Map<String, Object> ret = new HashMap<>();
                ret.put("localId", fullPathName);
                this.outer.notifySuccess(this.callbackId, ret);
                return;
            }
            this.outer.notifyFail(this.callbackId, "save fail");
        }
    }
}
