package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.api.Service;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;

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
}
