package com.tencent.tcd.sender;

/** Stand-in for the screen-cast SDK's sender's login setting. */
public class TCDSenderConfig {
    public String corpId;
    public String nickname;
    public String corpAuth;
}
