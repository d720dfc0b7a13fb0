package com.tencent.mm.sdk.normsg.pointer;

/** Stand-in for the security SDK's out-parameter holding a byte array. */
public class PByteArray {
    public byte[] value;
}
