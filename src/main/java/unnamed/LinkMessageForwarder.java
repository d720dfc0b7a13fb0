package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

/**
 * Asks before a link message is forwarded to a conversation; without a conversation, opens its url in the app's web
 * page, titled with the message's title.
 */
@Keep
public final class LinkMessageForwarder implements LinkHandler {

    /**
     * Runs onOpened after the page is opened; a message without a url opens nothing and runs onNoLink.
     */
    @Override
    public void openLink(Context context, Object message, WwRichmessage.LinkMessage linkMessage, Runnable onOpened,
            Runnable onNoLink) {
        // A conversation as message means forwarding, so the user is asked first instead of the
        // url being opened. A null linkMessage falls through to the no-link path.
        if (message instanceof ConversationItem && linkMessage != null) {
            forward(context, (ConversationItem) message, linkMessage, onOpened, onNoLink);
            return;
        }
        String url = linkMessage == null ? null : StringUtils.bytesToString(linkMessage.linkUrl);
        // An empty url counts as none: nothing opens and onNoLink runs.
        if (TextUtils.isEmpty(url)) {
            if (onNoLink != null) {
                onNoLink.run();
            }
            return;
        }
        // linkMessage is non-null here, since a null one gives a null url above.
        JsWebLauncher.open(context, StringUtils.bytesToString(linkMessage.title), url);
        if (onOpened != null) {
            onOpened.run();
        }
    }

    /**
     * The forward dialog asks whether to send the link to the conversation: Send runs onConfirmed (the caller sends
     * it), Cancel runs onCancel.
     */
    private static void forward(Context context, ConversationItem conversation, WwRichmessage.LinkMessage link,
            final Runnable onConfirmed, final Runnable onCancel) {
        IMsg.get().showForwardDialogUtil(context,
                MsgImpl.forwardParam(conversation.getName(), StringUtils.bytesToString(link.title)), result -> {
                    // Every answer other than the positive button runs onCancel.
                    Runnable next = result.resultButton == DialogInterface.BUTTON_POSITIVE ? onConfirmed : onCancel;
                    if (next != null) {
                        next.run();
                    }
                });
    }
}
