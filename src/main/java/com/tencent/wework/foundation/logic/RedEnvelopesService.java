package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import java.nio.charset.StandardCharsets;
import java.util.List;

import serverstub.ServerStore;

/**
 * The invite red envelopes' server: invites waiting for verification are kept in the server's store, kind
 * {@link #INVITE_VERIFY} under the invitee's union id (as text).
 */
public class RedEnvelopesService {

    public static final String INVITE_VERIFY = "inviteVerify";

    private static final RedEnvelopesService INSTANCE = new RedEnvelopesService();

    public static RedEnvelopesService getService() {
        return INSTANCE;
    }

    /** Sends the invites for verification; the callback gets 0 and 0 once they are kept. */
    public void IItilBatchInviteMemberVerify(List<WwRedenvelopes.ItilHBInviteMember> members, ICommonCallback callback) {
        for (WwRedenvelopes.ItilHBInviteMember member : members) {
            // Keyed by the union id's UTF-8 text, so a later invite for the same union id replaces
            // the earlier one.
            ServerStore.put(INVITE_VERIFY, new String(member.unionid, StandardCharsets.UTF_8), member);
        }
        // Answers 0 even when the list is empty.
        callback.call(0, 0, 0, null);
    }
}
