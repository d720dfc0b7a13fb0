/*
 * Static façade that forwards config store, speaker state, error codes, dialogs, context, feature
 * checks, reporting and logging to one registered AudioHost. Every method dereferences the shared
 * host, so setHost must run first. AudioAdapterManager.getAudioAdapter does this through
 * AudioAdapterImpl.setHost; without it these calls throw NullPointerException.
 */
package unnamed;

import android.content.Context;

public class AudioHostProvider {

    /**
     * One host is shared by all callers, and each setHost call replaces it.
     */
    private static AudioHost host = null;

    public static void setHost(AudioHost _host) {
        host = _host;
    }

    public static ConfigStore getKeyValueStore() {
        return host.getConfigStore();
    }

    /**
     * Maps to the host's isFeatureEnabled, which DefaultAudioHost answers with the speakerphone
     * state.
     */
    public static boolean isSpeakerOn() {
        return host.isFeatureEnabled();
    }

    public static AudioErrorCodes getConfigValues() {
        return host.getErrorCodes();
    }

    public static void showAuthDialog(int a,int b) {
        host.showAuthDialog(a,b);
    }

    public static Context getAppContext() {
        return host.getAppContext();
    }

    /**
     * Maps to host.hasSession, which DefaultAudioHost answers with true for any id.
     */
    public static boolean isFeatureEnabled(int featureID) {
        return host.hasSession(featureID);
    }

    public static class AudioEventReporter {

        public static void reportError(int errCode, String keyInfo, int scene) {
            host.reportEvent(errCode, keyInfo, scene);
        }

        public static void reportErrorCode(int errCode, int errCode2) {
            host.handleError(errCode, errCode2);
        }
    }

    public static class PbAudioLog {
        /**
         * Each tag gets a PbAudio. prefix before it reaches the host logger, so tag Recorder
         * becomes PbAudio.Recorder.
         */
        public static void debug(String tag, Object... args) {
            host.logDebug("PbAudio." + tag, args);
        }

        public static void error(String tag, Object... args) {
            host.logError("PbAudio." + tag, args);
        }
    }
}
