/*
 * Runs one mail-contact search against three sources at once and merges their results: the mail
 * contact-heat service, the department user directory and the device address book. search()
 * registers per-id state, starts all three sources, and returns the id at once. Each source
 * appends matches to a shared per-id list and sets its own done flag in a SearchState; whichever
 * source finishes last triggers finishSearch. finishSearch clears the id from every map and
 * delivers a deduplicated, sorted list. Starting a new search marks every unfinished one as
 * superseded, so their loops stop early, but they still finish and report what they had gathered.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.tencent.wework.foundation.callback.ISearchMailContactHeatCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.search.PageIterator;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MailContactSearcher {

    /**
     * Called once per search id, from inside the completion handler of whichever source finishes
     * last, with the merged list.
     */
    public static interface SearchCallback {
        public void onResult(int searchId, List<MailContact> result);
    }

    private HashMap<Integer, SearchCallback> callbacks;
    /**
     * Each list is wrapped with Collections.synchronizedList in registerSearch, because the
     * address-book source appends to it from an AsyncTask background thread.
     */
    private HashMap<Integer, List<MailContact>> searchResults; //SearchId -> result mapping
    private HashMap<Integer, SearchState> searchStates;
    /**
     * Ids of searches that a newer search has superseded; only key membership is read, and access
     * in this class's own methods is wrapped in synchronized blocks on the map.
     */
    private HashMap<Integer, SearchCallback> previousCallbacks;
    private int nextSearchId = 0;
    /**
     * Ids start at 0 and grow by one per call.
     */
    private int getId() {
        return nextSearchId++;
    }

    public MailContactSearcher() {
        callbacks = new HashMap<>();
        searchResults = new HashMap<>();
        searchStates = new HashMap<>();
        previousCallbacks = new HashMap<>();
    }

    /**
     * Reads the callback and raw list before removing the id from all four maps, so a finished id
     * leaves no state behind; the callback runs after the cleanup, and a null list becomes an
     * empty result.
     */
    private void finishSearch(int searchId) {
        SearchCallback callback = callbacks.get(searchId);
        List<MailContact> rawResult = searchResults.get(searchId);
        callbacks.remove(searchId);
        searchResults.remove(searchId);
        searchStates.remove(searchId);
        synchronized (previousCallbacks) {
            previousCallbacks.remove(searchId);
        }
        if (callback != null) {
            callback.onResult(searchId, sortAndDedupe(rawResult));
        }
    }

    /**
     * Copying every current callback into previousCallbacks marks all searches that have not yet
     * finished as superseded before the new one is added, so the new id is never in that set.
     */
    private void registerSearch(int searchId, SearchCallback callback) { //here will be some interrupt prev search work at the same time
        synchronized (previousCallbacks) {
            previousCallbacks.putAll(callbacks);
        }
        callbacks.put(searchId, callback);
        searchResults.put(searchId, Collections.synchronizedList(new ArrayList<MailContact>()));
        searchStates.put(searchId, new SearchState());
    }

    private boolean isSuperseded(int searchId) {
        synchronized (previousCallbacks) {
            return previousCallbacks.containsKey(searchId);
        }
    }

    /**
     * Registration must come before the three sources start, since their handlers look up the
     * results list and the SearchState by id.
     */
    public int search(String keyword, SearchCallback callback) {
        int searchId = getId();
        registerSearch(searchId, callback);
        searchDepartment(keyword, searchId);
        searchContacts(keyword, searchId);
        searchSystemAddressBook(keyword, searchId);
        return searchId;
    }

    /**
     * Appends valid-address contacts from the mail service together with their heat value, then
     * sets contactSearchDone.
     */
    private void searchContacts(final String keyword, final int searchId) {
        Logger3.v("SearchContactForMail", "searchInMailAddressBook begin: keyword = " + keyword);
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetMailService().SearchContacts(keyword, new ISearchMailContactHeatCallback() {

            @Override
            public void onResult(int errorCode, WwMail.ContactHeat[] contactHeats) {
                if (errorCode == 0 && contactHeats != null) {
                    List<MailContact> outputs = searchResults.get(searchId);
                    if (outputs != null) {
                        for(WwMail.ContactHeat contact:contactHeats) {
                            String nick = StringUtils.nullToEmpty(contact.nick);
                            String email = StringUtils.nullToEmpty(contact.email);
                            if (MailAddressUtils.isValidEmail(email)) {
                                outputs.add(new MailContact(nick, email, contact.heat));
                            }

                            // Checked after each contact, so a superseded search keeps at most the
                            // contacts added so far but still sets its done flag below.
                            if (previousCallbacks.containsKey(searchId)) {
                                break;
                            }
                        }
                    }
                }

                Logger3.v("SearchContactForMail", "searchInMailAddressBook end: keyword = " + keyword + ", errorcode = "+String.valueOf(errorCode));

                // Runs on error too, so a failed source still counts as done and the search can
                // finish.
                SearchState state = searchStates.get(searchId);
                state.contactSearchDone = true;
                if (state.isAllDone()) {
                    finishSearch(searchId);
                }
            }
        });
    }

    /**
     * Searches the department directory for users whose name or address was hit and whose alias is
     * a valid email that contains the keyword, with the user's mHot as heat.
     */
    private void searchDepartment(final String keyword, final int searchId) {
        Logger3.v("SearchContactForMail", "searchInDepartment begin: keyword = " + keyword);

        // Fetches the full user list into memory before the search call.
        Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getServiceManager()
                .GetDepartmentService()
                .FetchAllUserToMemory();

        Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getServiceManager()
                .GetDepartmentService()
                .SearchEmailNick(keyword, new ISearchUserCallback() {
                    @Override
                    public void onResult(int errorCode, SearchUserResult searchUserResult) {
                        if (errorCode == 0 && searchUserResult != null) {
                            List<MailContact> outputs = searchResults.get(searchId);

                            PageIterator it = searchUserResult.iterator();

                            // The label lets the superseded check inside the inner loop leave both
                            // the page loop and the user loop.
                            outter:
                            while (it.hasNext()) {
                                SearchedUser[] users = (SearchedUser[])it.nextPage();
                                for (SearchedUser user : users) {
                                    //结果要在姓名或邮箱中命中
                                    boolean contains = (user.getHighlightsOnName() != null && user.getHighlightsOnName().length > 0)
                                            || (user.getHighlightsOnEmail() != null && user.getHighlightsOnEmail().length > 0);
                                    if (contains) {
                                        String email = "";
                                        if (user.getUser() != null && user.getUser().getInfo() != null && user.getUser().getInfo().alias != null) {
                                            email = user.getUser().getInfo().alias;
                                        }
                                        if (!email.isEmpty() && email.indexOf(keyword) != -1 && MailAddressUtils.isValidEmail(email)) {
                                            //邮箱中也要存在此关键词
                                            String nick = user.getUser().getDisplayName();
                                            if (outputs != null) {
                                                outputs.add(new MailContact(nick, email, user.mHot));
                                            }
                                        }
                                    }
                                    if (previousCallbacks.containsKey(searchId)) {
                                        break outter;
                                    }
                                }
                            }
                        }

                        Logger3.v("SearchContactForMail", "searchInDepartment end: keyword = " + keyword + ", errorcode = "+String.valueOf(errorCode));
                        SearchState state = searchStates.get(searchId);
                        state.departmentSearchDone = true;
                        if (state.isAllDone()) {
                            finishSearch(searchId);
                        }
                    }
                });
    }

    /**
     * Queries the device contacts provider on an AsyncTask and adds each valid email of every
     * matching contact, with no heat value.
     */
    private void searchSystemAddressBook(final String keyword, final int searchId) {
        Logger3.v("SearchContactForMail", "searchInSystemAddressBook begin: keyword = " + keyword);
        // Fetched on the calling thread and handed to the task as its parameter, so the background
        // thread never reads the map.
        final List<MailContact> outputs = searchResults.get(searchId);

        new AsyncTask<List<MailContact>, Void, Void>()
        {
            @Override
            protected Void doInBackground(List<MailContact>... params)
            {
                List<MailContact> list = params[0];

                try
                {
                    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, keyword);
                    ContentResolver resolver = AppContext2.appContext.getContentResolver();
                    Cursor cur = resolver.query(uri, null, null, null, null);
                    while (cur != null && cur.moveToNext())
                    {
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        String contactId = cur.getString(cur.getColumnIndex(ContactsContract.Data._ID));
                        // One extra query per matched contact selects that contact's email rows by
                        // CONTACT_ID.
                        Cursor phoneCur = resolver.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);
                        while (phoneCur != null && phoneCur.moveToNext())
                        {
                            String phoneNumber = phoneCur.getString(phoneCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Email.DATA));
                            if (MailAddressUtils.isValidEmail(phoneNumber)) {
                                list.add(new MailContact(name, phoneNumber));
                            }
                        }
                        phoneCur.close();
                        // The superseded check runs once per contact, after all of its emails are
                        // added.
                        if (isSuperseded(searchId)) {
                            break;
                        }
                    }
                    cur.close();
                }
                catch (Throwable e)
                {
                    // Any Throwable is logged and swallowed, so onPostExecute still runs and marks
                    // this source done.
                    Logger3.t("SearchContactForMail", "searchInSystemAddressBook ", e);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result)
            {
                super.onPostExecute(result);
                Logger3.v("SearchContactForMail", "searchInSystemAddressBook end: keyword = " + keyword);
                // The state lookup is null-checked before setting systemSearchDone.
                SearchState state = searchStates.get(searchId);
                if (state != null) {
                    state.systemSearchDone = true;
                    if (state.isAllDone()) {
                        finishSearch(searchId);
                    }
                }
            }
        }.execute(outputs);
    }

    /**
     * Three completion flags per search; isAllDone is true only when all of them are set.
     */
    final class SearchState {
        public boolean contactSearchDone = false;
        public boolean departmentSearchDone = false;
        public boolean systemSearchDone = false;

        public boolean isAllDone() {
            return departmentSearchDone && contactSearchDone && systemSearchDone;
        }
    }

    /**
     * Deduplicates by MailContact's equals and hashCode, then sorts by userId descending and by
     * lower-cased email ascending, with a null email treated as an empty string.
     */
    private List<MailContact> sortAndDedupe(List<MailContact> rawResults) {
        HashSet<MailContact> set = CollectionUtils2.newHashSet();
        if (rawResults != null) {
            for (MailContact item:rawResults)
                set.add(item);
        }

        List<MailContact> sortedResults = new ArrayList<MailContact>(set);
        // Example: userIds 3 and 7 put 7 first; with equal userIds, "b@x" and "A@x" compare as
        // "a@x" < "b@x", so "A@x" comes first.
        Collections.sort(sortedResults, new Comparator<MailContact>() {
            @Override
            public int compare(MailContact lhs, MailContact rhs) {
                if (rhs.userId - lhs.userId > 0)
                    return 1;
                if (rhs.userId - lhs.userId < 0)
                    return -1;

                String lEmail = lhs.email == null ? "" : lhs.email.toLowerCase();
                String rEmail = rhs.email == null ? "" : rhs.email.toLowerCase();
                return lEmail.compareTo(rEmail);
            }
        });
        return sortedResults;
    }
}
