/*
 * Handles attendance face-upload link cards in chat. It opens the face flow when such a card is
 * tapped, and it sends the card to a chosen contact. checkGoToFaceUpload reads the card's
 * face-upload extension. Only when that extension is present does it load the current user's face
 * data and hand the result to a FaceUploadObserver. shareContactItem shows a forward dialog. Its
 * ForwardDialogClickListener later calls the private send methods through the two static access$
 * bridges on the shared instance. sendLinkMessage attaches the same extension that
 * checkGoToFaceUpload looks for.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Parcelable;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class FaceUploadMsgHelper {
    public static final FaceUploadMsgHelper instance;

    /**
     * Sends a prebuilt rich message into the conversation. A null message sends nothing, so
     * callers may pass the forward dialog's input even when it is null.
     */
    private final void sendRichMessage(Context context, Conversation conversation, WwRichmessage.RichMessage richMessage) {
        if (richMessage != null) {
            IMsg.get().sendMessage(context, conversation, IMsg.get().buildMessage(2, richMessage), null, new RichSendCallback());
        }
    }

    private final void sendLinkMessage(Context context, Conversation conversation, String linkUrl, String title, String desc, String thumbUrl) {
        Conversation[] conversations = new Conversation[1];
        conversations[0] = conversation;
        // The conversation is put into the cache before the link message is built and sent.
        IConversation.get().updateConversationCache(conversations);
        WwRichmessage.LinkMessage linkMessage = IMsg.get().buildLinkMessage(linkUrl, title, desc, thumbUrl, null);
        // Marks the link card as a face upload request
        linkMessage.setExtension(WwRichmessage.aTTENDANCEFACEUPLOADMESSAGE, new WwRichmessage.AttendanceFaceUploadMessage());
        IMsg.get().sendMessage(context, conversation, IMsg.get().buildMessage(13, linkMessage), null, new LinkSendCallback());
    }

    private FaceUploadMsgHelper() {
    }

    static {
        instance = new FaceUploadMsgHelper();
    }

    /**
     * Returns true only when the card carries the face-upload extension and the face flow was
     * started. A plain link card returns false and nothing else happens. The activity must be a
     * SuperActivity: the cast below runs before the extension check, so any other activity throws
     * ClassCastException.
     */
    public final boolean checkGoToFaceUpload(Activity activity, WwRichmessage.LinkMessage linkMessage) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(linkMessage, "linkMessage");
        WwRichmessage.AttendanceFaceUploadMessage attendanceFaceUploadMessage = (WwRichmessage.AttendanceFaceUploadMessage) linkMessage.getExtension(WwRichmessage.aTTENDANCEFACEUPLOADMESSAGE);
        IAccount account = IAccount.get();
        Intrinsics.checkExpressionValueIsNotNull(account, "IAccount.get()");
        long vid = account.getVid();
        SuperActivity superActivity = (SuperActivity) activity;
        boolean started = false;
        if (attendanceFaceUploadMessage != null) {
            SS.report(78502610, "checkin_app_face_card_upload_click", 1);
            ViewModel viewModel = ViewModelProviders.of(superActivity).get(FaceViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(su\u2026aceViewModel::class.java)");
            FaceViewModel faceViewModel = (FaceViewModel) viewModel;
            // The progress dialog is not closed here. FaceUploadObserver dismisses it when the
            // face data arrives, or after the manager info refresh when no face is stored.
            LoadingDialog progressDialog = superActivity.showProgress("");
            IAccount account2 = IAccount.get();
            Intrinsics.checkExpressionValueIsNotNull(account2, "IAccount.get()");
            faceViewModel.loadFaceData(new long[]{vid}, account2.getCorpId(), false, true);
            // The observer gets the same vid that was requested, so it can pick this user's entry
            // out of the returned vid-to-face map.
            LiveDataExtensionsKt.observeOnce(faceViewModel.getFaceDataLiveData(), superActivity, new FaceUploadObserver<>(progressDialog, superActivity, vid, activity));
            started = true;
        }
        return started;
    }

    /**
     * Shows a forward dialog for the contact, and nothing is sent until the user confirms in it.
     * title and desc only fill the dialog. linkUrl, msgTitle, msgDesc and msgThumbUrl build the
     * card that ForwardDialogClickListener sends. predicate may be null; otherwise it receives
     * true or false for the share outcome.
     */
    public final void shareContactItem(IContactItem iContactItem, Activity activity, String title, String desc, String linkUrl, String msgTitle, String msgDesc, String msgThumbUrl, Predicate<Boolean> predicate) {
        Intrinsics.checkParameterIsNotNull(iContactItem, "contactItem");
        Intrinsics.checkParameterIsNotNull(activity, "selectAdminPage");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(desc, "desc");
        Intrinsics.checkParameterIsNotNull(linkUrl, "linkUrl");
        Intrinsics.checkParameterIsNotNull(msgTitle, "msgTitle");
        Intrinsics.checkParameterIsNotNull(msgDesc, "msgDesc");
        Intrinsics.checkParameterIsNotNull(msgThumbUrl, "msgThumbUrl");
        Parcelable forwardParam = IMsg.get().makeFowardParam_FaceRecord(iContactItem.getForwardId(), iContactItem.getForwardLabel(), title, iContactItem.getRealName(), desc);
        IMsg.get().showForwardDialogUtil(activity, forwardParam, new ForwardDialogClickListener(iContactItem, activity, predicate, linkUrl, msgTitle, msgDesc, msgThumbUrl));
    }

    /**
     * Static bridges that let ForwardDialogClickListener call the private send methods on the
     * given helper.
     */
    public static final void access$sendRichMessage(FaceUploadMsgHelper faceUploadMsgHelper, Context context, Conversation conversation, WwRichmessage.RichMessage richMessage) {
        faceUploadMsgHelper.sendRichMessage(context, conversation, richMessage);
    }

    public static final void access$sendLinkMessage(FaceUploadMsgHelper faceUploadMsgHelper, Context context, Conversation conversation, String linkUrl, String title, String desc, String thumbUrl) {
        faceUploadMsgHelper.sendLinkMessage(context, conversation, linkUrl, title, desc, thumbUrl);
    }
}
