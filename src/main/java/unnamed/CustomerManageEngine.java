/*
 * Fetches customer lists, group-send messages, welcome messages and behavior data from
 * CustomerServiceToolService and related services, decodes their protobuf payloads, and serves the
 * results to callers through callbacks. Each customer-list callback calls transformData, which
 * files customers under a "customerId_followerId" string and records that string in
 * customerIdIndex. It also queues the user, follower and corp ids that still need loading.
 * scheduleUserUpdate then posts message 100 to a main-looper Handler, and handleMessage loads
 * those users, refreshes labels, corp info and department chains, and announces changes as
 * EventBatcher events. The static helpers answer permission and feature checks and wrap the send,
 * resign and delete calls; when the profile is missing or arguments are invalid, most of them
 * report error code 1 to the callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.LongSparseArray;

import com.google.common.primitives.Longs;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer_keys;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.ICommonResult2DataCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonStringLongCallback;
import com.tencent.wework.foundation.callback.ICommonThreeIntCallback;
import com.tencent.wework.foundation.callback.IFetchGroupMessageByIdCallback;
import com.tencent.wework.foundation.callback.IFetchMessageListByTypeCallback;
import com.tencent.wework.foundation.callback.IFetchOnlineStatusCallback;
import com.tencent.wework.foundation.callback.IFetchPersonalSendableCustomerCountCallback;
import com.tencent.wework.foundation.callback.IGetBehaviorDataDetail2Callback;
import com.tencent.wework.foundation.callback.IGetBehaviorDataDetailCallback;
import com.tencent.wework.foundation.callback.IGetBehaviorDataMainPageCallBack;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetCorpNewestCustomerInfoCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListAndSearachHintCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListPagerCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListPagerCallback2;
import com.tencent.wework.foundation.callback.IGetMassSendListCallback;
import com.tencent.wework.foundation.callback.IGetMassSendStateCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainString2Callback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetWelcomeMessageV2ListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CustomerCgi;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.foundation.observer.IEnterpriseCustomerServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds the customer lists, group-send items and department lookups for the current account, and
 * turns service results into CustomerManageDefine_Customer objects. Every cache is a Pair2 of an
 * ArrayMap keyed by customer key id, plus an Integer. transformData clears the map first when
 * that Integer is null or 0, and appends when it is any other value.
 */
public class CustomerManageEngine extends CustomerManageDefine implements Handler.Callback, IEnterpriseCustomerServiceObserver {
    /**
     * Reads the integer system setting "resign_customer_all_select_limit" from the enterprise
     * manager; getResignBatchLimit builds on it.
     */
    public static int getResignCustomerSelectLimit() {
        return IEnterpriseMgr.get().getSystemInfo("resign_customer_all_select_limit");
    }

    /**
     * Test builds (IS_RDM_VERSION) get a fixed 4. Otherwise the system setting is used, and any
     * value below 1 becomes 50. For example, a setting of 0 gives 50, and a setting of 120 gives
     * 120.
     */
    public static int getResignBatchLimit() {
        if (BuildConfig.IS_RDM_VERSION) {
            return 4;
        }
        int limit = getResignCustomerSelectLimit();
        if (limit < 1) {
            limit = 50;
        }

        return limit;
    }

    /**
     * Integer.MAX_VALUE means a selection-size comparison against this value can never be exceeded
     * by a real count.
     */
    public static int getMaxCustomerSelectCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Both conditions must hold: the open-api service must report that app 10088 should be shown,
     * and CustomerAppConfig must be enabled. If either is false, the result is false.
     */
    public static boolean isCustomerAppShown() {
        if (!OpenApiService.getService().isShouldShowApp((long) 10088) || !CustomerAppConfig.isCustomerAppEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * Passes null as the rest collection, so customers without a User produce no contact item and
     * are not reported anywhere.
     */
    public static List<IContactItem> toContactItems(Collection<CustomerManageDefine_Customer> customers) {
        return toContactItemsCollectingRest(customers, null);
    }

    /**
     * Results go into a HashSet, so a customer who appears once per follower contributes a single
     * id. For example, keys (123,45) and (123,46) yield just {123}.
     */
    public static Collection<Long> toCustomerIds(Collection<CustomerManageDefine_Customer> customers) {
        Collection<Long> result = new HashSet<Long>();
        for (CustomerManageDefine_Customer customer : (List<CustomerManageDefine_Customer>) (List) AppContext2.nonNullList(customers)) {
            result.add(customer.getKey().getCustomerId());
        }
        return result;
    }

    /**
     * Keys are gathered into a HashSet, so keys that the key class considers equal appear only
     * once in the result.
     */
    public static Collection<CustomerManageDefine_Key> toCustomerKeys(Collection<CustomerManageDefine_Customer> customers) {
        Collection<CustomerManageDefine_Key> result = new HashSet<CustomerManageDefine_Key>();
        for (CustomerManageDefine_Customer customer : (List<CustomerManageDefine_Customer>) (List) AppContext2.nonNullList(customers)) {
            result.add(customer.getKey());
        }
        return result;
    }

    /**
     * Page size is 3 in test builds and 200 otherwise.
     */
    public static int getBatchSize() {
        return BuildConfig.IS_RDM_VERSION ? 3 : 200;
    }

    public static boolean enabled = true;
    /**
     * Caches the preference key for the current account. getUsedListKey rebuilds it when the
     * account vid changes.
     */
    private static String usedListKey = null;

    public static CustomerManageEngine getInstance() {
        return CustomerManageEngine.SingletonHolder.instance;
    }

    /**
     * The key is rebuilt when it is missing or its suffix does not match the current vid. For vid
     * 1001 it becomes "enterprise_customer_list_used_1001", and later calls return the cached
     * string.
     */
    public static String getUsedListKey() {
        if (usedListKey == null || !usedListKey.endsWith(String.valueOf(MK.service(IAccount.class).getVid()))) {
            StringBuilder sb = new StringBuilder();
            sb.append("enterprise_customer_list_used_");
            sb.append(MK.service(IAccount.class).getVid());
            usedListKey = sb.toString();
        }

        return usedListKey;
    }

    /**
     * Computed once at class initialization as twice the conversation's user-info fetch interval.
     * scheduleUserUpdate uses it as the delay before message 100 runs.
     */
    public final static int refreshDelayMs = IConversation.get().get_USER_INFO_FECTCH_INTERVAL() * 2;
    /**
     * When set, this value replaces the corp-config answer in isEnterpriseToolsPanelSupport. When
     * null, the config is consulted.
     */
    public static Boolean rightBannerOverride = null;
    /**
     * When set, this value replaces the computed answer in isMassSendEnabled, even in debug and
     * test builds.
     */
    public static Boolean massSendOverride = null;


    /**
     * The all, assignable, assigned and other caches start with Integer 1, and clear() resets them
     * to 1. transformData therefore appends to them, so their first pages are emptied by explicit
     * clear() calls in the paging methods.
     */
    private Pair2<ArrayMap<String, CustomerManageDefine_Customer>, Integer> allCustomerCache;
    /**
     * The Integer of myCustomerCache is only ever set to null, here and in clear(). Every
     * transformData call into it therefore replaces its whole contents.
     */
    private Pair2<ArrayMap<String, CustomerManageDefine_Customer>, Integer> myCustomerCache;
    private Pair2<ArrayMap<String, CustomerManageDefine_Customer>, Integer> assignableCache;
    private Pair2<ArrayMap<String, CustomerManageDefine_Customer>, Integer> assignedCache;
    private Pair2<ArrayMap<String, CustomerManageDefine_Customer>, Integer> otherCustomerCache;
    /**
     * The Integer here is only ever null, so transformData (called from fetchCustomers) empties
     * this cache first. The search and all-list methods, by contrast, copy entries in with put and
     * never clear it.
     */
    private Pair2<ArrayMap<String, CustomerManageDefine_Customer>, Integer> searchResultCache;
    /**
     * Group-send items are keyed by message id: type 0 goes into groupSendItemsFirst, type 1 into
     * groupSendItemsSecond, and every other type into groupSendItemsOther. Entries are replaced by
     * id and removed only by clear().
     */
    private LongSparseArray<CustomerManageDefine.GroupSendListCommonItem> groupSendItemsFirst;
    private LongSparseArray<CustomerManageDefine.GroupSendListCommonItem> groupSendItemsSecond;
    private LongSparseArray<CustomerManageDefine.GroupSendListCommonItem> groupSendItemsOther;
    /**
     * Maps customer id to a map from follower id to the cache key string. It lets findCustomer and
     * the resign callback reach a cached entry from raw ids. Only clear() removes entries.
     */
    private LongSparseArray<LongSparseArray<String>> customerIdIndex;
    /**
     * first holds the KFMemInfo of the most recent count request, and second holds (errorCode,
     * count). The pair (0, -1) means a request is in flight or no count exists.
     */
    private Pair2<WwCustomer.KFMemInfo, Pair2<Integer, Integer>> massSendableCount;
    /**
     * Customer ids that had no local user when transformed. handleMessage requests them in
     * batches.
     */
    private Set<Long> pendingUserIds;
    /**
     * Follower ids that handleMessage force-updates once. The set is emptied as soon as that
     * request is issued.
     */
    private Set<Long> todoFollowerIds;
    /**
     * Follower ids sent to GetDismissUserParty on every handleMessage pass. They accumulate until
     * clear().
     */
    private Set<Long> dismissUserIds;
    private Set<Long> fetchedUserIds;
    /**
     * Corp ids of known users. refreshCorpInfo sends them to updateBriefCorpInfo and empties the
     * set when that call answers.
     */
    private Set<Long> pendingCorpIds;
    /**
     * Deduplicates label ids for contactLabelIds. A label object is added to the list only the
     * first time its id is seen.
     */
    private Set<Long> labelIdSet;
    private ArrayList<WwUserLabelid.ContactCustomerLabelId> contactLabelIds;
    /**
     * Customer ids marked by markInvitation. setSendInviteCustomer consumes each one so the invite
     * call is made once per mark.
     */
    private Collection<Long> invitationCustomerIds;

    /**
     * Department objects keyed by remote id. They are filled by getDepartmentsByIds2 and are not
     * emptied by clear().
     */
    private LongSparseArray<Department> departmentCache;
    /**
     * Maps a follower vid to the first party id that GetDismissUserParty returned for that vid.
     */
    private LongSparseArray<Long> vidToDepartmentId;
    /**
     * Maps a department id to its parent-chain display string, taken from
     * GetParentDepartmentsChains.
     */
    private LongSparseArray<String> departmentChainNames;

    private java.util.ArrayList<CustomerTagItem> customerTagItems;

    /**
     * Lets scheduleOrRefresh fire only once per instance. clear() does not reset it.
     */
    private Boolean isFirstRefresh = true;

    private Handler mHandler;

    /**
     * This is the holder-class idiom. The JVM initializes SingletonHolder, and so builds the
     * instance, once on the first getInstance call, and class initialization guarantees this
     * happens only once even across threads.
     */
    static class SingletonHolder {
        private static CustomerManageEngine instance = new CustomerManageEngine();
    }

    private CustomerManageEngine() {
        allCustomerCache = new Pair2(new ArrayMap<String, CustomerManageDefine_Customer>(), 1);
        myCustomerCache = new Pair2(new ArrayMap<String, CustomerManageDefine_Customer>(), null);
        assignableCache = new Pair2(new ArrayMap<String, CustomerManageDefine_Customer>(), 1);
        assignedCache = new Pair2(new ArrayMap<String, CustomerManageDefine_Customer>(), 1);
        otherCustomerCache = new Pair2(new ArrayMap<String, CustomerManageDefine_Customer>(), 1);
        searchResultCache = new Pair2(new ArrayMap<String, CustomerManageDefine_Customer>(), null);
        massSendableCount = new Pair2(null, new Pair2(0, -1));
        groupSendItemsFirst = new LongSparseArray<>();
        groupSendItemsSecond = new LongSparseArray<>();
        groupSendItemsOther = new LongSparseArray<>();
        pendingUserIds = new HashSet<>();
        todoFollowerIds = new HashSet<>();
        pendingCorpIds = new HashSet<>();
        labelIdSet = new HashSet<>();
        contactLabelIds = new ArrayList<>();
        fetchedUserIds = new HashSet<>();
        customerIdIndex = new LongSparseArray<>();
        invitationCustomerIds = new HashSet<>();
        departmentCache = new LongSparseArray<>();
        dismissUserIds = new HashSet<>();
        vidToDepartmentId = new LongSparseArray<>();
        departmentChainNames = new LongSparseArray<>();
        // The Handler is bound to the main looper with this class as its callback, so
        // handleMessage runs on the main thread no matter which thread calls scheduleUserUpdate.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleMessage(android.os.Message request) {
        // Only message 100, which scheduleUserUpdate posts, is handled. Any other message returns
        // false.
        if (request.what == 100) {
            Set<Long> usersToUpdate = new HashSet<Long>();
            // Drops ids that were already requested, then takes at most 6000 of the rest. HashSet
            // iteration order decides which ids go first.
            pendingUserIds.removeAll(fetchedUserIds);
            for (Long item : pendingUserIds) {
                if (usersToUpdate.size() >= 6000) {
                    break;
                }
                usersToUpdate.add(item);
            }
            // The chosen ids are marked as fetched but stay in pendingUserIds until the next pass
            // removes them. That is why the check below reschedules. For 6500 pending ids: pass
            // one requests 6000, pass two removes those 6000 and requests 500, and pass three
            // finds the set empty and stops.
            fetchedUserIds.addAll(usersToUpdate);

            Logger3.trace("EnterpriseCustomerManageEngine", "handleMessage updateUsers begin");

            if (!usersToUpdate.isEmpty()) {
                // After the user update answers, a user-info event (122) is posted. Label and corp
                // refreshes then run with the returned users.
                IConversation.get().updateUsers(usersToUpdate, new UserSceneType(24, 0), new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        EventBatcher.getInstance().enqueue("event_topic_user_info", 122, 0, 0, null);

                        refreshUserLabels(users);
                        refreshCorpInfo(users);
                    }
                });
            } else {
                // With nothing to fetch, labels and corp ids gathered by earlier transformData
                // calls are still sent, just without returned users.
                refreshUserLabels(null);
                refreshCorpInfo(null);
            }

            Logger3.trace("EnterpriseCustomerManageEngine", "handleMessage updateUsers end");

            // Requests another pass whenever pendingUserIds is non-empty. Because fetched ids are
            // removed only at the start of a pass, this repeats until a pass finds nothing left.
            if (pendingUserIds.size() > 0) {
                scheduleUserUpdate();
            }

            // Followers already requested are skipped. The rest are force-updated in one call.
            todoFollowerIds.removeAll(fetchedUserIds);

            Logger.info("EnterpriseCustomerManageEngine", "handleMessage OBTAIN_USER mTodoFollowerIds size", todoFollowerIds.size());

            if (!todoFollowerIds.isEmpty()) {
                IConversation.get().forceUpdateUsers(todoFollowerIds, new UserSceneType(11, 0), new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] user) {
                        Logger.info("EnterpriseCustomerManageEngine", "handleMessage OBTAIN_USER mTodoFollowerIds onResult errorCode", errorCode, "user size", AppContext2.lengthOf(user));
                        for (User u : (List<User>) (List) AppContext2.arrayToList(user)) {
                            if (u != null) {
                                // Each returned, non-null user is marked fetched.
                                // scheduleUserUpdate then queues another pass, which picks up any
                                // followers added in the meantime.
                                fetchedUserIds.add(u.getRemoteId());
                            }
                        }

                        scheduleUserUpdate();
                    }
                });

                // Emptied right after the request is issued, so later transformData calls start a
                // new follower batch.
                todoFollowerIds.clear();
            }

            // Sends every accumulated dismissUserIds entry on each pass. On success the chain runs
            // in order: vid to first party id, then departmentCache, then chain names, then event
            // 110.
            CustomerServiceToolService.getService().GetDismissUserParty(AppContext2.toLongArray(dismissUserIds), new ICommonPbDataCallback() {
                @Override
                public void onResult(int errorCode, String errMsg, byte[] data) {
                    if (errorCode == 0) {
                        try {
                            Set<Long> deptIds = new HashSet<Long>();
                            WwCustomer.DimissUserItem[] dimissUserItems = WwCustomer.DimissUserItemList.parseFrom(data).infoList;
                            for (WwCustomer.DimissUserItem dimissUserItem : dimissUserItems) {
                                if ((dimissUserItem.partylist != null) && (dimissUserItem.partylist.length > 0)) {
                                    // Only the first party in each list is used. Items with a null
                                    // or empty party list are skipped.
                                    vidToDepartmentId.put(dimissUserItem.vid, dimissUserItem.partylist[0]);
                                    deptIds.add(dimissUserItem.partylist[0]);
                                }
                            }

                            // getDepartmentsByIds2 passes the department array to this predicate
                            // on success and on failure. The returned boolean is not read.
                            getDepartmentsByIds2(AppContext2.toLongArray(deptIds), new AbstractPredicate<Department[]>() {
                                @Override
                                public boolean test(Department[] t) {
                                    // The array is null when the department lookup failed, so
                                    // chain names are requested only when it is not null.
                                    if (t != null) {
                                        DepartmentService.getDepartmentService().GetParentDepartmentsChains(t, new IGetParentDepartmentsChainString2Callback() {
                                            @Override
                                            public void onResult(int i, long[] chainIds, long[] departmentIds, String[] names) {
                                                if (i == 0 && departmentIds != null && names != null) {
                                                    // Pairs departmentIds[j] with names[j] and stops at
                                                    // the shorter array. For example, 3 ids and 2 names
                                                    // store 2 chains.
                                                    for (int j = 0; j < departmentIds.length && j < names.length; j++) {
                                                        departmentChainNames.put(departmentIds[j], names[j]);
                                                    }

                                                    EventBatcher.getInstance().enqueue("enterprise_customer_update", 110, 0, 0, null);
                                                } else {
                                                    Logger.error("EnterpriseCustomerManageEngine", "GetParentDepartmentsChains error code ", i, departmentIds != null, names != null);
                                                }
                                            }
                                        });
                                    }
                                    return false;
                                }
                            });
                        } catch (Exception e) {
                            // A parse failure is only logged. Any vid mappings stored before the
                            // exception stay in place.
                            Logger.error("EnterpriseCustomerManageEngine", "GetDismissUserParty parseFrom error ", e.getMessage());
                        }
                    } else {
                        Logger.error("EnterpriseCustomerManageEngine", "GetDismissUserParty error code ", errorCode, " err msg ", errMsg);
                    }
                }
            });

            // Returning true tells the Handler that message 100 was consumed.
            return true;
        }
        return false;
    }

    public static IContactItem toContactItem(CustomerManageDefine_Customer customer) {
        // Returns null when the customer or its User is missing; otherwise the item is built from
        // the User and the follower id.
        return customer != null && customer.getUser() != null ? IContact.get().initCustomerFriendItem(1, customer.getUser(), customer.getFollowerId(), false) : null;
    }

    /**
     * Customers with a User become contact items in input order. Those without one are appended to
     * rest when rest is not null. For example, three customers, one without a User, give two items
     * and add one to rest.
     */
    public static List<IContactItem> toContactItemsCollectingRest(Collection<CustomerManageDefine_Customer> customers, Collection<CustomerManageDefine_Customer> rest) {
        List<IContactItem> result = new ArrayList<IContactItem>();
        for (CustomerManageDefine_Customer customer : (List<CustomerManageDefine_Customer>) (List) AppContext2.nonNullList(customers)) {
            if (customer.getUser() != null) {
                result.add(IContact.get().initCustomerFriendItem(1, customer.getUser(), customer.getFollowerId(), false));
            } else if (rest != null) {
                rest.add(customer);
            }
        }

        return result;
    }

    /**
     * Returns with no callback when no profile exists. groupSendType other than 0 uses
     * SearchCustomerList (vid, keyword, serialized hint) and always reports nextStart -1. Type 0
     * uses SearchCustomer with a relation request and reports the service's nextStart.
     */
    public void searchCustomers(int groupSendType, long groupId, final int custmerRelationType, final String key, WwCustomer.KFMemInfo range, LocalJNI.CustomerSearchHint searchHint, final SearchResultCallback callback) {
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }
        Logger.info("EnterpriseCustomerManageEngine", "searchCustomerList groupSendType", groupSendType, "groupId", groupId, "relationType", custmerRelationType, "key", key);
        // Each search gets its own pair with a null Integer, so the callback receives only this
        // search's customers. They are then copied into searchResultCache so findCustomer can
        // locate them later.
        final Pair2<ArrayMap<String, CustomerManageDefine_Customer>, Integer> resultPair = new Pair2(new ArrayMap<String, CustomerManageDefine_Customer>(), null);
        if (groupSendType != 0) {
            if (searchHint == null) {
                // The hint is serialized with MessageNano, so a null hint is replaced with an
                // empty one.
                searchHint = new LocalJNI.CustomerSearchHint();
            }
            CustomerServiceToolService.getService().SearchCustomerList(MK.service(IAccount.class).getVid(), StringUtil.nullToEmpty(key), MessageNano.toByteArray(searchHint), new IGetEnterpriseCustomerListCallback() {
                @Override
                public void onResult(int errorCode, long[][] keys, byte[][] data) {
                    Logger.info("EnterpriseCustomerManageEngine", "searchCustomerList errorCode", errorCode, "keys", AppContext2.countOf(keys), "data", AppContext2.countOf(data));

                    if (errorCode == 0) {
                        // Runs only on errorCode 0. On failure the callback still fires, with an
                        // empty list and the service's error code.
                        transformData(keys, data, resultPair, false);

                        for (int i = 0; i < resultPair.first.size(); ++i) {
                            searchResultCache.first.put(resultPair.first.keyAt(i), resultPair.first.valueAt(i));
                        }
                        scheduleUserUpdate();
                    }

                    if (callback != null) {
                        List customerList = AppContext2.nonNullList(AppContext2.valuesOf(resultPair.first));
                        callback.onSearchResult(errorCode, -1, new LocalJNI.CustomerSearchHint(), CustomerManageDefine_Customer.toArrayList(customerList), customerList.size());
                    }
                }
            });
        } else {
            CustomerCgi.GetCustmerRelationInfoReq req = new CustomerCgi.GetCustmerRelationInfoReq();
            // A null keyword is sent as an empty string, and range is passed as given, possibly
            // null.
            req.keywords = StringUtil.nullToEmpty(key);
            req.custmerRelationType = custmerRelationType;
            req.groupId = groupId;
            req.range = range;
            CustomerServiceToolService.getService().SearchCustomer(MessageNano.toByteArray(req), new IGetEnterpriseCustomerListPagerCallback() {
                @Override
                public void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart) {
                    Logger.info("EnterpriseCustomerManageEngine", "searchCustomerList errorCode", errorCode, "keys", AppContext2.countOf(keys), "data", AppContext2.countOf(data), "nextStart", nextStart);
                    // An empty keyword leaves the results untransformed. The callback then gets an
                    // empty list, together with the service's error code and nextStart.
                    if (errorCode == 0 && !TextUtils.isEmpty(key)) {
                        transformData(keys, data, resultPair, false);

                        for (int i = 0; i < resultPair.first.size(); ++i) {
                            searchResultCache.first.put(resultPair.first.keyAt(i), resultPair.first.valueAt(i));
                        }
                        scheduleUserUpdate();
                    }

                    if (callback != null) {
                        List customerList = AppContext2.nonNullList(AppContext2.valuesOf(resultPair.first));
                        callback.onSearchResult(errorCode, nextStart, new LocalJNI.CustomerSearchHint(), CustomerManageDefine_Customer.toArrayList(customerList), customerList.size());
                    }
                }
            });
        }
    }

    /**
     * Returns silently without a profile. isRequest picks FetchMassSendableCustomerList(type, 0,
     * ...) over GetMassSendableCustomerList(type, ...). Both feed myCustomerCache through the same
     * callback.
     */
    private void fetchMassSendableCustomerListInternal(int groupSendType, boolean isRequest, final SearchResultCallback callback) {
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        IGetEnterpriseCustomerListAndSearachHintCallback listCallback = new IGetEnterpriseCustomerListAndSearachHintCallback() {
            @Override
            public void onResult(int errorCode, long[][] keys, byte[][] data, byte[] searchHint) {
                Logger.info("EnterpriseCustomerManageEngine", "getMyCustomerList onResult errorCode", errorCode, "keys size", AppContext2.lengthOf(keys), "data size", AppContext2.lengthOf(data), "searchHintData size", AppContext2.getLength(searchHint));
                // Runs whatever errorCode says. Because myCustomerCache is replaced on every call,
                // the callback sees only this response's customers.
                transformData(keys, data, myCustomerCache, false);
                scheduleUserUpdate();

                LocalJNI.CustomerSearchHint searchHintModel = null;
                try {
                    // An undecodable hint is logged and replaced with an empty hint, so the
                    // callback always receives a non-null hint object.
                    searchHintModel = LocalJNI.CustomerSearchHint.parseFrom(searchHint);
                } catch (Exception e) {
                    Logger.warn("EnterpriseCustomerManageEngine", "getMyCustomerList", e);
                    searchHintModel = new LocalJNI.CustomerSearchHint();
                }

                if (callback != null) {
                    List customerList = AppContext2.nonNullList(AppContext2.valuesOf(myCustomerCache.first));
                    callback.onSearchResult(errorCode, -1, searchHintModel, CustomerManageDefine_Customer.toArrayList(customerList), customerList.size());
                }
            }
        };
        Logger.info("EnterpriseCustomerManageEngine", "getMyCustomerList isRequest", isRequest);
        if (isRequest) {
            CustomerServiceToolService.getService().FetchMassSendableCustomerList(groupSendType, 0, listCallback);
        } else {
            CustomerServiceToolService.getService().GetMassSendableCustomerList(groupSendType, listCallback);
        }
    }

    public void getMassSendableCustomersAlt(SearchResultCallback callback) {
        // Reads the type-1 sendable list through the Get call; fetchMassSendableCustomers issues
        // the Fetch call for the same type.
        fetchMassSendableCustomerListInternal(1, false, callback);
    }

    public void getMassSendableCustomers(final SearchResultCallback callback) {
        // Reads the type-0 list through the Get call; fetchMyCustomerList issues the Fetch call
        // for type 0.
        fetchMassSendableCustomerListInternal(0, false, callback);
    }

    /**
     * An admin uses the current corp id as the owner group; other users use
     * getDefaultOwnerAdminGroupId. Without a profile, and only if callback is not null, the state
     * becomes (1, -1) and is reported after 1 ms.
     */
    public void fetchMassSendableCustomerCount(WwCustomer.KFMemInfo kfMemInfo, int laterTime, long taskId, final ICommonCallback2 callback) {
        Logger.info("EnterpriseCustomerManageEngine", "fetchMassSendableCustomerCount isProfileExist", CorpManager.isProfileExist(), "KFMemInfo is null", kfMemInfo == null, " laterTime:", laterTime);
        if (CorpManager.isProfileExist()) {
            long ownerAdminGroupId;
            if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
                ownerAdminGroupId = IEnterpriseMgr.get().getCurrentCorpId();
            } else {
                ownerAdminGroupId = getDefaultOwnerAdminGroupId();
            }
            // A null filter is replaced by an empty KFMemInfo. This keeps serialization working
            // and gives the identity check a unique object for this request.
            final WwCustomer.KFMemInfo innerInfon = (kfMemInfo != null) ? kfMemInfo : new WwCustomer.KFMemInfo();
            // The state is reset to (0, -1) and bound to this request's object before the call. If
            // a request A is followed by request B, A's late answer still reaches A's callback but
            // leaves B's state untouched.
            massSendableCount.first = innerInfon;
            massSendableCount.second.first = 0;
            massSendableCount.second.second = -1;
            final WwCustomer.KFMemInfo infoRef = innerInfon;
            final ICommonCallback2 innerCallback = new ICommonCallback2() {
                @Override
                public void onResult(int errorCode, int count) {
                    Logger.info("EnterpriseCustomerManageEngine", "fetchMassSendableCustomerCount onResult errorCode", errorCode, "count", count);
                    // only the latest request updates the shared state
                    if (massSendableCount.first == infoRef) {
                        massSendableCount.second.first = errorCode;
                        massSendableCount.second.second = count;
                    }
                    if (callback != null) {
                        callback.onResult(errorCode, count);
                    }
                }
            };
            CustomerServiceToolService.getService().FetchMassSendableCustomerCount(ownerAdminGroupId, MessageNano.toByteArray(innerInfon), laterTime, taskId, new ICommonThreeIntCallback() {
                @Override
                public void onResult(final int errorCode, final int count, int taskId) {
                    // The service answer is reposted through ThreadUtil with a 3000 ms delay in
                    // test builds and 1 ms otherwise.
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            innerCallback.onResult(errorCode, count);
                        }
                    }, BuildConfig.IS_RDM_VERSION ? 3000 : 1);
                }
            });
        } else if (callback != null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    massSendableCount.second.first = 1;
                    massSendableCount.second.second = -1;
                    Logger.info("EnterpriseCustomerManageEngine", "fetchMassSendableCustomerCount onResult", massSendableCount.second);
                    callback.onResult(massSendableCount.second.first, massSendableCount.second.second);
                }
            }, 1);
        }
    }

    /**
     * Returns the live (errorCode, count) pair that the callbacks mutate in place, so a held
     * reference shows later results too.
     */
    public Pair2<Integer, Integer> getMassSendableCountState() {
        return massSendableCount.second;
    }

    public void fetchMassSendableCustomers(final SearchResultCallback callback) {
        fetchMassSendableCustomerListInternal(1, true, callback);
    }

    public void fetchMyCustomerList(final SearchResultCallback callback) {
        fetchMassSendableCustomerListInternal(0, true, callback);
    }

    /**
     * A missing profile, customer or server posts error 1 with string resource 2131823869 after 5
     * ms. On success the callback runs first, and then event 104 is posted.
     */
    public static void shareCustomerToServer(WwCustomer.CustomerRelationInfo customer, User server, final ICommonStringCallback callback) {
        if (!MK.service(IAccount.class).isProfileExist() || customer == null || server == null) {
            Logger.warn("EnterpriseCustomerManageEngine", "shareCustomerToServer args error");
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(1, AppContext2.getString(2131823869));
                    }
                }
            }, 5);

            return;
        }

        Logger.info("EnterpriseCustomerManageEngine", "shareCustomerToServer customer", customer.customerId, "server", server.getRemoteId());
        CustomerServiceToolService.getService().ShareCustomerToKf(customer, server, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg) {
                Logger.info("EnterpriseCustomerManageEngine", "shareCustomerToServer errorCode", errorCode, "data", errorMsg);
                if (callback != null) {
                    callback.onResult(errorCode, StringUtil.nullToEmpty(errorMsg));
                }

                if (errorCode == 0) {
                    EventBatcher.getInstance().enqueue("enterprise_customer_update", 104, 0, 0, null);
                }
            }
        });
    }

    /**
     * Rejects a missing profile, an empty collection or a null server in the same way as
     * shareCustomerToServer. An empty follower-id array is sent, so only the listed customers are
     * resigned.
     */
    public static void batchResignCustomerToServer(Collection<WwCustomer.CustomerRelationInfo> customers, User server, final ICommonStringCallback callback) {
        if (!MK.service(IAccount.class).isProfileExist() || AppContext2.isEmpty(customers) || server == null) {
            Logger.warn("EnterpriseCustomerManageEngine", "batchResignCustomerToServer args error");
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(1, AppContext2.getString(2131823869));
                    }
                }
            }, 5);

            return;
        }

        Logger.info("EnterpriseCustomerManageEngine", "batchResignCustomerToServer customers count", customers.size(), "first customer", ((WwCustomer.CustomerRelationInfo) AppContext2.firstOf(customers)).customerId, "server", server.getRemoteId());
        CustomerServiceToolService.getService().BatchResignCustomerToKf(customers.toArray(new WwCustomer.CustomerRelationInfo[customers.size()]), new long[]{}, server, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg) {
                Logger.info("EnterpriseCustomerManageEngine", "batchResignCustomerToServer errorCode", errorCode, "data", errorMsg);
                if (callback != null) {
                    callback.onResult(errorCode, StringUtil.nullToEmpty(errorMsg));
                }

                if (errorCode == 0) {
                    EventBatcher.getInstance().enqueue("enterprise_customer_update", 104, 0, 0, null);
                }
            }
        });
    }

    public static void addOrUpdateWelcomeMsgV2(int type, long server, WwCustomer.WelcomeMsgDataV2List welcomeMsgDataV2list, final ICommonResultCallback callback) {
        Logger.info("EnterpriseCustomerManageEngine", "AddOrUpdateWelcomeMsgV2", server);

        if (CorpManager.isProfileExist()) {
            // A null message list is sent as null instead of being serialized. type is passed as
            // the last argument to the service.
            CustomerServiceToolService.getService().AddOrUpdateWelcomeMsgV2(server, welcomeMsgDataV2list != null ? MessageNano.toByteArray(welcomeMsgDataV2list) : null, callback, type);
        } else {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(1);
                }
            }, 5);
        }
    }

    /**
     * A null callback returns before any service call. Error code 1 comes with an empty list on a
     * service error, but with null when no profile exists.
     */
    public static void getWelcomeMsgV2List(int type, final IGetWelcomeMessageV2ListCallback callback) {
        Logger.info("EnterpriseCustomerManageEngine", "GetWelcomeMsgV2List");
        if (callback == null) {
            return;
        }

        if (CorpManager.isProfileExist()) {
            CustomerServiceToolService.getService().GetWelcomeMsgV2List(type, new ICommonResultArrayDataCallback() {
                @Override
                public void onResult(int errorCode, byte[][] data) {
                    List result = new ArrayList();
                    Logger.info("EnterpriseCustomerManageEngine", "GetWelcomeMsgV2List onResult", errorCode, AppContext2.lengthOf(data));

                    if (errorCode == 0) {
                        // Decoding stops at the first undecodable entry, and the entries before it
                        // are still returned with code 0. For example, five entries with a bad
                        // third one return two.
                        int size = AppContext2.lengthOf(data);
                        for (int i = 0; i < size; ++i) {
                            try {
                                result.add(WwCustomer.GroupWelcomeMsgData.parseFrom(data[i]));
                            } catch (Exception e) {
                                Logger.info("EnterpriseCustomerManageEngine", "GetWelcomeMsgV2List onResult Exception", e);
                                break;
                            }
                        }

                        callback.onResult(0, result);
                    } else {
                        callback.onResult(1, result);
                    }
                }
            });
        } else {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(1, null);
                }
            }, 5);
        }
    }

    /**
     * Behaves like getWelcomeMsgV2List, with the same stop-at-first-bad-entry parsing and the same
     * null list when no profile exists. The optimal value is passed straight to the service.
     */
    public static void FetchWelcomeMsgV2List(int type, int optimal, final IGetWelcomeMessageV2ListCallback callback) {
        Logger.info("EnterpriseCustomerManageEngine", "FetchWelcomeMsgV2List");
        if (callback == null) {
            return;
        }

        if (CorpManager.isProfileExist()) {
            CustomerServiceToolService.getService().FetchWelcomeMsgV2List(type, optimal, new ICommonResultArrayDataCallback() {
                @Override
                public void onResult(int errorCode, byte[][] data) {
                    Logger.info("EnterpriseCustomerManageEngine", "FetchWelcomeMsgV2List onResult", errorCode, AppContext2.lengthOf(data));
                    List result = new ArrayList();
                    if (errorCode == 0) {
                        int size = AppContext2.lengthOf(data);
                        for (int i = 0; i < size; ++i) {
                            try {
                                result.add(WwCustomer.GroupWelcomeMsgData.parseFrom(data[i]));
                            } catch (Exception e) {
                                Logger.info("EnterpriseCustomerManageEngine", "FetchWelcomeMsgV2List onResult Exception", e);
                                break;
                            }
                        }

                        callback.onResult(0, result);
                    } else {
                        callback.onResult(1, result);
                    }
                }
            });
        } else {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(1, null);
                }
            }, 5);
        }
    }

    /**
     * Returns 0 without a profile; otherwise the service's group id.
     */
    public static long GetSelfOpWelcomeMsgGroupId() {
        if (CorpManager.isProfileExist()) {
            return CustomerServiceToolService.getService().GetSelfOpWelcomeMsgGroupId();
        } else {
            return 0;
        }
    }

    /**
     * The service callback is passed through unchanged. Only the no-profile path calls it here,
     * with 1 after 5 ms.
     */
    public static void deleteWelcomeMsgV2(int type, long server, final ICommonResultCallback callback) {
        Logger.info("EnterpriseCustomerManageEngine", "DelWelcomeMsgV2", server);

        if (CorpManager.isProfileExist()) {
            CustomerServiceToolService.getService().DelWelcomeMsgV2(server, callback, type);
        } else {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(1);
                }
            }, 5);
        }
    }

    /**
     * Without a profile, and only if callback is not null, error 1 and an empty list are posted
     * after 5 ms.
     */
    public void getMassMessageState(long msgId, final IGetMassSendStateCallback callback) {
        if (MK.service(IAccount.class).isProfileExist()) {
            Logger.info("EnterpriseCustomerManageEngine", "getMassMessageState msgId", msgId);
            CustomerServiceToolService.getService().GetMassSendState(msgId, new IGetMassSendStateCallback() {
                @Override
                public void onResult(int errorCode, List<WwCustomer.GroupMsgMessageSendData> data) {
                    Logger.info("EnterpriseCustomerManageEngine", "getMassMessageState onResult errorCode", errorCode, "errorCode", "data size", AppContext2.sizeOf(data));
                    if (callback != null) {
                        callback.onResult(errorCode, data);
                    }
                }
            });
        } else if (callback != null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(1, new ArrayList<WwCustomer.GroupMsgMessageSendData>());
                }
            }, 5);
        }
    }

    /**
     * Works like getMassMessageState but also passes a type to FetchMassSendState. The no-profile
     * path reports the same way.
     */
    public void fetchMassSendState(int type, long msgId, final IGetMassSendStateCallback callback) {
        if (MK.service(IAccount.class).isProfileExist()) {
            Logger.info("EnterpriseCustomerManageEngine", "fetchMassMessageState type", type, "msgId", msgId);
            CustomerServiceToolService.getService().FetchMassSendState(type, msgId, new IGetMassSendStateCallback() {
                @Override
                public void onResult(int errorCode, List<WwCustomer.GroupMsgMessageSendData> data) {
                    Logger.info("EnterpriseCustomerManageEngine", "fetchMassMessageState onResult errorCode", errorCode, "errorCode", "data size", AppContext2.sizeOf(data));
                    if (callback != null) {
                        callback.onResult(errorCode, data);
                    }
                }
            });
        } else if (callback != null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(1, new ArrayList<WwCustomer.GroupMsgMessageSendData>());
                }
            }, 5);
        }
    }

    /**
     * An undecodable entry is printed and skipped, not a reason to stop, so later entries still
     * reach the callback. With a null callback the data is discarded.
     */
    private void fetchCacheMessageListByType(final int type, final IGetMassSendListCallback callback) {
        CustomerServiceToolService.getService().GetCacheMessageListByType(type, new ICommonResultArrayDataCallback() {
            @Override
            public void onResult(int errorCode, byte[][] data) {
                if (callback != null) {
                    List<WwCustomer.GroupMsgListData> msgList = new ArrayList<WwCustomer.GroupMsgListData>();
                    for (int i = 0, itemSize = AppContext2.lengthOf(data); i < itemSize; i++) {
                        try {
                            msgList.add(WwCustomer.GroupMsgListData.parseFrom(data[i]));
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onResult(errorCode, msgList);
                }
            }
        });
    }

    /**
     * Decoded items are wrapped, stored by message id in the array chosen by type, and returned in
     * service order. Only type 2 sets showBottomInfo on this path. On error the callback gets an
     * empty list.
     */
    public void getCacheMessageListByType(final int type, final CustomerManageDefine.IGetCacheMessageListByTypeCallback callback) {
        if (MK.service(IAccount.class).isProfileExist()) {
            Logger.info("EnterpriseCustomerManageEngine", "GetCacheMessageListByType type", type);
            fetchCacheMessageListByType(type, new IGetMassSendListCallback() {
                @Override
                public void onResult(int errorCode, List<WwCustomer.GroupMsgListData> data) {
                    Logger.info("EnterpriseCustomerManageEngine", "GetCacheMessageListByType onResult errorCode", errorCode, "data size", AppContext2.sizeOf(data));
                    List<CustomerManageDefine.GroupSendListCommonItem> items = new ArrayList<CustomerManageDefine.GroupSendListCommonItem>();
                    if (errorCode == 0) {
                        LongSparseArray<CustomerManageDefine.GroupSendListCommonItem> sparseArray;
                        switch (type) {
                            case 0:
                                sparseArray = groupSendItemsFirst;
                                break;
                            case 1:
                                sparseArray = groupSendItemsSecond;
                                break;
                            default:
                                sparseArray = groupSendItemsOther;
                        }

                        for (WwCustomer.GroupMsgListData item : (List<WwCustomer.GroupMsgListData>) (List) AppContext2.nonNullList(data)) {
                            if (item != null) {
                                CustomerManageDefine.GroupSendListCommonItem commonItem = new CustomerManageDefine.GroupSendListCommonItem(item, 2);
                                // Type 2 items show bottom info in this cached variant;
                                // fetchMessageListByType sets the flag for types 0 and 2.
                                if (type == 2) {
                                    commonItem.showBottomInfo = true;
                                }

                                sparseArray.put(item.id, commonItem);
                                items.add(commonItem);
                            }
                        }
                    }

                    if (callback != null) {
                        callback.onResult(errorCode, items);
                    }
                }
            });
        } else if (callback != null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(1, new ArrayList<CustomerManageDefine.GroupSendListCommonItem>());
                }
            }, 5);
        }
    }

    /**
     * Decodes each entry like fetchCacheMessageListByType, skipping bad ones, and forwards isEnd
     * unchanged for paging.
     */
    private void fetchMessageListByTypeInternal(int type, WwCustomer.MsgListFilterCondition filterCondition, WwCustomer.GroupMsgListData fromItem, int pageSize, final IFetchMessageListByTypeCallback callback) {
        CustomerServiceToolService.getService().FetchMessageListByType(type, filterCondition, fromItem, pageSize, new ICommonResultArrayDataBooleanCallback() {
            @Override
            public void onResult(int errorCode, byte[][] data, boolean isEnd) {
                if (callback != null) {
                    List<WwCustomer.GroupMsgListData> msgList = new ArrayList<WwCustomer.GroupMsgListData>();
                    for (int i = 0, itemSize = AppContext2.lengthOf(data); i < itemSize; i++) {
                        try {
                            msgList.add(WwCustomer.GroupMsgListData.parseFrom(data[i]));
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onResult(errorCode, msgList, isEnd);
                }
            }
        });
    }

    /**
     * filter must not be null, because the log call invokes its toString. data is the item to page
     * from and pageSize limits the page. Without a profile the callback gets error 1, an empty
     * list and isEnd true.
     */
    public void fetchMessageListByType(final int type, WwCustomer.MsgListFilterCondition filter, WwCustomer.GroupMsgListData data, int pageSize, final CustomerManageDefine.IFetchMessageListCallback callback) {
        if (MK.service(IAccount.class).isProfileExist()) {
            Logger.info("EnterpriseCustomerManageEngine", "FetchMessageListByType type", type, "filter", filter.toString());

            fetchMessageListByTypeInternal(type, filter, data, pageSize, new IFetchMessageListByTypeCallback() {
                @Override
                public void onResult(int errorCode, List<WwCustomer.GroupMsgListData> data, boolean isEnd) {
                    Logger.info("EnterpriseCustomerManageEngine", "FetchMessageListByType onResult errorCode", errorCode, "data size", AppContext2.sizeOf(data), "isEnd", isEnd);
                    List<CustomerManageDefine.GroupSendListCommonItem> items = new ArrayList<CustomerManageDefine.GroupSendListCommonItem>();
                    if (errorCode == 0) {
                        LongSparseArray<CustomerManageDefine.GroupSendListCommonItem> sparseArray;
                        switch (type) {
                            case 0:
                                sparseArray = groupSendItemsFirst;
                                break;
                            case 1:
                                sparseArray = groupSendItemsSecond;
                                break;
                            default:
                                sparseArray = groupSendItemsOther;
                        }

                        for (WwCustomer.GroupMsgListData item : (List<WwCustomer.GroupMsgListData>) (List) AppContext2.nonNullList(data)) {
                            if (item != null) {
                                CustomerManageDefine.GroupSendListCommonItem commonItem = new CustomerManageDefine.GroupSendListCommonItem(item, 2);
                                // Both type 0 and type 2 show bottom info here, unlike the cached
                                // variant, where only type 2 does.
                                if (type == 2 || type == 0) {
                                    commonItem.showBottomInfo = true;
                                }

                                sparseArray.put(item.id, commonItem);
                                items.add(commonItem);
                            }
                        }
                    }

                    if (callback != null) {
                        callback.onResult(errorCode, items, isEnd);
                    }
                }
            });
        } else if (callback != null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(1, new ArrayList<CustomerManageDefine.GroupSendListCommonItem>(), true);
                }
            }, 5);
        }
    }

    /**
     * A decode failure is printed and the callback receives a null message along with the
     * service's error code.
     */
    public void fetchGroupMessageById(long msgId, int from, final IFetchGroupMessageByIdCallback callback) {
        CustomerServiceToolService.getService().FetchGroupMessageById(msgId, from, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                if (callback != null) {
                    WwCustomer.GroupMsgListData result = null;
                    try {
                        result = WwCustomer.GroupMsgListData.parseFrom(data);
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }

                    callback.onResult(errorCode, result);
                }
            }
        });
    }

    /**
     * The customer ids and task id are passed through. A decode failure gives the callback a null
     * response with the original error code.
     */
    public void fetchPersonalSendableCustomerCount(int fetchFrom, long[] customerIds, long taskId, final IFetchPersonalSendableCustomerCountCallback callback) {
        CustomerServiceToolService.getService().FetchPersonalSendableCustomerCount(fetchFrom, customerIds, taskId, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                if (callback != null) {
                    WwCustomer.QueryCustomerCanGroupSendRsp result = null;
                    try {
                        result = WwCustomer.QueryCustomerCanGroupSendRsp.parseFrom(data);
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }

                    callback.onResult(errorCode, result);
                }
            }
        });
    }

    /**
     * Parsing failures are swallowed into a null list. next and total are forwarded unchanged so
     * paging can continue.
     */
    public void getBehaviorDataDetail(long groupId, long[] vids, long[] partyIds, boolean flag, int start, int end, int offset, int count, boolean refresh, final IGetBehaviorDataDetail2Callback callback) {
        CustomerServiceToolService.getService().GetBehaviorDataDetail(groupId, vids, partyIds, flag, start, end, offset, count, refresh, new IGetBehaviorDataDetailCallback() {
            @Override
            public void onResult(int errorCode, byte[] data, int next, int total) {
                WwCustomer.BehaviorDataVidItemList result;
                try {
                    result = WwCustomer.BehaviorDataVidItemList.parseFrom(data);
                } catch (Exception e) {
                    result = null;
                }

                if (callback != null) {
                    callback.onResult(errorCode, result, next, total);
                }
            }
        });
    }

    public void getBehaviorDataMainPage(long groupId, long[] vids, long[] partyIds, boolean flag, int start, int end, final IGetBehaviorDataMainPageCallBack callback) {
        Logger.notice("EnterpriseCustomerManageEngine", "GetBehaviorDataMainPage", groupId, vids, partyIds, flag, start, end);
        // The two payloads are decoded independently, so the callback can get a decoded item with
        // a null time list, or the reverse.
        CustomerServiceToolService.getService().GetBehaviorDataMainPage(groupId, vids, partyIds, flag, start, end, new ICommonResult2DataCallback() {
            @Override
            public void onResult(int errorCode, byte[] itemData, byte[] timeListData) {
                WwCustomer.BehaviorDataItem item;
                try {
                    item = WwCustomer.BehaviorDataItem.parseFrom(itemData);
                } catch (Exception e) {
                    item = null;
                }

                WwCustomer.BehaviorDataTimeItemList timeList;
                try {
                    timeList = WwCustomer.BehaviorDataTimeItemList.parseFrom(timeListData);
                } catch (Exception e) {
                    timeList = null;
                }

                if (callback != null) {
                    callback.onResult(errorCode, item, timeList);
                }
            }
        });
    }

    /**
     * A null groupData returns without calling the service or the callback. The remaining
     * arguments are forwarded, and the answer is logged with the group id before it is relayed.
     */
    public void operateServiceGroup(Activity activity, final int operateType, final WwCustomer.ServiceGroupData groupData, final long parentId, final boolean flag, int option, final CustomerServiceToolService.IServiceGroupDataCallback callback) {
        if (groupData == null) {
            return;
        }

        CustomerServiceToolService.getService().OperateServiceGroup(operateType, groupData, parentId, flag, option, new CustomerServiceToolService.IServiceGroupDataCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, WwCustomer.ServiceGroupData data) {
                Logger.info("EnterpriseCustomerManageEngine", "OperateServiceGroup()", errorCode, groupData.groupId, operateType, parentId, flag);
                if (callback != null) {
                    callback.onResult(errorCode, errorMsg, data);
                }
            }
        });
    }

    /**
     * Unlike most helpers here, invalid input reports error 1 with string resource 2131832092
     * synchronously, not through a delayed post.
     */
    public static void sendEnterpriseMassMessage(final long createTimestamp, Collection<WwCustomer.GroupSendData> massMessage, Collection<Long> customerIds, boolean isConfirmSend, final ICommonStringCallback callback) {
        Logger.info("EnterpriseCustomerManageEngine", "sendEnterpriseMassMessage massMessage size", AppContext2.sizeOf(massMessage), "customerIds size", AppContext2.sizeOf(customerIds));

        if (!MK.service(IAccount.class).isProfileExist() || AppContext2.isEmpty(massMessage) || AppContext2.isEmpty(customerIds)) {
            if (callback != null) {
                callback.onResult(1, AppContext2.getString(2131832092));
            }
        } else {
            WwCustomer.GroupSendMsgForCustomerReq req = new WwCustomer.GroupSendMsgForCustomerReq();
            // The caller's timestamp becomes the request id. Contents and customer ids are copied
            // into arrays inside the request.
            req.id = createTimestamp;
            req.contentlist = massMessage.toArray(new WwCustomer.GroupSendData[massMessage.size()]);
            req.customerList = AppContext2.toLongArray(customerIds);
            req.isConfirmSend = isConfirmSend;

            Logger.debug("EnterpriseCustomerManageEngine", "sendEnterpriseMassMessage req", req);

            CustomerServiceToolService.getService().PerformMassSend(MessageNano.toByteArray(req), new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String massMsgId) {
                    Logger.info("EnterpriseCustomerManageEngine", "sendEnterpriseMassMessage onResult errorCode", errorCode, "data", massMsgId);

                    if (callback != null) {
                        // A null message id from the service reaches the callback as an empty
                        // string.
                        callback.onResult(errorCode, StringUtil.nullToEmpty(massMsgId));
                    }
                }
            });
        }
    }

    /**
     * Stores the caller's list reference; getCustomerTagItems returns that same reference.
     */
    public void setCustomerTagItems(ArrayList<CustomerTagItem> items) {
        customerTagItems = items;
    }

    public void batchResignCustomerToKf(List<WwCustomer.CustomerRelationInfo> customerList, Collection<Long> userIds, User user, final ICommonStringCallback callback) {
        Logger3.debug("EnterpriseCustomerManageEngine", "batchResignCustomerToKf customerList size", AppContext2.sizeOf(customerList), "follower count", AppContext2.sizeOf(userIds), "user is null", user == null);

        // Proceeds when either list has entries. For example, no customers but follower ids {7}
        // still resigns. Only a null user or both lists empty post error 1 after 5 ms.
        if ((AppContext2.sizeOf(customerList) < 1 && AppContext2.sizeOf(userIds) < 1) || user == null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(1, "");
                    }
                }
            }, 5);
            return;
        }

        // customers whose follower is resigned as a whole are covered by userIds
        Collection<WwCustomer.CustomerRelationInfo> customersToDelete = new HashSet<WwCustomer.CustomerRelationInfo>(AppContext2.nonNullList(customerList));
        for (Iterator<WwCustomer.CustomerRelationInfo> iterator = customersToDelete.iterator(); iterator.hasNext(); ) {
            WwCustomer.CustomerRelationInfo item = iterator.next();
            if (AppContext2.nonNullList(userIds).contains(item.followVid)) {
                iterator.remove();
            }
        }

        Logger3.debug("EnterpriseCustomerManageEngine", "batchResignCustomerToKf filtered customer size", AppContext2.sizeOf(customersToDelete));

        final ICommonStringCallback resignCallback = new ICommonStringCallback() {
            @Override
            public void onResult(int ret, String msg) {
                Logger3.info("EnterpriseCustomerManageEngine", "batchResignCustomerToKf() onResult errorCode", ret, "msg", msg);

                // Both 0 and 6205 prune the assignable cache. Event 104 is posted for every result
                // code, after the callback.
                if (ret == 0 || ret == 6205) {
                    // Walks the original list, including the customers filtered out above, so
                    // their entries leave the cache too.
                    for (WwCustomer.CustomerRelationInfo requested : AppContext2.nonNullList(customerList)) {
                        if (requested != null) {
                            LongSparseArray<String> subMap = customerIdIndex.get(requested.customerId);
                            if (subMap != null) {
                                String key = subMap.get(requested.followVid);
                                if (key != null) {
                                    Logger.info("EnterpriseCustomerManageEngine", "batchResignCustomerToKf onResult customerId",
                                            requested.customerId, "followVid", requested.followVid, "L", key, "old size", assignableCache.first.size());
                                    assignableCache.first.remove(key);
                                }
                            }
                        }
                    }

                    Logger.info("EnterpriseCustomerManageEngine", "batchResignCustomerToKf onResult result size", assignableCache.first.size());

                    // Keys are collected first and removed afterwards, because removing from an
                    // ArrayMap while walking it by index would shift positions and skip entries.
                    Collection<String> removeIds = new HashSet<String>();
                    for (int i = 0; i < assignableCache.first.size(); ++i) {
                        CustomerManageDefine_Customer customer = assignableCache.first.valueAt(i);
                        if (customer != null) {
                            if (AppContext2.nonNullList(userIds).contains(customer.getFollowerId())) {
                                removeIds.add(customer.getKey().getId());
                            }
                        }
                    }

                    Logger.info("EnterpriseCustomerManageEngine", "batchResignCustomerToKf onResult removeIds size", removeIds.size());

                    for (String item : removeIds) {
                        assignableCache.first.remove(item);
                    }

                    Logger.info("EnterpriseCustomerManageEngine", "batchResignCustomerToKf onResult result2 size", assignableCache.first.size());
                }

                if (callback != null) {
                    callback.onResult(ret, StringUtil.nullToEmpty(msg));
                }

                EventBatcher.getInstance().enqueue("enterprise_customer_update", 104, 0, 0, null);
            }
        };
        if (BuildConfig.IS_RDM_VERSION) {
            // test builds simulate the service result instead of calling it
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (resignCallback != null) {
                        resignCallback.onResult(6205, "error");
                    }
                }
            }, 1500);
        } else {
            CustomerServiceToolService.getService().BatchResignCustomerToKf(customersToDelete.toArray(new WwCustomer.CustomerRelationInfo[AppContext2.sizeOf(customersToDelete)]), AppContext2.toLongArray(userIds), user, resignCallback);
        }
    }

    /**
     * relationType 1 writes allCustomerCache, 2 writes assignableCache, and any other value writes
     * myCustomerCache. A null filter becomes an empty KFMemInfo before serialization.
     */
    public void getCachedCustomerList(long ownerAdminGroup, int relationType, WwCustomer.KFMemInfo kfMemInfo, CustomerManageDefine.IGetCustomerListCallback callback) {
        Logger.info("EnterpriseCustomerManageEngine", "GetCachedCustomerList groupId", ownerAdminGroup, "kfMemInfo is null", kfMemInfo == null, "relationType", relationType);
        if (kfMemInfo == null) {
            kfMemInfo = new WwCustomer.KFMemInfo();
        }
        CustomerServiceToolService.getService().GetCachedCustomerListByGroup(ownerAdminGroup, relationType, MessageNano.toByteArray(kfMemInfo), new IGetEnterpriseCustomerListPagerCallback() {
            @Override
            public void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart) {
                Logger.info("EnterpriseCustomerManageEngine", "GetCachedCustomerList onResult errorCode", errorCode, "keys", AppContext2.lengthOf(keys), "data size",
                        AppContext2.lengthOf(data), "nextStart", nextStart);

                Pair2<ArrayMap<String, CustomerManageDefine_Customer>, Integer> targetCache;
                switch (relationType) {
                    case 1:
                        targetCache = allCustomerCache;
                        break;
                    case 2:
                        targetCache = assignableCache;
                        break;
                    default:
                        targetCache = myCustomerCache;
                }

                // Runs whatever errorCode says. The callback gets the whole target cache, which
                // for the all and assignable caches includes pages added earlier.
                transformData(keys, data, targetCache, false);

                scheduleUserUpdate();

                if (callback != null) {
                    callback.onResult(errorCode, AppContext2.nonNullList(AppContext2.valuesOf(targetCache.first)), nextStart);
                }
            }
        });
    }

    /**
     * Admins use owner group 0; others use the default owner group. The page is read from the
     * cached relation-2 list and reported after a further 5 ms post.
     */
    public void getAssignableCustomerList(final SearchResultCallback callback) {
        if (MK.service(IAccount.class).isProfileExist()) {
            long ownerAdminGroup = 0;
            if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                ownerAdminGroup = getDefaultOwnerAdminGroupId();
            }

            Logger.info("EnterpriseCustomerManageEngine", "getAssignableCustomerList groudId", ownerAdminGroup);
            getCachedCustomerList(ownerAdminGroup, 2, new WwCustomer.KFMemInfo(), new CustomerManageDefine.IGetCustomerListCallback() {
                @Override
                public void onResult(int errorCode, final List<CustomerManageDefine_Customer> customers, int nextStart) {
                    Logger.info("EnterpriseCustomerManageEngine", "getAssignableCustomerList onGetCustomerListCallback errorCode", errorCode, "data size", AppContext2.sizeOf(customers), "nextStart", nextStart);
                    if (callback != null) {
                        final int packedErrorCode = errorCode;
                        final int packedNextStart = nextStart;
                        ThreadUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // nextStart from the cached read is forwarded, and the customer
                                // count itself is reported as the total.
                                callback.onSearchResult(packedErrorCode, packedNextStart, new LocalJNI.CustomerSearchHint(), CustomerManageDefine_Customer.toArrayList(customers), AppContext2.sizeOf(customers));
                            }
                        }, 5);
                    }
                }
            });
        } else if (callback != null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onSearchResult(1, -1, new LocalJNI.CustomerSearchHint(), new ArrayList<CustomerManageDefine_Customer>(), 0);
                }
            }, 5);
        }
    }

    /**
     * A null or 0 index empties the assignable cache and starts at 0. A negative index is logged
     * and returns without any callback. A positive index, such as 200, appends that page.
     */
    public void requestAssignableCustomerList(Integer index, final SearchResultCallback callback) {
        if (MK.service(IAccount.class).isProfileExist()) {
            Logger.info("EnterpriseCustomerManageEngine", "requestAssignableCustomerList");

            WwCustomer.KFMemInfo kfMemInfo = new WwCustomer.KFMemInfo();
            long ownerAdminGroup = 0;
            if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                ownerAdminGroup = getDefaultOwnerAdminGroupId();
            }
            Logger.info("EnterpriseCustomerManageEngine", "requestAssignableCustomerList groudId", ownerAdminGroup);

            int startIndex = 0;

            if (index != null && index != 0) {
                if (index < 0) {
                    Logger.warn("EnterpriseCustomerManageEngine", "requestAssignableCustomerList startIndex", index);
                    return;
                }

                startIndex = index;
            } else {
                assignableCache.first.clear();
            }

            // The arguments are: group, empty filter, 0 for the third argument, the start index,
            // relation type 2 and true. The callback receives every accumulated assignable
            // customer plus the service's totalCount.
            CustomerServiceToolService.getService().FetchCustomerList(ownerAdminGroup, kfMemInfo, 0, startIndex, 2, true, new IGetEnterpriseCustomerListPagerCallback2() {
                @Override
                public void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart, int totalCount) {
                    Logger.info("EnterpriseCustomerManageEngine", "requestAssignableCustomerList onResult errorCode", errorCode, "keys size", AppContext2.lengthOf(keys), "data size",
                            AppContext2.lengthOf(data), "nextStart", nextStart, "totalCount", totalCount);

                    transformData(keys, data, assignableCache, false);
                    scheduleUserUpdate();

                    if (callback != null) {
                        callback.onSearchResult(errorCode, nextStart, new LocalJNI.CustomerSearchHint(), CustomerManageDefine_Customer.toArrayList(AppContext2.nonNullList(AppContext2.valuesOf(assignableCache.first))), totalCount);
                    }
                }
            });
        } else if (callback != null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onSearchResult(1, -1, new LocalJNI.CustomerSearchHint(), new ArrayList<CustomerManageDefine_Customer>(), 0);
                }
            }, 5);
        }
    }

    /**
     * A synchronous read of the cached list. Decoding stops at the first bad entry and returns
     * what came before.
     */
    public List<WwCustomer.Newestcustomerinfo> getCachedCorpNewestCustomers() {
        byte[][] data = CustomerServiceToolService.getService().GetCachedCorpNewestCustomerInfo();
        List<WwCustomer.Newestcustomerinfo> result = new ArrayList<WwCustomer.Newestcustomerinfo>();
        int size = AppContext2.lengthOf(data);
        for (int i = 0; i < size; ++i) {
            try {
                result.add(WwCustomer.Newestcustomerinfo.parseFrom(data[i]));
            } catch (Exception e) {
                Logger.info("EnterpriseCustomerManageEngine", "GetCorpNewestCustomerInfo onResult Exception", e);
                break;
            }
        }

        return result;
    }

    /**
     * callback must not be null. Error code 1 comes with an empty list; success decodes until the
     * first bad entry.
     */
    public void getCorpNewestCustomerInfo(final IGetCorpNewestCustomerInfoCallback callback) {
        CustomerServiceToolService.getService().GetCorpNewestCustomerInfo(new ICommonResultArrayDataCallback() {
            @Override
            public void onResult(int errorCode, byte[][] data) {
                List result = new ArrayList();
                Logger.notice("EnterpriseCustomerManageEngine", "GetCorpNewestCustomerInfo onResult", errorCode, AppContext2.lengthOf(data));

                if (errorCode == 0) {
                    int size = AppContext2.lengthOf(data);
                    for (int i = 0; i < size; ++i) {
                        try {
                            result.add(WwCustomer.Newestcustomerinfo.parseFrom(data[i]));
                        } catch (Exception e) {
                            Logger.info("EnterpriseCustomerManageEngine", "GetCorpNewestCustomerInfo onResult Exception", e);
                            break;
                        }
                    }

                    callback.onResult(0, result);
                } else {
                    callback.onResult(1, result);
                }
            }
        });
    }

    /**
     * Lookup order is: all cache by id, then the all cache through customerIdIndex, then
     * assignable, assigned, my, search and other. The first hit wins.
     */
    public CustomerManageDefine_Customer findCustomer(CustomerManageDefine_Key key) {
        if (key == null) {
            return null;
        }

        CustomerManageDefine_Customer current = allCustomerCache.first.get(key.getId());
        if (current == null) {
            LongSparseArray<String> submap = customerIdIndex.get(key.getCustomerId());
            String targetKey = submap != null ? submap.get(key.getFollowerId()) : null;
            if (targetKey != null) {
                // This rewrites the caller's key. For customer 123, follower 45 and an id of "x",
                // the key's id becomes "123_45", and every later cache lookup here uses that id.
                key.setId(targetKey);
                current = allCustomerCache.first.get(key.getId());
            }
        }

        if (current == null) {
            current = assignableCache.first.get(key.getId());
        }

        if (current == null) {
            current = assignedCache.first.get(key.getId());
        }

        if (current == null) {
            current = myCustomerCache.first.get(key.getId());
        }

        if (current == null) {
            current = searchResultCache.first.get(key.getId());
        }

        if (current == null) {
            current = otherCustomerCache.first.get(key.getId());
        }

        return current;
    }

    /**
     * A null customer or missing profile posts error 1 after 5 ms. Otherwise the serialized
     * relation info and optimal value go to ModifyCustmerRelationInfo, and the error code is
     * relayed.
     */
    public void modifyCustomer(final WwCustomer.CustomerRelationInfo customer, int optimal, final ICommonResultCallback callback) {
        if (customer == null || !MK.service(IAccount.class).isProfileExist()) {
            Logger.warn("EnterpriseCustomerManageEngine", "modifyCustomer invalid");
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(1);
                    }
                }
            }, 5);
            return;
        }

        Logger.info("EnterpriseCustomerManageEngine", "modifyCustomer id", customer.customerId);

        CustomerServiceToolService.getService().ModifyCustmerRelationInfo(MessageNano.toByteArray(customer), optimal, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.info("EnterpriseCustomerManageEngine", "modifyCustomer errorCode", errorCode);

                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        });
    }

    /**
     * True once a GetDismissUserParty pass has mapped this vid to a department.
     */
    public boolean hasDepartmentForVid(long vid) {
        return vidToDepartmentId.get(vid) != null;
    }

    /**
     * Unlike the other list methods, this one has no profile check and always calls
     * GetMyCustomerList. The result replaces myCustomerCache and is reported with nextStart -1.
     */
    public void getMyCustomerList(SearchResultCallback callback) {
        CustomerServiceToolService.getService().GetMyCustomerList(new IGetEnterpriseCustomerListAndSearachHintCallback() {
            @Override
            public void onResult(int errorCode, long[][] keys, byte[][] data, byte[] searchHint) {
                Logger.info("EnterpriseCustomerManageEngine", "getMyCustomerList onResult errorCode", errorCode, "keys size", AppContext2.lengthOf(keys), "data size", AppContext2.lengthOf(data), "searchHintData size", AppContext2.getLength(searchHint));
                transformData(keys, data, myCustomerCache, false);
                scheduleUserUpdate();

                LocalJNI.CustomerSearchHint searchHintModel = null;
                try {
                    searchHintModel = LocalJNI.CustomerSearchHint.parseFrom(searchHint);
                } catch (Exception e) {
                    Logger.warn("EnterpriseCustomerManageEngine", "getMyCustomerList", e);
                    searchHintModel = new LocalJNI.CustomerSearchHint();
                }

                if (callback != null) {
                    List customerList = AppContext2.nonNullList(AppContext2.valuesOf(myCustomerCache.first));
                    callback.onSearchResult(errorCode, -1, searchHintModel, CustomerManageDefine_Customer.toArrayList(customerList), customerList.size());
                }
            }
        });
    }

    /**
     * Callers call scheduleUserUpdate afterwards; this method only queues ids. Every call in this
     * class passes updateOnline false, so no online-status requests are made.
     */
    private void transformData(long[][] keys, byte[][] data, Pair2<ArrayMap<String, CustomerManageDefine_Customer>, Integer> result, boolean updateOnline) {
        // A null data array becomes an empty one, so the loop runs zero times. The clear step
        // still runs for caches whose Integer is null or 0.
        if (data == null) {
            data = new byte[0][];
        }

        if (result == null) {
            return;
        }

        IFetchOnlineStatusCallback statCallback = null;
        if (updateOnline) {
            statCallback = new IFetchOnlineStatusCallback() {
                @Override
                public void onResult(int errorCode, long userId, int status) {
                    // Any non-zero error marks the user as not a both-way friend; success marks
                    // them as one. Either way event 100 is posted.
                    if (errorCode != 0) {
                        CustomerManageDefine_Customer.onlineStatusMap.put(userId, false);
                    } else {
                        CustomerManageDefine_Customer.onlineStatusMap.put(userId, true);
                    }

                    EventBatcher.getInstance().enqueue("enterprise_customer_update", 100, 0, 0, null);
                }
            };
        }

        if (result.second == null || result.second == 0) {
            result.first.clear();
        }

        Logger.info("EnterpriseCustomerManageEngine", "transformData begin", result.hashCode());

        // Key rows are used only when their count equals the data count. Otherwise every row is
        // built from its relation data alone.
        for (int i = 0, size = AppContext2.countOf(data); i < size; i++) {
            try {
                CustomerManageDefine_Customer target = null;
                // each key row holds six values: ids at 1 and 2, times at 3 and 4, a flag at 5
                if (size == AppContext2.countOf(keys)) {
                    long[] keyValues = keys[i];
                    if (6 == AppContext2.longArrayLength(keyValues)) {
                        // The string id is the decimal customer id, "_" and the follower id.
                        // For example, 123 and 45 give "123_45". The same string is
                        // stored in customerIdIndex, so the two must stay built the same way.
                        CustomerManageDefine_Key key = CustomerManageDefine_Key.create(keyValues[1], keyValues[2]);
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.valueOf(keyValues[1]));
                        sb.append("_");
                        sb.append(keyValues[2]);
                        key.setId(sb.toString());
                        // An object already held in any cache is reused and put into this cache
                        // too, so caches can share one object. data[i] is not applied to a reused
                        // object.
                        target = findCustomer(key);
                        if (target == null) {
                            target = new CustomerManageDefine_Customer(new CustomerManageDefine_Key(key.getCustomerId(), key.getFollowerId()));
                            target.getKey().setId(key.getId());
                            target.setRelationData(data[i]);
                            target.setAddTime(keys[i][3]);
                            target.setUpdateTime(keys[i][4]);

                            // A positive flag in column 5 re-sets the relation info on the new
                            // customer.
                            if (keys[i][5] > 0) {
                                target.setRelationInfo(target.getRelationInfo());
                            }
                        }
                    }
                }

                // This is the fallback when keys are unusable or a row does not have six values. A
                // row whose relation data yields no relation info is skipped.
                if (target == null) {
                    target = new CustomerManageDefine_Customer();
                    target.setRelationData(data[i]);

                    if (target.getRelationInfo() == null) {
                        continue;
                    }

                    target.setRelationInfo(target.getRelationInfo());
                }

                // The customer id is used as the user id. An unknown user waits in pendingUserIds;
                // a known user contributes label ids and a corp id right away.
                long userId = target.getKey().getCustomerId();
                GroupMember user = IConversation.get().getUser(userId);
                if (user == null) {
                    pendingUserIds.add(userId);
                } else {
                    collectLabelIds(user.getUser(), target);
                    addCorpIdToUpdate(user.getUser());
                }

                // Every follower is queued for both the forced user update and the department
                // lookup in handleMessage.
                todoFollowerIds.add(target.getFollowerId());
                dismissUserIds.add(target.getFollowerId());

                if (updateOnline && statCallback != null) {
                    ContactService.getService().IsBothWayFriend(userId, statCallback);
                }

                // Rows with the same id overwrite each other, so the last row in a batch wins.
                result.first.put(target.getKey().getId(), target);

                LongSparseArray indexSubMap = customerIdIndex.get(target.getKey().getCustomerId());
                if (indexSubMap == null) {
                    indexSubMap = new LongSparseArray();
                    customerIdIndex.put(target.getKey().getCustomerId(), indexSubMap);
                }

                // Keeps customerIdIndex in step with the cache key, so findCustomer can rebuild
                // the id from the raw customer and follower ids.
                indexSubMap.put(target.getKey().getFollowerId(), target.getKey().getId());
            } catch (Exception e) {
                Logger.warn("EnterpriseCustomerManageEngine", "transformData", e);
            }

        }

        Logger.info("EnterpriseCustomerManageEngine", "transformData end mTodoFollowerIds size", AppContext2.sizeOf(todoFollowerIds));
    }

    /**
     * Only type-1 items (groupSendItemsSecond) are consulted. A null key returns null.
     */
    public CustomerManageDefine.GroupSendListCommonItem getGroupSendItem(CustomerManageDefine.GroupSendListCommonItem.Key key) {
        return key != null ? groupSendItemsSecond.get(key.mId) : null;
    }

    /**
     * Returns silently without a profile. HomeSchoolService.FetchParentsList gets forceRefresh,
     * the constant 12, the start index and the keyword. As in searchCustomers, an empty keyword
     * reports an empty list.
     */
    public void searchParentList2(Integer startIndex, boolean forceRefresh, final String key, final SearchResultCallback callback) {
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        Logger.info("EnterpriseCustomerManageEngine", "searchParentList() searchKey", key, forceRefresh);

        final Pair2<ArrayMap<String, CustomerManageDefine_Customer>, Integer> resultPair = new Pair2(new ArrayMap<String, CustomerManageDefine_Customer>(), null);
        HomeSchoolService.getService().FetchParentsList(forceRefresh, 12, startIndex, key, new IGetEnterpriseCustomerListPagerCallback2() {
            @Override
            public void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart, int totalCount) {
                Logger.info("EnterpriseCustomerManageEngine", "searchParentList()->FetchParentsList->onResult: errorCode", errorCode, "keys size", AppContext2.lengthOf(keys), "data size", AppContext2.lengthOf(data), "nextStart", nextStart);
                if (errorCode == 0 && !TextUtils.isEmpty(key)) {
                    transformData(keys, data, resultPair, false);

                    for (int i = 0; i < resultPair.first.size(); ++i) {
                        searchResultCache.first.put(resultPair.first.keyAt(i), resultPair.first.valueAt(i));
                    }

                    scheduleUserUpdate();
                }

                if (callback != null) {
                    List customerList = AppContext2.nonNullList(AppContext2.valuesOf(resultPair.first));
                    callback.onSearchResult(errorCode, nextStart, new LocalJNI.CustomerSearchHint(), CustomerManageDefine_Customer.toArrayList(customerList), customerList.size());
                }
            }
        });
    }

    /**
     * Posts one event 104 after 1050 ms. The flag is cleared immediately, before the post runs, so
     * repeated calls in that window add nothing.
     */
    public void scheduleOrRefresh() {
        if (!isFirstRefresh) {
            return;
        }

        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.info("EnterpriseCustomerManageEngine", "firstRefresh");
                EventBatcher.getInstance().enqueue("enterprise_customer_update", 104, 0, 0, null);
            }
        }, 1050);
        isFirstRefresh = false;
    }

    public List<CustomerManageDefine_Customer> getAllCustomerList() {
        // Returns the values of allCustomerCache as produced by AppContext2.valuesOf.
        return AppContext2.valuesOf(allCustomerCache.first);
    }

    /**
     * A null startIndex empties allCustomerCache, starts at 0 and sets optimal to 12 (3 for later
     * pages). This happens before the profile check, so without a profile the cache is emptied and
     * no callback runs.
     */
    public void getAllCustomerList(Integer startIndex, int relationType, long groudId, WwCustomer.KFMemInfo kfMemInfo, boolean enabledPage, SearchResultCallback callback) {
        Logger.info("EnterpriseCustomerManageEngine", "getAllCustomerList startIndex", startIndex, "relationType", relationType, "groupId", groudId, "refreshCache", enabledPage);
        int optimal = 3;
        if (startIndex == null) {
            allCustomerCache.first.clear();
            startIndex = 0;
            optimal = 12;
        }

        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        Logger.info("EnterpriseCustomerManageEngine", "getAllCustomerList groupId", groudId);

        final SearchResultCallback listCallback = callback;
        WwCustomer.KFMemInfo innerInfo = kfMemInfo;
        // On success the page is appended to allCustomerCache, and every entry is copied into
        // searchResultCache so findCustomer can locate it. The callback gets the accumulated list
        // and totalCount.
        final IGetEnterpriseCustomerListPagerCallback2 listCallback1 = new IGetEnterpriseCustomerListPagerCallback2() {
            @Override
            public void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart, int totalCount) {
                Logger.info("EnterpriseCustomerManageEngine", "getAllCustomerList errorCode", errorCode,
                        "keys size", AppContext2.countOf(keys), "data size", AppContext2.countOf(data),
                        "nextIndex", nextStart, "totalCount", totalCount);

                if (errorCode == 0) {
                    transformData(keys, data, allCustomerCache, false);
                    for (int i = 0; i < allCustomerCache.first.size(); ++i) {
                        searchResultCache.first.put(allCustomerCache.first.keyAt(i), allCustomerCache.first.valueAt(i));
                    }

                    scheduleUserUpdate();
                }

                if (listCallback != null) {
                    listCallback.onSearchResult(errorCode, nextStart, new LocalJNI.CustomerSearchHint(), CustomerManageDefine_Customer.toArrayList(AppContext2.nonNullList(AppContext2.valuesOf(allCustomerCache.first))), totalCount);
                }
            }
        };
        if (kfMemInfo == null) {
            innerInfo = new WwCustomer.KFMemInfo();
        }
        // optimal is sent only in test builds; release builds send 0. enabledPage is passed as the
        // paging flag and a null filter becomes an empty KFMemInfo.
        CustomerServiceToolService.getService().FetchCustomerList(groudId, innerInfo, ((BuildConfig.IS_RDM_VERSION) ? optimal : 0), startIndex, relationType, enabledPage, new IGetEnterpriseCustomerListPagerCallback2() {
            @Override
            public void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart, int totalCount) {
                Logger.info("EnterpriseCustomerManageEngine", "getAllCustomerList onResult errorCode", errorCode, "keys size", AppContext2.lengthOf(keys), "data size",
                        AppContext2.lengthOf(data), "nextStart", nextStart);

                listCallback1.onResult(errorCode, keys, data, nextStart, totalCount);
            }
        });
    }

    /**
     * Shares allCustomerCache with getAllCustomerList, so a null start here also wipes the
     * customer list, and both methods accumulate into one map.
     */
    public void getAllParentList(Integer startIndex, boolean enabledPage, final String key, final SearchResultCallback callback) {
        Logger.info("EnterpriseCustomerManageEngine", "getAllParentList startIndex", startIndex, "filter", enabledPage, " keyword ", key);
        int optimal = 3;
        if (startIndex == null) {
            allCustomerCache.first.clear();
            startIndex = 0;
            optimal = 12;
        }

        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        final SearchResultCallback listCallback = callback;
        final IGetEnterpriseCustomerListPagerCallback2 listCallback1 = new IGetEnterpriseCustomerListPagerCallback2() {
            @Override
            public void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart, int totalCount) {
                Logger.info("EnterpriseCustomerManageEngine", "getAllParentList errorCode", errorCode, "keys size", AppContext2.countOf(keys), "data size",
                        AppContext2.countOf(data), "nextIndex", nextStart, "totalCount", totalCount);
                if (errorCode == 0) {
                    transformData(keys, data, allCustomerCache, false);
                    for (int i = 0; i < allCustomerCache.first.size(); ++i) {
                        searchResultCache.first.put(allCustomerCache.first.keyAt(i), allCustomerCache.first.valueAt(i));
                    }

                    scheduleUserUpdate();
                }

                if (listCallback != null) {
                    listCallback.onSearchResult(errorCode, nextStart, new LocalJNI.CustomerSearchHint(), CustomerManageDefine_Customer.toArrayList(AppContext2.nonNullList(AppContext2.valuesOf(allCustomerCache.first))), totalCount);
                }
            }
        };

        // The keyword goes straight to FetchParentsList and every result is reported, even when
        // the keyword is empty, unlike searchParentList2.
        HomeSchoolService.getService().FetchParentsList(enabledPage, ((BuildConfig.IS_RDM_VERSION) ? optimal : 0), startIndex, key, new IGetEnterpriseCustomerListPagerCallback2() {
            @Override
            public void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart, int totalCount) {
                Logger.info("EnterpriseCustomerManageEngine", "getAllParentList onResult errorCode", errorCode, "keys size", AppContext2.lengthOf(keys), "data size",
                        AppContext2.lengthOf(data), "nextStart", nextStart);

                listCallback1.onResult(errorCode, keys, data, nextStart, totalCount);
            }
        });
    }

    /**
     * Without a profile, error 1 is posted after 5 ms. A null start empties assignedCache; any
     * other value, including a negative one, is passed on unchecked.
     */
    public void getAssignedCustomerList(final SearchResultCallback callback, Integer startIndex) {
        if (!MK.service(IAccount.class).isProfileExist()) {
            if (callback != null) {
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSearchResult(1, -1, new LocalJNI.CustomerSearchHint(), new ArrayList<CustomerManageDefine_Customer>(), 0);
                    }
                }, 5);
            }
            return;
        }

        Logger.info("EnterpriseCustomerManageEngine", "getAssignedCustomerList");

        if (startIndex == null) {
            assignedCache.first.clear();
            startIndex = 0;
        }

        WwCustomer.KFMemInfo kfMemInfo = new WwCustomer.KFMemInfo();
        long groupId = 0;
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            groupId = getDefaultOwnerAdminGroupId();
        }

        Logger.info("EnterpriseCustomerManageEngine", "getAssignedCustomerList groudId", groupId);
        // Relation type 3 with the paging flag false. Results are appended to assignedCache, and
        // the whole cache is reported with the service's totalCount.
        CustomerServiceToolService.getService().FetchCustomerList(groupId, kfMemInfo, 0, startIndex, 3, false, new IGetEnterpriseCustomerListPagerCallback2() {
            @Override
            public void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart, int totalCount) {
                Logger.info("EnterpriseCustomerManageEngine", "getAssignedCustomerList onResult errorCode", errorCode, "keys size", AppContext2.lengthOf(keys), "data size",
                        AppContext2.lengthOf(data), "nextStart", nextStart, "totalCount", totalCount);

                transformData(keys, data, assignedCache, false);
                scheduleUserUpdate();

                if (callback != null) {
                    callback.onSearchResult(errorCode, nextStart, new LocalJNI.CustomerSearchHint(), CustomerManageDefine_Customer.toArrayList(AppContext2.nonNullList(AppContext2.valuesOf(assignedCache.first))), totalCount);
                }
            }
        });
    }

    /**
     * On success each department goes into departmentCache. The predicate is called on success and
     * on failure alike, possibly with a null array.
     */
    public void getDepartmentsByIds2(long[] ids, final AbstractPredicate<Department[]> predicate) {
        DepartmentService.getDepartmentService().getDepartmentsByIds(ids, new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int errorCode, Department[] data) {
                if (errorCode == 0 && data != null) {
                    for (Department item : data) {
                        updateDepartmentCache(new Department[]{item});
                    }

                    if (predicate != null) {
                        predicate.test(data);
                    }
                } else if (predicate != null) {
                    predicate.test(data);
                }
            }
        });
    }

    public ArrayList<CustomerTagItem> getCustomerTagItems() {
        return customerTagItems;
    }

    /**
     * Returns an empty string when the department is not cached or has no info; otherwise the
     * contact module's display name.
     */
    public String getDepartmentNameByDepartmentId(long departmentId) {
        final Department department = departmentCache.get(departmentId);
        return department != null && department.getInfo() != null ? IContact.get().getDepartmentDisplayName(department) : "";
    }

    public Department getDepartmentByDepartmentId(long departmentId) {
        return departmentCache.get(departmentId);
    }

    /**
     * A vid with no mapping gets string resource 2131825009. A mapped vid whose department is not
     * cached gets an empty string through getDepartmentNameByDepartmentId.
     */
    public String getDepartmentNameForVid(long vid) {
        Long dept = (Long) vidToDepartmentId.get(vid);
        if (dept != null) {
            return getDepartmentNameByDepartmentId(dept);
        } else {
            return AppContext2.getString(2131825009);
        }
    }

    /**
     * departments and its elements must not be null. Each department is stored under its remote
     * id, replacing any earlier entry.
     */
    public void updateDepartmentCache(Department[] departments) {
        for (Department department : departments) {
            departmentCache.put(department.getRemoteId(), department);
        }
    }

    /**
     * Returns an empty string when the vid has no department or the department has no stored chain
     * name.
     */
    public String getDepartmentChainNameForVid(long vid) {
        Long dept = (Long) vidToDepartmentId.get(vid);
        if (dept != null) {
            return departmentChainNames.get(dept, "");
        }

        return "";
    }

    /**
     * Keeps only ids absent from departmentCache, that is, the ones still to be fetched. For
     * example, [5, 6, 7] with 6 cached returns [5, 7].
     */
    public List<Long> removeKnownDepartmentIds(List<Long> departmentIds) {
        List<Long> deptIds = AppContext2.nonNullList(departmentIds);
        for (Iterator<Long> iterator = deptIds.iterator(); iterator.hasNext(); ) {
            Long item = iterator.next();
            if (departmentCache.indexOfKey(item) > -1) {
                iterator.remove();
            }
        }

        return deptIds;
    }

    public void markInvitation(long customerId) {
        invitationCustomerIds.add(customerId);
    }

    /**
     * The service is called only for a marked customer while a profile exists. The mark is removed
     * first, so a second call does nothing; without a profile the mark stays.
     */
    public void setSendInviteCustomer(long customerId) {
        if (invitationCustomerIds.contains(customerId) && MK.service(IAccount.class).isProfileExist()) {
            invitationCustomerIds.remove(customerId);

            CustomerServiceToolService.getService().SetSendInviteCustomer(customerId);
        }
    }

    public List<CustomerManageDefine_Customer> getMyCustomers() {
        return AppContext2.valuesOf(myCustomerCache.first);
    }

    public List<CustomerManageDefine_Customer> getAssignableCustomerList() {
        return AppContext2.valuesOf(assignableCache.first);
    }

    public List<CustomerManageDefine_Customer> getAssignedCustomers() {
        return AppContext2.valuesOf(assignedCache.first);
    }

    /**
     * Returns silently without a profile. The optimal flag picks WxTimelineService's Fetch call
     * over its Get call. The result replaces myCustomerCache, so it overwrites the list filled by
     * the mass-send methods.
     */
    public void getMyTimelineSendableList(boolean optimal, final SearchResultCallback callback) {
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        IGetEnterpriseCustomerListAndSearachHintCallback listCallback = new IGetEnterpriseCustomerListAndSearachHintCallback() {
            @Override
            public void onResult(int errorCode, long[][] keys, byte[][] data, byte[] searchHint) {
                Logger.info("EnterpriseCustomerManageEngine", "GetMyTimelineSendableList onResult errorCode", errorCode, "keys size", AppContext2.lengthOf(keys), "data size", AppContext2.lengthOf(data), "searchHintData size", AppContext2.getLength(searchHint));
                transformData(keys, data, myCustomerCache, false);
                scheduleUserUpdate();

                LocalJNI.CustomerSearchHint searchHintModel = null;
                try {
                    searchHintModel = LocalJNI.CustomerSearchHint.parseFrom(searchHint);
                } catch (Exception e) {
                    Logger.warn("EnterpriseCustomerManageEngine", "GetMyTimelineSendableList", e);
                    searchHintModel = new LocalJNI.CustomerSearchHint();
                }

                if (callback != null) {
                    List customerList = AppContext2.nonNullList(AppContext2.valuesOf(myCustomerCache.first));
                    callback.onSearchResult(errorCode, -1, searchHintModel, CustomerManageDefine_Customer.toArrayList(customerList), customerList.size());
                }
            }
        };
        Logger.info("EnterpriseCustomerManageEngine", "GetMyTimelineSendableList isRequest", optimal);
        if (optimal) {
            WxTimelineService.getWxTimelineService().FetchMyTimelineSendableList(listCallback);
        } else {
            WxTimelineService.getWxTimelineService().GetMyTimelineSendableList(listCallback);
        }
    }

    /**
     * Asks the service to refresh its service-group metadata with argument 0, only while a profile
     * exists.
     */
    public void sync() {
        Logger.info("EnterpriseCustomerManageEngine", "sync");
        if (MK.service(IAccount.class).isProfileExist()) {
            CustomerServiceToolService.getService().RefreshServiceGroupMetaList(0);
        }
    }

    /**
     * Registers this engine for the service's change callbacks; removeObserver undoes it.
     */
    public void startObserver() {
        CustomerServiceToolService.getService().addObserver(this);
    }

    /**
     * Each observer callback only logs and enqueues an "enterprise_customer_update" event with its
     * own code: 104 list, 103 staff, 102 stat, 105 groups, 106 admin groups. No cache is touched
     * here.
     */
    @Override
    public void OnCustomerListChange() {
        Logger.info("EnterpriseCustomerManageEngine", "Observer OnCustomerListChange");
        EventBatcher.getInstance().enqueue("enterprise_customer_update", 104, 0, 0, null);
    }

    @Override
    public void OnCustomerStaffListChange() {
        Logger.info("EnterpriseCustomerManageEngine", "Observer OnCustomerStaffListChange");
        EventBatcher.getInstance().enqueue("enterprise_customer_update", 103, 0, 0, null);
    }

    @Override
    public void OnQuickReplyListChange(String[] quickReplyList, boolean isTransient) {
        Logger.info("EnterpriseCustomerManageEngine", "Observer OnQuickReplyListChange quickReplyList", AppContext2.lengthOf(quickReplyList), "passive", isTransient);
    }

    @Override
    public void OnQuickReplyV2ListChange(boolean isTransient) {
        Logger.info("EnterpriseCustomerManageEngine", "Observer OnQuickReplyV2ListChange");
    }

    @Override
    public void OnMyCustomerStatChange(int oldStatus, int newStatus) {
        Logger.info("EnterpriseCustomerManageEngine", "Observer OnMyCustomerStatChange oldState", oldStatus, "newState", newStatus);
        EventBatcher.getInstance().enqueue("enterprise_customer_update", 102, 0, 0, null);
    }

    @Override
    public void OnServiceGroupListChanged() {
        Logger.info("EnterpriseCustomerManageEngine", "Observer OnServiceGroupListChanged");
        EventBatcher.getInstance().enqueue("enterprise_customer_update", 105, 0, 0, null);
    }

    @Override
    public void OnMyAdminServiceGroupsChanged() {
        Logger.info("EnterpriseCustomerManageEngine", "Observer OnMyAdminServiceGroupsChanged");
        EventBatcher.getInstance().enqueue("enterprise_customer_update", 106, 0, 0, null);
    }

    /**
     * Resets each customer cache and its Integer to the constructor values. It drops the index,
     * pending id sets, group-send items, department mappings, online statuses and queued handler
     * messages. departmentCache, label data, pendingCorpIds, invitations, tag items,
     * massSendableCount and isFirstRefresh are kept.
     */
    public void clear() {
        Logger.info("EnterpriseCustomerManageEngine", "clear");
        allCustomerCache.first.clear();
        allCustomerCache.second = 1;

        myCustomerCache.first.clear();
        myCustomerCache.second = null;

        assignableCache.first.clear();
        assignableCache.second = 1;

        assignedCache.first.clear();
        assignedCache.second = 1;

        otherCustomerCache.first.clear();
        otherCustomerCache.second = 1;

        searchResultCache.first.clear();
        searchResultCache.second = null;

        customerIdIndex.clear();

        CustomerManageDefine_Customer.onlineStatusMap.clear();
        pendingUserIds.clear();
        todoFollowerIds.clear();
        fetchedUserIds.clear();
        groupSendItemsFirst.clear();
        groupSendItemsSecond.clear();
        groupSendItemsOther.clear();
        dismissUserIds.clear();
        vidToDepartmentId.clear();
        departmentChainNames.clear();

        clearMessage();
    }

    public void clearMessage() {
        Logger.info("EnterpriseCustomerManageEngine", "clearMessage");
        // Passing null removes every queued message and runnable on mHandler, including a
        // scheduled message 100.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void removeObserver() {
        CustomerServiceToolService.getService().removeObserver(this);
    }

    /**
     * Uses the cached customer's title when findCustomer succeeds, else the local user's display
     * name, else an empty string. findCustomer can rewrite the key's id along the way.
     */
    public String getCustomerTitle(CustomerManageDefine_Key key) {
        CharSequence title = "";
        if (key != null) {
            CustomerManageDefine_Customer customer = findCustomer(key);
            if (customer == null) {
                GroupMember user = IConversation.get().getUser(key.getCustomerId());
                if (user != null) {
                    title = user.getDisplayName();
                }
            } else {
                title = customer.getTitle();
            }
        }
        return StringUtil.nullToEmpty(title);
    }

    /**
     * enabledPage true writes myCustomerCache, replacing it; false appends to allCustomerCache.
     * Data is transformed whatever errorCode says.
     */
    public void getCachedParentList(boolean enabledPage, final CustomerManageDefine.IGetCustomerListCallback callback) {
        Logger.info("EnterpriseCustomerManageEngine", "GetCachedParentList()", enabledPage);
        HomeSchoolService.getService().GetLocalParentsList(enabledPage, new IGetEnterpriseCustomerListPagerCallback() {
            @Override
            public void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart) {
                Logger.info("EnterpriseCustomerManageEngine", "GetCachedParentList onResult errorCode", errorCode, "keys", AppContext2.lengthOf(keys), "data size", AppContext2.lengthOf(data), "nextStart", nextStart);
                Pair2<ArrayMap<String, CustomerManageDefine_Customer>, Integer> targetCache;
                if (enabledPage) {
                    targetCache = myCustomerCache;
                } else {
                    targetCache = allCustomerCache;
                }
                transformData(keys, data, targetCache, false);
                scheduleUserUpdate();

                if (callback != null) {
                    callback.onResult(errorCode, AppContext2.nonNullList(AppContext2.valuesOf(targetCache.first)), nextStart);
                }
            }
        });
    }

    /**
     * Null or empty keys post error 1 after 5 ms. Keys that findCustomer already resolves are
     * skipped, and the rest are sent as parallel customer and follower arrays.
     */
    public void fetchCustomers(CustomerManageDefine_Customer_keys customerKeys, final ICommonResultCallback callback) {
        if (customerKeys == null || customerKeys.size() <= 0) {
            Logger.info("EnterpriseCustomerManageEngine", "fetchCustomers keys", customerKeys);
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(1);
                    }
                }
            }, 5);
            return;
        }

        List<Long> customerIds = new ArrayList<Long>();
        List<Long> followerIds = new ArrayList<Long>();

        for (CustomerManageDefine_Key key : (List<CustomerManageDefine_Key>) (List) customerKeys.getKeys()) {
            CustomerManageDefine_Customer customer = findCustomer(key);
            if (customer != null) {
                continue;
            }

            customerIds.add(key.getCustomerId());
            followerIds.add(key.getFollowerId());
        }

        Logger.info("EnterpriseCustomerManageEngine", "fetchCustomers customerIds size", customerIds.size());
        if (customerIds.size() > 0) {
            CustomerServiceToolService.getService().FetchCustomerListByPairs(AppContext2.toLongArray(customerIds), AppContext2.toLongArray(followerIds), new IGetEnterpriseCustomerListCallback() {
                @Override
                public void onResult(int errorCode, long[][] keys, byte[][] data) {
                    Logger.info("EnterpriseCustomerManageEngine", "fetchCustomers onResult errorCode", errorCode);

                    if (errorCode == 0) {
                        // Because searchResultCache's Integer is null, this replaces the search
                        // results and the all-list copies stored there with just the fetched
                        // customers.
                        transformData(keys, data, searchResultCache, false);
                    }

                    if (callback != null) {
                        callback.onResult(errorCode);
                    }
                }
            });
        } else if (callback != null) {
            // When every key is already cached, error 1 is reported synchronously without a
            // service call.
            callback.onResult(1);
        }
    }

    /**
     * Without a profile, and only if callback is not null, (1, 1) is posted after 5 ms. Otherwise
     * FetchMyCustomerStat's answer is logged and relayed.
     */
    public void refreshMyCustomerStat(ICommonCallback2 callback) {
        final ICommonCallback2 statCallback = new ICommonCallback2() {
            @Override
            public void onResult(int errorCode, int data) {
                Logger.info("EnterpriseCustomerManageEngine", "refreshMyCustomerStat errorCode", errorCode, "state", data);
                if (callback != null) {
                    callback.onResult(errorCode, data);
                }
            }
        };

        Logger.info("EnterpriseCustomerManageEngine", "refreshMyCustomerStat");
        if (MK.service(IAccount.class).isProfileExist()) {
            CustomerServiceToolService.getService().FetchMyCustomerStat(statCallback);
        } else if (callback != null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    statCallback.onResult(1, 1);
                }
            }, 5);
        }
    }

    /**
     * Issues one modifyCustomer call, with optimal 2, for each my-customer that needs
     * confirmation, is not yet confirmed and has relation info. Each success posts event 101.
     */
    public void reportConfirmCustomers() {
        List<CustomerManageDefine_Customer> myCustomerList = getMyCustomers();
        Logger.info("EnterpriseCustomerManageEngine", "reportConfirmCustomer myCustomerList size", AppContext2.sizeOf(myCustomerList));
        for (CustomerManageDefine_Customer customer : myCustomerList) {
            if (customer == null || customer.isConfirmed() || !customer.isNeedConfirm()) {
                continue;
            }
            if (customer.getRelationInfo() != null) {
                modifyCustomer(customer.getRelationInfo(), 2, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        if (errorCode == 0) {
                            EventBatcher.getInstance().enqueue("enterprise_customer_update", 101, 0, 0, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * A missing profile or null request posts error 1 with the same request after 5 ms. Otherwise
     * RefreshCustomers is called with the request key's customer and follower ids.
     */
    public void refreshCustomer(final CustomerManageDefine_CustomerRefreshRequest request, final CustomerManageDefine_CustomerRefreshCallback callback) {
        if (!MK.service(IAccount.class).isProfileExist() || request == null) {
            if (callback != null) {
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(1, request);
                        }
                    }
                }, 5);
            }
            return;
        }

        Logger.info("EnterpriseCustomerManageEngine", "refreshCustomer", request);
        CustomerServiceToolService.getService().RefreshCustomers(request.getKey().getCustomerId(), request.getKey().getFollowerId(), new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                Logger.info("EnterpriseCustomerManageEngine", "refreshCustomer onResult errorCode", errorCode, "data length", AppContext2.getLength(data));

                // Everything below runs only when callback is not null. Otherwise the refreshed
                // data is neither parsed nor cached.
                if (callback != null) {
                    try {
                        WwCustomer.CustomerRelationInfo info = WwCustomer.CustomerRelationInfo.parseFrom(data);
                        request.setRelationInfo(info);

                        // An existing all-cache entry has its relation info updated in place; a
                        // missing one is created from the request. A parse failure is logged, and
                        // the callback still gets the service error code.
                        CustomerManageDefine_Customer cur = allCustomerCache.first.get(request.getKey().getId());
                        if (cur == null) {
                            allCustomerCache.first.put(request.getKey().getId(), CustomerManageDefine_Customer.from(request));
                        } else {
                            cur.setRelationInfo(info);
                        }

                        EventBatcher.getInstance().enqueue("enterprise_customer_update", 104, 0, 0, null);
                    } catch (Exception e) {
                        Logger.warn("EnterpriseCustomerManageEngine", "refreshCustomer onResult", e);
                    }

                    callback.onResult(errorCode, request);
                }
            }
        });
    }

    /**
     * Collects label ids from the user's extras, then from the customer's current tag info.
     * labelIdSet keeps the first object seen for each id in contactLabelIds, in encounter order.
     * Any Throwable is swallowed.
     */
    private void collectLabelIds(User user, CustomerManageDefine_Customer customer) {
        try {
            if (user != null && user.getInfo() != null && user.getInfo().extras != null && user.getInfo().extras.labelIds != null && user.getInfo().extras.labelIds.length > 0) {
                for (WwUserLabelid.ContactCustomerLabelId labelId : user.getInfo().extras.labelIds) {
                    if (labelId != null) {
                        if (!labelIdSet.contains(labelId.labelId)) {
                            labelIdSet.add(labelId.labelId);
                            contactLabelIds.add(labelId);
                        }
                    }
                }
            }

            if (customer != null && customer.getRelationInfo() != null && customer.getRelationInfo().curTagInfo != null && customer.getRelationInfo().curTagInfo.labelId != null && customer.getRelationInfo().curTagInfo.labelId.length > 0) {
                for (WwUserLabelid.ContactCustomerLabelId labelId : customer.getRelationInfo().curTagInfo.labelId) {
                    if (labelId != null) {
                        if (!labelIdSet.contains(labelId.labelId)) {
                            labelIdSet.add(labelId.labelId);
                            contactLabelIds.add(labelId);
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    private void refreshUserLabels(User[] users) {
        // Sends the full accumulated label list, not just this batch. Event 104 is posted when the
        // tag cache reports ready, whether or not it succeeded.
        CustomerTagManageHelper.getInstance().refreshTagLabelDataCache(contactLabelIds, new LabelUpdateCallback() {
            @Override
            public void onCachePrepared(boolean success) {
                EventBatcher.getInstance().enqueue("enterprise_customer_update", 104, 0, 0, null);
            }
        });
    }

    private void refreshCorpInfo(User[] users) {
        // Runs only when corp ids are already pending; returned users' corp ids are then added.
        // The set becomes a long array through Guava's Longs.toArray, and it is emptied, with
        // event 108 posted, when the update answers.
        if (pendingCorpIds != null && pendingCorpIds.size() > 0) {
            if (users != null) {
                for (User user : users) {
                    pendingCorpIds.add(user.getCorpId());
                }
            }
            IEnterpriseMgr.get().updateBriefCorpInfo(Longs.toArray(pendingCorpIds), new CommonCallbackDispatcher.CommonCallback() {
                @Override
                public void commonCallback(int i, int i2, int i3, java.lang.String str, java.lang.Object obj) {
                    pendingCorpIds.clear();
                    EventBatcher.getInstance().enqueue("enterprise_customer_update", 108, 0, 0, null);
                }
            });
        }
    }

    /**
     * Lazily creates the set if it is null. Throwables are swallowed so a bad user cannot
     * interrupt transformData.
     */
    private void addCorpIdToUpdate(User user) {
        try {
            if (pendingCorpIds == null) {
                pendingCorpIds = new HashSet<Long>();
            }

            if (user != null && !pendingCorpIds.contains(user.getCorpId())) {
                pendingCorpIds.add(user.getCorpId());
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Returns 0 without a profile or when the service has no default owner group; otherwise that
     * group's id. lastCorpId starts at 0, so the first call logs unless the corp id is 0.
     */
    public static long getDefaultOwnerAdminGroupId() {
        long groupId = 0;

        if (MK.service(IAccount.class).isProfileExist()) {
            WwCustomer.ServiceGroupData groupData = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            groupId = groupData != null ? groupData.groupId : 0;
        }

        // log once per corp switch
        if (MK.service(IAccount.class).getCorpId() != lastCorpId) {
            Logger.info("EnterpriseCustomerManageEngine", "getDefaultOwnerAdminGroupId", groupId, "isAdmin", IEnterpriseMgr.get().isCurrentEnterpriseAdmin());
            lastCorpId = MK.service(IAccount.class).getCorpId();
        }

        return groupId;
    }

    private static long lastCorpId;

    private void scheduleUserUpdate() {
        // Coalesces requests: if message 100 is already queued, nothing is added. For example, ten
        // list callbacks within refreshDelayMs produce a single handleMessage pass.
        if (!mHandler.hasMessages(100)) {
            mHandler.sendEmptyMessageDelayed(100, refreshDelayMs);
        }
    }

    public static boolean isEnterpriseCustomerServiceEnabled() {
        // False without a profile; otherwise the service's own flag.
        return MK.service(IAccount.class).isProfileExist() && CustomerServiceToolService.getService().IsCustomerServiceEnabled();
    }

    public static boolean isEnterpriseAdmin() {
        return MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
    }

    /**
     * The result is logged on every call.
     */
    public static boolean isSelfCustomerServer() {
        boolean result = MK.service(IAccount.class).isProfileExist() && CustomerServiceToolService.getService().isCustomerServiceStaff();
        Logger.info("EnterpriseCustomerManageEngine", "isSelfCustomerServer()", result);

        return result;
    }

    public static boolean isSelfRuleGroupOwner() {
        boolean result = MK.service(IAccount.class).isProfileExist() && CustomerServiceToolService.getService().IsRuleGroupCharger();
        Logger.info("EnterpriseCustomerManageEngine", "isSelfRuleGroupOwner()", result);

        return result;
    }

    /**
     * rightBannerOverride wins when set; otherwise the corp option "b_open_right_banner" is read
     * with a default of false.
     */
    public static boolean isEnterpriseToolsPanelSupport() {
        boolean res = false;
        if (rightBannerOverride == null) {
            res = IEnterpriseMgr.get().isCorpConfigOptionTrue("b_open_right_banner", false);
        } else {
            res = rightBannerOverride;
        }
        return res;
    }

    /**
     * Any positive industryCaseType counts as retail. Any Throwable while reading the current
     * profile's corp info gives false.
     */
    public static boolean isRetailIndustry() {
        int industryCaseType = 0;
        try {
            industryCaseType = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().industryCaseType;
            Logger.info("EnterpriseCustomerManageEngine", "isRetailIndustry ", industryCaseType);
        } catch (Throwable th) {
            return false;
        }
        if (industryCaseType > 0) {
            return true;
        }
        return false;
    }

    /**
     * Test and debug builds are enabled by default. A non-null massSendOverride replaces the
     * result in every build, including false in debug builds.
     */
    public static boolean isMassSendEnabled() {
        boolean result = BuildConfig.isRDM() || BuildConfig.isDebug() || CustomerServiceToolService.getService().IsMassSendEnabled();
        if (massSendOverride != null) {
            result = massSendOverride;
        }

        return result;
    }

    /**
     * All four must hold: mass send enabled, current user is service staff, encryption off, and
     * the corp is not in the education industry.
     */
    public static boolean isFowardGroupSendPersonalEnable() {
        boolean isCustomer = false;
        if (isMassSendEnabled() && CustomerServiceToolService.getService().isCustomerServiceStaff() && !EncryptUtil.IsEncryptEnable() && !IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            isCustomer = true;
        }
        return isCustomer;
    }

    public static boolean isSupportForwardGroupSend(ChatMessageItem item) {
        // True only for the eight listed chat item types; null and every other item type give
        // false.
        return (item instanceof ChatItemTypeA) || (item instanceof ChatItemTypeB) || (item instanceof ChatItemTypeC) || (item instanceof ChatItemTypeD) || (item instanceof ChatItemTypeE) || (item instanceof ChatItemTypeF) || (item instanceof ChatItemTypeG) || (item instanceof ChatItemTypeH);
    }

    /**
     * Requires a default group with a positive id and bit 0x200 in ownerRight. For example, 0x201
     * gives true, while 0x1FF gives false because 0x1FF & 0x200 is 0.
     */
    public static boolean hasOwnerAdminGroupRight() {
        boolean result = false;
        if (MK.service(IAccount.class).isProfileExist()) {
            WwCustomer.ServiceGroupData groupData = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            if (groupData != null && groupData.groupId > 0 && (groupData.ownerRight & 0x200L) > 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * With a valid default group, autoRole is tested as a bitmask against ownerRight. For example,
     * autoRole 4 and ownerRight 6 give 4 & 6 = 4, which is true. With no such group, the answer is
     * whether the user is enterprise admin.
     */
    public static boolean checkOwnerAdminAuthorityInGroup(int autoRole) {
        boolean result = false;
        if (MK.service(IAccount.class).isProfileExist()) {
            WwCustomer.ServiceGroupData groupData = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            if (groupData != null && groupData.groupId > 0) {
                if ((groupData.ownerRight & autoRole) > 0) {
                    result = true;
                }
            } else {
                result = IEnterpriseMgr.get().isCurrentEnterpriseAdmin();
            }
        }

        return result;
    }

    /**
     * True only with a valid default group whose ownerRight has bit 0x2000 set. Without a profile
     * or group the result is false.
     */
    public static boolean checkNotHasEnterpriseGrpRightForDissloveModNameAndModNotification() {
        boolean result = false;
        if (MK.service(IAccount.class).isProfileExist()) {
            WwCustomer.ServiceGroupData groupData = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            if (groupData != null && groupData.groupId > 0 && (groupData.ownerRight & 0x2000L) > 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * A null filter counts as empty. Otherwise the vid, tag, party and item lists must all be
     * empty for the result to be true.
     */
    public static boolean isKFMemInfoEmpty(WwCustomer.KFMemInfo kfmem) {
        boolean result = true;
        if (kfmem != null) {
            result = AppContext2.isNullOrEmpty(kfmem.vids) && AppContext2.isNullOrEmpty(kfmem.tagid) && AppContext2.isNullOrEmpty(kfmem.partyids) && AppContext2.isArrayEmpty(kfmem.itemlist);
        }

        return result;
    }

    /**
     * A missing profile or null customer posts error 1 after 5 ms. On success the callback runs
     * first, and then event 104 is posted.
     */
    public static void deleteCustomer(final WwCustomer.CustomerRelationInfo customer, final ICommonResultCallback callback) {
        if (!MK.service(IAccount.class).isProfileExist() || customer == null) {
            Logger.warn("EnterpriseCustomerManageEngine", "deleteCustomer args error");
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(1);
                    }
                }
            }, 5);

            return;
        }

        Logger.info("EnterpriseCustomerManageEngine", "deleteCustomer customer", customer);

        CustomerServiceToolService.getService().DeleteCustomer(MessageNano.toByteArray(customer), new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.info("EnterpriseCustomerManageEngine", "deleteCustomer errorCode", errorCode);

                if (callback != null) {
                    callback.onResult(errorCode);
                }

                if (errorCode == 0) {
                    EventBatcher.getInstance().enqueue("enterprise_customer_update", 104, 0, 0, null);
                }
            }
        });
    }

    public static void createEnterpriseMassMessage(WwCustomer.CreateGroupMsgReq createGroupMsg, final ICommonStringLongCallback callback) {
        Logger.info("EnterpriseCustomerManageEngine", "createEnterpriseMassMessage");

        // Invalid input reports (1, "", 0) through ThreadUtil.post with no delay, unlike the 5 ms
        // posts elsewhere.
        if (!MK.service(IAccount.class).isProfileExist() || createGroupMsg == null) {
            if (callback != null) {
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(1, "", 0);
                    }
                });
            }
        } else {
            Logger.info("EnterpriseCustomerManageEngine", "createEnterpriseMassMessage createGroupMsg groupsendtype", createGroupMsg.groupsendtype, "contentlist size", AppContext2.lengthOf(createGroupMsg.contentlist));
            Logger.debug("EnterpriseCustomerManageEngine", "createEnterpriseMassMessage createGroupMsg", createGroupMsg);

            CustomerServiceToolService.getService().CreateMassSend(MessageNano.toByteArray(createGroupMsg), new ICommonStringLongCallback() {
                @Override
                public void onResult(int errorCode, String msgId, long unqiueId) {
                    Logger.info("EnterpriseCustomerManageEngine", "createEnterpriseMassMessage onResult errorCode", errorCode, msgId);

                    if (callback != null) {
                        callback.onResult(errorCode, msgId, unqiueId);
                    }
                }
            });
        }
    }

    /**
     * Validates like createEnterpriseMassMessage, but sends through
     * ConversationService.SendMassMessage together with the given Message. The message id and
     * unique id are relayed unchanged.
     */
    public static void sendMassMessage(WwCustomer.CreateGroupMsgReq createGroupMsg, Message message, final ICommonStringLongCallback callback) {
        Logger.info("EnterpriseCustomerManageEngine", "createMassMessageNew");
        if (!MK.service(IAccount.class).isProfileExist() || createGroupMsg == null) {
            if (callback != null) {
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(1, "", 0);
                    }
                });
            }
        } else {
            Logger.info("EnterpriseCustomerManageEngine", "createEnterpriseMassMessage createGroupMsg groupsendtype", createGroupMsg.groupsendtype, "contentlist size", AppContext2.lengthOf(createGroupMsg.contentlist));
            Logger.debug("EnterpriseCustomerManageEngine", "createEnterpriseMassMessage createGroupMsg", createGroupMsg);

            ConversationService.getService().SendMassMessage(MessageNano.toByteArray(createGroupMsg), message, new ICommonStringLongCallback() {
                @Override
                public void onResult(int errorCode, String msgId, long unqiueId) {
                    Logger.info("EnterpriseCustomerManageEngine", "createEnterpriseMassMessage onResult errorCode", errorCode, msgId, unqiueId);

                    if (callback != null) {
                        callback.onResult(errorCode, msgId, unqiueId);
                    }
                }
            });
        }
    }

    /**
     * Returns a fixed two-item content array. The first item is a text entry with contentType 2;
     * the second is a file entry with contentType 14, whose fields are fixed literals, 96 by 96,
     * with size 7970. Each item is serialized with MessageNano.
     */
    public static WwCustomer.GroupSendData[] buildMockData() {
        WwCustomer.GroupSendData[] result = new WwCustomer.GroupSendData[2];
        result[0] = new WwCustomer.GroupSendData();
        result[1] = new WwCustomer.GroupSendData();

        result[0].contentType = 2;
        result[0].content = MessageNano.toByteArray(IMsg.get().buildTextualMessage("textxxxxxx"));

        result[1].contentType = 14;
        WwRichmessage.FileMessage fileM = new WwRichmessage.FileMessage();
        fileM.fileId = "30680201020461305f0201000204a2e4581f02030f59b102045c9b547702045c45dbcd042430386262623637312d323438362d343738662d383462302d35383637336163646462346602010002021f300410c711875edc87715119182b97adb8a66e0201020201000400".getBytes();
        fileM.aesKey = "AES_KEY_PLACEHOLDER".getBytes();
        fileM.size = 7970;
        fileM.md5 = "c711875edc87715119182b97adb8a66e".getBytes();
        fileM.width = 96;
        fileM.height = 96;
        fileM.fileName = "66b434e9ff9097cfc38c85d6d32e7893.png".getBytes();
        result[1].content = MessageNano.toByteArray(fileM);

        return result;
    }
}
