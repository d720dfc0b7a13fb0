package com.tencent.mm.plugin.voip.model;

/**
 * Stand-in for the native VoIP engine's command interface (outside code, not served): app commands set options of
 * the engine by number.
 */
public interface IVoipJni {

    int setAppCmd(int cmd);

    int setAppCmd(int cmd, int value);

    int setAppCmd(int cmd, byte[] value, int length);
}
