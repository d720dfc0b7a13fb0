package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.util.Arrays;

/**
 * The enterprise mail of a profile: mails, their contacts and attachments. The server here is its store, which
 * holds no mail box: syncs have nothing to fetch, and a mail asked for is not found. The core's reader of eml files
 * is not here either.
 */
public class MailService {

    /** The error a mail that cannot be had is answered with. */
    public static final int ERROR_NO_MAIL = -1;

    /** Where the attachment is saved: a file of the "mail" folder, named by the attachment's content. */
    public String GetMailAttachmentSavePath(WwMail.MailAttachment attachment) {
        return FileUtil.getDirPath("mail") + Integer.toHexString(Arrays.hashCode(MessageNano.toByteArray(attachment)));
    }

    /** Reads the mail of the eml file: the reader is not here, so the callback hears ERROR_NO_MAIL. */
    public void GetMailByEml(String emlPath, IReadMailCallback callback) {
        callback.onResult(ERROR_NO_MAIL, null);
    }

    public void SyncContacts() {
    }

    public void SyncMails(long flags) {
    }

    /** The corp's default mail: none is held, so the callback (when one is given) hears ERROR_NO_MAIL. */
    public void GetCorpDefaultMail(IReadMailCallback callback) {
        if (callback != null) {
            callback.onResult(ERROR_NO_MAIL, null);
        }
    }
}
