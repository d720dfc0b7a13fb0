package com.tencent.tcd.sender;

/** Stand-in for the screen-cast SDK's setting of one cast. */
public class TCDCastConfig {
    public String pin;
}
