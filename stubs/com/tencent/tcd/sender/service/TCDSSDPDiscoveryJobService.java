package com.tencent.tcd.sender.service;

/**
 * Stand-in for the screen-cast SDK's LAN discovery job (SSDP search for DLNA and Google Cast receivers), which is
 * not rebuilt: it keeps the DLNA stream information the engine hands it ({@link #jY}; {@link #jZ}, for Google Cast,
 * is not kept); {@link #ase} gives it back ("" before any).
 */
public class TCDSSDPDiscoveryJobService {

    private static String dlnaInfo = "";

    public static synchronized void jY(String info) {
        dlnaInfo = info;
    }

    public static synchronized void jZ(String info) {
    }

    public static synchronized String ase() {
        return dlnaInfo;
    }
}
