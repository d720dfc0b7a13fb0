package com.tencent.tcd.bean;

/** Stand-in for the screen-cast SDK's channel setting. */
public class TCDChannelConfig {
    public int channelId;
}
