package com.tencent.wework.api.model;

import android.os.Bundle;

/**
 * A message of the open SDK, between another app and this one: it travels as an intent's extras (fromBundle /
 * toBundle), and checkArgs tells whether it holds what it needs.
 */
public abstract class BaseMessage {

    /**
     * By default a message needs nothing and passes; subclasses add their own requirements.
     */
    public boolean checkArgs() {
        return true;
    }

    public void toBundle(Bundle bundle) {
    }

    public void fromBundle(Bundle bundle) {
    }
}
