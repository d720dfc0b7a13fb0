package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * What the RPC components of one page share: its context and web view (as services) and the components, such as
 * the login-code source ({@link VpnSubscription}).
 */
public class RpcComponentConfig {

    /** A part that the components look up by its type. */
    public abstract static class Component {
    }

    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Class<?>, Component> components = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T service(Class<T> type) {
        // Unchecked cast. A type with no entry gives null.
        return (T) services.get(type);
    }

    public <T> T getComponent(Class<T> type) {
        // Class.cast checks the type. A type with no entry gives null.
        return type.cast(components.get(type));
    }

    public static class ConfigBuilder {
        private final RpcComponentConfig config = new RpcComponentConfig();

        public ConfigBuilder context(Context context) {
            config.services.put(Context.class, context);
            return this;
        }

        public ConfigBuilder webView(WebView webView) {
            config.services.put(WebView.class, webView);
            return this;
        }

        public ConfigBuilder oauthCodeProvider(OAuthCodeProviderBase provider) {
            // Filed under VpnSubscription.class, so only that type finds the provider. A second
            // call replaces the first.
            config.components.put(VpnSubscription.class, provider);
            return this;
        }

        public RpcComponentConfig build() {
            // Hands back the same config each time, so later builder calls still change a config
            // already built.
            return config;
        }
    }
}
