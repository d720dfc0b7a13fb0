package com.sangfor.ssl.vpn.minisdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the VPN vendor's mini SDK (outside code, not served): the VPN app and its tunnel are not rebuilt.
 * It keeps which VPN addresses are connected: {@link #d} connects one with a login code, {@link #e} disconnects it,
 * {@link #eR} tells whether it is connected.
 */
public class DTSangforConnectManager {

    public enum ErrCodeEnum {
        DTSF_SUCCESS(0), DTSF_STARTING(1), DTSF_NOT_INSTALL(2);

        private final int value;

        ErrCodeEnum(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private static final DTSangforConnectManager INSTANCE = new DTSangforConnectManager();

    private final Set<String> connected = new HashSet<>();

    public static DTSangforConnectManager Ud() {
        return INSTANCE;
    }

    /** Whether the VPN of the address is connected. */
    public synchronized boolean eR(String url) {
        return connected.contains(url);
    }

    /** Connects the VPN of the address with the login code. */
    public synchronized int d(Context context, String url, String code) {
        // The context and login code are ignored and no VPN is started here; every call records
        // the address and returns success.
        connected.add(url);
        return ErrCodeEnum.DTSF_SUCCESS.value();
    }

    /** Disconnects the VPN of the address. */
    public synchronized void e(Context context, String url, String code) {
        connected.remove(url);
    }
}
