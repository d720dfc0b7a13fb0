package com.tencent.mm.api;

/** Stand-in for the mini-program host's report keys: where a mini-program was opened from. */
public final class IdKey_78503230 {

    private IdKey_78503230() {
    }

    public enum FromScene {
        NULL, CONVERSATION, WORKSPACE, WXCODE, JSAPI
    }
}
