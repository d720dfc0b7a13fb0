package unnamed;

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

/** The mail service, registered at the start. */
public class MailImpl implements IMail, Service {

    /** A message holding the mail: its content the mail's bytes, its remote id the mail's. */
    @Override
    public Message getMailMessage(WwMail.Mail mail) {
        WwMessage.Message info = new WwMessage.Message();
        info.remoteId = mail.remoteId;
        info.content = MessageNano.toByteArray(mail);
        return new Message(info);
    }

    /** Adds the attachment's downloaded file to My Files, as a file message naming it. */
    @Override
    public void collectMailAttach(SuperActivity activity, Mail mail, int attachIndex) {
        WwMail.MailAttachment attachment = mail.getInfo().attachList[attachIndex];
        String path = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService().GetMailAttachmentSavePath(attachment);
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileName = attachment.name.getBytes(StandardCharsets.UTF_8);
        file.url = path.getBytes(StandardCharsets.UTF_8);
        file.size = new File(path).length();
        CollectionFileEngine.getInstance().addFileItem(IMsg.get().buildTemp(MsgImpl.TYPE_FILE, file));
    }
}
