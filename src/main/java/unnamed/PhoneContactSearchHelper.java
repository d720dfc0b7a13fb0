/*
 * Searches device phone contacts and delivers only items with a valid mobile number. At
 * construction the helper registers with ContactCacheManager and copies its cached contacts, and
 * cache events later replace that list. Each call to search stores the key and listener, then runs
 * a ContactSearchLoader through the activity's loader manager. onLoadFinished drops stale results,
 * filters the rest by phone, and notifies the listener. Call release to unregister from the cache.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.SparseArray;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactSearchHelper implements ContactsListener, LoaderManager.LoaderCallbacks<ContactSearchResult> {

    /**
     * Fixed loader id, used both to start the search loader and to recognise its results in
     * onSearchResult.
     */
    public static final int searchLoaderId = 2131302400;
    
    /**
     * Returns true, meaning drop, for a null item or a phone that does not parse as a mobile
     * number. A null phone also returns true.
     */
    public static ContactFilter phoneFilter = new ContactFilter() {
        @Override
        public boolean accept(IContactItem contactItem) {
            if (contactItem != null && contactItem.getPhone() != null) {
                return PhoneContactSearchHelper.isEmptyPhone(contactItem.getPhone());
            }
            return true;
        }
    };

    interface ContactFilter {
        boolean accept(IContactItem contactItem);

    }
    
    private final FragmentActivity activity;
    
    /**
     * Contacts handed to each search; replaced by cache load and update events.
     */
    private List<SysContact> contacts = new ArrayList<SysContact>();
    
    private List<IContactItem> filteredItems = new ArrayList<IContactItem>();
    
    /**
     * The current key starts empty, so any result that arrives before search is called clears the
     * items instead of being delivered.
     */
    private String mSearchKey = "";
    
    private SparseArray<ContactSearchLoader> loaders = new SparseArray<ContactSearchLoader>();
    
    private SearchResultListener resultCallback;

    public PhoneContactSearchHelper(final FragmentActivity activity) {
        this.activity = activity;
        this.init();
    }

    private void init() {
        SectionTimer.beginSection("PhoneContactSearchHelper init");
        ContactCacheManager.ensureInitialized();
        ContactCacheManager.getInstance().addListener(this);
        List cachedSysContacts = ContactCacheManager.getInstance().getSortedContacts();
        if (cachedSysContacts != null) {
            // The sorted list is used only up to 540 contacts; above that size, or when no sorted
            // list exists, the unsorted cached list is used.
            if (cachedSysContacts.size() > 540) {
                cachedSysContacts = ContactCacheManager.getInstance().getContacts();
            }
        }
        else {
            cachedSysContacts = ContactCacheManager.getInstance().getContacts();
        }
        if (cachedSysContacts != null) {
            this.setContactList(cachedSysContacts);
        }
        SectionTimer.endSection("PhoneContactSearchHelper init");
    }

    public Loader<ContactSearchResult> onCreateLoader(
            final int id, final Bundle args) {
        // Loaders are cached per id, so repeated calls reuse the same ContactSearchLoader with its
        // PhoneSearchDataProvider.
        Loader loader = this.loaders.get(id);
        if (loader == null) {
            loader = new ContactSearchLoader(this.activity, new PhoneSearchDataProvider());
            this.loaders.put(id, (ContactSearchLoader)loader);
        }
        return loader;
    }

    private void loadContacts(final String key, final int loaderId, final List<SysContact> contactList) {
        ContactSearchLoader contactSearchLoader = this.loaders.get(loaderId);
        if (contactSearchLoader == null) {
            // initLoader calls back into onCreateLoader when the manager has no loader for this
            // id, and that call also stores the new loader in loaders.
            contactSearchLoader = ContactSearchLoader.class.cast(this.activity.getSupportLoaderManager().initLoader(loaderId, (Bundle)null, this));
        }
        contactSearchLoader.search(key, contactList);
    }
    public void onSearchResult(final int n, final ContactSearchResult contactSearchResult) {
        if (StringUtils.isEmpty(this.mSearchKey)) {
            Logger3.t("PhoneContactSearchHelper", new Object[] { "updateContactSearchResult empty search, ContactSearchResult" });
            this.clearFilteredItems();
            return;
        }
        // Results for an older key are dropped; e.g. after typing "ab" following "a", a late
        // result for "a" is discarded.
        if (contactSearchResult.searchKey == null || !contactSearchResult.searchKey.equals(this.mSearchKey)) {
            Logger3.t("PhoneContactSearchHelper", new Object[] { "updateContactSearchResult bad ContactSearchResult for ", this.mSearchKey, contactSearchResult.searchKey });
            return;
        }
        switch (n) {
            case searchLoaderId: {
                this.filterAndNotify(contactSearchResult.searchKey, contactSearchResult.result);
                break;
            }
        }
    }

    private void clearFilteredItems() {
        this.filteredItems.clear();
    }

    private void filterAndNotify(final String searchKey, final List<IContactItem> list) {
        // A null result list empties the filtered items without notifying the listener.
        if (list == null) {
            this.filteredItems = new ArrayList<IContactItem>();
            return;
        }
        this.filteredItems = new ArrayList<IContactItem>(list.size());
        for (final IContactItem contactItem : list) {
            // accept returns true for items to drop, so only items whose phone parses as a mobile
            // number are kept.
            if (!PhoneContactSearchHelper.phoneFilter.accept(contactItem)) {
                this.filteredItems.add(contactItem);
            }
        }
        if (this.resultCallback != null) {
            this.resultCallback.onSearchResult(searchKey, this.filteredItems);
        }
    }

    public void onLoaderReset(final Loader<ContactSearchResult> loader) {
        if (loader == null) {
            return;
        }
        if (loader instanceof ContactSearchLoader) {
            ((ContactSearchLoader)loader).clearSearch();
        }
    }

    @Override
    public void onLoadFinished(final Loader<ContactSearchResult> loader, final ContactSearchResult contactSearchResult) {
        if (contactSearchResult == null || loader == null) {
            return;
        }
        this.onSearchResult(loader.getId(), contactSearchResult);
    }

    public static boolean isEmptyPhone(final String s) {
        return PhoneNumbers.parseMobileNumber(s) == null;
    }

    private void setContactList(final List<SysContact> contacts) {
        this.contacts = contacts;
    }

    @Override
    public void onContactsLoaded(final int n, final List<SysContact> list, final boolean b) {
        Logger3.v("PhoneContactSearchHelper", new Object[] { "onLoadContacFinished: ", n, b });
        if (b || list != null) {
            // Only loaded and updated events replace the contact list; other event types are
            // ignored.
            if (n != ContactCacheManager.TYPE_CONTACTS_UPDATED) {
                if (n != ContactCacheManager.TYPE_CONTACTS_LOADED) {
                    return;
                }
            }
            this.setContactList(list);
        }
    }

    public void search(final String mSearchKey, final SearchResultListener resultCallback) {
        Logger3.d("PhoneContactSearchHelper", new Object[] { "requestContactSearch", mSearchKey });
        // The key is stored before the search runs so that onSearchResult can discard results for
        // any earlier key. An empty key clears the results without calling the listener.
        this.mSearchKey = mSearchKey;
        this.resultCallback = resultCallback;
        if (StringUtils.isEmpty(mSearchKey)) {
            this.clearFilteredItems();
            return;
        }
        this.loadContacts(mSearchKey, PhoneContactSearchHelper.searchLoaderId, this.contacts);
    }

    /**
     * Unregisters from the contact cache; until this is called, cache events keep reaching this
     * helper.
     */
    public void release() {
        ContactCacheManager.getInstance().removeListener(this);
    }

    public static class PhoneSearchDataProvider implements ContactSearchLoader.SearchExecutor {
        @Override
        public void execute(final PhoneContactSearcher contactSearcher, final String s, final List<SysContact> contacts, final List list) {
            // Lists are compared by reference: a different list object resets the searcher's
            // contacts and clears its state before the search.
            if (contacts != contactSearcher.getContacts()) {
                contactSearcher.setContacts(contacts);
                contactSearcher.clear();
            }
            final List search;
            if (StringUtil2.isEmpty(s)) {
                list.clear();
                return;
            }
            // The key is lowercased before searching. Hits without a contact are skipped, and each
            // remaining hit is wrapped as a phone contact proxy inside a contact item.
            search = contactSearcher.search(s.toLowerCase());
            list.clear();
            for (SearchHit tmp : (List<SearchHit>) search) {
                if (tmp.contact == null) continue;
                list.add(MK.service(IContact.class).initContactItem(5, MK.service(IContact.class).initPhoneContactProxy(tmp.contact, 0), false));
            }
        }
    }

}
