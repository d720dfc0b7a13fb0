package com.tencent.wework.moments.api;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.io.Serializable;

/**
 * What the screen that writes a moments post is opened with.
 */
public final class MomentsComposeActivity_Params {

    private MomentsComposeActivity_Params() {
    }

    /** The post's link (a web page shared to the moments), kept as its message's bytes. */
    public static class Param implements Serializable {

        /**
         * The link is kept as bytes so Param stays Serializable. It is null when no link is set.
         */
        public byte[] linkMessage;

        public void setLinkMessage(WwRichmessage.LinkMessage message) {
            // A null message clears the link instead of failing to serialise.
            linkMessage = message == null ? null : MessageNano.toByteArray(message);
        }
    }
}
