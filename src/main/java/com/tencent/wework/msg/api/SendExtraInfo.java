package com.tencent.wework.msg.api;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** What goes along with a message being sent, such as the rich message it carries. */
public class SendExtraInfo {

    private WwRichmessage.RichMessage mRichMessage;

    public SendExtraInfo(WwRichmessage.RichMessage richMessage) {
        mRichMessage = richMessage;
    }

    public WwRichmessage.RichMessage getRichMessage() {
        return mRichMessage;
    }

    public void setRichMessage(WwRichmessage.RichMessage richMessage) {
        mRichMessage = richMessage;
    }
}
