/*
 * Completes an uploadVoice call. It dismisses the progress dialog, then replies with the serverId
 * on success or "upload fail" otherwise.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.callback.UploadMediaCallback;

import java.util.HashMap;
import java.util.Map;

class UploadVoiceCallback implements UploadMediaCallback {
    final String callbackId;
    final UploadVoiceApi outer;

    UploadVoiceCallback(UploadVoiceApi outer, String callbackId) {
        this.outer = outer;
        this.callbackId = callbackId;
    }

    public void onResult(int code, String serverId) {
        DialogUtil.dismissProgress(this.outer.activity.myActivity());
        // Success needs both code 0 and a non-empty serverId, so code 0 with no id still fails.
        if (code == 0 && !TextUtils.isEmpty(serverId)) {
            Map<String, Object> ret = new HashMap<>();
            ret.put("serverId", serverId);
            this.outer.notifySuccess(this.callbackId, ret);
            return;
        }
        this.outer.notifyFail(this.callbackId, "upload fail");
    }
}
