/*
 * Opens a chat for a web page and may forward a link built from that page into it. run reads
 * recipients and a group name from the request bundle. It builds one link message from the "msg"
 * JSON, falling back to the page's title, URL and favicon. It first tries to open the chat by chat
 * id; if that does not start, it opens one from the recipients and group name. The callback arms a
 * 20-second failure timer when the UI starts and cancels it when the UI completes. onDone forwards
 * the link and replies with the chat id, converting a room id when the request gave none.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.HashMap;
import java.util.Map;

public class JsOpenChatWithMsgFunction extends JsApiHandler {
    /**
     * Read by the timeout task. Each run overwrites it, so a pending timer reports against the
     * latest run.
     */
    private String mCallbackId;
    /**
     * Posted 20 seconds after the chat UI starts and removed in onCompleteUI, so it fires only if
     * completion never arrives. It reports "open fail" and hides the progress dialog when the web
     * view's context is a SuperActivity.
     */
    private Runnable mOpenFailTask = new Runnable() {
        @Override
        public void run() {
            JsOpenChatWithMsgFunction.this.notifyFail(JsOpenChatWithMsgFunction.this.mCallbackId, "open fail");
            if (JsOpenChatWithMsgFunction.this.api.getWebView().getContext() instanceof SuperActivity) {
                ((SuperActivity) JsOpenChatWithMsgFunction.this.api.getWebView().getContext()).dismissProgress();
            }
        }
    };

    public JsOpenChatWithMsgFunction(JsApiHandler2 api) {
        super(api, "openChatWithMsg");
    }

    @Override
    public void run(final JsApiHandler2 api, final String callbackId, Bundle req) {
        report();
        this.mCallbackId = callbackId;
        // "useridlist" is read only when "userIds" is absent. If both are missing, the value
        // becomes empty.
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
        String externUserIds = req.getString("externalUserIds");
        if (externUserIds == null) {
            externUserIds = "";
        }
        // Joins the two id lists with a single ";". "a;b" plus "c" gives "a;b;c", and "a;" plus
        // "c" gives "a;c". If either list is empty, no separator is added.
        if (!(TextUtils.isEmpty(externUserIds) || TextUtils.isEmpty(openIds) || openIds.endsWith(";"))) {
            openIds = openIds + ";";
        }
        openIds = openIds + externUserIds;
        Logger3.d("JsWebActivity", this.event, "run", callbackId);
        String groupName = req.getString("groupName");
        if (StringUtil2.isEmpty(groupName)) {
            groupName = req.getString("chatname");
        }
        if (StringUtil2.isEmpty(groupName)) {
            groupName = "";
        }
        final String chatId = req.getString("chatId");
        // A one-element array, so the final variable captured by the callback can still have its
        // slot set to null on failure.
        final WwRichmessage.LinkMessage[] messages = new WwRichmessage.LinkMessage[]{new WwRichmessage.LinkMessage()};
        JSONObject obj = null;
        try {
            // Any throwable while reading the "msg" JSON nulls the message slot. The chat still
            // opens, but without a forwarded link.
            obj = JsonUtils.parseObject(req.getString("msg"));
            String title = obj.getString("title");
            if (TextUtils.isEmpty(title)) {
                title = this.api.getWebView().getTitle();
            }
            messages[0].title = StringUtil.utf8Bytes(title);
            String link = obj.getString("link");
            if (TextUtils.isEmpty(link)) {
                link = this.api.getWebView().getUrl();
            }
            messages[0].linkUrl = StringUtil.utf8Bytes(link);
            messages[0].description = StringUtil.utf8Bytes(obj.getString("desc"));
            String imgUrl = obj.getString("imgUrl");
            // An explicit image URL wins. Otherwise the favicon bitmap is embedded as bytes, and
            // with neither, no image is set.
            if (!TextUtils.isEmpty(imgUrl)) {
                messages[0].imageUrl = StringUtil.utf8Bytes(imgUrl);
            } else if (this.api.getWebView().getFavicon() != null) {
                messages[0].imageData = ImageBytesUtil.toBytes(this.api.getWebView().getFavicon());
            }
        } catch (Throwable t) {
            Logger3.error("JsWebActivity", new Object[]{"getCurrentPageLinkMessage err", t});
            messages[0] = null;
        }
        ChatCallback callback = new ChatCallback() {
            @Override
            public void onStartUI() {
                ThreadUtil.postDelayed(JsOpenChatWithMsgFunction.this.mOpenFailTask, 20000);
            }

            @Override
            public void onCompleteUI() {
                ThreadUtil.removeCallbacks(JsOpenChatWithMsgFunction.this.mOpenFailTask);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // 12121 is reported as success with no data, -101 as a cancel, and any other code
                // as a failure carrying errMsg.
                if (errCode == 12121) {
                    JsOpenChatWithMsgFunction.this.notifySuccess(callbackId, null);
                } else if (errCode == -101) {
                    JsOpenChatWithMsgFunction.this.notifyCancel(callbackId);
                } else {
                    JsOpenChatWithMsgFunction.this.notifyFail(callbackId, errMsg);
                }
            }

            @Override
            public void onDone(long seq) {
                // Looks up the opened conversation by the sequence that onDone received.
                ConversationItem item = IConversation.get().getConversationItem(seq);
                if (item == null) {
                    JsOpenChatWithMsgFunction.this.notifyFail(callbackId, "conv not found");
                    return;
                }
                // Forwards the link as content type 13. A toast shows only when the send returns
                // 0, and the page's reply does not wait for this send.
                if (messages[0] != null && item != null) {
                    ChatMessageItem msg = IMsg.get().initMsgItem();
                    msg.setContentType(13);
                    msg.setLinkMessage(messages[0]);
                    IMsg.get().forwardMessage(api.getWebView().getContext(), item.getId(), msg, -1, null, new ISendMessageCallback() {
                        public void onProgress(Message message, long current, long count) {
                        }

                        public void onResult(int errCode, Conversation conversation, Message message) {
                            if (errCode == 0) {
                                ToastUtil.show(2131828134);
                            }
                        }
                    });
                }
                // With no chatId in the request, the conversation's remote room id is converted
                // for the page's corp app. The converted string is returned as "chatId".
                if (TextUtils.isEmpty(chatId)) {
                    WwOpenapi.RoomIdToChatIdReq roomIdToChatIdReq = new WwOpenapi.RoomIdToChatIdReq();
                    roomIdToChatIdReq.roomid = item.getRemoteId();
                    roomIdToChatIdReq.corpappid = JsOpenChatWithMsgFunction.this.api.getCorpAppId();
                    OpenApiService.getService().TransferRoomIdToChatId(roomIdToChatIdReq, new ICommonCallback3() {
                        public void call(int errCode, long logId, long sequence, String result, byte[][] res) {
                            Map<String, Object> rets = new HashMap();
                            rets.put("chatId", result);
                            JsOpenChatWithMsgFunction.this.notifySuccess(callbackId, rets);
                        }
                    });
                    // Returning here sends exactly one success reply, which comes from the
                    // conversion callback.
                    return;
                }
                Map<String, Object> ret = new HashMap();
                ret.put("chatId", chatId);
                JsOpenChatWithMsgFunction.this.notifySuccess(callbackId, ret);
            }
        };
        // When opening by chat id returns false, the chat is opened from the group name and
        // recipient lists instead.
        if (!OpenApiJsUtil.openEnterpriseChatId(api.getWebView().getContext(), chatId, userIds, openIds, this.api.getCorpAppId(), messages[0], callback)) {
            OpenApiJsUtil.openEnterpriseChat(api.getWebView().getContext(), groupName, userIds, openIds, ApiCorpInfo.create(this.api.getExtraData(), this.api.getPageId()), messages[0], callback, false);
        }
    }
}
