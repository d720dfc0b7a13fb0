/*
 * Implements Logger4 by passing error, info and warning messages to android.util.Log under the
 * caller's tag, silently dropping any null message.
 */
package unnamed;

import android.util.Log;

/**
 * Android logger.
 */
class AndroidLogger implements Logger4 {

  @Override
  public void e(final String tag, final String message) {
    if (message != null)
      Log.e(tag, message);
  }

  @Override
  public void i(final String tag, final String message) {
    if (message != null)
      Log.i(tag, message);
  }

  @Override
  public void w(final String tag, final String message) {
    if (message != null)
      Log.w(tag, message);
  }

}
