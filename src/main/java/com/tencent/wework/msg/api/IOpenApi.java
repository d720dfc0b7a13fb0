package com.tencent.wework.msg.api;

import android.content.Context;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

/**
 * The open-API service: what third-party apps and web pages ask of the enterprise's data.
 */
public interface IOpenApi {

    static IOpenApi get() {
        return MK.service(IOpenApi.class);
    }

    /** Whether the enterprise app of the id is available to the login user. */
    boolean isAppAvailable(long appId);

    /** Opens the page that collects an announcement of the enterprise. */
    void startAnnouncementCollect(Context context);

    /** Downloads the media of the request's id from the server; the callback gets 0 and a JsApiDownloadImageRsp. */
    void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq request, DownloadMediaCallback callback);
}
