package com.tencent.wework.enterprise.mail.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.Mail;

/**
 * The mail service. Its members are each called by one part only, and written there.
 */
public interface IMail {

    static IMail get() {
        return MK.service(IMail.class);
    }

    /** The mail as a message, as the search lists show it. */
    Message getMailMessage(WwMail.Mail mail);

    /** Adds the mail's attachment (by its index) to the user's favourites. */
    void collectMailAttach(SuperActivity activity, Mail mail, int attachIndex);
}
