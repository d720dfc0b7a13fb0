/*
 * Default AudioHost. It backs the key-value store with the app environment's CacheStore and reads
 * error codes from VoipConfig static fields. Speaker state comes from the system AudioManager, and
 * logging goes to Logger3. Event reporting and error handling have empty bodies, and session
 * checks return true. The auth-dialog call raises a no-record event through PcmRecorder instead of
 * showing UI.
 */
package unnamed;

import android.content.Context;

public class DefaultAudioHost implements AudioHost {

    /**
     * The cache store is fetched once, when this host is constructed. Every getter and setter
     * passes its arguments straight to it.
     */
    private ConfigStore keyValueStore = new ConfigStore() {
        private CacheStore cacheStore =  AppEnvironment.getInstance().getCacheStore();
        @Override
        public boolean getBoolean(String key, boolean defValue) {
            return cacheStore.getBoolean(key, defValue);
        }

        @Override
        public int getInt(String key) {
            return cacheStore.getInt(key);
        }

        @Override
        public void setBoolean(String key, boolean value) {
             cacheStore.setBoolean(key, value);
        }

        @Override
        public void setInt(String key, int value) {
           cacheStore.setInt(key, value);

        }
    };

    /**
     * Each getter reads its VoipConfig field at call time instead of caching it, so later changes
     * to those fields show up immediately.
     */
    private AudioErrorCodes configValues = new AudioErrorCodes() {
        @Override
        public int getErrorCodeJ() {
            return VoipConfig.errorCodeJ;
        }

        @Override
        public int getErrorCodeK() {
            return VoipConfig.errorCodeK;
        }

        @Override
        public int getErrorCodeL() {
            return VoipConfig.errorCodeL;
        }

        @Override
        public int getErrorCodeM() {
            return VoipConfig.errorCodeM;
        }

        @Override
        public int getErrorCodeN() {
            return VoipConfig.errorCodeN;
        }

        @Override
        public int getErrorCodeO() {
            return VoipConfig.errorCodeO;
        }

        @Override
        public int getErrorCodeP() {
            return VoipConfig.errorCodeP;
        }

        @Override
        public int getErrorCodeQ() {
            return VoipConfig.errorCodeQ;
        }

        @Override
        public int getErrorCodeR() {
            return VoipConfig.errorCodeR;
        }

        @Override
        public int getErrorCodeS() {
            return VoipConfig.errorCodeS;
        }
    };

    @Override
    public ConfigStore getConfigStore() {
        return keyValueStore;
    }

    /**
     * Reports the speakerphone state rather than a general feature flag.
     * AudioHostProvider.isSpeakerOn relies on this mapping.
     */
    @Override
    public boolean isFeatureEnabled() {
        return AudioManagerProvider.getAudioManager().isSpeakerphoneOn();
    }

    @Override
    public AudioErrorCodes getErrorCodes() {
        return this.configValues;
    }

    @Override
    public void reportEvent(int errCode, String keyInfo, int scene) {
    }

    @Override
    public void handleError(int errCode, int errCode2) {
    }

    /**
     * No dialog is shown here. errorCode is only logged, and micOptType becomes the int argument
     * of the no-record event.
     */
    @Override
    public void showAuthDialog(int errorCode, int micOptType) {

        Logger3.d("Audio.Assist","showAuthDialog errorCode: ",errorCode,micOptType);

        // Passes a null handle and a null action, so no config item travels with the event.
        PcmRecorder.notifyRecordAuthError(null, micOptType, null, true);


    }

     @Override
    public Context getAppContext() {
           return AppContext2.appContext;
    }

    @Override
    public void logDebug(String tag, Object... params) {
        Logger3.d(tag, params);
    }

    /**
     * Grants every type id, so AudioHostProvider.isFeatureEnabled returns true for every featureID
     * while this host is registered.
     */
    @Override
    public boolean hasSession(int type) {
        return true;
    }

    @Override
    public void logError(String tag, Object... params) {

        Logger3.error(tag, params);
    }

}
