/*
 * Base for loaders that produce a ContactLoadResult and push partial results to a
 * ContactsLoaderManager while they load. Cancel and reset are logged and then passed on to the
 * AsyncTaskLoader parent.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public abstract class BaseContactsLoader extends AsyncTaskLoader<ContactLoadResult> {
  protected final String TAG = getClass().getSimpleName();
  protected final ContactsLoaderManager contactsManager;

  public BaseContactsLoader(Context ctxt, ContactsLoaderManager manager) {
    super(ctxt);
    contactsManager = manager;
  }

  /**
   * Sends a partial result tagged with this loader's id. With a null manager it does nothing.
   */
  protected void reportResult(ContactLoadResult result) {
    if (contactsManager != null) {
      contactsManager.onResultUpdated(getId(), result);
    }
  }

  public void onCanceledResult(ContactLoadResult result) {
    super.onCanceled(result);
    Logger3.debug(TAG, new Object[]{"onCanceled"});
  }

  @Override
  public void onCanceled(ContactLoadResult result) {
    onCanceledResult(result);
  }

  @Override
  protected void onReset()
  {
    Logger3.debug(TAG, new Object[]{"onReset"});
    super.onReset();
  }
}
