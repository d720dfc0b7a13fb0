package com.tencent.wework.foundation.logic;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwMail;

/** The enterprise mail of a profile: mails, their contacts and attachments. */
public class MailService {

    /** Where the attachment's file is kept once downloaded: the mail folder, under the attachment's name. */
    public String GetMailAttachmentSavePath(WwMail.MailAttachment attachment) {
        return FileUtil.getDirPath("mail") + attachment.name;
    }
}
