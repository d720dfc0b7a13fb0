package unnamed;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.api.Service;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;

import serverstub.ServerStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The open-API service, answered from the server's store: an enterprise app available to the login user is an
 * entry of kind {@link #AVAILABLE_APP} under the app's id.
 */
public class OpenApiImpl implements IOpenApi, Service {

    public static final String AVAILABLE_APP = "availableApp";
    /** The OAuth code that the server issues to pages of a host: an entry of this kind under the host. */
    public static final String OAUTH_CODE = "oauthCode";
    public static final String APP_DETAIL = "appDetail";
    public static final String OPEN_ID = "openId";
    /** Error of an app the store has no details of. */
    public static final int ERROR_NO_APP = 404;

    @Override
    public boolean isAppAvailable(long appId) {
        return ServerStore.has(AVAILABLE_APP, appId);
    }

    @Override
    public void GetOAuthCode(String extraData, String host, String url, ICommonStringCallback callback) {
        String code = ServerStore.get(OAUTH_CODE, host);
        callback.onResult(code == null ? 1 : 0, code);
    }

    /** The app has no announcement collecting page: none of its files declares one. */
    @Override
    public void startAnnouncementCollect(Context context) {
        throw new UnsupportedOperationException("no announcement collecting page in this app");
    }

    /** The store's app details, kind {@link #APP_DETAIL} under the open app id. */
    @Override
    public WwOpenapi.WSNewCorpAppDetail SyncGetCachedAppDetailByOpenAppID(long openAppId) {
        return ServerStore.get(APP_DETAIL, openAppId);
    }

    /** The details of kind {@link #APP_DETAIL} under the app id. */
    @Override
    public WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long appId) {
        return ServerStore.get(APP_DETAIL, appId);
    }

    @Override
    public void getOneCorpAppDetailByAppId(long appId, OpenApiEngineKey.CorpAppDetailCallback callback) {
        WwOpenapi.WSNewCorpAppDetail detail = getCachedOneCorpAppDetail(appId);
        callback.onResult(detail == null ? ERROR_NO_APP : 0, detail);
    }

    /** Each vid's id for the app is the store's text of kind {@link #OPEN_ID} under the vid; unknown vids are left out. */
    @Override
    public void TransferAppArchNodes2QYHArchNodes(long[] userVids, long[] externalVids, long[] vids,
            ApiCorpInfo corpInfo, ICommonCallback callback) {
        List<WwOpenapi.Vid2OpenIdPair> pairs = new ArrayList<>();
        for (long[] group : new long[][]{userVids, externalVids, vids}) {
            for (long vid : group == null ? new long[0] : group) {
                String openId = ServerStore.get(OPEN_ID, vid);
                if (openId != null) {
                    WwOpenapi.Vid2OpenIdPair pair = new WwOpenapi.Vid2OpenIdPair();
                    pair.vid = vid;
                    pair.openid = StringUtil.utf8Bytes(openId);
                    pairs.add(pair);
                }
            }
        }
        WwOpenapi.Vid2UserIdRsp rsp = new WwOpenapi.Vid2UserIdRsp();
        rsp.openidList = pairs.toArray(new WwOpenapi.Vid2OpenIdPair[0]);
        callback.call(0, 0, 0, MessageNano.toByteArray(rsp));
    }
}
