/*
 * Static access point through which adapter code reaches the AudioHost that
 * DefaultAudioAdapter.init installs.
 */
package unnamed;

import android.content.Context;

public class AudioHostHolder {
  /**
   * Set only by setHost; every method here dereferences it, so a call before setHost throws
   * NullPointerException.
   */
  private static AudioHost host;

  /**
   * A later call replaces the host for all callers, for example when a default adapter is
   * initialised again after AdapterManager.reset.
   */
  public static void setHost(AudioHost host) {
    AudioHostHolder.host = host;
  }

  public static ConfigStore getConfigStore() {
    return host.getConfigStore();
  }

  public static boolean isFeatureEnabled() {
    return host.isFeatureEnabled();
  }

  public static AudioErrorCodes getErrorCodes() {
    return host.getErrorCodes();
  }

  public static void showAuthDialog(int sessionId, int errorCode) {
    host.showAuthDialog(sessionId, errorCode);
  }

  public static Context getAppContext() {
    return host.getAppContext();
  }

  public static boolean hasSession(int deviceType) {
    return host.hasSession(deviceType);
  }

  /**
   * Each tag gets the prefix "PbAudio.", so "Recorder" becomes "PbAudio.Recorder".
   */
  public static class Logger {
    public static void debug(String tag, Object... args) {
      host.logDebug("PbAudio." + tag, args);
    }

    public static void error(String tag, Object... args) {
      host.logError("PbAudio." + tag, args);
    }
  }

  public static class ErrorReporter {
    public static void reportEvent(int event, String eventInfo, int scene) {
      host.reportEvent(event, eventInfo, scene);
    }

    public static void handleError(int sessionId, int errorCode) {
      host.handleError(sessionId, errorCode);
    }
  }
}
