package com.tencent.tcd.bean;

/** Stand-in for the screen-cast SDK's sender's abilities. */
public class TCDAbilityConfig {
    public boolean usingMirror;
}
