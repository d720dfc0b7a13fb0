package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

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

    /** The setting under which the server keeps the ids of the sticker groups the enterprise shows. */
    public static final String EMOTION_LIST = "emotionList";

    /** The sticker groups the enterprise shows, or null when the server sets none (all are shown). */
    public com.tencent.wework.foundation.model.pb.Common.GlobalEmotionList getEmotionListSetting() {
        return serverstub.ServerStore.get(serverstub.ServerStore.SETTING, EMOTION_LIST);
    }
}
