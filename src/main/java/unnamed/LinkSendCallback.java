/*
 * Send callback used for the face-upload link card. Both methods only assert that their arguments
 * are non-null and otherwise ignore the result, so a failed send has no effect here.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class LinkSendCallback implements ISendMessageCallback {
    LinkSendCallback() {
    }

    public void onResult(int errorCode, Conversation conversation, Message message) {
        Intrinsics.checkParameterIsNotNull(conversation, "conversation");
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    public void onProgress(Message message, long current, long total) {
        Intrinsics.checkParameterIsNotNull(message, "message");
    }
}
