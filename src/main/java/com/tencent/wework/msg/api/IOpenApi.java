package com.tencent.wework.msg.api;

import android.content.Context;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import unnamed.ApiCorpInfo;

/**
 * The open-API service: what third-party apps and web pages ask of the enterprise's data.
 */
public interface IOpenApi {

    static IOpenApi get() {
        return MK.service(IOpenApi.class);
    }

    /** Whether the enterprise app of the id is available to the login user. */
    boolean isAppAvailable(long appId);

    /** Asks the server for an OAuth login code for the page at the host; answers code 0 and the code, else an error. */
    void GetOAuthCode(String extraData, String host, String url, ICommonStringCallback callback);

    /** Opens the page that collects an announcement of the enterprise. */
    void startAnnouncementCollect(Context context);

    /** The app's details (cached) of the open app id; null when not known. */
    WwOpenapi.WSNewCorpAppDetail SyncGetCachedAppDetailByOpenAppID(long openAppId);

    /**
     * Turns the users', external contacts' and other vids into the ids the asking app knows them by: the callback
     * gets 0 and a {@link WwOpenapi.Vid2UserIdRsp}.
     */
    void TransferAppArchNodes2QYHArchNodes(long[] userVids, long[] externalVids, long[] vids, ApiCorpInfo corpInfo,
            ICommonCallback callback);

    /** The enterprise app's details as last read; null when not known. */
    WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long appId);

    /** Reads the enterprise app's details; the callback gets 0 and them, or an error. */
    void getOneCorpAppDetailByAppId(long appId, OpenApiEngineKey.CorpAppDetailCallback callback);
}
