package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwMail;

/** Told the mail contacts a search found, with how often mail goes to each. */
public interface ISearchMailContactHeatCallback {
    /**
     * The contacts arrive as an array of parsed entries.
     */
    void onResult(int errorCode, WwMail.ContactHeat[] contactHeats);
}
