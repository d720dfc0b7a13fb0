package unnamed;

import serverstub.ServerStore;

/**
 * The login user's privacy settings, from the server's store: each a Boolean of kind {@link ServerStore#SETTING}
 * under {@link #PREFIX} and its name; a setting the store does not hold takes the fallback given.
 */
public class PrivacySettingHelper {

    public static final String PREFIX = "privacy.";

    private static boolean setting(String name, boolean fallback) {
        // The key is the prefix plus the name, e.g. "privacy.phone" for getPhoneSetting.
        return ServerStore.get(ServerStore.SETTING, PREFIX + name, fallback);
    }

    public boolean isPrivacyInfoVisible(boolean fallback) {
        return setting("privacyInfo", fallback);
    }

    public boolean isProfileInfoVisible(boolean fallback) {
        return setting("profileInfo", fallback);
    }

    /**
     * With no fallback parameter, an unset setting reads as false; getEmailSetting does the same.
     */
    public boolean isExtraProfileVisible() {
        return setting("extraProfile", false);
    }

    /** Others see the login user's phone. */
    public boolean getPhoneSetting(boolean fallback) {
        return setting("phone", fallback);
    }

    public boolean getEmailSetting() {
        return setting("email", false);
    }

    public boolean getMobileSetting(boolean fallback) {
        return setting("mobile", fallback);
    }

    public boolean getAddressSetting(boolean fallback) {
        return setting("address", fallback);
    }
}
