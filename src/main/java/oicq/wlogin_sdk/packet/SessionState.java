/*
 * Holds the mutable state of one login session: account, credentials, keys, tickets, packets keyed
 * by integer, and status codes, all exposed as public fields. The static fields are shared by
 * every instance.
 */
package oicq.wlogin_sdk.packet;

import java.util.HashMap;
import java.util.Map;

import oicq.wlogin_sdk.buffer.BasePacket;

public class SessionState {
    public static String defaultHexId = "e75734d01ad9b57f";
    public static boolean globalFlag = false;
    public static long globalValue = 0L;
    public static String globalText = "";
    public byte[] extraData;
    public Map<Integer, BasePacket> tlvMap;
    public String account = "";
    public String password = "";
    public int loginState;
    public byte[] tgtKey = new byte[0];
    public byte[] nonce = new byte[0];
    public long uinNumber;
    public long lastLoginTime;
    public int protocolVersion = 95;
    public byte[] tgt;
    public byte[] digest = new byte[0];
    public byte[] salt = new byte[0];
    public int status;
    public byte[] pubKey = new byte[0];
    public byte[] clientKey = new byte[0];
    public byte[] serverKey = new byte[0];
    public byte[] sessionKey = new byte[0];
    public byte[] sessionToken = new byte[0];
    public int mode;
    public int errorCode;
    public long sid;
    public byte[] randomKey;
    public byte[] ticket;

    /**
     * Most byte arrays start empty, but tgt, randomKey and ticket stay null until assigned, so
     * code reading them must check for null.
     */
    public SessionState() {
        this.extraData = new byte[0];
        this.tlvMap = new HashMap<>();
    }
}
