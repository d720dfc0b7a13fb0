/*
 * Connects an activity's LoaderManager to a ContactsLoader and keeps phone-number indexes of the
 * loaded contacts for lookups. create and restartLoader destroy any loader under LOADER_ID. They
 * then start a new one, with the numbers in a Bundle, once the permission callback fires. Partial
 * batches arrive through onResultUpdated from the loader's background work and are applied on the
 * UI thread; the final result arrives through onLoadFinished. Both paths may re-index
 * contactByPhone and infoByPhone, and both pass the contacts to every registered ContactsListener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactsLoaderManager implements LoaderManager.LoaderCallbacks<ContactLoadResult> {
  public static final int LOADER_ID = R.id.duj;
  private List<SysContact> contacts;
  private Map<String, SysContact> contactByPhone;
  private Map<String, ContactCache.ContactSummary> infoByPhone;
  private final WeakReference<FragmentActivity> mContextRef;
  private List<ContactsListener> mListeners;
  /**
   * True once the loader's final report has been applied. handleContactsChanged in the call-log
   * manager then also clears info for numbers that have no match.
   */
  public boolean finished;

  // 查询通信录
  public static ContactsLoaderManager create(final FragmentActivity activity, final String[] phoneNumbers) {
    try {
      final Bundle bundle = new Bundle();
      bundle.putStringArray("loade_numbers", phoneNumbers);

      // Destroying first makes initLoader below create a new loader with the new bundle instead of
      // reusing the existing one.
      activity.getSupportLoaderManager().destroyLoader(LOADER_ID);

      final ContactsLoaderManager loaderManager = new ContactsLoaderManager(activity);

      Logger.debug("PermissionUtil", new Object[]{"initLoaderManagerForActivity initLoaderManagerForActivity"});
      PermissionUtil.requestPermission(activity, true, new PermissionCallback() {
        // The loader is started whatever value granted has.
        public void onPermissionResult(boolean granted) {
          activity.getSupportLoaderManager().initLoader(ContactsLoaderManager.LOADER_ID, bundle, loaderManager).forceLoad();
        }
      });

      return loaderManager;
    } catch (Exception exp) {
      Logger.warn("CallsContactLoaderManager", new Object[]{"initLoaderManagerForActivity err: ", exp});
    }

    // Null is returned only when the setup throws.
    return null;
  }

  public ContactsLoaderManager(FragmentActivity ctxt) {
    contacts = new ArrayList();
    contactByPhone = new HashMap();
    infoByPhone = new HashMap();
    finished = false;
    mListeners = new ArrayList();
    mContextRef = new WeakReference(ctxt);
  }

  /**
   * Re-indexes only when the result flags a change or brings a different, non-empty list;
   * listeners are notified either way, with the changed flag. If onResultUpdated has already
   * stored this same list, the reference test fails and only result.changed forces a re-index.
   */
  private void handleLoadResult(int loaderId, ContactLoadResult result, boolean skipEmpty) {
    // When skipEmpty is true, an empty result is dropped; onLoadFinished always passes false.
    if (skipEmpty && result.contacts.isEmpty()) {
      return;
    }

    boolean changed = false;
    if (result.changed) {
      changed = result.changed;
    } else if (contacts != result.contacts && result.contacts != null && !result.contacts.isEmpty()) {
      changed = true;
    }

    if (changed) {
      contacts = result.contacts;
      indexPhoneNumbers(contacts);
    }

    notifyListeners(loaderId, contacts, changed);
  }

  /**
   * Keys are the dial characters of each string in the summary's nicknames array, and local
   * contacts and null entries are skipped. Entries are only added here, so a later contact sharing
   * a number overwrites an earlier one.
   */
  private void indexPhoneNumbers(List<SysContact> contacts) {
    Iterator iterator = contacts.iterator();
    while (iterator.hasNext()) {
      SysContact contact = (SysContact) iterator.next();
      if (contact == null) {
        continue;
      }

      if (!(contact instanceof LocalContact)) {
        ContactCache.ContactSummary summary = contact.toSummary();
        String[] phones = summary.nicknames;
        int quantity = phones.length;

        for (int i = 0; i < quantity; i++) {
          String number = phones[i];
          String dialChars = PhoneNumbers.extractDialChars(number);
          contactByPhone.put(dialChars, contact);
          infoByPhone.put(dialChars, summary);
        }
      }
    }
  }

  public Loader<ContactLoadResult> onCreateLoader(int id, Bundle bundle) {
    // No loader is created once the activity has been collected, or for any id other than
    // LOADER_ID.
    Activity context = mContextRef.get();
    if (context == null) {
      return null;
    }

    String[] phoneNumbers = null;
    ContactsLoader loader = null;
    if(id == LOADER_ID) {
      if(bundle != null) {
        phoneNumbers = bundle.getStringArray("loade_numbers");
      }

      // Passing true makes the loader observe contact changes.
      loader = new ContactsLoader(context, this, true, phoneNumbers);
    }

    return loader;
  }

  // 添加通信录的监听器
  public void addListener(ContactsListener listener) {
    mListeners.add(listener);
  }

  public void onLoaderReset(Loader<ContactLoadResult> loader) {
  }

  @Override
  public void onLoadFinished(Loader<ContactLoadResult> loader, ContactLoadResult result) {
    if (loader == null || result == null) {
      return;
    }

    int id = loader.getId();
    Logger.debug("CallsContactLoaderManager", new Object[]{"onLoadFinished: ", loader, result});

    if(id == LOADER_ID) {
      handleLoadResult(id, result, false);
    }

  }

  /**
   * Called through the loader's reportResult during background loading. The list is copied at
   * once, so the UI-thread work sees the batch as it was at that moment.
   */
  void onResultUpdated(final int loaderId, final ContactLoadResult result) {
    if (result == null || result.contacts == null) {
      return;
    }

    final List<SysContact> snapshot = new ArrayList<SysContact>(result.contacts);
    final boolean done = result.finished;

    ThreadUtil.runOnUiThread(new Runnable() {
      public void run() {
        if(loaderId == LOADER_ID) {
          contacts = result.contacts;
          finished = done;

          // Partial reports add to the indexes. The final report clears them first so they hold
          // only the final contact set.
          if(finished) {
            contactByPhone.clear();
            infoByPhone.clear();
          }

          indexPhoneNumbers(snapshot);
        }

        Iterator iterator = mListeners.iterator();
        while (iterator.hasNext()) {
          ContactsLoaderManager.ContactsListener listener = (ContactsLoaderManager.ContactsListener) iterator.next();
          // A copy taken when the report arrives is passed, since the loader may still be adding
          // to result.contacts.
          listener.onContactsLoaded(loaderId, snapshot, false);
        }
      }
    });
  }

  // 移除通信录的监听器
  public void removeListener(ContactsListener listener) {
    mListeners.remove(listener);
  }

  void notifyListeners(int loaderId, List<SysContact> contacts,
                       boolean changed) {
    Iterator iterator = mListeners.iterator();

    while (iterator.hasNext()) {
      ContactsLoaderManager.ContactsListener listener = (ContactsLoaderManager.ContactsListener) iterator.next();
      listener.onContactsLoaded(loaderId, contacts, changed);
    }
  }

  public void destroy() {
    try {
      // get() returns null once the activity is gone; the resulting exception is caught and
      // logged.
      mContextRef.get().getSupportLoaderManager().destroyLoader(LOADER_ID);
    } catch (Exception exp) {
      Logger.warn("CallsContactLoaderManager", new Object[]{"destroy", exp});
    }
  }

  // 根据phoneNumber重新启动通信录查询
  public void restartLoader(final String[] phoneNumbers) {
    try {
      final Bundle bundle = new Bundle();
      bundle.putStringArray("loade_numbers", phoneNumbers);

      mContextRef.get().getSupportLoaderManager().destroyLoader(LOADER_ID);
      Logger.debug("PermissionUtil", new Object[]{"initLoaderManagerForActivity restartCalllogContactLoader"});

      PermissionUtil.requestPermission(mContextRef.get(), true, new PermissionCallback(){
        public void onPermissionResult(boolean granted) {
          mContextRef.get().getSupportLoaderManager().initLoader(LOADER_ID, bundle, ContactsLoaderManager.this).forceLoad();
        }
      });

    } catch (Exception exp) {
      Logger.warn("CallsContactLoaderManager", new Object[]{"restartCalllogContactLoader err: ", exp});
    }
  }

  // 根据phoneNumber获取通信录信息
  public ContactCache.ContactSummary getInfoByPhone(String phone) {
    // The number is reduced to dial characters the same way the index keys were.
    return infoByPhone.get(PhoneNumbers.extractDialChars(phone));
  }

  public interface ContactsListener {
    public abstract void onContactsLoaded(int loaderId, List<SysContact> contacts, boolean changed);
  }
}
