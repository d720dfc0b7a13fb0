package com.tencent.wework.msg.api;

import android.content.Context;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;

import java.util.List;

import unnamed.ApiCorpInfo;
import unnamed.VisualRangeLifecycle;

/**
 * The open-API service: what third-party apps and web pages ask of the enterprise's data.
 */
public interface IOpenApi {

    /**
     * Callers get the open-API service only through this lookup, keyed by the interface's own
     * class, and never construct an implementation themselves.
     */
    static IOpenApi get() {
        return MK.service(IOpenApi.class);
    }

    /** Whether the enterprise app of the id is available to the login user. */
    boolean isAppAvailable(long appId);

    /** The open SDK functions the app may use: the callback gets 0 and a WwOpenapi.GetSdkAuthRsp's bytes, or 1. */
    void GetSDKAuth(com.tencent.wework.foundation.model.pb.WwOpenapi.GetSdkAuthReq req,
                    com.tencent.wework.foundation.callback.GetAuthSDKCallback callback);

    /** Asks the server for an OAuth login code for the page at the host; answers code 0 and the code, else an error. */
    void GetOAuthCode(String extraData, String host, String url, ICommonStringCallback callback);

    /** Opens the page that collects an announcement of the enterprise. */
    void startAnnouncementCollect(Context context);

    /** Downloads the media of the request's id from the server; the callback gets 0 and a JsApiDownloadImageRsp. */
    void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq request, DownloadMediaCallback callback);
    /** The app's details (cached) of the open app id; null when not known. */
    WwOpenapi.WSNewCorpAppDetail SyncGetCachedAppDetailByOpenAppID(long openAppId);

    /**
     * Turns the users' vids, the departments' ids and other vids into the ids the asking app knows them by: the
     * callback gets 0 and a {@link WwOpenapi.Vid2UserIdRsp} (its useridList, partyidList and openidList).
     */
    void TransferAppArchNodes2QYHArchNodes(long[] userVids, long[] partyIds, long[] vids, ApiCorpInfo corpInfo,
            ICommonCallback callback);

    /**
     * The reverse: the app's user ids, outside contacts' open ids and department ids to vids and department ids; the
     * callback gets 0 and a {@link WwOpenapi.UserId2VidRsp}.
     */
    void TransferQYHArchNodes2AppArchNodes(String[] userIds, String[] openIds, String[] partyIds, ApiCorpInfo corpInfo,
            ICommonCallback callback);

    /** The enterprise app's details as last read; null when not known. */
    WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long appId);

    /** Reads the enterprise app's details; the callback gets 0 and them, or an error. */
    void getOneCorpAppDetailByAppId(long appId, OpenApiEngineKey.CorpAppDetailCallback callback);

    /** Searches the enterprise's apps by name: the callback gets 0 and the details of those whose name holds the key. */
    void searchWebAppName(String key, OpenApiEngineKey.AppSearchCallback callback);

    /** The object as JSON text. */
    String toJSON(Object object);

    /** The JSON text as an object of the class; null for null or unparsable text. */
    <T> T parseObject(String text, Class<T> clazz);

    /** The app's visible range as the range screens show it. */
    OpenApiEngineKey.VisualRange transformData(WwOpenapi.AppVisibleRangeData data);

    /** The circles an app is visible to, as a range holding only its circle list. */
    OpenApiEngineKey.VisualRange transformData(List<WwOpenapi.CircleVisibleMetaData> list);

    /** The users, departments and tags of the range, as the server keeps an app's visible range. */
    WwOpenapi.AppVisibleRangeData transformData(OpenApiEngineKey.VisualRange range);

    /** The circles of the range, as the server keeps them. */
    List<WwOpenapi.CircleVisibleMetaData> transformCircleData(OpenApiEngineKey.VisualRange range);

    /** Reads the app's visible range: the callback gets 0 and the range, or an error and null. */
    void GetAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, OpenApiEngineKey.AppVisibleRangeCallback callback);

    /** Reads the circles the app is visible to: the callback gets 0 and their list, or an error and null. */
    void GetCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail,
            OpenApiEngineKey.CircleVisibleRangeCallback callback);

    /** Sets (operation 3) the app's visible range; the callback gets 0 or an error. */
    void operateAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, int operation,
            WwOpenapi.AppVisibleRangeData data, ICommonResultCallback callback);

    /** Sets (operation 3) the circles the app is visible to; the callback gets 0 or an error. */
    void operateCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, int operation,
            List<WwOpenapi.CircleVisibleMetaData> list, ICommonResultCallback callback);

    /** Reads the apps the enterprise manages; the callback gets 0 and their list items. */
    void getEnterpriseManageAppList(VisualRangeLifecycle callback);

    /**
     * Opens the web contact picker on the range for the app; the picked range comes back to the activity's
     * result of the request code, as the extra "extra_key_js_visual_range".
     */
    void selectContactAndDepartmentFromH5(SuperActivity activity, int requestCode, OpenApiEngineKey.VisualRange range,
            OpenApiEngineKey.AppInfo appInfo);

    /** The same picker for the app of the open app id. */
    void selectContactAndDepartmentFromH5WithAppId(SuperActivity activity, int requestCode, long appId,
            OpenApiEngineKey.VisualRange range, String selectExtra);

    /** The same picker for the app of the template id. */
    void selectContactAndDepartmentFromH5WithTempId(SuperActivity activity, int requestCode, String tempId,
            OpenApiEngineKey.VisualRange range, String selectExtra);

    /** Whether the url is an authorization (OAuth) url of the open platform, which the server checks first. */
    boolean IsOpenAPIRedirectURL(String url);

    /** A new id for a web page, under which the server knows the page's checks. */
    long getWebHashId();

    /**
     * Checks the authorization url opened from the referer (a message's sender, room and page or message id): the
     * callback gets 0 and a serialized {@link WwOpenapi.CheckOAuthRsp} with the url to load instead.
     */
    void CheckOAuth2URL(String url, String referer, long senderVid, long roomId, long webHashId, boolean isWxRoom,
            CheckUriOAuth2Callback2 callback);

    /** Uploads a page's media; the callback gets 0 and the media's id on the server. */
    void UploadMedia(WwOpenapi.JsApiUploadMediaReq request, UploadMediaCallback callback);

    /** Checks a page's JS API signature; the callback gets 0 and the APIs of the request that the page may call. */
    void CheckJSAPI(WwOpenapi.CheckJsAPIReq request, CheckJSAPICallback callback);

    /** The corp's apps (the details the store holds); the callback hears them. */
    void getCorpAppGroupList(com.tencent.wework.common.model.OpenApiEngineKey.CorpAppListCallback callback);

    /** Notes the ids of the corp's apps now installed, before an install adds more. */
    void markInstalledAppIds();
}
