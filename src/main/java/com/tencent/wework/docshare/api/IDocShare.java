package com.tencent.wework.docshare.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;

/** The shared documents of conversations. */
public interface IDocShare {

    static IDocShare get() {
        // Each call asks MK for the service.
        return MK.service(IDocShare.class);
    }

    /**
     * The screen that shows the document of the conversation (its remote id and type), for its creator or
     * another member, from the scene; null when the document can't be shown.
     */
    Intent createIntentForView(Context context, String docId, String title, long conversationRemoteId,
            int conversationType, boolean edit, boolean isCreator, long creator, int scene, int flag);
}
