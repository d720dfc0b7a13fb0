/*
 * Opens or creates an enterprise chat for a web page without attaching a message. Recipient ids
 * and the group name are read with the same fallbacks as the chat-with-message handler. The chat
 * is opened with the context given at construction. A 20-second timer reports failure unless UI
 * completion cancels it. onError forwards errMsg, and onDone replies success with no data.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public class JsOpenEnterpriseChatFunction extends JsApiHandler {
    /**
     * Read by the timeout task. A later run overwrites it, so a pending timer reports against the
     * newest callback id.
     */
    private String mCallbackId;
    /**
     * Context given at construction, used to open the chat instead of the web view's context.
     */
    private Context mContext = null;
    private Runnable mOpenFailTask = new Runnable() {
        @Override
        public void run() {
            JsOpenEnterpriseChatFunction.this.notifyFail(JsOpenEnterpriseChatFunction.this.mCallbackId, "open fail");
        }
    };

    public JsOpenEnterpriseChatFunction(JsApiHandler2 api, Context context) {
        super(api, "openEnterpriseChat");
        this.mContext = context;
    }

    @Override
    public void run(JsApiHandler2 api, final String callbackId, Bundle req) {
        report();
        this.mCallbackId = callbackId;
        String userIds = req.getString("userIds");
        if (userIds == null) {
            userIds = req.getString("useridlist");
        }
        if (userIds == null) {
            userIds = "";
        }
        String openIds = req.getString("openIds");
        if (openIds == null) {
            openIds = "";
        }
        String externalUserIds = req.getString("externalUserIds");
        if (externalUserIds == null) {
            externalUserIds = "";
        }
        // A single ";" joins the lists only when both are non-empty, e.g. "a" plus "b" gives
        // "a;b".
        if (!(TextUtils.isEmpty(externalUserIds) || TextUtils.isEmpty(openIds) || openIds.endsWith(";"))) {
            openIds = openIds + ";";
        }
        openIds = openIds + externalUserIds;
        Logger3.d("JsWebActivity", "openEnterpriseChat", "run", callbackId);
        String groupName = req.getString("groupName");
        if (StringUtil2.isEmpty(groupName)) {
            groupName = req.getString("chatname");
        }
        if (StringUtil2.isEmpty(groupName)) {
            groupName = "";
        }
        // A null message is passed, and unlike the chat-with-message handler, no open by chat id
        // is tried first.
        OpenApiJsUtil.openEnterpriseChat(this.mContext, groupName, userIds, openIds, ApiCorpInfo.create(this.api.getExtraData(), this.api.getPageId()), null, new ChatCallback() {
            @Override
            public void onStartUI() {
                ThreadUtil.postDelayed(JsOpenEnterpriseChatFunction.this.mOpenFailTask, 20000);
            }

            @Override
            public void onCompleteUI() {
                ThreadUtil.removeCallbacks(JsOpenEnterpriseChatFunction.this.mOpenFailTask);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                JsOpenEnterpriseChatFunction.this.notifyFail(callbackId, errMsg);
            }

            @Override
            public void onDone(long seq) {
                JsOpenEnterpriseChatFunction.this.notifySuccess(callbackId, null);
            }
        }, true);
    }
}
