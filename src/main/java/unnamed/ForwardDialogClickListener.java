/*
 * Completes a contact share after the user confirms the forward dialog. It finds or creates the
 * conversation with the contact, sends the face-upload link card and then the typed note, closes
 * the selection page, and reports the outcome through the optional predicate. An existing
 * conversation is used at once. Otherwise creation runs asynchronously and all sending happens in
 * its callback.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import kotlin.jvm.internal.Intrinsics;

@Keep
final class ForwardDialogClickListener implements DialogClickListener {
    final IContactItem contactItem;
    final Activity selectAdminPage;
    final String linkUrl;
    final Predicate shareResultCallback;
    final String msgTitle;
    final String msgDesc;
    final String msgThumbUrl;

    ForwardDialogClickListener(IContactItem contactItem, Activity selectAdminPage, Predicate shareResultCallback, String linkUrl, String msgTitle, String msgDesc, String msgThumbUrl) {
        this.contactItem = contactItem;
        this.selectAdminPage = selectAdminPage;
        this.shareResultCallback = shareResultCallback;
        this.linkUrl = linkUrl;
        this.msgTitle = msgTitle;
        this.msgDesc = msgDesc;
        this.msgThumbUrl = msgThumbUrl;
    }

    @Override
    public final void onDialogButtonClick(final InputMessageResult inputMessageResult) {
        // Only a result button of -1 acts. Any other button does nothing, leaving the page open
        // and the predicate uncalled.
        if (inputMessageResult.resultButton == -1) {
            // Looks up a conversation by the contact's item id. Null means none exists yet, so one
            // is created with the contact's user.
            ConversationItem conversationItemByRemoteId = IConversation.get().getConversationItemByRemoteId(this.contactItem.getItemId());
            if (conversationItemByRemoteId == null) {
                IConversation conversationApi = IConversation.get();
                User user = this.contactItem.getUser();
                ICommonConversationOperateCallback callback = new ICommonConversationOperateCallback() {
                    public final void onResult(int errorCode, Conversation conversation, String message) {
                        // On this path the page is finished first, before any message is sent and
                        // whatever the outcome.
                        ForwardDialogClickListener.this.selectAdminPage.finish();
                        if (errorCode == 0 && conversation != null) {
                            try {
                                // The new conversation is cached before sending; sendLinkMessage
                                // caches it again itself.
                                IConversation.get().updateConversationCache(new Conversation[]{conversation});
                                FaceUploadMsgHelper.access$sendLinkMessage(FaceUploadMsgHelper.instance, ForwardDialogClickListener.this.selectAdminPage, conversation, ForwardDialogClickListener.this.linkUrl, ForwardDialogClickListener.this.msgTitle, ForwardDialogClickListener.this.msgDesc, ForwardDialogClickListener.this.msgThumbUrl);
                                FaceUploadMsgHelper helper = FaceUploadMsgHelper.instance;
                                Activity selectAdminPage = ForwardDialogClickListener.this.selectAdminPage;
                                InputMessageResult resultData = inputMessageResult;
                                Intrinsics.checkExpressionValueIsNotNull(resultData, "resultData");
                                // The note is sent after the link card. A null input message is
                                // skipped inside sendRichMessage.
                                FaceUploadMsgHelper.access$sendRichMessage(helper, selectAdminPage, conversation, resultData.getInputMessage());
                                Predicate shareResultCallback = ForwardDialogClickListener.this.shareResultCallback;
                                if (shareResultCallback != null) {
                                    shareResultCallback.test(Boolean.valueOf(true));
                                }
                            } catch (Exception e) {
                                ToastUtil.show(AppContext2.getString(2131832092), 0);
                                Predicate shareResultCallback = ForwardDialogClickListener.this.shareResultCallback;
                                if (shareResultCallback != null) {
                                    shareResultCallback.test(Boolean.valueOf(false));
                                }
                            }
                            return;
                        }
                        // A non-zero errorCode or a null conversation gives the same toast and a
                        // false result.
                        ToastUtil.show(AppContext2.getString(2131832092), 0);
                        Predicate shareResultCallback = ForwardDialogClickListener.this.shareResultCallback;
                        if (shareResultCallback != null) {
                            shareResultCallback.test(Boolean.valueOf(false));
                        }
                    }
                };
                conversationApi.createConversation(new User[]{user}, callback);
                return;
            }
            // Existing-conversation path. It sends with no exception handling and finishes the
            // page only after both sends.
            FaceUploadMsgHelper faceUploadMsgHelper = FaceUploadMsgHelper.instance;
            Activity activity = this.selectAdminPage;
            Conversation conversation = IConversation.get().getConversation(conversationItemByRemoteId);
            Intrinsics.checkExpressionValueIsNotNull(conversation, "IConversation.get().getConversation(convItem)");
            FaceUploadMsgHelper.access$sendLinkMessage(faceUploadMsgHelper, activity, conversation, this.linkUrl, this.msgTitle, this.msgDesc, this.msgThumbUrl);
            faceUploadMsgHelper = FaceUploadMsgHelper.instance;
            activity = this.selectAdminPage;
            Conversation conversation2 = IConversation.get().getConversation(conversationItemByRemoteId);
            Intrinsics.checkExpressionValueIsNotNull(inputMessageResult, "resultData");
            FaceUploadMsgHelper.access$sendRichMessage(faceUploadMsgHelper, activity, conversation2, inputMessageResult.getInputMessage());
            this.selectAdminPage.finish();
            Predicate predicate = this.shareResultCallback;
            if (predicate != null) {
                predicate.test(Boolean.valueOf(true));
            }
        }
    }
}
