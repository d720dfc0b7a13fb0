package com.tencent.wework.enterprise.redenvelopes.api;

import com.tencent.wecomponent.MK;

/**
 * The red envelopes that reward inviting members: how many can be had, and the invite verification.
 */
public interface IRedenvelope {

    /**
     * Looked up through MK.service on each call; nothing is kept here.
     */
    static IRedenvelope get() {
        return MK.service(IRedenvelope.class);
    }

    /** The most incentive red envelopes that one invite round gives. */
    int getIncentiveRedEnvelopeMaxCnt();

    /** Members that ordinary users invite must be verified before they join. */
    boolean IsNormalUserNeedVerify();

    /** Remembers that members were just invited (verified or not), for the reward's reminder. */
    void ItilSetInvitedMemberList(boolean verifyInvite);
}
