package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone book's loader hub, one a process: it runs the cache loader (the contacts saved in the cache files)
 * and then the database loader (the contacts provider, when it changed since the last load) on its loader
 * thread, keeps the latest list and tells the listeners on the main thread.
 */
public class ContactCacheManager {

    /** A loader's list on the way (the fast cache, or the sorted list before it is saved). */
    public static final int TYPE_CONTACTS_UPDATED = 1;
    /** A loader's final list. */
    public static final int TYPE_CONTACTS_LOADED = 2;
    /**
     * The loader of the saved cache; when it finishes, it queues loaderId.
     */
    public static final int cacheLoaderId = 1;
    /** The database loader, which ConnectManager starts again when the provider changes. */
    public static final int loaderId = 2;
    /** Contacts changed since the last database load; that load replaces them. */
    public static final List<SysContact> pendingContacts = new CopyOnWriteArrayList<SysContact>();

    /**
     * Read and written only in the synchronized statics, under the class lock.
     */
    private static ContactCacheManager instance;

    private final Context context;
    private final ContactLoaderThread thread = new ContactLoaderThread();
    private final List<ContactsListener> listeners = new CopyOnWriteArrayList<ContactsListener>();
    /**
     * Written from loader callbacks and read from other threads; volatile makes the latest write
     * visible.
     */
    private volatile List<SysContact> contacts;
    private volatile List<SysContact> sortedContacts;

    private ContactCacheManager(Context context) {
        this.context = context;
        // The loader thread lives as long as the manager; release(true) quits it.
        thread.start();
    }

    /** Makes the manager on first use, watches the provider, and loads the cache, then the database. */
    public static synchronized void ensureInitialized() {
        if (instance == null) {
            instance = new ContactCacheManager(AppContext2.appContext);
            // Registered when the manager is made, so after release(true) the next use registers
            // again.
            ConnectManager.register();
            // Only the cache loader is queued here; its onLoadFinished queues the database loader.
            instance.startLoad(cacheLoaderId, null);
        }
    }

    public static synchronized ContactCacheManager getInstance() {
        // Creates the manager when needed, so this never returns null.
        ensureInitialized();
        return instance;
    }

    /** Drops the lists held in memory; with all, the manager too, so that the next use loads afresh. */
    public static synchronized void release(boolean all) {
        if (instance == null) {
            return;
        }
        // Without all, the thread and listeners stay, and the lists are null until a loader
        // delivers again.
        instance.contacts = null;
        instance.sortedContacts = null;
        if (all) {
            instance.thread.quit();
            instance = null;
        }
    }

    public static boolean hasFlag(int flags, int flag) {
        // True if any bit of flag is set; for example, hasFlag(6, 4) is true.
        return (flags & flag) != 0;
    }

    public void startLoad(int id, Bundle args) {
        // Any id other than cacheLoaderId runs the database loader.
        thread.enqueue(id == cacheLoaderId ? new ContactCacheLoader(this, id) : new ContactDbLoader(this, id));
    }

    public Context getContext() {
        return context;
    }

    public List<SysContact> getContacts() {
        return contacts;
    }

    public List<SysContact> getSortedContacts() {
        return sortedContacts;
    }

    public void addListener(ContactsListener listener) {
        // Null and duplicate listeners are ignored; on the copy-on-write list, an add during a
        // notification does not disturb the loop in progress.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ContactsListener listener) {
        listeners.remove(listener);
    }

    void deliverResult(BaseContactLoader loader, ContactLoadResult result) {
        // A null or empty list is dropped, so a list on the way never clears the one held;
        // sortedContacts is not touched.
        if (result != null && result.contacts != null && !result.contacts.isEmpty()) {
            contacts = result.contacts;
            notifyListeners(TYPE_CONTACTS_UPDATED, result.contacts, result.changed);
        }
    }

    /**
     * A changed final list (sorted: the database loader sorts it, and the cache holds it so) replaces the one
     * held; the cache loader's end starts the database loader.
     */
    void onLoadFinished(BaseContactLoader loader, ContactLoadResult result) {
        // An unchanged or null result keeps the held lists, but listeners are still told, with the
        // held list, which may be null before any load.
        if (result != null && result.changed && result.contacts != null) {
            contacts = result.contacts;
            sortedContacts = result.contacts;
        }
        notifyListeners(TYPE_CONTACTS_LOADED, contacts, result != null && result.changed);
        if (loader.getId() == cacheLoaderId) {
            // Follows every cache load; ConnectManager may also start it on its own.
            startLoad(loaderId, null);
        }
    }

    void onLoadError(BaseContactLoader loader, Throwable t) {
        Logger.warn("ContactCacheManager", "load error: ", loader, t);
    }

    private void notifyListeners(final int type, final List<SysContact> list, final boolean changed) {
        // Listeners always hear on the UI thread, after this returns, with the list passed at the
        // time of the call.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ContactsListener listener : listeners) {
                    listener.onContactsLoaded(type, list, changed);
                }
            }
        });
    }
}
