package com.tencent.wework.namecard.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;

import unnamed.UploadResultCallback;

/** The business card service: cards read from their pictures. */
public interface INameCard {

    static INameCard get() {
        return MK.service(INameCard.class);
    }

    /**
     * Uploads the card's picture (the upload callback hears its file id and md5) and reads the card from it (the card
     * callback hears it; null when the picture holds none). The flag asks for the card to be read.
     */
    void uploadImage(String path, boolean readCard, UploadResultCallback uploadCallback,
                     IGetBusinessCardCallback cardCallback);

    /** The screen that uploads the card's picture and shows what was read (the flags and kinds aside). */
    Intent obtainIntent_NameCardUpLoadActivity(Activity activity, String path, boolean readCard, boolean edit,
                                               int from, int type);
}
