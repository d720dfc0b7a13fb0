package com.tencent.tcd.sender;

/** Stand-in for the screen-cast SDK's record of a cast that can be resumed. */
public class TCDRecoveryInfo {
    public String receiverTcdUId;
    public String receiverNickname;
    public long lastExitTime;
    public boolean receiverInRoom;
    public boolean cancel;
}
