/*
 * Adapts ActivityCallback to a one-argument hook, dropping the object array.
 */
package unnamed;

import android.app.Activity;

public abstract class ActivityCallback2 implements ActivityCallback {
  public abstract void onActivityReady(Activity activity);

  @Override
  public void onCallback(Activity act, Object[] dummy) {
    onActivityReady(act);
  }
}
