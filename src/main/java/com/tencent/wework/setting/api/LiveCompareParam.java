package com.tencent.wework.setting.api;

import java.io.Serializable;

/** What a page asks the face liveness compare for: where the photo comes from, its media id, and whether the user agreement is skipped ("1"). */
public class LiveCompareParam implements Serializable {
    /**
     * The fields are final, so a param cannot change once made. All of them are Strings, which are
     * Serializable, so the whole object serializes. Any field added later must be Serializable
     * too.
     */
    public final String photoSource;
    public final String mediaId;
    /**
     * This is text, not a boolean; the class doc names "1" as the value that skips the agreement.
     */
    public final String skipUserAgreement;

    public LiveCompareParam(String photoSource, String mediaId, String skipUserAgreement) {
        this.photoSource = photoSource;
        this.mediaId = mediaId;
        this.skipUserAgreement = skipUserAgreement;
    }
}
