/*
 * Opens a chat window for a user id (vid) sent by the page, but only for a vid the code allows:
 * one fixed vid, or one that SpecialUserChecker accepts. A vid of 0, or any other vid, fails at
 * once. If a local conversation with that remote id exists, its message list opens straight away.
 * Otherwise the user is fetched asynchronously, a conversation is created from the result, and
 * then opened. The page is answered from whichever callback ends the path, always with the same
 * empty result map.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.HashMap;
import java.util.Map;

public class OpenWeworkChatJsApi extends JsApiHandler {
    public OpenWeworkChatJsApi(JsApiHandler2 jsApiHandler, String event) {
        super(jsApiHandler, event);
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler, final String callbackId, Bundle params) {
        report();
        // A missing vid defaults to 0 and is rejected just below.
        long vid = JsUtil.getLong(params, "vid", 0);
        final Map<String, Object> result = new HashMap<>();
        if (0 == vid) {
            Logger3.info("JsOpenWeworkChat", "notifyFail vid=0");
            notifyFail(callbackId, result);
            return;
        }
        boolean check = false;
        if (1688852792312821L == vid) {
            //固定允许的vid
            check = true;
        } else if (SpecialUserChecker.isSpecialUser(vid)) {
            check = true;
        }
        if (!check) {
            //vid无效
            Logger3.info("JsOpenWeworkChat", "notifyFail invalid vid=", vid);
            notifyFail(callbackId, result);
            return;
        }
        // source is only passed through to the message list screen as its last argument.
        int source = JsUtil.getInteger(params, "source", 0);
        Logger3.info("JsOpenWeworkChat", "JsOpenWeworkChat source", source);
        ConversationItem item = IConversation.get().getConversationItemByRemoteId(vid);
        if (item == null) {
            //生成会话
            IUserManager.get().getUserByIdWithScene(new long[]{vid}, 4, 0, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {
                    // Only errCode is checked; the users array goes to createConversation as
                    // returned.
                    if (0 != errCode) {
                        Logger3.info("JsOpenWeworkChat", "notifyFail vid=0");
                        notifyFail(callbackId, result);
                        return;
                    }
                    IConversation.get().createConversation(users, new ConversationCreateCallback() {
                        @Override
                        public void onCreated(int errCode, long convId) {
                            if (0 != errCode) {
                                Logger3.info("JsOpenWeworkChat", "notifyFail createConversation");
                                notifyFail(callbackId, result);
                                return;
                            }

                            Logger3.info("JsOpenWeworkChat", "notifySuccess createConversation");
                            // Opens the new conversation by the id the create callback reports.
                            IMsg.get().startActivityById_MessageListActivity(convId, 0, null, false, source);
                            notifySuccess(callbackId, result);
                        }
                    });
                }
            });
        } else {
            //直接打开会话
            Logger3.info("JsOpenWeworkChat", "notifySuccess getConversationItemByRemoteId");
            // An existing item is opened by its local id, not by the vid.
            IMsg.get().startActivityById_MessageListActivity(item.getLocalId(), 0, null,
                    false, source);
            notifySuccess(callbackId, result);
        }
    }
}
