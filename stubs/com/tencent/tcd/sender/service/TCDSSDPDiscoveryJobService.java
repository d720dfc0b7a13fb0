package com.tencent.tcd.sender.service;

/**
 * Stand-in for the screen-cast SDK's LAN discovery job (SSDP search for DLNA and Google Cast receivers), which is
 * not rebuilt: it keeps the stream information the engine hands it, {@link #jY} for DLNA and {@link #jZ} for
 * Google Cast; {@link #ase} gives the DLNA one back ("" before any).
 */
public class TCDSSDPDiscoveryJobService {

    private static String dlnaInfo = "";
    private static String googleCastInfo = "";

    public static synchronized void jY(String info) {
        dlnaInfo = info;
    }

    public static synchronized void jZ(String info) {
        googleCastInfo = info;
    }

    public static synchronized String ase() {
        return dlnaInfo;
    }
}
