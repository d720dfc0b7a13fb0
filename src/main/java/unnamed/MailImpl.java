package unnamed;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.api.Service;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.io.File;
import java.nio.charset.StandardCharsets;

import serverstub.ServerStore;

/** The mail service, registered at the start. */
public class MailImpl implements IMail, Service {

    /** A message holding the mail: its content the mail's bytes, its remote id the mail's. */
    @Override
    public Message getMailMessage(WwMail.Mail mail) {
        WwMessage.Message info = new WwMessage.Message();
        info.remoteId = mail.remoteId;
        // The content is the serialized mail, so a reader parses it back as WwMail.Mail.
        info.content = MessageNano.toByteArray(mail);
        return new Message(info);
    }

    /** Adds the attachment's downloaded file to My Files, as a file message naming it. */
    @Override
    public void collectMailAttach(SuperActivity activity, Mail mail, int attachIndex) {
        // attachIndex must lie within attachList, or this throws ArrayIndexOutOfBoundsException.
        WwMail.MailAttachment attachment = mail.getInfo().attachList[attachIndex];
        String path = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService().GetMailAttachmentSavePath(attachment);
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileName = attachment.name.getBytes(StandardCharsets.UTF_8);
        // The url holds the local save path, not a web address. The name and the path are stored
        // as UTF-8.
        file.url = path.getBytes(StandardCharsets.UTF_8);
        // File.length gives 0 when nothing is at the path, so an attachment that was not
        // downloaded is added with size 0.
        file.size = new File(path).length();
        CollectionFileEngine.getInstance().addFileItem(IMsg.get().buildTemp(MsgImpl.TYPE_FILE, file));
    }

    /** The setting of the store that turns the corp's mail on. */
    public static final String CORP_MAIL_AVAILABLE = "corpMailAvailable";

    @Override
    public boolean isCorpMailAvailabel() {
        // Uses the same key as MailStatus.CORP_MAIL_AVAILABLE; the two must stay equal. Only a
        // stored Boolean TRUE counts: an unset value or another type reads as off.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, CORP_MAIL_AVAILABLE));
    }

    /** The device keeps no mail profile (the mails are the store's), so there is nothing to clear. */
    @Override
    public void checkAndClearMailProfile() {
    }

    /** No screen of this program reads a mail, so nothing opens. */
    @Override
    public void startReadMailActivity(Mail mail, long messageId, ActivityCallback callback, Context context, int mode,
            String emlPath, long conversationId) {
    }
}
