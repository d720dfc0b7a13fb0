/*
 * Gets an OAuth code for the RPC layer on behalf of the page loaded in a JS API host's web view.
 * The web view's current URL supplies the referer host and full URL, and the host's extra data is
 * passed along; the result reaches the caller through the given callback.
 */
package unnamed;

import android.net.Uri;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.msg.api.IOpenApi;

public class OAuthCodeProvider extends OAuthCodeProviderBase {
    private static final OAuthCodeProvider INSTANCE = new OAuthCodeProvider();

    private JsApiHandler2 api;

    @Deprecated
    private OAuthCodeProvider() { }

    public OAuthCodeProvider(JsApiHandler2 page) {
        this.api = page;
    }

    @Override
    public void fetchOAuthCode(ICommonStringCallback callback) {
        try {
            Uri refererUri = Uri.parse(api.getWebView().getUrl());
            IOpenApi.get().GetOAuthCode(api.getExtraData(),
                    refererUri.getHost(),
                    refererUri.toString(),
                    callback
            );
        } catch (Exception e) {
            Logger3.t("OAuthUtil", "GetOAuthCode", e);
            if (callback != null) {
                // On any exception the caller still gets a result, code 1 with no value, unless no
                // callback was given.
                callback.onResult(1, null);
            }
        }
    }
}
