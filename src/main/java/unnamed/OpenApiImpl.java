package unnamed;

import android.content.Context;

import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.msg.api.IOpenApi;

import serverstub.ServerStore;

/**
 * The open-API service, answered from the server's store: an enterprise app available to the login user is an
 * entry of kind {@link #AVAILABLE_APP} under the app's id.
 */
public class OpenApiImpl implements IOpenApi, Service {

    public static final String AVAILABLE_APP = "availableApp";
    /** The OAuth code that the server issues to pages of a host: an entry of this kind under the host. */
    public static final String OAUTH_CODE = "oauthCode";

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
}
