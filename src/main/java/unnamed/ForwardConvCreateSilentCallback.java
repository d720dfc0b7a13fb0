/*
 * Handles one per-user conversation creation when a file is forwarded one by one, sending the file
 * into each created conversation through ForwardFileFlow.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.api.IConversation;

class ForwardConvCreateSilentCallback implements ICommonConversationOperateCallback {

    final ForwardFileFlow flow;
    final ForwardFileController.ForwardFileParams params;
    final ResultCallback<Void> callback;

    ForwardConvCreateSilentCallback(ForwardFileFlow flow, ForwardFileController.ForwardFileParams params, ResultCallback<Void> callback) {
        this.flow = flow;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, Conversation conv, String errorTip) {
        Logger3.log("SendToConversationBuilder", new Object[]{"users create conv erro:", errorCode});

        // Unlike ForwardConvCreateCallback, a failing code only shows the tip and does not call
        // callback.onError, so the caller is not told about this user.
        if (errorCode != 0 && errorCode != 6) {
            if (!TextUtils.isEmpty(errorTip)) {
                ToastUtil.show(errorTip, 0);
            }
            return;
        }
        // A null conversation is dropped without any report; each successful user calls
        // forwardToConversation, so one dispatch can produce several onComplete or onError calls.
        if (conv != null) {
            flow.forwardToConversation(IConversation.get().getConvsationId(conv), params, callback);
        }
    }
}
