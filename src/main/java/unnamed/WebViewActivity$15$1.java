package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.callback.UploadMediaCallback;

import java.util.HashMap;
import java.util.Map;

class WebViewActivity$15$1 implements UploadMediaCallback {
    final String val$callbackId;
    final WebViewActivity$15 this$1;

    WebViewActivity$15$1(WebViewActivity$15 this$1, String str) {
        this.this$1 = this$1;
        this.val$callbackId = str;
    }

    public void onResult(int code, String serverId) {
        DialogUtil.dismissProgress(this.this$1.outer$0.myActivity());
        if (code == 0 && !TextUtils.isEmpty(serverId)) {
            Map<String, Object> ret = new HashMap<>();
            ret.put("serverId", serverId);
            this.this$1.notifySuccess(this.val$callbackId, ret);
            return;
        }
        this.this$1.notifyFail(this.val$callbackId, "upload fail");
    }
}
