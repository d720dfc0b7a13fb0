package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.msg.api.IOpenApi;

/**
 * The services of the profiles logged in on this device beside the current one (the native core's). The server's
 * store holds one account: its OAuth check is the open API's.
 */
public class GrandProfileService {

    /**
     * The one shared instance. It holds no fields.
     */
    private static final GrandProfileService INSTANCE = new GrandProfileService();

    public static GrandProfileService getService() {
        return INSTANCE;
    }

    /** Checks the page for the profile of the vid; the callback gets the result and the CheckOAuthRsp. */
    public void CheckOAuth2URL(long vid, String url, CheckUriOAuth2Callback2 callback) {
        // The vid is not read. The check always uses the open API's current web hash id, with ""
        // and 0 for the other values.
        IOpenApi.get().CheckOAuth2URL(url, "", 0, 0, IOpenApi.get().getWebHashId(), false, callback);
    }
}
