package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IFileDownload;

import java.util.HashMap;
import java.util.Map;

class WebViewActivity$16$1 implements DownloadMediaCallback {
    final String val$callbackId;
    final WebViewActivity$16 this$1;

    WebViewActivity$16$1(WebViewActivity$16 this$1, String str) {
        this.this$1 = this$1;
        this.val$callbackId = str;
    }

    public void onResult(int code, byte[] data) {
        DialogUtil.dismissProgress(this.this$1.outer$0.myActivity());
        WwOpenapi.JsApiDownloadImageRsp rsp = null;
        try {
            rsp = WwOpenapi.JsApiDownloadImageRsp.parseFrom(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (rsp == null) {
            this.this$1.notifyFail(this.val$callbackId, "download fail");
        } else if (rsp.mediaData == null || rsp.mediaData.length <= 0) {
            this.this$1.notifyFail(this.val$callbackId, "invalid data");
        } else {
            String name = FileUtil.getFileName(StringUtils.toSafeString(rsp.mediaName));
            if (TextUtils.isEmpty(name)) {
                name = "" + System.currentTimeMillis();
            }
            String fullPathName = IFileDownload.get().getDownloadFilePath(name);
            if (FileUtil.writeFile(fullPathName, rsp.mediaData)) {
                Map<String, Object> ret = new HashMap<>();
                ret.put("localId", fullPathName);
                this.this$1.notifySuccess(this.val$callbackId, ret);
                return;
            }
            this.this$1.notifyFail(this.val$callbackId, "save fail");
        }
    }
}
