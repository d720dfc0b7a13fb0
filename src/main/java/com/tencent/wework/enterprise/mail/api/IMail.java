package com.tencent.wework.enterprise.mail.api;

import android.content.Context;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMail;

import unnamed.ActivityCallback;

/**
 * The mail service.
 */
public interface IMail {

    /**
     * Looked up through MK.service on each call; nothing is kept here.
     */
    static IMail get() {
        return MK.service(IMail.class);
    }

    /** The mail as a message, as the search lists show it. */
    Message getMailMessage(WwMail.Mail mail);

    /** Adds the mail's attachment (by its index) to the user's favourites. */
    void collectMailAttach(SuperActivity activity, Mail mail, int attachIndex);

    /** Whether the corp's mail can be used by this account. */
    boolean isCorpMailAvailabel();

    /** Clears the mail profile when the account's mail is no longer set up. */
    void checkAndClearMailProfile();

    /** Opens the mail reader on the mail (of a message, read from the eml file); the callback hears its actions. */
    void startReadMailActivity(Mail mail, long messageId, ActivityCallback callback, Context context, int mode,
            String emlPath, long conversationId);

    /** The bare address of a sender ("Name <a@b.c>" gives "a@b.c"). */
    default String getFromAdress(String sender) {
        if (sender == null) {
            return "";
        }
        // lastIndexOf picks the final bracket pair: "a <b> <c@d>" gives "c@d". "<>" gives "". Text
        // without a pair, or with '>' before '<', is returned whole, trimmed.
        int start = sender.lastIndexOf('<');
        int end = sender.lastIndexOf('>');
        return start >= 0 && end > start ? sender.substring(start + 1, end).trim() : sender.trim();
    }
}
