package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IGetCorpInviteContentRespCallback;

import serverstub.ServerStore;

/** The server's team service: what an invitation of a user shares (kept in the store by the user's vid). */
public class TeamService {

    /** Kind of the store: a user's invitation as {url, title, description, image url} (String[]), by vid. */
    public static final String INVITE_CONTENT = "inviteContent";

    /** The callback gets 0 and the invitation's url, title, description and image url; 1 when there is none. */
    public void GetInviteContent(int type, int flag, long vid, IGetCorpInviteContentRespCallback callback) {
        String[] content = ServerStore.get(INVITE_CONTENT, vid);
        // Content with fewer than four parts counts as none; the answer is then 1 with empty
        // strings.
        if (content == null || content.length < 4) {
            callback.onResult(1, "", "", "", "", null);
        } else {
            callback.onResult(0, content[0], content[1], content[2], content[3], null);
        }
    }
}
