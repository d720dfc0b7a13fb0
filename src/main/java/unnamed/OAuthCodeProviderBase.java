package unnamed;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

/**
 * The login-code source of the VPN handlers: a subscription answers with a freshly fetched OAuth code.
 */
public abstract class OAuthCodeProviderBase extends VpnSubscription {

    public abstract void fetchOAuthCode(ICommonStringCallback callback);

    @Override
    public void subscribe(ICommonStringCallback callback) {
        // Each subscription fetches a new code; nothing is cached between subscribers.
        fetchOAuthCode(callback);
    }
}
