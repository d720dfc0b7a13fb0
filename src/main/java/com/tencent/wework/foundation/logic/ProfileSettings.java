package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

import serverstub.ServerStore;

/** The settings of one profile, kept with the server. */
public class ProfileSettings {

    /**
     * Fetches the current enterprise's configuration from the server; the callback gets 0 and the configuration's
     * bytes, which IEnterpriseMgr.getCurrentCorpInfo answers from then on.
     */
    public void refreshCorpInfo(ICommonResultDataCallback callback) {
        byte[] data = MessageNano.toByteArray(IEnterpriseMgr.get().getCurrentCorpInfo());
        if (callback != null) {
            callback.onResult(0, data);
        }
    }

    /** Account entry (kind {@link ServerStore#ACCOUNT}) holding the ids of the login user's starred contacts. */
    public static final String CONTACT_STAR_LIST = "contactStarList";

    /** The ids of the login user's starred contacts; none while the store holds none. */
    public long[] getContactStarListNew() {
        return ServerStore.get(ServerStore.ACCOUNT, CONTACT_STAR_LIST, new long[0]);
    }
}
