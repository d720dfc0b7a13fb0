package com.tencent.tcd.bean;

/** Stand-in for the screen-cast SDK's cast user (this sender or a receiver). */
public class TCDUser {
    public String corpId;
    public String nickName;
    public String tcdUId;
    public int role;
    public int platform;
    public String discoveryInfo;
}
