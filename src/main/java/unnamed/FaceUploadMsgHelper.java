package unnamed;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

@Keep
public final class FaceUploadMsgHelper {
    public static final FaceUploadMsgHelper instance;

    /**
     * Does nothing when richMessage is null, so a forward with no typed note sends only the link
     * card.
     */
    private final void sendRichMessage(Context context, Conversation conversation, WwRichmessage.RichMessage richMessage) {
        if (richMessage != null) {
            // Message type 2 carries the rich message; the callback ignores the outcome, so
            // failures here are not reported to the caller.
            IMsg.get().sendMessage(context, conversation, IMsg.get().buildMessage(2, (MessageNano) richMessage), null, (ISendMessageCallback) new RichSendCallback());
        }
    }

    /**
     * Arguments are, in order, link URL, title, description and thumbnail URL, matching the order
     * passed to buildLinkMessage.
     */
    private final void sendLinkMessage(Context context, Conversation conversation, String str, String str2, String str3, String str4) {
        String str5 = str;
        Conversation[] conversationArr = new Conversation[1];
        conversationArr[0] = conversation;
        // The conversation is put into the cache before sending.
        IConversation.get().updateConversationCache(conversationArr);
        WwRichmessage.LinkMessage buildLinkMessage = IMsg.get().buildLinkMessage(str5, str2, str3, str4, null);
        // Marks the link card as a face upload request
        buildLinkMessage.setExtension(WwRichmessage.aTTENDANCEFACEUPLOADMESSAGE, new WwRichmessage.AttendanceFaceUploadMessage());
        // Type 13 is the link message type; the extension set above has to be attached before
        // buildMessage serializes it.
        IMsg.get().sendMessage(context, conversation, IMsg.get().buildMessage(13, (MessageNano) buildLinkMessage), null, (ISendMessageCallback) new LinkSendCallback());
    }

    private FaceUploadMsgHelper() {
    }

    static {
        FaceUploadMsgHelper faceUploadMsgHelper = new FaceUploadMsgHelper();
        instance = faceUploadMsgHelper;
    }

    /**
     * Returns true only when the link carries the face upload extension; the face lookup then
     * finishes asynchronously through FaceUploadObserver, which also dismisses the progress
     * dialog.
     */
    public final boolean checkGoToFaceUpload(Activity activity, WwRichmessage.LinkMessage linkMessage) {
        Activity activity2 = activity;
        Preconditions.checkParameterIsNotNull(activity2, "activity");
        Preconditions.checkParameterIsNotNull(linkMessage, "linkMessage");
        WwRichmessage.AttendanceFaceUploadMessage attendanceFaceUploadMessage = (WwRichmessage.AttendanceFaceUploadMessage) linkMessage.getExtension(WwRichmessage.aTTENDANCEFACEUPLOADMESSAGE);
        IAccount account = IAccount.get();
        Preconditions.checkExpressionValueIsNotNull(account, "IAccount.get()");
        long vid = account.getVid();
        // Throws ClassCastException if the activity is not a SuperActivity, so callers must pass
        // one.
        SuperActivity superActivity = (SuperActivity) activity2;
        boolean z = false;
        if (attendanceFaceUploadMessage != null) {
            SS.report(78502610, "checkin_app_face_card_upload_click", 1);
            ViewModel viewModel = ViewModelProviders.of((FragmentActivity) superActivity).get(FaceViewModel.class);
            Preconditions.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(su\u2026aceViewModel::class.java)");
            FaceViewModel faceViewModel = (FaceViewModel) viewModel;
            LoadingDialog showProgress = superActivity.showProgress("");
            IAccount account2 = IAccount.get();
            Preconditions.checkExpressionValueIsNotNull(account2, "IAccount.get()");
            // Loads face data for the current user only; the observer reads the entry keyed by
            // this same vid.
            faceViewModel.loadFaceData(new long[]{vid}, account2.getCorpId(), false, true);
            LiveDataExtensionsKt.observeOnce(faceViewModel.getFaceDataLiveData(), superActivity, new FaceUploadObserver<>(showProgress, superActivity, vid, activity2));
            z = true;
        }
        return z;
    }

    /**
     * Opens the forward dialog; sending and the predicate result happen later in
     * ForwardDialogClickListener, and predicate may be null.
     */
    public final void shareContactItem(IContactItem iContactItem, Activity activity, String str, String str2, String str3, String str4, String str5, String str6, Predicate<Boolean> predicate) {
        Activity activity2 = activity;
        Preconditions.checkParameterIsNotNull(iContactItem, "contactItem");
        Preconditions.checkParameterIsNotNull(activity2, "selectAdminPage");
        Preconditions.checkParameterIsNotNull(str, "title");
        Preconditions.checkParameterIsNotNull(str2, "desc");
        Preconditions.checkParameterIsNotNull(str3, "linkUrl");
        Preconditions.checkParameterIsNotNull(str4, "msgTitle");
        Preconditions.checkParameterIsNotNull(str5, "msgDesc");
        Preconditions.checkParameterIsNotNull(str6, "msgThumbUrl");
        Parcelable forwardParam = IMsg.get().makeFowardParam_FaceRecord(iContactItem.getForwardId(), iContactItem.getForwardLabel(), str, iContactItem.getRealName(), str2);
        IMsg.get().showForwardDialogUtil((Context) activity, forwardParam, (DialogClickListener) new ForwardDialogClickListener(iContactItem, activity2, predicate, str3, str4, str5, str6));
    }

    /**
     * Bridges let the listener classes reach the private send methods through the shared instance.
     */
    public static final void access$sendRichMessage(FaceUploadMsgHelper faceUploadMsgHelper, Context context, Conversation conversation, WwRichmessage.RichMessage richMessage) {
        faceUploadMsgHelper.sendRichMessage(context, conversation, richMessage);
    }

    public static final void access$sendLinkMessage(FaceUploadMsgHelper faceUploadMsgHelper, Context context, Conversation conversation, String str, String str2, String str3, String str4) {
        faceUploadMsgHelper.sendLinkMessage(context, conversation, str, str2, str3, str4);
    }
}
