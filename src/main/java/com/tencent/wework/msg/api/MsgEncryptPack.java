package com.tencent.wework.msg.api;

/** The keys that decrypt a message's file; an empty pack is a file that is not encrypted. */
public class MsgEncryptPack {

    /**
     * Both arrays start empty, never null. Empty is what marks a file that is not encrypted.
     */
    public byte[] encryptKey = new byte[0];
    public byte[] sessionId = new byte[0];

    public static MsgEncryptPack createEmptyPack() {
        return new MsgEncryptPack();
    }
}
