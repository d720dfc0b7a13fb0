package com.tencent.wework.msg.api;

import android.content.Intent;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** What goes along with a message being sent, such as the rich message it carries. */
public class SendExtraInfo {

    private WwRichmessage.RichMessage mRichMessage;

    public SendExtraInfo(WwRichmessage.RichMessage richMessage) {
        mRichMessage = richMessage;
    }

    /** No rich message (yet). */
    public SendExtraInfo() {
    }

    public WwRichmessage.RichMessage getRichMessage() {
        return mRichMessage;
    }

    /** The source of the message, as a sender names it (0 for none). */
    public int messageSourceType;

    /** Takes the message source type that the intent carries under the key. */
    public void fillFromIntent(Intent intent, String key) {
        // Unlike readFromIntent, this needs a non-null intent. A missing key gives 0.
        messageSourceType = intent.getIntExtra(key, 0);
    }

    public void setRichMessage(WwRichmessage.RichMessage richMessage) {
        mRichMessage = richMessage;
    }

    /** Takes the message's source type from the intent's extra of the key (0 when absent). */
    public void readFromIntent(android.content.Intent intent, String key) {
        messageSourceType = intent == null ? 0 : intent.getIntExtra(key, 0);
    }

    private boolean mHasRichMessage;

    public void setHasRichMessage(boolean hasRichMessage) {
        mHasRichMessage = hasRichMessage;
    }

    /** The text of the rich message that goes along (its plain text parts); "" when there is none. */
    public String getText() {
        // The text stays "" until setHasRichMessage(true), even when a rich message is set.
        if (!mHasRichMessage || mRichMessage == null || mRichMessage.messages == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (WwRichmessage.Message part : mRichMessage.messages) {
            // Only parts of content type 0 are read as text. Other parts add nothing.
            if (part.contentType == 0) {
                try {
                    byte[] data = WwRichmessage.TextMessage.parseFrom(part.data).content;
                    // Each part is read as UTF-8, and the parts are joined with no separator.
                    text.append(new String(data, java.nio.charset.StandardCharsets.UTF_8));
                } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
                    // a part that does not read adds no text
                }
            }
        }
        return text.toString();
    }
}
