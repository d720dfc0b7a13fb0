package com.tencent.wework.foundation.callback;

/** Told the photo url of a mail address (0 and the url, "" when there is none). */
public interface GetAvatarUrlCallback {
    /**
     * Test avatarUrl for an empty string, not only for null, before loading it.
     */
    void onResult(int resultCode, String avatarUrl);
}
