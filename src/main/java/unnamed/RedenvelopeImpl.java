package unnamed;

import com.tencent.wework.api.Service;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;

import serverstub.ServerStore;

/**
 * The invite red envelopes, answered from the server's store: the settings {@link #INCENTIVE_MAX_COUNT}
 * (Integer) and {@link #NORMAL_USER_NEED_VERIFY} (Boolean); a finished invite round is put as the setting
 * {@link #INVITED_MEMBERS} (whether it was verified).
 */
public class RedenvelopeImpl implements IRedenvelope, Service {

    public static final String INCENTIVE_MAX_COUNT = "incentiveRedEnvelopeMaxCount";
    public static final String NORMAL_USER_NEED_VERIFY = "normalUserNeedVerify";
    public static final String INVITED_MEMBERS = "invitedMembers";

    @Override
    public int getIncentiveRedEnvelopeMaxCnt() {
        // 0 is the fallback given to the store for this setting.
        return ServerStore.get(ServerStore.SETTING, INCENTIVE_MAX_COUNT, 0);
    }

    @Override
    public boolean IsNormalUserNeedVerify() {
        // A missing or non-Boolean value reads as false.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, NORMAL_USER_NEED_VERIFY));
    }

    @Override
    public void ItilSetInvitedMemberList(boolean verifyInvite) {
        // Only the verify flag is stored under this key. No member list is kept.
        ServerStore.put(ServerStore.SETTING, INVITED_MEMBERS, verifyInvite);
    }
}
