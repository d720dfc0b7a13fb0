/*
 * Declares seven callbacks for a multi-party call room: three success events, an error with type
 * and raw bytes, and PstnMessage updates.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.PstnMessage;

/** Told what happens in the multi-party phone room. */
public interface IPstncbMultiServiceObserver {
    void OnAddMemberSucc();

    void OnCreateRoomSucc();

    void OnEnterRoomSucc();

    void OnErr(int type, byte[] data);

    void OnInviteRoom(PstnMessage message);

    void OnMemberStateChange(PstnMessage message);

    /**
     * Takes an array of PstnMessage values, one per member.
     */
    void OnTalkingMember(PstnMessage[] message);
}
