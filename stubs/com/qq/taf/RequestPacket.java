package com.qq.taf;

import com.qq.taf.jce.JceOutputStream;

/**
 * Stand-in for the outside RPC library's request envelope: its fields in tag order 1 to 5.
 */
public class RequestPacket {
    public short iVersion;
    public int iRequestId;
    public String sServantName = "";
    public String sFuncName = "";
    public byte[] sBuffer = new byte[0];

    public void writeTo(JceOutputStream os) {
        os.write(iVersion, 1);
        os.write(iRequestId, 2);
        os.write(sServantName, 3);
        os.write(sFuncName, 4);
        os.write(sBuffer, 5);
    }
}
