package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.model.pb.WwMail;

/** A mail as the mail service hands it out: a wrapper around its {@link WwMail.Mail} record. */
public class Mail {

    private WwMail.Mail mInfo;

    public Mail(WwMail.Mail info) {
        mInfo = info;
    }

    public WwMail.Mail getInfo() {
        return mInfo;
    }

    /** The sender's address as the mail gives it (its from field), "" for none. */
    public String getSender() {
        // The from field is raw bytes, decoded as UTF-8. A missing record or address gives ""
        // rather than null.
        return mInfo == null || mInfo.fromAddr == null ? "" : new String(mInfo.fromAddr, java.nio.charset.StandardCharsets.UTF_8);
    }
}
