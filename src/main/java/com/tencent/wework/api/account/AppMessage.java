package com.tencent.wework.api.account;

import android.os.Bundle;

/**
 * A message that an app hands a Messager. Its kind is its class: messagers look their handler up by the message's
 * hashCode, which is its class's.
 */
public abstract class AppMessage {

    /** What the forward screen added (the text typed under "select_extra_key_forward_input_text"); may be null. */
    public Bundle extra;

    @Override
    public int hashCode() {
        // All instances of one subclass hash alike, so the hash names the kind, not the message.
        return getClass().hashCode();
    }
}
