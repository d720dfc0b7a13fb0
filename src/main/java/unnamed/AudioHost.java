/*
 * Services an adapter needs from the app: config storage, a feature flag, error-code thresholds,
 * event reporting, error and auth handling, app context, logging and session lookup.
 */
package unnamed;

import android.content.Context;

public abstract interface AudioHost {
  public abstract ConfigStore getConfigStore();

  public abstract boolean isFeatureEnabled();

  public abstract AudioErrorCodes getErrorCodes();

  public abstract void reportEvent(int event, String eventInfo, int scene);

  public abstract void handleError(int sessionId, int errorCode);

  public abstract void showAuthDialog(int sessionId, int errorCode);

  public abstract Context getAppContext();

  public abstract void logDebug(String tag, Object... args);

  public abstract boolean hasSession(int deviceType);

  public abstract void logError(String tag, Object... args);
}
