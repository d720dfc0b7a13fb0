package com.tencent.tcd.bean;

/** Stand-in for the screen-cast SDK's device description that the native engine asks for by tag. */
public class DeviceInfo {
    public String androidId;
    public String model;
    public String osVersion;
    public String netType;
    public String mac;
    public String wiredMac;
    public String rom;
    public String ram;
    public String cpu;
    public String gpu;
    public String res;
    public String wfSSID;
    public String wfMac;
}
