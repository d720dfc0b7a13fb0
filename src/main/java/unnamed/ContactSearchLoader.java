/*
 * Runs a contact search as a background load: search cancels any current load, stores the key and
 * contact list in the shared params, then forces a new load whose loadInBackground calls doSearch.
 * The matching itself is delegated to the SearchExecutor, which fills the result list using a
 * PhoneContactSearcher kept across searches until clearSearch.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ContactSearchLoader extends ContextLoader<ContactSearchResult> implements
        PstnFilePaths {
    public interface SearchExecutor {
        void execute(PhoneContactSearcher searchIndex, String searchKey,
                     List<SysContact> contacts, List result);
    }

    static class SearchParams {
        public String searchKey;
        public List<SysContact> contacts;

        @Override
        public String toString() {
            return searchKey;
        }
    }

    private SearchParams params = new SearchParams();
    private PhoneContactSearcher searchIndex = new PhoneContactSearcher();
    private SearchExecutor executor;

    public ContactSearchLoader(Context context, SearchExecutor executor) {
        super(context);
        this.executor = executor;
    }

    public void clearSearch() {
        Logger.debug("ContactSearchLoader", "clearSearch: ", params);
        this.searchIndex.clear();
    }

    public ContactSearchResult doSearch() {
        if (this.params == null) {
            return null;
        }

        ContactSearchResult result = new ContactSearchResult();
        // A null or empty key returns an empty result whose searchKey keeps its default empty
        // string, and the executor is not called.
        if (TextUtils.isEmpty(params.searchKey)) {
            return result;
        }

        executor.execute(this.searchIndex,
                params.searchKey,
                params.contacts,
                result.result);

        result.searchKey = this.params.searchKey;

        return result;
    }


    @Override
    public ContactSearchResult loadInBackground() {
        return doSearch();
    }

    public void search(String searchKey, List<SysContact> contacts) {
        cancelLoad();

        // params is one shared object, so these writes replace what doSearch reads.
        this.params.searchKey = searchKey;
        this.params.contacts = contacts;

        forceLoad();
    }
}
