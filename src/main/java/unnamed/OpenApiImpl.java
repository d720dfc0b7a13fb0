package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.common.hash.Hashing;
import com.google.common.primitives.Longs;
import com.alibaba.fastjson.JSON;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import serverstub.ServerStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The open-API service, answered from the server's store: an enterprise app available to the login user is an
 * entry of kind {@link #AVAILABLE_APP} under the app's id; a medium that a page may download is a
 * {@code WwOpenapi.JsApiDownloadImageRsp} of kind {@link #MEDIA} under its id.
 */
public class OpenApiImpl implements IOpenApi, Service {

    public static final String AVAILABLE_APP = "availableApp";
    public static final String MEDIA = "media";
    /** Error code of a medium that the server does not hold. */
    public static final int ERROR_NO_MEDIA = 1;
    /** The OAuth code that the server issues to pages of a host: an entry of this kind under the host. */
    public static final String OAUTH_CODE = "oauthCode";
    public static final String APP_DETAIL = "appDetail";
    public static final String OPEN_ID = "openId";
    /** Kind of the store entries holding each department's id for the asking app (text), by department id. */
    public static final String OPEN_PARTY_ID = "openPartyId";
    /** Error of an app the store has no details of. */
    public static final int ERROR_NO_APP = 404;
    /** An app's visible range (AppVisibleRangeData), under the app's id (its open app id when it has no id). */
    public static final String APP_VISIBLE_RANGE = "appVisibleRange";
    /** The circles (a List of CircleVisibleMetaData) an app is visible to, under the same key. */
    public static final String CIRCLE_VISIBLE_RANGE = "circleVisibleRange";
    /** The url (text) of the web contact picker, the SYSTEM_INFO entry under this id. */
    public static final String H5_SELECT_PAGE = "h5SelectPage";

    /** Kind of the store: the open SDK functions of an app (WwOpenapi.GetSdkAuthRsp), by its package name. */
    public static final String SDK_AUTH = "sdkAuth";

    @Override
    public void GetSDKAuth(WwOpenapi.GetSdkAuthReq req, com.tencent.wework.foundation.callback.GetAuthSDKCallback callback) {
        WwOpenapi.GetSdkAuthRsp rsp = ServerStore.get(SDK_AUTH, req.packagename);
        // A package with no entry gives error 1 and null bytes. A found entry is sent serialized.
        callback.onResult(rsp == null ? 1 : 0, rsp == null ? null : com.google.protobuf.nano.MessageNano.toByteArray(rsp));
    }

    @Override
    public boolean isAppAvailable(long appId) {
        // Only the presence of an entry under the id counts; its value is not read.
        return ServerStore.has(AVAILABLE_APP, appId);
    }

    @Override
    public void GetOAuthCode(String extraData, String host, String url, ICommonStringCallback callback) {
        // A host with no code gives error 1 and null. The extra data and the url do not affect the
        // code.
        String code = ServerStore.get(OAUTH_CODE, host);
        callback.onResult(code == null ? 1 : 0, code);
    }

    /** The app has no announcement collecting page: none of its files declares one. */
    @Override
    public void startAnnouncementCollect(Context context) {
        throw new UnsupportedOperationException("no announcement collecting page in this app");
    }

    @Override
    public void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq request, DownloadMediaCallback callback) {
        // The id is the request's UTF-8 bytes read as text. UploadMedia stores under the UUID text
        // it returns, so the two match.
        WwOpenapi.JsApiDownloadImageRsp media = ServerStore.get(MEDIA, new String(request.imageId, StandardCharsets.UTF_8));
        if (media == null) {
            callback.onResult(ERROR_NO_MEDIA, null);
        } else {
            callback.onResult(0, MessageNano.toByteArray(media));
        }
    }

    /** The store's app details, kind {@link #APP_DETAIL} under the open app id. */
    @Override
    public WwOpenapi.WSNewCorpAppDetail SyncGetCachedAppDetailByOpenAppID(long openAppId) {
        // APP_DETAIL is looked up here by open app id and in getCachedOneCorpAppDetail by app id.
        // Each lookup finds only entries stored under that key.
        return ServerStore.get(APP_DETAIL, openAppId);
    }

    /**
     * Each user's or vid's id for the app is the store's text of kind {@link #OPEN_ID} under the vid, each
     * department's that of kind {@link #OPEN_PARTY_ID} under its id; unknown ones are left out.
     */
    /** The details of kind {@link #APP_DETAIL} under the app id. */
    @Override
    public WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long appId) {
        return ServerStore.get(APP_DETAIL, appId);
    }

    @Override
    public void getOneCorpAppDetailByAppId(long appId, OpenApiEngineKey.CorpAppDetailCallback callback) {
        WwOpenapi.WSNewCorpAppDetail detail = getCachedOneCorpAppDetail(appId);
        // An app without details gives ERROR_NO_APP and a null detail.
        callback.onResult(detail == null ? ERROR_NO_APP : 0, detail);
    }

    /** Each vid's id for the app is the store's text of kind {@link #OPEN_ID} under the vid; unknown vids are left out. */
    @Override
    public void TransferAppArchNodes2QYHArchNodes(long[] userVids, long[] partyIds, long[] vids,
            ApiCorpInfo corpInfo, ICommonCallback callback) {
        // userVids and vids both resolve through OPEN_ID. A vid mapped there yields the same text
        // as its user id and as its open id.
        List<WwOpenapi.Vid2UserIdPair> users = new ArrayList<>();
        // A null array counts as empty. Vids with no entry are skipped, so the answer can be
        // shorter than the request.
        for (long vid : userVids == null ? new long[0] : userVids) {
            String userId = ServerStore.get(OPEN_ID, vid);
            if (userId != null) {
                WwOpenapi.Vid2UserIdPair pair = new WwOpenapi.Vid2UserIdPair();
                pair.vid = vid;
                pair.userid = StringUtil.utf8Bytes(userId);
                users.add(pair);
            }
        }
        List<WwOpenapi.Vid2OpenIdPair> pairs = new ArrayList<>();
        for (long vid : vids == null ? new long[0] : vids) {
            String openId = ServerStore.get(OPEN_ID, vid);
            if (openId != null) {
                WwOpenapi.Vid2OpenIdPair pair = new WwOpenapi.Vid2OpenIdPair();
                pair.vid = vid;
                pair.openid = StringUtil.utf8Bytes(openId);
                pairs.add(pair);
            }
        }
        WwOpenapi.Vid2UserIdRsp rsp = new WwOpenapi.Vid2UserIdRsp();
        rsp.useridList = users.toArray(new WwOpenapi.Vid2UserIdPair[0]);
        rsp.partyidList = openParties(partyIds);
        rsp.openidList = pairs.toArray(new WwOpenapi.Vid2OpenIdPair[0]);
        // The result is always success, even when nothing matched.
        callback.call(0, 0, 0, MessageNano.toByteArray(rsp));
    }

    /**
     * The reverse: the users (by their id for the app) and outside contacts (by their open id) among the users of
     * the store, and the departments among its departments, by the same texts; unknown ids are left out.
     */
    @Override
    public void TransferQYHArchNodes2AppArchNodes(String[] userIds, String[] openIds, String[] partyIds,
            ApiCorpInfo corpInfo, ICommonCallback callback) {
        List<WwOpenapi.Vid2UserIdPair> users = new ArrayList<>();
        List<WwOpenapi.Vid2OpenIdPair> outsiders = new ArrayList<>();
        // Only users held in the store can be found. An id that no stored user maps to is left
        // out.
        for (User user : ServerStore.<User>list(ServerStore.USER)) {
            String id = ServerStore.get(OPEN_ID, user.getRemoteId());
            // The same OPEN_ID text is tested against userIds and against openIds, so one user may
            // appear in both lists.
            if (id != null && Arrays.asList(userIds == null ? new String[0] : userIds).contains(id)) {
                WwOpenapi.Vid2UserIdPair pair = new WwOpenapi.Vid2UserIdPair();
                pair.vid = user.getRemoteId();
                pair.userid = StringUtil.utf8Bytes(id);
                users.add(pair);
            }
            if (id != null && Arrays.asList(openIds == null ? new String[0] : openIds).contains(id)) {
                WwOpenapi.Vid2OpenIdPair pair = new WwOpenapi.Vid2OpenIdPair();
                pair.vid = user.getRemoteId();
                pair.openid = StringUtil.utf8Bytes(id);
                outsiders.add(pair);
            }
        }
        List<Long> parties = new ArrayList<>();
        for (Department department : ServerStore.<Department>list(ServerStore.DEPARTMENT)) {
            String id = ServerStore.get(OPEN_PARTY_ID, department.getRemoteId());
            if (id != null && Arrays.asList(partyIds == null ? new String[0] : partyIds).contains(id)) {
                parties.add(department.getRemoteId());
            }
        }
        WwOpenapi.UserId2VidRsp rsp = new WwOpenapi.UserId2VidRsp();
        rsp.useridList = users.toArray(new WwOpenapi.Vid2UserIdPair[0]);
        // Found departments go back through openParties, which reads OPEN_PARTY_ID again. Their
        // order follows the store's department list.
        rsp.partyidList = openParties(Longs.toArray(parties));
        rsp.openidList = outsiders.toArray(new WwOpenapi.Vid2OpenIdPair[0]);
        callback.call(0, 0, 0, MessageNano.toByteArray(rsp));
    }

    /**
     * A null array gives no pairs; departments without an OPEN_PARTY_ID entry are dropped.
     */
    private static WwOpenapi.PartyId2OpenPartyIdPair[] openParties(long[] partyIds) {
        List<WwOpenapi.PartyId2OpenPartyIdPair> parties = new ArrayList<>();
        for (long partyId : partyIds == null ? new long[0] : partyIds) {
            String openPartyId = ServerStore.get(OPEN_PARTY_ID, partyId);
            if (openPartyId != null) {
                WwOpenapi.PartyId2OpenPartyIdPair pair = new WwOpenapi.PartyId2OpenPartyIdPair();
                pair.partyid = partyId;
                pair.openPartyid = StringUtil.utf8Bytes(openPartyId);
                parties.add(pair);
            }
        }
        return parties.toArray(new WwOpenapi.PartyId2OpenPartyIdPair[0]);
    }

    @Override
    public void searchWebAppName(String key, OpenApiEngineKey.AppSearchCallback callback) {
        List<WwOpenapi.WSNewCorpAppDetail> found = new ArrayList<>();
        for (WwOpenapi.WSNewCorpAppDetail detail : ServerStore.<WwOpenapi.WSNewCorpAppDetail>list(APP_DETAIL)) {
            // A null key finds nothing. Matching is a substring test on the UTF-8 name, lowercased
            // with the default locale.
            if (key != null && StringUtil.utf8String(detail.name).toLowerCase().contains(key.toLowerCase())) {
                found.add(detail);
            }
        }
        // The result is always success, with an empty list when nothing matches.
        callback.onResult(0, found);
    }

    @Override
    public String toJSON(Object object) {
        return JSON.toJSONString(object);
    }

    @Override
    public <T> T parseObject(String text, Class<T> clazz) {
        try {
            // Null text and a failed parse both give null, so a caller cannot tell them apart.
            return text == null ? null : JSON.parseObject(text, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public OpenApiEngineKey.VisualRange transformData(WwOpenapi.AppVisibleRangeData data) {
        List<OpenApiEngineKey.VisualRange.InternalData> list = new ArrayList<>();
        // The three arrays must be non-null. Entries come users first, then departments, then
        // tags, typed "contact", "party" and "tag", the same strings the reverse transformData
        // matches.
        for (WwOpenapi.VisibleVidItem item : data.visibleVidItems) {
            list.add(rangeEntry(item.vid, item.name, "contact"));
        }
        for (WwOpenapi.VisiblePartyidItem item : data.visiblePartyidItems) {
            list.add(rangeEntry(item.partyid, item.name, "party"));
        }
        for (WwOpenapi.VisibleTagidItem item : data.visibleTagidItems) {
            list.add(rangeEntry(item.tagid, item.name, "tag"));
        }
        OpenApiEngineKey.VisualRange range = new OpenApiEngineKey.VisualRange();
        range.selectList = list.toArray(new OpenApiEngineKey.VisualRange.InternalData[0]);
        return range;
    }

    @Override
    public OpenApiEngineKey.VisualRange transformData(List<WwOpenapi.CircleVisibleMetaData> list) {
        OpenApiEngineKey.VisualRange range = new OpenApiEngineKey.VisualRange();
        // One entry per circle, in the list's order; the list must not be null.
        range.selectCircleList = new OpenApiEngineKey.VisualRange.InternalData[list.size()];
        for (int i = 0; i < list.size(); i++) {
            range.selectCircleList[i] = rangeEntry(list.get(i).id, list.get(i).name, "circle");
        }
        return range;
    }

    private static OpenApiEngineKey.VisualRange.InternalData rangeEntry(long id, byte[] name, String type) {
        OpenApiEngineKey.VisualRange.InternalData entry = new OpenApiEngineKey.VisualRange.InternalData();
        entry.id = id;
        entry.name = StringUtil.utf8String(name);
        entry.type = type;
        return entry;
    }

    /** Users, departments and tags are kept; other entries (reporting lines) have no place in the server's range. */
    @Override
    public WwOpenapi.AppVisibleRangeData transformData(OpenApiEngineKey.VisualRange range) {
        List<WwOpenapi.VisibleVidItem> users = new ArrayList<>();
        List<WwOpenapi.VisiblePartyidItem> departments = new ArrayList<>();
        List<WwOpenapi.VisibleTagidItem> tags = new ArrayList<>();
        // A null selectList gives empty arrays. Entries of any type other than the three are
        // dropped.
        for (OpenApiEngineKey.VisualRange.InternalData entry : range.selectList == null
                ? new OpenApiEngineKey.VisualRange.InternalData[0] : range.selectList) {
            if ("contact".equals(entry.type)) {
                WwOpenapi.VisibleVidItem item = new WwOpenapi.VisibleVidItem();
                item.vid = entry.id;
                item.name = StringUtil.utf8Bytes(entry.name);
                users.add(item);
            } else if ("party".equals(entry.type)) {
                WwOpenapi.VisiblePartyidItem item = new WwOpenapi.VisiblePartyidItem();
                item.partyid = entry.id;
                item.name = StringUtil.utf8Bytes(entry.name);
                departments.add(item);
            } else if ("tag".equals(entry.type)) {
                WwOpenapi.VisibleTagidItem item = new WwOpenapi.VisibleTagidItem();
                item.tagid = entry.id;
                item.name = StringUtil.utf8Bytes(entry.name);
                tags.add(item);
            }
        }
        WwOpenapi.AppVisibleRangeData data = new WwOpenapi.AppVisibleRangeData();
        data.visibleVidItems = users.toArray(new WwOpenapi.VisibleVidItem[0]);
        data.visiblePartyidItems = departments.toArray(new WwOpenapi.VisiblePartyidItem[0]);
        data.visibleTagidItems = tags.toArray(new WwOpenapi.VisibleTagidItem[0]);
        return data;
    }

    @Override
    public List<WwOpenapi.CircleVisibleMetaData> transformCircleData(OpenApiEngineKey.VisualRange range) {
        List<WwOpenapi.CircleVisibleMetaData> list = new ArrayList<>();
        // Every circle entry is kept whatever its type.
        for (OpenApiEngineKey.VisualRange.InternalData entry : range.selectCircleList == null
                ? new OpenApiEngineKey.VisualRange.InternalData[0] : range.selectCircleList) {
            WwOpenapi.CircleVisibleMetaData circle = new WwOpenapi.CircleVisibleMetaData();
            circle.id = entry.id;
            circle.name = StringUtil.utf8Bytes(entry.name);
            list.add(circle);
        }
        return list;
    }

    /** The store's key of an app: its id, or its open app id when it has none. */
    private static long appKey(WwOpenapi.WSNewCorpAppDetail detail) {
        // An app id of 0 means none. For example, appid 0 with appOpenId 12 gives key 12; with
        // appid 5 the key is 5 whatever the open id is.
        return detail.appid != 0 ? detail.appid : detail.appOpenId;
    }

    @Override
    public void GetAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, OpenApiEngineKey.AppVisibleRangeCallback callback) {
        WwOpenapi.AppVisibleRangeData data = ServerStore.get(APP_VISIBLE_RANGE, appKey(detail));
        // An app with no stored range gives ERROR_NO_APP and null, even when its details exist.
        callback.onAppVisibleRangeResult(data == null ? ERROR_NO_APP : 0, data);
    }

    @Override
    public void GetCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail,
            OpenApiEngineKey.CircleVisibleRangeCallback callback) {
        List<WwOpenapi.CircleVisibleMetaData> list = ServerStore.get(CIRCLE_VISIBLE_RANGE, appKey(detail));
        callback.onCircleVisibleRangeResult(list == null ? ERROR_NO_APP : 0, list);
    }

    /** The operation (3, replace) is the only one the app asks for: the range replaces the stored one. */
    @Override
    public void operateAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, int operation,
            WwOpenapi.AppVisibleRangeData data, ICommonResultCallback callback) {
        // The operation is not read: any operation stores the given range under the app's key.
        ServerStore.put(APP_VISIBLE_RANGE, appKey(detail), data);
        callback.onResult(0);
    }

    @Override
    public void operateCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, int operation,
            List<WwOpenapi.CircleVisibleMetaData> list, ICommonResultCallback callback) {
        // The operation is not read: any operation stores the given list under the app's key.
        ServerStore.put(CIRCLE_VISIBLE_RANGE, appKey(detail), list);
        callback.onResult(0);
    }

    /** The managed apps are the apps whose details the store holds. */
    @Override
    public void getEnterpriseManageAppList(VisualRangeLifecycle callback) {
        List<CorpAppItem> items = new ArrayList<>();
        for (Object detail : ServerStore.list(APP_DETAIL)) {
            // Every value under APP_DETAIL is cast, so a value of another type throws
            // ClassCastException.
            items.add(new EnterpriseAppItem((WwOpenapi.WSNewCorpAppDetail) detail));
        }
        callback.onAppListResult(0, items);
    }

    @Override
    public void selectContactAndDepartmentFromH5(SuperActivity activity, int requestCode,
            OpenApiEngineKey.VisualRange range, OpenApiEngineKey.AppInfo appInfo) {
        openH5Select(activity, requestCode, range, new Uri.Builder().appendQueryParameter("id", String.valueOf(appInfo.id))
                .appendQueryParameter("appFlag", String.valueOf(appInfo.appFlag))
                .appendQueryParameter("appExtra", appInfo.appExtra));
    }

    @Override
    public void selectContactAndDepartmentFromH5WithAppId(SuperActivity activity, int requestCode, long appId,
            OpenApiEngineKey.VisualRange range, String selectExtra) {
        openH5Select(activity, requestCode, range, new Uri.Builder().appendQueryParameter("appid", String.valueOf(appId))
                .appendQueryParameter("selectExtra", selectExtra));
    }

    @Override
    public void selectContactAndDepartmentFromH5WithTempId(SuperActivity activity, int requestCode, String tempId,
            OpenApiEngineKey.VisualRange range, String selectExtra) {
        openH5Select(activity, requestCode, range, new Uri.Builder().appendQueryParameter("tempid", tempId)
                .appendQueryParameter("selectExtra", selectExtra));
    }

    /** Opens the picker page (its url a SYSTEM_INFO setting) with the query, its JS APIs bound to the range. */
    private void openH5Select(SuperActivity activity, int requestCode, OpenApiEngineKey.VisualRange range,
            Uri.Builder query) {
        // The page url must carry no query of its own, since the built query starts with "?". For
        // example, a page ending in "/select" with app id 5 becomes "/select?id=5&…".
        String page = ServerStore.get(ServerStore.SYSTEM_INFO, H5_SELECT_PAGE, "");
        Intent intent = JsWebLauncher.createIntent(activity, range.title, page + query.build());
        // The range travels as an intent extra, not in the url.
        intent.putExtra(JsWebLauncher.EXTRA_VISUAL_RANGE, range);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The JS API ticket (text) that an app signs its pages' JS API requests with, under the app's id. */
    public static final String JSAPI_TICKET = "jsapiTicket";
    /** The JS APIs (a String[]) that an app's pages may call, under the app's id. */
    public static final String JSAPI_AUTHORIZED = "jsapiAuthorized";
    /** The id (a Long) that a page verified for the app gets (the check's extra cookie), under the app's id. */
    public static final String JSAPI_PAGE_ID = "jsapiPageId";
    /** Error of a JS API request whose app is unknown or whose signature is not the app's. */
    public static final int ERROR_INVALID_SIGNATURE = 40093;
    /** Error of an authorization url that has no page to go back to, or whose host has no code. */
    public static final int ERROR_NO_OAUTH_CODE = 1;

    /**
     * Starts at 0, so the first id handed out is 1. Ids are unique only within this instance.
     */
    private final AtomicLong webHashIds = new AtomicLong();

    @Override
    public boolean IsOpenAPIRedirectURL(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        // True only for that host with a path under /connect/oauth2/; a null url is false.
        return uri != null && "open.weixin.qq.com".equals(uri.getHost()) && uri.getPath() != null
                && uri.getPath().startsWith("/connect/oauth2/");
    }

    @Override
    public long getWebHashId() {
        return webHashIds.incrementAndGet();
    }

    /** The answer's url is the page to go back to (redirect_uri), with the code of its host and the url's state. */
    @Override
    public void CheckOAuth2URL(String url, String referer, long senderVid, long roomId, long webHashId,
                               boolean isWxRoom, CheckUriOAuth2Callback2 callback) {
        Uri uri = Uri.parse(url);
        // Without redirect_uri, or when its host has no code, the answer is ERROR_NO_OAUTH_CODE
        // with an empty CheckOAuthRsp.
        String redirect = uri.getQueryParameter("redirect_uri");
        String code = redirect == null ? null : ServerStore.<String>get(OAUTH_CODE, Uri.parse(redirect).getHost());
        WwOpenapi.CheckOAuthRsp rsp = new WwOpenapi.CheckOAuthRsp();
        if (code == null) {
            callback.onResult(ERROR_NO_OAUTH_CODE, MessageNano.toByteArray(rsp));
            return;
        }
        // The redirect url gains code=<the host's code>, then state=<the url's state> when the url
        // has one; the state is appended after the code.
        Uri.Builder back = Uri.parse(redirect).buildUpon().appendQueryParameter("code", code);
        if (uri.getQueryParameter("state") != null) {
            back.appendQueryParameter("state", uri.getQueryParameter("state"));
        }
        rsp.redirecturl = back.build().toString().getBytes(StandardCharsets.UTF_8);
        callback.onResult(0, MessageNano.toByteArray(rsp));
    }

    /** The medium is kept under a new id, which a page may download it by. */
    @Override
    public void UploadMedia(WwOpenapi.JsApiUploadMediaReq request, UploadMediaCallback callback) {
        WwOpenapi.JsApiDownloadImageRsp media = new WwOpenapi.JsApiDownloadImageRsp();
        media.mediaData = request.mediaData;
        media.mediaName = new String(request.mediaName, StandardCharsets.UTF_8);
        media.mediaType = new String(request.mediaType, StandardCharsets.UTF_8);
        // A random UUID, so no two uploads share an id.
        String serverId = UUID.randomUUID().toString();
        ServerStore.put(MEDIA, serverId, media);
        callback.onResult(0, serverId);
    }

    /**
     * The signature is the SHA-1 of the app's ticket, the nonce, the timestamp and the page's url (as the JS SDK's
     * signature); a good one gets the requested APIs that the app may call and the page's id.
     */
    @Override
    public void CheckJSAPI(WwOpenapi.CheckJsAPIReq request, CheckJSAPICallback callback) {
        String appId = new String(request.appid, StandardCharsets.UTF_8);
        // For an unknown app the signed text is still built. The ticket null check comes first, so
        // that text is never compared.
        String ticket = ServerStore.get(JSAPI_TICKET, appId);
        // The names and order are fixed: jsapi_ticket, noncestr, timestamp, url, joined by "&".
        // The lowercase-hex SHA-1 of that text is compared ignoring case.
        String signed = "jsapi_ticket=" + ticket + "&noncestr=" + new String(request.noncestr, StandardCharsets.UTF_8)
                + "&timestamp=" + new String(request.timestamp, StandardCharsets.UTF_8)
                + "&url=" + new String(request.url, StandardCharsets.UTF_8);
        if (ticket == null || !Hashing.sha1().hashString(signed, StandardCharsets.UTF_8).toString()
                .equalsIgnoreCase(new String(request.signature, StandardCharsets.UTF_8))) {
            callback.onResult(ERROR_INVALID_SIGNATURE, new String[] {"invalid signature"}, 0, 0);
            return;
        }
        // An app with no authorized list may call nothing. Requested APIs that are not authorized
        // are dropped silently, and duplicates in the request are kept.
        List<String> authorized = Arrays.asList(ServerStore.get(JSAPI_AUTHORIZED, appId, new String[0]));
        List<String> allowed = new ArrayList<>();
        for (byte[] api : request.jsapilist) {
            String name = new String(api, StandardCharsets.UTF_8);
            if (authorized.contains(name)) {
                allowed.add(name);
            }
        }
        // The page id is 0 when none is stored; the fourth value is always 0.
        callback.onResult(0, allowed.toArray(new String[0]), ServerStore.get(JSAPI_PAGE_ID, appId, 0L), 0);
    }

    /** Kind of the store: the ids of the corp's apps as markInstalledAppIds noted them (a long[] under id 0). */
    public static final String INSTALLED_APP_IDS = "installedAppIds";

    @Override
    public void getCorpAppGroupList(OpenApiEngineKey.CorpAppListCallback callback) {
        // Every stored app detail is returned as one list; nothing is grouped here.
        callback.onGetCorpAppList(0, ServerStore.<WwOpenapi.WSNewCorpAppDetail>list(APP_DETAIL));
    }

    @Override
    public void markInstalledAppIds() {
        // Ids are taken through appKey in the store's list order and stored under id 0.
        List<WwOpenapi.WSNewCorpAppDetail> details = ServerStore.list(APP_DETAIL);
        long[] ids = new long[details.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = appKey(details.get(i));
        }
        ServerStore.put(INSTALLED_APP_IDS, 0, ids);
    }
}
