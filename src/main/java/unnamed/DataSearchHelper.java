/*
 * Runs debounced, cancellable searches over users, departments, conversations, messages, mail and
 * apps, and hands the collected lists to a SearchResultsListener. A public entry point stores the
 * lower-cased key and a numeric mode, clears the previous state and posts a start message that
 * SearchHandler delivers 300 ms later; dispatchSearchMode then picks the service requests for that
 * mode. Each asynchronous callback captures the key and mode that were current when it was
 * created, and the handle methods drop its result unless isCurrentSearch still matches, so late
 * answers from an abandoned search never reach the lists. Paged user and department results are
 * read one page per handler message, and departments are merged into the user list once both sides
 * finish. notifySearchResult uses the expected and finished bit flags to decide when a report is
 * worth sending.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.IGetMailListCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISearchConversationCallback;
import com.tencent.wework.foundation.callback.ISearchDepartmentCallback;
import com.tencent.wework.foundation.callback.ISearchMessageCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.search.HighlightInfo;
import com.tencent.wework.foundation.logic.search.PageIterator;
import com.tencent.wework.foundation.logic.search.SearchConversationResult;
import com.tencent.wework.foundation.logic.search.SearchDepartmentResult;
import com.tencent.wework.foundation.logic.search.SearchMessageResult;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.wework.foundation.logic.search.SearchedConversationUsers;
import com.tencent.wework.foundation.logic.search.SearchedDepartment;
import com.tencent.wework.foundation.logic.search.SearchedMessage;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Create it on a thread with a Looper, because the SearchHandler built in the constructor uses the
 * no-argument Handler constructor and binds to the constructing thread. Then call one of the
 * search entry points, read results in the listener's onListsReady or through the getters, and
 * call onDestroy when the owner goes away so that later callbacks stop reporting.
 */
public class DataSearchHelper {

    /**
     * Receives the start, next-page and delayed-notify messages, so all deferred work of this
     * class runs through it. resetSearchState removes pending start and page messages from it.
     */
    private SearchHandler mHandler;

    /**
     * Set in the constructor and cleared by onDestroy. Every report checks it for null before
     * calling it.
     */
    private SearchResultsListener mResultListener;

    /**
     * User hits. When both the user and department searches have finished, the department items
     * are appended here as well, and appendUserResults may add caller items after that. The same
     * list instance is handed to the listener and returned by getUserResults.
     */
    private List<ContactItem> mUserResults;

    /**
     * Items shown ahead of the rest: matched conversations, enterprise apps, collected
     * conversations, and users whose item id is one of two fixed ids.
     */
    private List<ContactItem> mPriorityResults;

    /**
     * Conversations whose messages matched. In the per-conversation message search, an item can be
     * split into one item per message.
     */
    private List<ContactItem> mMessageResults;

    /**
     * Department items collected page by page. They only become visible to the listener after
     * being appended to mUserResults.
     */
    private List<ContactItem> mDepartmentResults;

    /**
     * Mail hits. handleMailResults replaces this list as a whole, and resetSearchState does not
     * clear it. Mail is not part of onListsReady and must be read through getMailResults.
     */
    private List<ContactItem> mMailResults;

    // lower-cased search key
    private String mSearchKey;

    /**
     * Selects which searches dispatchSearchMode runs and tunes the filtering in shouldSkipUser and
     * handleDepartmentPage. Together with mSearchKey, it identifies the current search for
     * isCurrentSearch.
     */
    private int mSearchMode;

    // search key as passed in by the caller
    private String mRawSearchKey;

    /**
     * Conversation scope for the member, message and forbidden-member searches, which return
     * without sending a request when it is null. Only search(String, Conversation, int) assigns
     * it; startSearch reuses whatever value it holds.
     */
    private Conversation mSearchConversation;

    /**
     * Group id that searchGroupContacts uses to filter external contacts. resetSearchState sets it
     * back to zero, which is why searchInGroup assigns it only after the reset.
     */
    private long mGroupId;

    /**
     * True once the user search has delivered its last page or a null result. searchAllDepartments
     * also forces it to true so that the department merge happens even though no user search runs.
     */
    private boolean mUserSearchFinished;

    /**
     * Set by appendUserResults so caller-supplied users are added at most once per search.
     * isUsersReady turns false once it is set.
     */
    private boolean mUserResultAppended;

    /**
     * True once the department iterator is exhausted or the department callback has returned null.
     * Whichever of the user and department sides finishes second appends mDepartmentResults to
     * mUserResults.
     */
    private boolean mDepartmentSearchFinished;

    // bit flags of the searches that have reported back
    private int mFinishedSearchFlags;

    // bit flags of the searches that are expected to report back
    private int mExpectedSearchFlags;

    /**
     * Error code from the latest user-search callback that reports one. Each search resets it to
     * zero.
     */
    private int mErrorCode;

    /**
     * Error message paired with mErrorCode. It is reset to an empty string, not to null.
     */
    private String mErrorMessage;

    /**
     * Optional caller hook used by handleConversationResult and handleConversationList. A
     * conversation for which shouldFilter returns true is left out of the priority list.
     */
    private ConversationFilter mConversationFilter;

    /**
     * Optional caller hook, checked last in shouldSkipUser after all the mode-based rules.
     */
    private UserFilter mUserFilter;

    /**
     * Items searched in memory by mode 114. Only search(String, IContactItem[]) sets them.
     */
    private ContactItem[] mLocalContactItems;

    /**
     * Extra options for searchAllUsersAndDepartments, serialized with MessageNano when that search
     * starts. When it is null, an empty byte array is sent instead.
     */
    private LocalJNI.SearchUserOptions mSearchUserOptions;

    /**
     * Chooses which statistics labels handleMailResults reports. It is true by default and public
     * so the owner can switch it.
     */
    public boolean mAllSearch = true;

    /**
     * Message what-code that runs dispatchSearchMode. Its arg1 carries the flag that arrives there
     * as appSearch.
     */
    private static final int MSG_START_SEARCH = 1000;

    /**
     * Message what-code whose obj is a user PageIterator; it reads the next page 100 ms after the
     * previous one.
     */
    private static final int MSG_NEXT_PAGE_USER = 1001;

    /**
     * Message what-code for a delayed notifySearchResult. Callers remove any pending copy before
     * posting a new one, so a burst of completions collapses into a single report 150 ms after the
     * last of them.
     */
    private static final int MSG_NOTIFY_SEARCH_RESULT = 1002;

    /**
     * Message what-code whose obj is a department PageIterator, handled like the user page
     * message.
     */
    private static final int MSG_NEXT_PAGE_DEPT = 1003;

    /**
     * The key starts as null, and isCurrentSearch never matches a null stored key, so the first
     * real search always resets and starts. The five result lists are created once here and are
     * cleared between searches rather than replaced; mail is the exception.
     */
    public DataSearchHelper(SearchResultsListener cb) {
        mSearchKey = null;
        mRawSearchKey = null;

        mSearchMode = 100;
        mSearchConversation = null;

        mGroupId = 0;

        mUserSearchFinished = false;
        mUserResultAppended = false;

        mDepartmentSearchFinished = false;
        mFinishedSearchFlags = 0;
        mExpectedSearchFlags = 0;
        mErrorCode = 0;
        mErrorMessage = "";

        mResultListener = null;

        mUserResults = new ArrayList<ContactItem>(100);
        mPriorityResults = new ArrayList<ContactItem>(100);
        mMessageResults = new ArrayList<ContactItem>(100);
        mDepartmentResults = new ArrayList<ContactItem>(100);
        mMailResults = new ArrayList<ContactItem>(100);

        // The handler keeps only a weak reference to this helper, so pending messages do not hold
        // it in memory.
        mHandler = new SearchHandler(this);

        mResultListener = cb;
    }


    /**
     * Takes one page from the iterator, turns each department into a type-2 ContactItem and
     * appends it; in mode 118, circle or group departments are dropped. If more pages remain, the
     * same iterator is posted again as MSG_NEXT_PAGE_DEPT, so the next page is read 100 ms later
     * on the handler instead of in a loop. On the last page the department side is marked
     * finished, and if users are already done the departments are appended to mUserResults and
     * reported immediately. A null iterator is ignored and leaves the department side unfinished.
     */
    private void handleDepartmentPage(PageIterator<SearchedDepartment> departmentPage) {
        if (departmentPage == null)
            return;

        int departmentResultsLenght = 0;
        // nextPage is called at most once per call of this method. The running count is used only
        // for logging.
        if (departmentPage.hasNext()) {
            SearchedDepartment[] searchedDepartments = departmentPage.nextPage();
            departmentResultsLenght += searchedDepartments.length;
            for (SearchedDepartment searchedDepartment : searchedDepartments) {
                Department department = searchedDepartment.getDepartment();
                if (department == null) {
                    continue;
                }

                if (mSearchMode == 118 && department.isCircleOrGroupDepartment()) {
                    continue;
                }

                ContactItem item = new ContactItem(2, department, true);
                // Wraps the single searched department in a one-element array so the item keeps
                // its match data as search data kind 5.
                item.setSearchData(5, new SearchedDepartment[]{searchedDepartment});
                mDepartmentResults.add(item);
            }
        }
        Logger3.d("searchHelper", "searchAllUsersAndDepartment handleSearchDeptChainResut end mSearchKey: ", mSearchKey, " mGetUserFinished: ", mUserSearchFinished, " deptLength: ", departmentResultsLenght);

        // hasNext is checked again because the nextPage call above has already moved the iterator
        // forward.
        if (departmentPage.hasNext()) {
            Message msg = mHandler.obtainMessage(MSG_NEXT_PAGE_DEPT, departmentPage);
            mHandler.sendMessageDelayed(msg, 100);
        } else {
            mDepartmentSearchFinished = true;

            // Users finished first, so their side did not merge. Appending here places the
            // departments after the users in the list.
            if (mUserSearchFinished) {
                mUserResults.addAll(mDepartmentResults);
                notifySearchResult();
            }

            // Posts a delayed report even after the immediate one above, replacing any pending
            // report so only the latest one is sent, 150 ms later.
            mHandler.removeMessages(MSG_NOTIFY_SEARCH_RESULT);
            mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_SEARCH_RESULT, 150);
        }
    }

    /**
     * Drops the result when the key or mode no longer matches the current search. Otherwise it
     * keeps at most the first 200 conversations and adds a type-2-search ContactItem to the
     * priority list for each conversation that has matched users and a resolvable
     * ConversationItem. Filtered conversations are skipped, and so is the file-assist conversation
     * when ILaunch says it must stay hidden in financial mode. A report is attempted even when the
     * result is null.
     */
    private void handleConversationResult(SearchConversationResult result, String key, int mode) {
        if (!isCurrentSearch(key, mode)) {
            Logger3.t("searchHelper", "not response,{key =", key, ",mode =", mode, "} req{key =", mSearchKey, ", mode =", mSearchMode, "}");
            return;
        }

        if (result != null) {
            Conversation[] conversations = result.getConversations();
            long start = System.currentTimeMillis();
            if (conversations != null) {
                Logger3.v("searchHelper", "DataSearchHelper.handleSearchConversationResult", "\u641c\u5230\u7ed3\u679c\uff1a", conversations.length);

                // Example: if 350 conversations come back, the first 200 are kept in their
                // returned order and the other 150 are ignored.
                if (conversations.length > 200) {
                    final int count = 200;
                    final List<Conversation> sublist = AppContext2.toList(conversations).
                            subList(0, count);
                    conversations = sublist.toArray(new Conversation[count]);
                    Logger3.v("searchHelper", "DataSearchHelper.handleSearchConversationResult", "\u641c\u5230sub\u7ed3\u679c\uff1a", conversations.length);
                }

                // Runs once for the whole array, possibly truncated, before the per-conversation
                // item lookups in the loop below.
                IConversation.get().supplementConversationCache(conversations);

                int len = conversations.length;
                Logger3.v("searchHelper", "DataSearchHelper.handleSearchConversationResult", "\u641c\u7d22\u65f6\u95f41\uff1a", System.currentTimeMillis() - start);
                Conversation conv = null;
                SearchedConversationUsers searchedConversationUser;
                ConversationItem item;
                for (int i = 0; i < len; i++) {
                    conv = conversations[i];
                    // Conversations without matched-user data are left out entirely.
                    searchedConversationUser = result.getUsers(conv);
                    if (searchedConversationUser == null)
                        continue;

                    item = IConversation.get().getConversationItem(conv.getLocalId());
                    if (item == null) {
                        // fall back to a lookup by conversation id
                        item = IConversation.get().getConversationItem(new ConversationID(conv));
                    }
                    // If neither the local-id lookup nor the ConversationID lookup returns an
                    // item, the conversation cannot be shown and is skipped.
                    if (item == null) {
                        Logger3.d("searchHelper", "conversationItem null for", conv);
                        continue;
                    }

                    if (mConversationFilter != null && mConversationFilter.shouldFilter(item))
                        continue;

                    // The file-assist conversation is dropped whenever ILaunch reports it must not
                    // be visible in financial mode.
                    if (item.isFileAssistConversation() && !ILaunch.get().isFileAssistConversationVisibleInFinancialMode()) {
                        Logger3.v("searchHelper", "DataSearchHelper.handleSearchConversationResult", "\u8fc7\u6ee4\u6389\u6587\u4ef6\u4f20\u8f93\u52a9\u624b");
                        continue;
                    }

                    ContactItem contactItem = new ContactItem(3, item, true);
                    HighlightInfo[] authorsHighlight = searchedConversationUser.getHighlights();
                    contactItem.setSearchType(2);
                    // When highlight data is present, the item carries it as search data kind 4.
                    // Otherwise, kind 2 carries the matched users and the full member list is
                    // attached.
                    if (authorsHighlight != null) {
                        contactItem.setSearchData(4, authorsHighlight);
                    } else {
                        contactItem.setSearchData(2, searchedConversationUser.getUsers());
                        contactItem.setMemberList(item.getMemberList());
                    }
                    // Removing before adding moves an equal item that an earlier callback added to
                    // the end and replaces its search data, instead of keeping a duplicate.
                    mPriorityResults.remove(contactItem);
                    mPriorityResults.add(contactItem);
                }

                Logger3.v("searchHelper", "DataSearchHelper.handleSearchConversationResult", "\u641c\u7d22\u65f6\u95f42\uff1a", System.currentTimeMillis() - start, "result", mPriorityResults.size());
            }
        }

        // Also runs for a null result, so a report can still go out once this search's finished
        // bit has been set by the caller.
        notifySearchResult();
    }

    /**
     * Stale results are ignored. A null result counts as a finished department search with no
     * hits; it only schedules the delayed report and does not append anything to mUserResults.
     * Otherwise the first page is processed right away, and later pages follow through
     * MSG_NEXT_PAGE_DEPT.
     */
    private void handleDepartmentResult(SearchDepartmentResult result, String key, int mode) {
        if (!isCurrentSearch(key, mode))
            return;

        if (result == null) {
            mDepartmentSearchFinished = true;
            mHandler.removeMessages(MSG_NOTIFY_SEARCH_RESULT);
            mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_SEARCH_RESULT, 150);
            return;
        }

        PageIterator<SearchedDepartment> iterator = result.iterator();
        Logger3.d("searchHelper", "searchAllUsersAndDepartment handleSearchDeptChainResut begin mSearchKey: ", mSearchKey);
        handleDepartmentPage(iterator);
    }

    /**
     * forceConvSearch is true only for the in-conversation message search (mode 105). In that case
     * an item may be split into one item per message through splitByMessage, and every part is
     * added without a duplicate check. Otherwise one item per conversation is added, unless an
     * equal item is already present. Conversations with no ConversationItem, or marked hidden from
     * search, are skipped.
     */
    private void handleMessageResult(SearchMessageResult result,
                                     String key, int mode, boolean forceConvSearch) {
        if (!isCurrentSearch(key, mode)) {
            Logger3.t("searchHelper", "not response,{key =", key, ",mode =", mode,
                    "} req{key =", mSearchKey, ", mode =", mSearchMode, "}");
            return;
        }

        if (result != null) {
            Conversation[] convList = result.getConversations();
            Logger3.d("searchHelper", "handleSearchMessageResult convList size", AppContext2.arrayLength(convList));

            if (convList != null) {
                long start = System.currentTimeMillis();
                IConversation.get().supplementConversationCache(convList);
                Logger3.d("searchHelper", "handleSearchMessageResult supplementConversationCache");

                ConversationItem conversationItem;
                ContactItem contactItem;
                for (Conversation conv : convList) {
                    conversationItem = IConversation.get().getConversationItem(conv.getLocalId());
                    if (conversationItem == null) {
                        // fall back to a lookup by conversation id
                        conversationItem = IConversation.get().getConversationItem(new ConversationID(conv));
                    }

                    if (conversationItem == null) {
                        continue;
                    }

                    if (conversationItem.isHiddenFromSearch())
                        continue;

                    contactItem = new ContactItem(3, conversationItem, true);
                    contactItem.setSearchData(3, result.getMessages(conv));
                    contactItem.setSearchType(4);
                    // If splitByMessage returns null, the unsplit item is added instead, so the
                    // conversation still appears once.
                    if (forceConvSearch) {
                        List<ContactItem> csi = contactItem.splitByMessage();
                        if (csi != null)
                            mMessageResults.addAll(csi);
                        else
                            mMessageResults.add(contactItem);
                    } else if (!mMessageResults.contains(contactItem))
                        mMessageResults.add(contactItem);
                }

                Logger3.d("searchHelper", "handleSearchMessageResult result size", AppContext2.listSize(mMessageResults), "cost", (System.currentTimeMillis() - start));
            }
        }

        notifySearchResult();
    }

    /**
     * Stale results are ignored. A null result ends the user side: if departments have already
     * finished they are appended, and a report is scheduled 150 ms later. A non-null result starts
     * the paged walk in handleUserPage.
     */
    private void handleUserResult(SearchUserResult result, String key, int mode) {
        if (!isCurrentSearch(key, mode))
            return;

        if (result == null) {
            mUserSearchFinished = true;
            if (mDepartmentSearchFinished) {
                mUserResults.addAll(mDepartmentResults);
            }

            mHandler.removeMessages(MSG_NOTIFY_SEARCH_RESULT);
            mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_SEARCH_RESULT, 150);
            return;
        }

        PageIterator<SearchedUser> iterator = result.iterator();
        handleUserPage(iterator);
    }

    /**
     * Static and independent of any helper state: it asks the department service for users
     * matching key, excludes the users already present in initialContacts, and answers through cb.
     * An empty key, or a service that refuses limited-contact search, answers -1 with
     * initialContacts and a null result list, and no request is sent. On a service answer each
     * returned user becomes a type-1 ContactItem; a null user array gives an empty list, not null.
     * A null cb simply drops the answer.
     */
    public static void searchLimitedContacts(final String key, final List<ContactItem> initialContacts,
                                             final SearchCallback cb) {
        Logger3.d("searchHelper", "reqToSearchLimitedContacts req enter search key", key);
        if (StringUtils.isEmpty(key)) {
            Logger3.t("searchHelper", "reqToSearchLimitedContacts searchKey null");
            if (cb != null)
                cb.onSearchFinished(-1, initialContacts, null);
            return;
        }
        if (!DepartmentService.getDepartmentService().CanSearchLimitContacts()) {
            Logger3.t("searchHelper", "reqToSearchLimitedContacts CanSearchLimitContacts false");
            if (cb != null)
                cb.onSearchFinished(-1, initialContacts, null);
            return;
        }

        ArrayList<User> excludedUserList = new ArrayList<>();
        // Only type-1 items carry a user to exclude; other items in initialContacts are ignored.
        // Example: three initial items, two of them type 1, produce an exclusion array of length
        // 2.
        if (initialContacts != null && initialContacts.size() > 0) {
            for (ContactItem item : initialContacts) {
                if (item.getType() == 1) {
                    excludedUserList.add(item.getUser());
                }
            }
        }
        User[] excludedUsers = excludedUserList.toArray(new User[excludedUserList.size()]);

        Logger3.d("searchHelper", "reqToSearchLimitedContacts req start search key", key);
        DepartmentService.getDepartmentService().SearchLimitContacts(key, excludedUsers, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                Logger3.d("searchHelper", "reqToSearchLimitedContacts onResult", errorCode, "search key", key, "user length", users == null ? 0 : users.length);
                List<ContactItem> ret = new ArrayList<>();
                if (users != null && users != null) {
                    for (User account : users) {
                        ContactItem item = new ContactItem(1, account, true);
                        item.setSearchData(1, new SearchedUser[]{new SearchedUser(account)});
                        ret.add(item);
                    }
                }

                if (cb != null)
                    cb.onSearchFinished(errorCode, initialContacts, ret);
            }
        });
    }

    /**
     * Reached only in mode 102, when app search was requested and the app-name search returned
     * error code 0. Each non-null app becomes a type-3 ContactItem built by IMsg and is appended
     * to the priority list unless an equal item is already there. Unlike conversations, entries
     * that already exist stay where they are.
     */
    private void handleAppResult(List<WwOpenapi.WSNewCorpAppDetail> appItems, String key, int mode) {
        if (!isCurrentSearch(key, mode)) {
            Logger3.t("searchHelper", "handleSearchAppResult", "not response,{key =", key, ",mode =", mode, "} req{key =", mSearchKey, ", mode =", mSearchMode, "}");
            return;
        }

        if (!AppContext2.isEmpty(appItems)) {
            ContactItem contactItem;
            for (WwOpenapi.WSNewCorpAppDetail app : appItems) {
                if (app == null)
                    continue;

                contactItem = new ContactItem(3, IMsg.get().buildEnterpriseAppSearchItem(app), true);
                contactItem.setSearchData(2, null);

                if (!mPriorityResults.contains(contactItem)) {
                    mPriorityResults.add(contactItem);
                }
            }
        }
        notifySearchResult();
    }

    /**
     * Used by the collected-conversation search of mode 110. Each conversation found by local id
     * passes the optional filter and is then moved to the end of the priority list as a type-3
     * item. A conversation with no item for its local id is skipped; unlike
     * handleConversationResult, there is no second lookup by ConversationID.
     */
    private void handleConversationList(Conversation[] conversationList, String key, int mode) {
        if (!isCurrentSearch(key, mode)) {
            Logger3.t("searchHelper", "not response,{key =", key, ",mode =", mode, "} req{key =", mSearchKey, ", mode =", mSearchMode, "}");
            return;
        }

        ConversationItem item;
        ContactItem contactItem;
        if (conversationList != null) {
            for (Conversation conv : conversationList) {
                item = IConversation.get().getConversationItem(conv.getLocalId());
                if (item == null) {
                    Logger3.d("searchHelper", "conversationItem null for", conv);
                    continue;
                }

                if (mConversationFilter != null && mConversationFilter.shouldFilter(item))
                    continue;

                contactItem = new ContactItem(3, item, true);
                contactItem.setSearchData(2, null);
                if (mPriorityResults.contains(contactItem)) {
                    mPriorityResults.remove(contactItem);
                }
                mPriorityResults.add(contactItem);
            }
        }
        notifySearchResult();
    }


    /**
     * Whether the given key and mode belong to the current search.
     */
    private boolean isCurrentSearch(String key, int mode) {
        // Example: with a stored key of "abc" and mode 101, the key "ABC" with mode 101 matches,
        // while "abc" with mode 102 does not. A null key never matches, so a search started with a
        // null key always resets the state.
        if (mode != mSearchMode)
            return false;

        if (key == null)
            return false;

        // The comparison ignores case, so a caller who repeats the same text in a different case
        // counts as the same search and only gets the current results again.
        if (key.equalsIgnoreCase(mSearchKey))
            return true;

        return false;
    }

    /**
     * Clears four result lists, the flags, the error state, the group id and the completion
     * markers. It also removes pending start and page messages, so an abandoned search can neither
     * start nor continue paging. mMailResults and any pending MSG_NOTIFY_SEARCH_RESULT are left in
     * place; if such a report fires, it reflects the new state.
     */
    private void resetSearchState() {
        mPriorityResults.clear();
        mUserResults.clear();
        mMessageResults.clear();
        mDepartmentResults.clear();
        mExpectedSearchFlags = 0;
        mFinishedSearchFlags = 0;
        mErrorCode = 0;
        mErrorMessage = "";
        mGroupId = 0;
        mUserSearchFinished = false;
        mUserResultAppended = false;
        mDepartmentSearchFinished = false;

        // Removing the start message is what debounces typing: each new key that arrives within
        // 300 ms cancels the previous pending start.
        mHandler.removeMessages(MSG_START_SEARCH);
        mHandler.removeMessages(MSG_NEXT_PAGE_USER);
        mHandler.removeMessages(MSG_NEXT_PAGE_DEPT);
    }

    /**
     * Reports the current results, unless the expected searches have not all
     * finished and nothing has been found yet.
     */
    private void notifySearchResult() {

        // A report is held back only when an expected search is still outstanding and all three
        // reported lists are empty. Example in mode 102: the expected flags are 0b111, so after
        // only the user callback the finished flags are 0b010, and with no hits nothing is sent.
        // The first non-empty list, or the last of the three callbacks, lets reports through.
        // Modes that never set the expected flags leave both values at zero and always report.
        // Department and mail lists play no part in this check.
        if (mExpectedSearchFlags != mFinishedSearchFlags
                && AppContext2.isEmpty(mUserResults)
                && AppContext2.isEmpty(mPriorityResults)
                && AppContext2.isEmpty(mMessageResults)) {
            Logger3.d("searchHelper", "notifySearchResult search not finished",
                    mExpectedSearchFlags, mFinishedSearchFlags);
            return;
        }

        // The listener receives the live list objects, which later callbacks and pages keep
        // changing.
        if (mResultListener != null) {
            mResultListener.onListsReady(mUserResults, mPriorityResults, mMessageResults);
        }

        // Logs the time since the search started only on the first report, then clears the shared
        // start time so that later reports in the same search skip the log.
        if (BuildConfig.perfLogEnabled) {
            if (BuildConfig.searchStartTime != 0) {
                Logger3.d("searchHelper", "PERFORMANCE search type: ",
                        mSearchMode, "search time: ",
                        System.currentTimeMillis()
                                - BuildConfig.searchStartTime);
                BuildConfig.searchStartTime = 0;
            }
        }
    }

    /**
     * Static, and it reaches the helper only through a WeakReference, so queued delayed messages
     * do not keep the helper alive. Once the helper has been collected, messages are silently
     * dropped.
     */
    static final class SearchHandler extends Handler {
        private WeakReference<DataSearchHelper> mOwnerRef = null;

        public SearchHandler(DataSearchHelper owner) {
            mOwnerRef = new WeakReference<DataSearchHelper>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mOwnerRef.get() != null) {
                mOwnerRef.get().handleMessage(msg);
            }
        }
    }

    /**
     * Processes one page of users. Each user not rejected by shouldSkipUser becomes a type-1
     * ContactItem with its match data, and the match string is also stored on the User object
     * itself. Items whose id is one of two fixed ids go to the priority list; other users go to
     * mUserResults unless they are conversation-API users. Both lists skip equal duplicates. A
     * report is attempted after every page. Then either the next page is scheduled 100 ms later,
     * or the user side is finished in the same way as in handleUserResult.
     */
    private void handleUserPage(PageIterator<SearchedUser> iterator) {
        if (iterator == null)
            return;
        if (iterator.hasNext()) {

            SearchedUser[] users = iterator.nextPage();
            Logger3.d("searchHelper", "searchAllUsersAndDepartment handleNextPageUser end mSearchKey: ", mSearchKey, " users length: ", users.length);
            for (SearchedUser searchedUser : users) {
                if (shouldSkipUser(searchedUser))
                    continue;

                ContactItem item = new ContactItem(1, searchedUser.getUser(), true);
                item.setSearchData(1, new SearchedUser[]{searchedUser});
                // Stores the match string on the User object, not only on the item, so it travels
                // with that User instance.
                searchedUser.getUser().mSearchedMatchedStr = searchedUser.mMatchStr;
                if (item.getItemId() == 1688852792312821L || item.getItemId() == 1688850522843493L) {
                    if (!mPriorityResults.contains(item)) {
                        mPriorityResults.add(item);
                    }
                } else {
                    if (item.getUser() == null || !item.getUser().isConversationApi()) {
                        item.setSearchType(1);
                        if (!mUserResults.contains(item)) {
                            mUserResults.add(item);
                        }
                    }
                }
            }
            notifySearchResult();
            Logger3.d("searchHelper", "searchAllUsersAndDepartment handleNextPageUser end mSearchKey: ", mSearchKey, " users length: ", users.length);
        }

        // Checked again after nextPage has consumed a page. The iterator travels in msg.obj and
        // comes back through handleUserPageObject.
        if (iterator.hasNext()) {
            Message msg = mHandler.obtainMessage(MSG_NEXT_PAGE_USER, iterator);
            mHandler.sendMessageDelayed(msg, 100);
        } else {
            mUserSearchFinished = true;

            // Departments that finished earlier are appended now, after every user page, so they
            // end up at the end of the list.
            if (mUserSearchFinished && mDepartmentSearchFinished) {
                mUserResults.addAll(mDepartmentResults);
            }

            mHandler.removeMessages(MSG_NOTIFY_SEARCH_RESULT);
            mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_SEARCH_RESULT, 150);
        }
    }

    /**
     * The rules run in order and the first match decides. Examples: a user flagged as special is
     * kept only in mode 102; in mode 103, a user whose attr has flag 4 is skipped; in mode 118,
     * out-friends are skipped as well. A null SearchedUser or User is always skipped, and the
     * optional mUserFilter is asked last.
     */
    private boolean shouldSkipUser(SearchedUser searchedUser) {
        if (searchedUser == null || searchedUser.getUser() == null) {
            return true;
        }

        // In every mode except 102, a user with this fixed remote id is dropped here.
        if (mSearchMode != 102 && searchedUser.getUser().getInfo().remoteId == 1688852792312821L) {
            return true;
        }

        if (mSearchMode == 100 && searchedUser.getUser().isGroupRobot()) {
            return true;
        }

        // Special users return at this point regardless of the later rules: they are skipped
        // unless the mode is 102, and in mode 102 they are kept without ever reaching the user
        // filter.
        if (SpecialUserChecker.isSpecialUser(searchedUser.getUser().getInfo().remoteId)) {
            return mSearchMode != 102;
        }

        if (mSearchMode == 103 && AppContext2.hasFlag(searchedUser.getUser().getInfo().attr, 4L)) {
            return true;
        }
        if (mSearchMode == 118 && (AppContext2.hasFlag(searchedUser.getUser().getInfo().attr, 4L)
                || searchedUser.getUser().isOutFriend())) {
            return true;
        }

        if (mUserFilter != null && mUserFilter.isExcluded(searchedUser)) {
            return true;
        }

        return false;
    }

    /**
     * Used for mode 115 (searchInGroup). It searches external contacts, asks the contact service
     * to narrow a non-empty result to the group in mGroupId, and appends every remaining user as a
     * type-1 item before reporting.
     */
    @Deprecated
    private void searchGroupContacts() {
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService().
                SearchExternalContacts(mSearchKey, false, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        Logger3.d("searchHelper", "searchAGroupContacts onResult", errorCode, "search key", mSearchKey, "user length", users == null ? 0 : users.length);
                        if (users != null && users.length > 0) {
                            users = ContactService.getService().FilterContactByGroupInfo(users, mGroupId);
                        }

                        ContactItem item;
                        if (users != null) {
                            for (User user : users) {
                                item = new ContactItem(1, user, true);
                                item.setSearchData(1,
                                        new SearchedUser[]{new SearchedUser(user)});
                                mUserResults.add(item);
                            }
                        }
                        notifySearchResult();
                    }
                });
    }

    /**
     * Mode 106 sends no request, so after the start message this search produces no further
     * report.
     */
    private void searchNone() {

    }

    /**
     * Used for mode 104 and any mode without its own case. Only the user callback is passed, so
     * only users are collected, and its error code and message are kept for getErrorCode and
     * getErrorMessage.
     */
    private void searchConversationsAndUsers() {
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetConversationService().SearchConversationsAndUsers(mSearchKey, new ISearchUserCallback2() {
            final String key = mSearchKey;
            final int mode = mSearchMode;
            @Override
            public void onResult(int errorCode, String errorMessage, SearchUserResult result) {
                Logger3.d("searchHelper", "errorCode", errorCode);
                mErrorCode = errorCode;
                mErrorMessage = errorMessage;
                handleUserResult(result, key, mode);
            }
        }, null, null);
    }

    /**
     * Mode 119: sends the conversation search and then, without waiting for it, the
     * user-and-department search. Conversations fill the priority list, while users and
     * departments arrive independently.
     */
    private void searchConversationsThenDepartments() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService()
                .SearchConversationsAndUsers(mSearchKey, null, new ISearchConversationCallback() {
                    String key = mSearchKey;
                    int mode = mSearchMode;

                    @Override
                    public void onResult(int errorCode, SearchConversationResult result) {
                        Logger3.d("searchHelper", "errorCode", errorCode);
                        handleConversationResult(result, key, mode);
                    }
                }, null);
        searchAllUsersAndDepartments();
    }

    /**
     * Runs for modes 103 and 118, and for 119 through the method above. Only the user bit is
     * expected, so empty reports are held back until users answer or some list has hits. The user
     * callback sets that bit before passing the result on. The department callback does not touch
     * the flags, because departments become visible only through the merge into mUserResults.
     */
    private void searchAllUsersAndDepartments() {
        mExpectedSearchFlags = (1 << 1);

        Logger3.d("searchHelper", "searchAllUsersAndDepartment mSearchKey: ", mSearchKey);
        // When there are no options, an empty byte array is sent, so the service always receives a
        // non-null buffer.
        byte[] inData = mSearchUserOptions == null
                ? new byte[0] : MessageNano.toByteArray(mSearchUserOptions);
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService()
                .SearchUserAndDepartment(mSearchKey, inData, new ISearchUserCallback2() {
                    final String key = mSearchKey;
                    final int mode = mSearchMode;

                    @Override
                    public void onResult(int errorCode, String errorMessage, SearchUserResult result) {
                        Logger3.d("searchHelper", "searchAllUsersAndDepartment user error:", errorCode);
                        mFinishedSearchFlags |= (1 << 1);
                        mErrorCode = errorCode;
                        mErrorMessage = errorMessage;
                        handleUserResult(result, key, mode);
                    }
                }, new ISearchDepartmentCallback() {
                    final String key = mSearchKey;
                    final int mode = mSearchMode;

                    @Override
                    public void onResult(int errorCode, SearchDepartmentResult result) {
                        Logger3.d("searchHelper", "searchAllUsersAndDepartment dept error:", errorCode);
                        handleDepartmentResult(result, key, mode);
                    }
                });
    }

    /**
     * Mode 112: only departments are searched. Marking the user side finished before handling the
     * result makes handleDepartmentPage append the departments to mUserResults on the last page,
     * and that is the only way they get reported.
     */
    private void searchAllDepartments() {
        Logger3.d("searchHelper", "searchAllDepartments mSearchKey: ", mSearchKey);
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService()
                .SearchUserAndDepartment(mSearchKey, null,
                        new ISearchDepartmentCallback() {
                            final String key = mSearchKey;
                            final int mode = mSearchMode;

                            @Override
                            public void onResult(int errorCode,
                                                 SearchDepartmentResult result) {
                                Logger3.d("searchHelper", "searchAllDepartments dept error:", errorCode);
                                mUserSearchFinished = true;
                                handleDepartmentResult(result, key, mode);
                            }
                        });
    }

    /**
     * Mode 105: searches messages inside mSearchConversation and handles them with forceConvSearch
     * set to true, so each matched message can become an item of its own.
     */
    private void searchMessagesInConversation() {
        ConversationService service = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetConversationService();

        if (mSearchConversation == null)
            return;

        service.SearchMessagesInConversation(mSearchKey, mSearchConversation,
                new ISearchMessageCallback() {
                    final String key = mSearchKey;
                    final int mode = mSearchMode;

                    @Override
                    public void onResult(int errorCode, SearchMessageResult result) {
                        Logger3.d("searchHelper", "SearchMessagesInConversation errorCode", errorCode);
                        handleMessageResult(result, key, mode, true);
                    }
                });
    }

    /**
     * Modes 100, 116, 117 and 120: searches the members of mSearchConversation. Only mode 120
     * passes false as the final argument; the other modes pass true.
     */
    private void searchMembersInConversation() {
        ConversationService service = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetConversationService();

        if (mSearchConversation == null)
            return;

        boolean searchAll = true;
        if (mSearchMode == 120) {
            searchAll = false;
        }

        service.SearchMembersInConversation(mSearchKey, mSearchConversation, new ISearchUserCallback() {
            final String key = mSearchKey;
            int mode = mSearchMode;

            @Override
            public void onResult(int errorCode, SearchUserResult result) {
                Logger3.d("searchHelper", "search members in conversation result:", errorCode);
                handleUserResult(result, key, mode);
            }
        }, searchAll);
    }

    /**
     * Mode 101: runs a conversation search and a plain user search side by side. Conversations
     * land in the priority list and users in mUserResults, in whatever order the callbacks arrive.
     * Neither callback sets the flags, so each one may report.
     */
    private void searchUsersAndConversations() {
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetConversationService()
                .SearchConversationsAndUsers(mSearchKey, null,
                        new ISearchConversationCallback() {
                            String key = mSearchKey;
                            int mode = mSearchMode;

                            @Override
                            public void onResult(int errorCode,
                                                 SearchConversationResult result) {
                                Logger3.d("searchHelper", "errorCode", errorCode);
                                handleConversationResult(result, key, mode);
                            }
                        }, null);
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService()
                .SearchUsers(mSearchKey, new ISearchUserCallback() {
                    String key = mSearchKey;
                    int mode = mSearchMode;

                    @Override
                    public void onResult(int errorCode, SearchUserResult result) {
                        Logger3.d("searchHelper", "search users errocode:", errorCode);
                        handleUserResult(result, key, mode);
                    }
                });
    }

    /**
     * Used by modes 107 and 102. Collects mail hits in two stages: the mail service result is
     * turned into chat message items and their remote ids are recorded. Then, if a cached
     * conversation for a fixed key exists and the current key is longer than one character,
     * messages in that conversation are searched as well, and any message whose new-mail tips name
     * a mail already found is dropped. Both stages discard stale answers, and every non-stale path
     * ends in handleMailResults.
     */
    private void searchMailSource() {
        Logger3.d("searchHelper", "searchMailSource");
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetMailService().GetMailSearchResult(mSearchKey, new IGetMailListCallback() {
            final String key = mSearchKey;
            final int mode = mSearchMode;

            @Override
            public void onResult(int errorCode, Mail[] mails) {
                Logger3.d("searchHelper", "searchMailSource onResult",
                        errorCode, mails == null ? 0 : mails.length);
                if (!isCurrentSearch(key, mode))
                    return;

                List<ChatMessageItem> mailItemList = new ArrayList<>();
                HashSet<String> searchedMails = new HashSet<>();

                if (mails != null) {
                    for (Mail mail : mails) {
                        // Mails without info, or without a message that IMail can build, are
                        // skipped, and their ids are not recorded.
                        if (mail == null || mail.getInfo() == null)
                            continue;
                        com.tencent.wework.foundation.model.Message mailMsg = IMail.get().getMailMessage(mail.getInfo());
                        if (mailMsg == null)
                            continue;
                        ChatMessageItem messageItem = IMsg.get().buildTemp(mailMsg);
                        mailItemList.add(messageItem);
                        searchedMails.add(StringUtils.valueOf(mail.getInfo().remoteId));
                    }
                }

                Conversation conversation = Application.getInstance().GetProfileManager()
                        .GetCurrentProfile().getServiceManager().GetConversationService()
                        .GetCacheConversationByKey(3, 10004L);
                // Without that conversation, only the direct mail hits are reported.
                if (conversation == null || conversation.getInfo() == null) {
                    handleMailResults(mailItemList);
                    return;
                }

                // Example: the key "a" skips the second stage and reports only the direct mail
                // hits, while "ab" runs it.
                if (TextUtils.isEmpty(mSearchKey) || mSearchKey.length() <= 1) {
                    handleMailResults(mailItemList);
                    return;
                }

                Application.getInstance().GetProfileManager().GetCurrentProfile()
                        .getServiceManager().GetConversationService().SearchMessagesInConversation(mSearchKey,
                        conversation, new ISearchMessageCallback() {
                            @Override
                            public void onResult(int errorCode, SearchMessageResult result) {
                                Logger3.d("searchHelper", "searchMailSource msgs onResult", errorCode, result);
                                if (!isCurrentSearch(key, mode))
                                    return;
                                if (result != null && result.getConversations() != null) {
                                    for (Conversation conversation : result.getConversations()) {
                                        if (conversation == null) {
                                            continue;
                                        }
                                        SearchedMessage[] searchedMessageSet = result.getMessages(conversation);
                                        if (searchedMessageSet != null) {
                                            for (SearchedMessage searchedMsg : searchedMessageSet) {
                                                if (searchedMsg == null) {
                                                    continue;
                                                }
                                                ChatMessageItem messageItem = IMsg.get().buildTemp(searchedMsg.getMessage());
                                                if (messageItem == null) {
                                                    continue;
                                                }
                                                WwMail.NewMailTips mailTips = messageItem.getNewMailTips();
                                                if (mailTips == null) {
                                                    continue;
                                                }
                                                // Example: if the direct search found a mail with
                                                // remote id 42 and a message's tips name mail id 42,
                                                // that message is not added a second time.
                                                String mailId = StringUtils.valueOf(mailTips.mailid);
                                                if (!searchedMails.contains(mailId)) {
                                                    mailItemList.add(messageItem);
                                                }
                                            }
                                        }
                                    }
                                    handleMailResults(mailItemList);
                                } else {
                                    handleMailResults(mailItemList);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Mode 114: matches the in-memory items from search(String, IContactItem[]) without any
     * service call. An item is added once, at the first of real name, English name, display name
     * or the pinyin of the real name that contains the lower-cased key. Names are compared as
     * stored using the case-sensitive String.contains; only the pinyin is lower-cased before
     * comparing. Null items and items without a user are skipped, and with no local items nothing
     * is reported.
     */
    private void searchCachedContacts() {
        if (mLocalContactItems == null)
            return;

        for (ContactItem contactItem : mLocalContactItems) {
            if (contactItem == null || contactItem.getUser() == null) {
                continue;
            }
            if (contactItem.getUser().getRealName() != null
                    && contactItem.getUser().getRealName().contains(mSearchKey)) {
                mUserResults.add(contactItem);
            } else if (contactItem.getUser().getEnglishName() != null
                    && contactItem.getUser().getEnglishName().contains(mSearchKey)) {
                mUserResults.add(contactItem);
            } else if (contactItem.getUser().getDisplayName() != null
                    && contactItem.getUser().getDisplayName().contains(mSearchKey)) {
                mUserResults.add(contactItem);
            } else {
                // getPinyin writes its output into the AtomicReference, which acts as an out
                // parameter. A null output counts as no match.
                AtomicReference<String> pinyin = new AtomicReference<>();
                PinYinMatch.getPinyin(contactItem.getUser().getRealName(), pinyin);
                if (pinyin.get() != null && pinyin.get().toLowerCase().contains(mSearchKey)) {
                    mUserResults.add(contactItem);
                }
            }
        }

        notifySearchResult();
    }

    /**
     * Mode 110: searches collected conversations and passes the array to handleConversationList,
     * which checks whether the answer is still current.
     */
    private void searchCollectedConversations() {
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetConversationService()
                .SearchCollectedConversations(mSearchKey,
                        new IConversationListCallback() {
                            final String key = mSearchKey;
                            final int mode = mSearchMode;

                            @Override
                            public void onResult(int errorCode,
                                                 Conversation[] conversationList) {
                                handleConversationList(conversationList, key, mode);
                            }
                        });
    }

    /**
     * Mode 113: runs the contact service's local contact search and, if the answer is still
     * current, appends every returned user as a type-1 item before reporting.
     */
    private void searchWechatFriends() {
        ContactService.getService().SearchLocalContact(9, mSearchKey, new IGetUserByIdCallback() {
            final String key = mSearchKey;
            final int mode = mSearchMode;

            @Override
            public void onResult(int errorCode, User[] users) {
                Logger3.d("searchHelper", "searchWechatFriend onResult", errorCode, "search key", mSearchKey, "user length", users == null ? 0 : users.length);
                if (!isCurrentSearch(key, mode))
                    return;
                if (users != null) {
                    for (User user : users) {
                        ContactItem item = new ContactItem(1, user, true);
                        item.setSearchData(1,
                                new SearchedUser[]{new SearchedUser(user)});
                        mUserResults.add(item);
                    }
                }
                notifySearchResult();
            }
        });
    }

    /**
     * Mode 111: searches external contacts, then lets the contact service append local contacts
     * matched by group info. The callback clears the priority and user lists first, so this answer
     * replaces earlier hits instead of adding to them. The two fixed item ids go to the priority
     * list; all other users go to mUserResults.
     */
    private void searchExternalContacts() {
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService().
                SearchExternalContacts(mSearchKey, 111 == mSearchMode, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        Logger3.d("searchHelper", "searchExternalContacts onResult", errorCode, "search key", mSearchKey, "user length", users == null ? 0 : users.length);
                        mPriorityResults.clear();
                        mUserResults.clear();
                        users = ContactService.getService().AppendSearchLocalContactByGroupInfo(users, mSearchKey);
                        if (users != null) {
                            for (User account : users) {
                                ContactItem item = new ContactItem(1, account, true);
                                item.setSearchData(1,
                                        new SearchedUser[]{new SearchedUser(account)});
                                if (item.getItemId() == 1688852792312821L
                                        || item.getItemId() == 1688850522843493L) {
                                    mPriorityResults.add(item);
                                } else {
                                    mUserResults.add(item);
                                }
                            }
                        }
                        notifySearchResult();
                    }
                });
    }

    /**
     * A page message's obj arrives untyped, and anything that is not a PageIterator is ignored.
     * Generic types are erased, so the element type cannot be checked at run time; only
     * MSG_NEXT_PAGE_USER messages carry user iterators.
     */
    private void handleUserPageObject(Object obj) {
        if (obj == null)
            return;
        if (!(obj instanceof PageIterator))
            return;

        PageIterator<SearchedUser> iterator =
                (PageIterator<SearchedUser>) obj;

        handleUserPage(iterator);
    }

    /**
     * Same as handleUserPageObject, for the department iterators carried by MSG_NEXT_PAGE_DEPT.
     */
    private void handleDepartmentPageObject(Object obj) {
        if (obj == null)
            return;
        if (!(obj instanceof PageIterator))
            return;

        PageIterator<SearchedDepartment> iterator =
                (PageIterator<SearchedDepartment>) obj;

        handleDepartmentPage(iterator);
    }

    /**
     * Sorts the items newest first, wraps each one as a type-7 item, replaces mMailResults and
     * records statistics. With hits, one event is recorded, labelled according to mAllSearch.
     * Without hits and with mAllSearch false, a none event is recorded. Whenever mAllSearch is
     * false, an extra search event is added. A null list gives an empty mail list. The report that
     * follows does not include mail.
     */
    private void handleMailResults(List<ChatMessageItem> mailItemList) {
        Logger3.d("searchHelper", "handleMailSearchResult", mailItemList != null ? mailItemList.size() : 0);
        List<ContactItem> mailItems = new ArrayList<>();
        if (mailItemList != null) {
            // newest first
            Collections.sort(mailItemList, new Comparator<ChatMessageItem>() {
                @Override
                public int compare(ChatMessageItem lhs, ChatMessageItem rhs) {
                    // The arguments are swapped, rhs before lhs, to sort by descending time, so
                    // the later item comes first.
                    return AppContext2.compare(rhs.getTime(), lhs.getTime());
                }
            });
            for (ChatMessageItem mailItem : mailItemList) {
                ContactItem item = new ContactItem(7, mailItem, true);
                item.setSearchData(7, null);
                mailItems.add(item);
            }
        }
        mMailResults = mailItems;
        if (mailItems.size() > 0) {
            SS.e(78502205,
                    mAllSearch ? "mailsearch_all_search"
                            : "mailsearch_mail_haveresult", 1);
        } else {
            if (!mAllSearch) {
                SS.e(78502205,
                        "mailsearch_mail_none", 1);
            }
        }
        if (!mAllSearch) {
            SS.e(78502205,
                    "mailsearch_mail_search", 1);
        }
        notifySearchResult();
    }

    /**
     * Runs on the handler's thread for each posted message. Unknown what-codes are ignored.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START_SEARCH: {
                // arg1 is 1 only when startSearch was called with onlyUsers set to true; the other
                // entry points leave it at 0. It arrives as appSearch, which only mode 102 reads.
                dispatchSearchMode(msg.arg1 > 0);
                break;
            }
            case MSG_NEXT_PAGE_USER: {
                handleUserPageObject(msg.obj);
                break;
            }
            case MSG_NEXT_PAGE_DEPT: {
                handleDepartmentPageObject(msg.obj);
                break;
            }
            case MSG_NOTIFY_SEARCH_RESULT: {
                notifySearchResult();
                break;
            }
        }
    }

    /**
     * Each mode runs exactly one search method. Any mode without a case falls back to the same
     * conversation-and-user search as mode 104.
     */
    private void dispatchSearchMode(boolean appSearch) {
        switch (mSearchMode) {
            case 100:
            case 116:
            case 117:
            case 120: {
                searchMembersInConversation();
                break;
            }
            case 101: {
                searchUsersAndConversations();
                break;
            }
            case 102: {
                searchGlobalInConversation(appSearch);
                break;
            }
            case 103:
            case 118: {
                searchAllUsersAndDepartments();
                break;
            }
            case 104: {
                searchConversationsAndUsers();
                break;
            }
            case 105: {
                searchMessagesInConversation();
                break;
            }
            case 106: {
                searchNone();
                break;
            }
            case 107: {
                searchMailSource();
                break;
            }
            case 108: {
                searchForbiddenMembers(true);
                break;
            }
            case 109: {
                searchForbiddenMembers(false);
                break;
            }
            case 110: {
                searchCollectedConversations();
                break;
            }
            case 111: {
                searchExternalContacts();
                break;
            }
            case 112: {
                searchAllDepartments();
                break;
            }
            case 113: {
                searchWechatFriends();
                break;
            }
            case 114: {
                searchCachedContacts();
                break;
            }
            case 115: {
                searchGroupContacts();
                break;
            }
            case 119: {
                searchConversationsThenDepartments();
                break;
            }
            default: {
                searchConversationsAndUsers();
                break;
            }
        }
    }

    /**
     * Modes 108 and 109: searches the forbidden members of mSearchConversation, with forceAll true
     * for 108 and false for 109, and passes the result to handleUserResult.
     */
    private void searchForbiddenMembers(boolean forceAll) {
        ConversationService service = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetConversationService();

        if (mSearchConversation == null)
            return;

        service.SearchForbiddenMembersInConversation(mSearchKey, mSearchConversation, forceAll,
                new ISearchUserCallback() {
                    final String key = mSearchKey;
                    int mode = mSearchMode;

                    @Override
                    public void onResult(int errorCode, SearchUserResult result) {
                        Logger3.d("searchHelper", "search forbidden members in conversation result:", errorCode);
                        handleUserResult(result, key, mode);
                    }
                });
    }

    /**
     * Mode 102, the global search. A single sliced service call delivers users, conversations and
     * messages, each through a partial and a full callback. Both callbacks of a kind set the same
     * finished bit and go through the same handler, so the full answer merges into what the
     * partial one added. The mail search runs alongside, and the app-name search runs only when
     * appSearch is true.
     */
    private void searchGlobalInConversation(boolean appSearch) {
        ConversationService service = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetConversationService();

        // Bits 0, 1 and 2 stand for conversations, users and messages. notifySearchResult holds
        // back empty reports until all three are set.
        mExpectedSearchFlags = (1 << 0 | 1 << 1 | 1 << 2);

        // Copied before any callback is created, so every callback of this run compares against
        // the same key and mode.
        final String searchKey = mSearchKey;
        final int searchMode = mSearchMode;

        final ISearchConversationCallback conversationCallback
                = new ISearchConversationCallback() {
            @Override
            public void onResult(int errorCode, SearchConversationResult result) {
                Logger3.d("searchHelper", "SearchConversationResult errorCode", errorCode);
                mFinishedSearchFlags |= (1 << 0);
                handleConversationResult(result, searchKey, searchMode);
            }
        };

        final ISearchUserCallback2 userCallback = new ISearchUserCallback2() {
            @Override
            public void onResult(int errorCode, String errorMessage, SearchUserResult result) {
                Logger3.d("searchHelper", "SearchUserResult sub errorCode", errorCode);
                mFinishedSearchFlags |= (1 << 1);
                mErrorCode = errorCode;
                mErrorMessage = errorMessage;
                handleUserResult(result, searchKey, searchMode);
            }
        };
        final ISearchUserCallback2 userCallbackFull = new ISearchUserCallback2() {
            @Override
            public void onResult(int errorCode, String errorMessage, SearchUserResult result) {
                Logger3.d("searchHelper", "SearchUserResult full errorCode", errorCode);
                mFinishedSearchFlags |= (1 << 1);
                mErrorCode = errorCode;
                mErrorMessage = errorMessage;
                handleUserResult(result, searchKey, searchMode);
            }
        };

        // Both conversation wrappers only log and forward to conversationCallback, which sets bit
        // 0.
        final ISearchConversationCallback subConvCallback = new ISearchConversationCallback() {
            @Override
            public void onResult(int errorCode, SearchConversationResult result) {
                int resultCount = result == null ? -1 : AppContext2.arrayLength(result.getConversations());
                Logger3.d("searchHelper", "searchGlobalInConversation ISearchConversationCallback1 onResult errorCode", errorCode, "result size", resultCount);
                conversationCallback.onResult(errorCode, result);
            }
        };
        final ISearchConversationCallback fullConvCallback = new ISearchConversationCallback() {
            @Override
            public void onResult(int errorCode, SearchConversationResult result) {
                int resultCount = result == null ? -1 : AppContext2.arrayLength(result.getConversations());
                Logger3.d("searchHelper", "searchGlobalInConversation ISearchConversationCallback2 onResult errorCode", errorCode, "result size", resultCount);
                conversationCallback.onResult(errorCode, result);
            }
        };

        // Both message callbacks set bit 2 and keep one item per conversation, since
        // forceConvSearch is false.
        ISearchMessageCallback messagesCallback = new ISearchMessageCallback() {
            @Override
            public void onResult(int errorCode, SearchMessageResult result) {
                Logger3.d("searchHelper", "SearchMessageResult sub errorCode", errorCode);
                mFinishedSearchFlags |= (1 << 2);
                handleMessageResult(result, searchKey, searchMode, false);
            }
        };

        ISearchMessageCallback messagesCallbackFull = new ISearchMessageCallback() {
            @Override
            public void onResult(int errorCode, SearchMessageResult result) {
                Logger3.d("searchHelper", "SearchMessageResult full errorCode", errorCode);
                mFinishedSearchFlags |= (1 << 2);
                handleMessageResult(result, searchKey, searchMode, false);
            }
        };

        service.SearchConversationsAndUsersSliced(mSearchKey,
                userCallback, userCallbackFull,
                subConvCallback, fullConvCallback,
                messagesCallback, messagesCallbackFull);

        searchMailSource();

        // Errors from the app search are ignored, and its results never touch the flags.
        if (appSearch) {
            IOpenApi.get().searchWebAppName(mSearchKey, new OpenApiEngineKey.AppSearchCallback() {
                final String key = mSearchKey;
                final int mode = mSearchMode;

                @Override
                public void onResult(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> appList) {
                    if (errorCode == 0) {
                        handleAppResult(appList, key, mode);
                    }
                }
            });
        }
    }

    /**
     * True only in mobile security mode for a key made up of exactly 11 digits: an 11-digit key
     * qualifies, a 10-digit one does not. The mode is checked first, so a null key throws
     * NullPointerException only while that mode is on.
     */
    public static boolean isMobileSecurityPhone(String key) {
        return IEnterpriseMgr.get().isMobileSecurityMode()
                && key.length() == 11
                && StringUtils.isDigits(key);
    }

    /**
     * True only when profile security mode 5 is on and the key has more than three characters, all
     * of them digits: "1234" qualifies, "123" does not. A null key throws only while that mode is
     * on.
     */
    public static boolean isSecureProfileId(String key) {
        return IEnterpriseMgr.get().isProfileSecurityMode(5)
                && key.length() > 3
                && StringUtils.isDigits(key);
    }

    /**
     * The security mode is checked first, so ValidationUtils is consulted only while mode 3 is on.
     */
    public static boolean isSecureProfileName(String key) {
        return IEnterpriseMgr.get().isProfileSecurityMode(3)
                && ValidationUtils.isProtectedInfo(key);
    }

    /**
     * Entry point for conversation-scoped searches. Repeating the current key and mode only sends
     * the current results again. Otherwise the key, scope and mode are stored, the state is reset,
     * and the start message is posted 300 ms later. An empty key reports the now-empty lists
     * immediately instead.
     */
    public void search(String key, Conversation conv, int mode) {
        if (isCurrentSearch(key, mode)) {
            Logger3.d("searchHelper", "same search", "key:", key, "conv:", conv);
            notifySearchResult();
            return;
        }

        this.mRawSearchKey = key;
        mSearchKey = key == null ? null : key.toLowerCase();
        this.mSearchConversation = conv;
        this.mSearchMode = mode;

        // resetSearchState does not read the key or mode, so running it after they are assigned is
        // equivalent to running it before.
        resetSearchState();

        if (!StringUtils.isEmpty(mSearchKey)) {
            // The shared start time lets notifySearchResult log the elapsed time once per search.
            BuildConfig.searchStartTime = System.currentTimeMillis();
            Message msg = mHandler.obtainMessage(MSG_START_SEARCH, mSearchKey);
            mHandler.sendMessageDelayed(msg, 300);
        } else {
            notifySearchResult();
        }
    }

    /**
     * Entry point for mode 114. The given items are converted and later matched in memory. They
     * are replaced before the reset, which leaves them untouched.
     */
    public void search(String key, IContactItem[] conversationItems) {

        if (isCurrentSearch(key, 114)) {
            notifySearchResult();
            return;
        }

        mSearchMode = 114;
        mLocalContactItems = ContactItem.toContactItems(conversationItems);

        this.mRawSearchKey = key;
        mSearchKey = key == null ? null : key.toLowerCase();

        resetSearchState();

        if (!StringUtils.isEmpty(mSearchKey)) {
            BuildConfig.searchStartTime = System.currentTimeMillis();
            Message msg = mHandler.obtainMessage(MSG_START_SEARCH, mSearchKey);
            mHandler.sendMessageDelayed(msg, 300);
        } else {
            notifySearchResult();
        }
    }

    /**
     * Only detaches the listener. Queued messages and pending service callbacks still run and
     * update the lists, but nothing is reported any more.
     */
    public void onDestroy() {
        mResultListener = null;
    }

    /**
     * True after the user side has finished and before appendUserResults has added anything.
     */
    public boolean isUsersReady() {
        return mUserSearchFinished && !mUserResultAppended;
    }

    /**
     * Returns the live list, which later pages and callbacks keep changing.
     */
    public List<ContactItem> getUserResults() {
        return mUserResults;
    }

    public List<ContactItem> getPriorityResults() {
        return mPriorityResults;
    }

    public List<ContactItem> getMessageResults() {
        return mMessageResults;
    }

    public List<ContactItem> getMailResults() {
        return mMailResults;
    }

    /**
     * Bit 0 is conversations, bit 1 users and bit 2 messages, as set by the callbacks. Modes that
     * never set them leave the value at zero.
     */
    public int getFinishedFlags() {
        return mFinishedSearchFlags;
    }

    /**
     * Zero after each reset. Only the callbacks of the user searches in modes 102, 103, 104 and
     * 118, plus the default case, set it.
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Reports the priority and message lists with null for users, bypassing the flag check in
     * notifySearchResult.
     */
    public void notifyPriorityResults() {
        if (mResultListener != null) {
            mResultListener.onListsReady(null, mPriorityResults, mMessageResults);
        }
    }

    /**
     * Counterpart of the FetchAllUserToMemory call that startSearch makes before every search.
     */
    public void clearUserMemory() {
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService().ClearAllUserMemory();
    }

    /**
     * Example: after the last user page, appending two items returns true. A second call then
     * returns false until the next search clears the flag. Null or empty input, or a user side
     * that has not finished, returns false and changes nothing.
     */
    public boolean appendUserResults(List<ContactItem> userItems) {
        if (mUserResults != null && isUsersReady()
                && userItems != null && userItems.size() > 0) {
            mUserResultAppended = true;
            mUserResults.addAll(userItems);
            return true;
        }

        return false;
    }

    /**
     * Shortcut with onlyUsers and forceSearch both false.
     */
    public void searchByMode(String key, int mode) {
        searchInMode(key, mode, false);
    }

    public void searchInMode(String key, int mode, boolean onlyUsers) {
        startSearch(key, mode, onlyUsers, false);
    }

    /**
     * Main entry point for mode-based searches. Without forceSearch, repeating the current key and
     * mode only sends the results again. Otherwise the state is reset, and the department service
     * is asked to load all users into memory before the start message is posted. The conversation
     * scope from the last search(String, Conversation, int) call is reused.
     */
    public void startSearch(String key, int mode, boolean onlyUsers, boolean forceSearch) {
        if (!forceSearch && isCurrentSearch(key, mode)) {
            Logger3.d("searchHelper", "same search", "key:", key, "model:", mode);
            notifySearchResult();
            return;
        }

        // Each path through these branches resets the state: a changed mode, a changed key, or a
        // forced repeat of the same search. A same-key, same-mode call without forceSearch has
        // already returned above.
        if (mode != mSearchMode) {
            resetSearchState();
        } else if (key != null && key.equalsIgnoreCase(mSearchKey)) {
            if (forceSearch) {
                resetSearchState();
            }
        } else {
            resetSearchState();
        }

        this.mRawSearchKey = key;
        mSearchKey = key == null ? null : key.toLowerCase();
        this.mSearchMode = mode;

        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService().FetchAllUserToMemory();

        if (!StringUtils.isEmpty(mSearchKey)) {
            BuildConfig.searchStartTime = System.currentTimeMillis();
            Message msg = mHandler.obtainMessage(MSG_START_SEARCH, mSearchKey);
            // Carries onlyUsers to dispatchSearchMode, where it arrives as the appSearch argument.
            msg.arg1 = onlyUsers ? 1 : 0;
            mHandler.sendMessageDelayed(msg, 300);
        } else {
            notifySearchResult();
        }
    }

    /**
     * Returns the key in the caller's original casing, not the lower-cased key used for matching.
     */
    public String getSearchKey() {
        return mRawSearchKey;
    }

    /**
     * Changes the key without resetting or starting a search. Callbacks still pending for the old
     * key then fail isCurrentSearch and are dropped, and a later search with this key and the same
     * mode is treated as already running.
     */
    public void setSearchKey(String searchKey) {
        this.mRawSearchKey = searchKey;
        mSearchKey = searchKey == null ? null : searchKey.toLowerCase();
    }

    /**
     * Entry point for mode 115. The group id is stored after the reset because resetSearchState
     * sets it to zero.
     */
    public void searchInGroup(String key, long groupId) {
        if (isCurrentSearch(key, 115)) {
            Logger3.d("searchHelper", "same search", "key:", key);
            notifySearchResult();
            return;
        }

        this.mRawSearchKey = key;
        mSearchKey = key == null ? null : key.toLowerCase();
        this.mSearchMode = 115;

        resetSearchState();

        this.mGroupId = groupId;
        if (!StringUtils.isEmpty(mSearchKey)) {
            BuildConfig.searchStartTime = System.currentTimeMillis();
            Message msg = mHandler.obtainMessage(MSG_START_SEARCH, mSearchKey);
            mHandler.sendMessageDelayed(msg, 300);
        } else {
            notifySearchResult();
        }
    }

    /**
     * Returning true removes the user from the results, after all of shouldSkipUser's mode rules
     * have passed.
     */
    public interface UserFilter {
        boolean isExcluded(SearchedUser user);
    }

    /**
     * Returning true keeps the conversation out of the priority list.
     */
    public interface ConversationFilter {
        boolean shouldFilter(ConversationItem item);
    }

    /**
     * An errorCode of -1 together with a null resultList means searchLimitedContacts sent no
     * request.
     */
    public interface SearchCallback {
        void onSearchFinished(int errorCode, List<ContactItem> initialContacts, List<ContactItem> resultList);
    }

    /**
     * Applies to user pages processed after the call, including pages of a search that is already
     * running.
     */
    public void setUserFilter(UserFilter filter) {
        mUserFilter = filter;
    }

    /**
     * Applies to conversation results handled after the call.
     */
    public void setConversationFilter(ConversationFilter filter) {
        mConversationFilter = filter;
    }

    /**
     * Read when searchAllUsersAndDepartments starts, so it must be set before that search begins.
     */
    public void setSearchUserOptions(LocalJNI.SearchUserOptions options) {
        mSearchUserOptions = options;
    }
}
