package com.tencent.wework.colleague.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;

/**
 * The colleague board: the screens where the corp's members post to each other.
 */
public interface IColleague {

    static IColleague get() {
        // Looked up through MK on every call. Whether the same instance comes back each time is up
        // to MK.
        return MK.service(IColleague.class);
    }

    /** The screen that writes a new post, with what the param gives it (a shared link). */
    Intent obtainIntent_ColleagueNewPostActivity(Context context, ColleagueNewPostActivity_Param param);
}
