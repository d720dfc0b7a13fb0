/*
 * Receives the result of creating one conversation with all selected users for a merged forward
 * and, on success, sends the file into it through ForwardFileFlow; every failure reaches the
 * result callback.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.api.IConversation;

class ForwardConvCreateCallback implements ICommonConversationOperateCallback {
    final ForwardFileFlow flow;
    final ForwardFileController.ForwardFileParams params;
    final ResultCallback<Void> callback;

    ForwardConvCreateCallback(ForwardFileFlow flow, ForwardFileController.ForwardFileParams params, ResultCallback<Void> callback) {
        this.flow = flow;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, Conversation conv, String errorTip) {

        Logger3.log("SendToConversationBuilder", new Object[]{"users create conv erro:", errorCode});

        // Codes 0 and 6 both go on to the send step; any other code is reported to the callback,
        // and a non-empty tip is also shown as a toast.
        if (errorCode != 0 && errorCode != 6) {
            callback.onError(errorCode, null);
            if (!TextUtils.isEmpty(errorTip)) {
                ToastUtil.show(errorTip, 0);
            }
            return;
        }
        if (conv != null) {
            flow.forwardToConversation(IConversation.get().getConvsationId(conv), params, callback);
        } else {
            // A success code with no conversation is reported as error 4, the same code
            // forwardToConversation uses when a send fails.
            callback.onError(4, null);
        }
    }
}
