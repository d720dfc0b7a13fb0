/*
 * Declares two boolean tests: one on an Intent with a string, one on a scheme string alone.
 */
package unnamed;

import android.content.Intent;

public abstract interface IntentMatcher
{
  public abstract boolean acceptIntent(Intent paramIntent, String paramString);

  public abstract boolean acceptScheme(String paramString);
}
