/*
 * Send callback used for the typed note sent after a face-upload share. Both methods only assert
 * non-null arguments and otherwise ignore the result, so a failed send has no effect here.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class RichSendCallback implements ISendMessageCallback {
    RichSendCallback() {
    }

    public void onResult(int errorCode, Conversation conversation, Message message) {
        Intrinsics.checkParameterIsNotNull(conversation, "conversation");
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    public void onProgress(Message message, long current, long total) {
        Intrinsics.checkParameterIsNotNull(message, "message");
    }
}
