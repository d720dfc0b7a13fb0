package com.tencent.tcd.bean;

/** Stand-in for the screen-cast SDK's private deployment setting. */
public class TCDPrivateConfig {
    public String url;
}
