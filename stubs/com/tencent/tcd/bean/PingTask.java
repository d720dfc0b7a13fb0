package com.tencent.tcd.bean;

/** Stand-in for the screen-cast SDK's result of one network check target. */
public class PingTask {
    public String url;
    public String description;
    public int successTime;
    public int totalPingTime;
}
