package com.tencent.wework.contact.api;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;

/** The callbacks of the contact manager service. */
public final class ContactManagerDefine {

    /**
     * Holds only the nested callback type, so it is never instantiated.
     */
    private ContactManagerDefine() {
    }

    /** Told who a messenger profile code stands for: 0, the user (when known here) and the server's answer. */
    public interface GetContactByQrcodeCallback {
        void onResult(int errorCode, User user, Contact.GetContactByQrcodeRsp rsp);
    }
}
