/*
 * A singleton that tests a url against the trusted-url patterns. The patterns are read fresh from
 * the settings service's system configuration on each call, and the first pattern that matches the
 * url's start wins.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.setting.api.ISetting;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The urls the app trusts: those that a trusted-url pattern of the server's system configuration matches from
 * their start.
 */
public class UrlWhitelist {

    private static final UrlWhitelist INSTANCE = new UrlWhitelist();

    public static UrlWhitelist getInstance() {
        return INSTANCE;
    }

    public boolean matches(String url) {
        WwAllconfig.systemconfig config = ISetting.get().getSystemConfig();
        if (url == null || config == null || config.trusturl == null) {
            return false;
        }
        for (WwAllconfig.JsTrustedUrlConfig trusted : config.trusturl) {
            try {
                // Entries whose pattern is one character or shorter are skipped; lookingAt anchors
                // only at the url's start, so the url may continue past the match.
                if (trusted != null && trusted.url.length() > 1 && Pattern.compile(trusted.url).matcher(url).lookingAt()) {
                    return true;
                }
            } catch (PatternSyntaxException e) {
                // A pattern that fails to compile is logged and passed over, and later entries are
                // still tried.
                Logger3.w("UrlWhitelist", "bad pattern", trusted.url);
            }
        }
        return false;
    }
}
