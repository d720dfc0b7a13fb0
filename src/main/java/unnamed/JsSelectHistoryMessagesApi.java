/*
 * Lets a page pick messages from a conversation's history and returns them as JSON. run starts the
 * selection screen with request code 3000 and registers a result listener only if that start
 * succeeds. The listener replies once, with "<event>:ok" and the JSON or with a cancel, and then
 * drops itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IMsg;

public class JsSelectHistoryMessagesApi extends JsApiBase
{
    /**
     * When null, the conversation is built from the page's roomId instead.
     */
    ConversationID conversationId;
    User mUser;
    /** The pickers' result listeners until their results: the screen keeps its listeners only weakly. */
    private final java.util.Set<ActivityResultCallback> pendingListeners = new java.util.HashSet<>();
    
    public JsSelectHistoryMessagesApi(final JsApiHandler2 api, final ConversationID conversationId, final User mUser) {
        super(api, "wwapp.selectHistoryMessages");
        this.conversationId = conversationId;
        this.mUser = mUser;
    }
    
    @Override
    public void run(final JsApiHandler2 jsPage, final String callbackId, final Bundle bundle) {
        Logger3.d("I3rdJsInterface", new Object[] { "init3rdJsApi addJsInterface run", this.event });
        final String roomId = bundle.getString("roomId", "");
        try {
            // A failed parse of roomId, for example the default empty string with no
            // conversationId, or a failed cast of the page context, lands in the catch and fails
            // the call. A false return from the start also fails it.
            if (!IMsg.get().startMessageListSelectActivity((Activity)jsPage.getWebView().getContext(), (this.conversationId == null) ? new ConversationID(Long.parseLong(roomId)) : this.conversationId, this.mUser, 3000)) {
                this.notifyFail(callbackId);
                return;
            }
        }
        catch (Throwable t) {
            Logger3.d("I3rdJsInterface", new Object[] { "run", t });
            this.notifyFail(callbackId);
            return;
        }
        final SuperActivity activity = (SuperActivity)jsPage.getWebView().getContext();
        final ActivityResultCallback listener = new ActivityResultCallback() {
            @Override
            public boolean onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
                if (requestCode != 3000) {
                    return false;
                }
                // Removing the listener from the activity and from pendingListeners before
                // replying means a later result with code 3000 gets no second reply, and the
                // listener is no longer held here.
                activity.removeActivityCallbacks(this);
                pendingListeners.remove(this);
                if (resultCode == Activity.RESULT_OK) {
                    // The selection is read back from the message list screen, not from the
                    // returned intent.
                    final String messagesJson = IMsg.get().toWechatContactComplaintMessageJasonString(IMsg.get().getSelectMessageItemList_MessageListSelectActivity());
                    Logger3.d("I3rdJsInterface", new Object[] { "onSelect json", messagesJson });
                    final JsPage page = JsSelectHistoryMessagesApi.this.api;
                    final String resultCallbackId = callbackId;
                    final StringBuilder sb = new StringBuilder();
                    sb.append(JsSelectHistoryMessagesApi.this.event);
                    sb.append(":ok");
                    // The reply uses code 0 and the event name with ":ok" appended, for example
                    // "wwapp.selectHistoryMessages:ok".
                    page.sendCallbackWithCode(resultCallbackId, sb.toString(), 0, messagesJson);
                }
                else {
                    JsSelectHistoryMessagesApi.this.notifyCancel(callbackId);
                }
                return true;
            }
        };
        pendingListeners.add(listener);
        activity.addActivityCallbacks(listener);
    }
}
