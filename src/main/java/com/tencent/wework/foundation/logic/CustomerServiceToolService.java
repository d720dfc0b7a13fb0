/*
 * Answers the app's customer-service tool calls from the shared server store, so each query reads
 * the current store entries and each change writes back to them at once. A customer is a relation
 * info stored under its "customer_follower" pair. The listing calls filter these by follower,
 * relation kind, range or search key, then return key rows and serialized infos built by keysOf
 * and dataOf. A change to customers, the staff list or service groups answers its callback first
 * and then tells each registered observer, looping over a copy of the observer list. A group
 * send's id comes from the clock and is bumped past any id in use; the send itself stores one
 * record per customer.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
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
import com.tencent.wework.foundation.callback.IGetBehaviorDataDetailCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListAndSearachHintCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListPagerCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListPagerCallback2;
import com.tencent.wework.foundation.callback.IGetMassSendStateCallback;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CustomerCgi;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.observer.IEnterpriseCustomerServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import serverstub.ServerStore;
import unnamed.GroupMember;

/**
 * The customer-service tools of the native core, answered from the server's store: customers (kind
 * {@link #CUSTOMER}, one {@link WwCustomer.CustomerRelationInfo} per customer and follower), the customer-service
 * staff, service groups, welcome messages, group sends and quick replies. Answers come at once, on the caller's
 * thread; changes are told to the observers.
 */
public class CustomerServiceToolService {

    /** Account entry (kind {@link ServerStore#ACCOUNT}) holding the login user's customer-service state (Number). */
    public static final String CUSTOMER_STAT = "customerStat";
    /** The customer-service state of a customer-service staff member. */
    public static final int STAT_STAFF = 2;

    /** Customers, by "customer id_follower id". */
    public static final String CUSTOMER = "customer";
    /** Followers who left the corp, by vid: their {@link WwCustomer.DimissUserItem}. */
    public static final String DISMISSED_USER = "dismissedUser";
    /** Customers handed to another follower, by "customer id_follower id". */
    public static final String ASSIGNED_CUSTOMER = "assignedCustomer";
    /** Service groups, by group id. */
    public static final String SERVICE_GROUP = "serviceGroup";
    /** Welcome messages, by group id. */
    public static final String WELCOME_MESSAGE = "welcomeMessage";
    /** Group sends ({@link WwCustomer.GroupMsgListData}), by message id. */
    public static final String GROUP_MESSAGE = "groupMessage";
    /** Who each group send reached (a List of {@link WwCustomer.GroupMsgMessageSendData}), by message id. */
    public static final String GROUP_MESSAGE_SEND = "groupMessageSend";
    /** Account entries: the staff (long[][] of vids and department ids), the default owner-admin group id, the
     * welcome setting, the quick replies, the switches of the tools and the customers invited. */
    public static final String CUSTOMER_SERVERS = "customerServers";
    public static final String DEFAULT_OWNER_ADMIN_GROUP = "defaultOwnerAdminGroup";
    public static final String WELCOME_SETTING = "welcomeSetting";
    public static final String QUICK_REPLIES = "quickReplies";
    public static final String SERVICE_ENABLED = "customerServiceEnabled";
    public static final String MASS_SEND_ENABLED = "massSendEnabled";
    /**
     * Like the two switches before it, this is a Boolean account entry read through isOn: a
     * missing entry, or any value that is not Boolean.TRUE, reads as off.
     */
    public static final String RULE_GROUP_CHARGER = "ruleGroupCharger";
    public static final String VIP_ENTRY = "vipEntry";
    /**
     * Used as a kind of its own, keyed by customer id; SetSendInviteCustomer stores TRUE under it
     * once an invite was sent.
     */
    public static final String INVITED_CUSTOMER = "invitedCustomer";
    /**
     * Kind keyed by service group id, each entry one BehaviorDataItem; the two behavior-data calls
     * only check or read the entry of the group asked for.
     */
    public static final String BEHAVIOR_DATA = "behaviorData";

    private static final CustomerServiceToolService INSTANCE = new CustomerServiceToolService();

    /**
     * Kept free of duplicates by addObserver. It is read through observers(), which copies it, so
     * an observer that adds or removes itself during a notification does not disturb the loop that
     * is running.
     */
    private final List<IEnterpriseCustomerServiceObserver> observers = new ArrayList<>();

    public static CustomerServiceToolService getService() {
        return INSTANCE;
    }

    /**
     * Callback for OperateServiceGroup: the group comes back with its assigned id, also when the
     * error code is 1.
     */
    public interface IServiceGroupDataCallback {
        void onResult(int errorCode, String errorMsg, WwCustomer.ServiceGroupData data);
    }

    public interface IServiceGroupDataListCallback {
        void onResult(int errorCode, List<WwCustomer.ServiceGroupData> groups);
    }

    public interface IGetSortedQuickReplyV2ListCallback {
        void onResult(int errorCode, WwCustomer.RapidReplyList replies);
    }

    public void addObserver(IEnterpriseCustomerServiceObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(IEnterpriseCustomerServiceObserver observer) {
        observers.remove(observer);
    }

    private List<IEnterpriseCustomerServiceObserver> observers() {
        // Copying here means each notification loop iterates a snapshot, so add and remove calls
        // made from inside an observer cannot cause a ConcurrentModificationException.
        return new ArrayList<>(observers);
    }

    private static long myVid() {
        // Read from the account on each call rather than cached, so every filter here uses whoever
        // is logged in at that moment.
        return IAccount.get().getVid();
    }

    private static boolean isOn(String name) {
        // Boolean.TRUE.equals keeps a missing (null) entry from throwing and treats it as off.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.ACCOUNT, name));
    }

    /** The login user's customer-service state: {@link #STAT_STAFF} for staff, 0 while none is stored. */
    public int GetMyCustomerStat() {
        // Read as a Number so any boxed numeric type stored under the key works;
        // UpdateCustomerServerList stores an int.
        Number stat = ServerStore.get(ServerStore.ACCOUNT, CUSTOMER_STAT);
        return stat == null ? 0 : stat.intValue();
    }

    public boolean isCustomerServiceStaff() {
        return GetMyCustomerStat() == STAT_STAFF;
    }

    public void FetchMyCustomerStat(ICommonCallback2 callback) {
        callback.onResult(0, GetMyCustomerStat());
    }

    public boolean IsCustomerServiceEnabled() {
        return isOn(SERVICE_ENABLED);
    }

    public boolean IsMassSendEnabled() {
        return isOn(MASS_SEND_ENABLED);
    }

    public boolean IsRuleGroupCharger() {
        return isOn(RULE_GROUP_CHARGER);
    }

    // ---- customers

    private static String customerId(long customerId, long followerId) {
        // Example: customer 12 followed by vid 34 gives "12_34". The CUSTOMER and
        // ASSIGNED_CUSTOMER kinds share this key form, so one pair maps to one entry in each.
        return customerId + "_" + followerId;
    }

    /** Puts (or replaces) the customer of the relation's follower. */
    public static void putCustomer(WwCustomer.CustomerRelationInfo info) {
        // A second put with the same customer and follower replaces the entry, so one customer may
        // appear once per follower.
        ServerStore.put(CUSTOMER, customerId(info.customerId, info.followVid), info);
    }

    private static List<WwCustomer.CustomerRelationInfo> customers() {
        return ServerStore.list(CUSTOMER);
    }

    private static List<WwCustomer.CustomerRelationInfo> customersOf(long followerId) {
        List<WwCustomer.CustomerRelationInfo> result = new ArrayList<>();
        for (WwCustomer.CustomerRelationInfo info : customers()) {
            if (info.followVid == followerId) {
                result.add(info);
            }
        }
        return result;
    }

    /** The customers whose follower is in the range, or all of them for an empty range. */
    private static List<WwCustomer.CustomerRelationInfo> inRange(List<WwCustomer.CustomerRelationInfo> list, WwCustomer.KFMemInfo range) {
        // A null range, or one with no vids, means no filter; the range's department ids are not
        // consulted here.
        if (range == null || range.vids.length == 0) {
            return list;
        }
        List<WwCustomer.CustomerRelationInfo> result = new ArrayList<>();
        for (WwCustomer.CustomerRelationInfo info : list) {
            for (long vid : range.vids) {
                if (vid == info.followVid) {
                    result.add(info);
                    // The break stops after the first matching vid, so a range that lists the same
                    // vid twice still adds the customer only once.
                    break;
                }
            }
        }
        return result;
    }

    /** 1 all customers, 2 those whose follower left, 3 those handed to another follower. */
    private static List<WwCustomer.CustomerRelationInfo> byRelation(int relationType) {
        List<WwCustomer.CustomerRelationInfo> result = new ArrayList<>();
        for (WwCustomer.CustomerRelationInfo info : customers()) {
            // Traced by type: 2 keeps customers whose follower has a DISMISSED_USER entry; 3 keeps
            // those with an ASSIGNED_CUSTOMER entry for their pair; any other value, 1 included,
            // makes the second test true and keeps every customer.
            if (relationType == 2 ? ServerStore.has(DISMISSED_USER, info.followVid)
                    : relationType != 3 || ServerStore.has(ASSIGNED_CUSTOMER, customerId(info.customerId, info.followVid))) {
                result.add(info);
            }
        }
        return result;
    }

    /** The key rows (0, customer, follower, added, updated, 1) and the relation infos of the customers. */
    static long[][] keysOf(List<WwCustomer.CustomerRelationInfo> list) {
        long[][] keys = new long[list.size()][];
        for (int i = 0; i < keys.length; i++) {
            WwCustomer.CustomerRelationInfo info = list.get(i);
            // Example row for customer 12 with follower 34, added at 100 and updated at 200: {0,
            // 12, 34, 100, 200, 1}. The first and last columns are the same constants on every
            // row.
            keys[i] = new long[]{0, info.customerId, info.followVid, info.addTime, info.updateTime, 1};
        }
        return keys;
    }

    static byte[][] dataOf(List<? extends MessageNano> list) {
        byte[][] data = new byte[list.size()][];
        for (int i = 0; i < data.length; i++) {
            data[i] = MessageNano.toByteArray(list.get(i));
        }
        return data;
    }

    private static void answerPage(List<WwCustomer.CustomerRelationInfo> list, int start, IGetEnterpriseCustomerListPagerCallback2 callback) {
        // The start is clamped into 0..size, so a negative start reads from the beginning and a
        // start past the end gives an empty page. With 4 customers and start 10, the page is empty
        // and the total is still 4. The -1 passed below marks that no page follows, because the
        // rest of the list goes out at once.
        List<WwCustomer.CustomerRelationInfo> page = list.subList(Math.min(Math.max(start, 0), list.size()), list.size());
        callback.onResult(0, keysOf(page), dataOf(page), -1, list.size());
    }

    private static boolean matches(WwCustomer.CustomerRelationInfo info, String key) {
        GroupMember member = IConversation.get().getUser(info.customerId);
        String name = member == null ? "" : member.getDisplayName();
        String remark = info.curTagInfo == null ? "" : new String(info.curTagInfo.customerDesc);
        // An empty key matches every customer. Otherwise the key must occur in the customer's
        // display name, looked up through IConversation, or in the remark, which is the tag info's
        // description bytes decoded with the platform charset. A customer that is not known there
        // and has no tag info matches only the empty key.
        return key.isEmpty() || (name != null && name.contains(key)) || remark.contains(key);
    }

    public void GetMyCustomerList(IGetEnterpriseCustomerListAndSearachHintCallback callback) {
        List<WwCustomer.CustomerRelationInfo> mine = customersOf(myVid());
        callback.onResult(0, keysOf(mine), dataOf(mine), new byte[0]);
    }

    /**
     * The send type is ignored: the sendable customers are the login user's own, the same as
     * GetMyCustomerList.
     */
    public void GetMassSendableCustomerList(int groupSendType, IGetEnterpriseCustomerListAndSearachHintCallback callback) {
        GetMyCustomerList(callback);
    }

    public void FetchMassSendableCustomerList(int groupSendType, int optimal, IGetEnterpriseCustomerListAndSearachHintCallback callback) {
        GetMyCustomerList(callback);
    }

    public void FetchMassSendableCustomerCount(long groupId, byte[] range, int laterTime, long taskId, ICommonThreeIntCallback callback) {
        try {
            // Counts customers of every follower in the parsed range, not only the login user's.
            // The task id goes back in the third argument so the caller can match the answer to
            // its request; bytes that fail to parse answer 1 with a count of 0.
            callback.onResult(0, inRange(customers(), WwCustomer.KFMemInfo.parseFrom(range)).size(), (int) taskId);
        } catch (Exception e) {
            callback.onResult(1, 0, (int) taskId);
        }
    }

    public void FetchPersonalSendableCustomerCount(int fetchFrom, long[] customerIds, long taskId, ICommonResultDataCallback callback) {
        // Answers an empty response whatever the ids, so no customer is reported as unable to
        // receive a group send.
        callback.onResult(0, MessageNano.toByteArray(new WwCustomer.QueryCustomerCanGroupSendRsp()));
    }

    public void FetchCustomerList(long groupId, WwCustomer.KFMemInfo range, int optimal, int startIndex, int relationType,
            boolean enabledPage, IGetEnterpriseCustomerListPagerCallback2 callback) {
        // The relation filter runs first and the range filter second; groupId, optimal and
        // enabledPage are not used, and the page runs from startIndex to the end.
        answerPage(inRange(byRelation(relationType), range), startIndex, callback);
    }

    public void GetCachedCustomerListByGroup(long groupId, int relationType, byte[] range, IGetEnterpriseCustomerListPagerCallback callback) {
        List<WwCustomer.CustomerRelationInfo> list;
        try {
            // Relation types 1 and 2 search all customers by relation; any other type falls back
            // to the login user's own customers before the range filter.
            list = inRange(relationType == 1 || relationType == 2 ? byRelation(relationType) : customersOf(myVid()), WwCustomer.KFMemInfo.parseFrom(range));
        } catch (Exception e) {
            callback.onResult(1, new long[0][], new byte[0][], -1);
            return;
        }
        callback.onResult(0, keysOf(list), dataOf(list), -1);
    }

    public void FetchCustomerListByPairs(long[] customerIds, long[] followerIds, IGetEnterpriseCustomerListCallback callback) {
        List<WwCustomer.CustomerRelationInfo> list = new ArrayList<>();
        // The two arrays are read in pairs by index, and the loop stops at the shorter one. Pairs
        // with no stored customer are left out instead of failing the call.
        for (int i = 0; i < customerIds.length && i < followerIds.length; i++) {
            WwCustomer.CustomerRelationInfo info = ServerStore.get(CUSTOMER, customerId(customerIds[i], followerIds[i]));
            if (info != null) {
                list.add(info);
            }
        }
        callback.onResult(0, keysOf(list), dataOf(list));
    }

    public void SearchCustomerList(long vid, String key, byte[] searchHint, IGetEnterpriseCustomerListCallback callback) {
        List<WwCustomer.CustomerRelationInfo> list = new ArrayList<>();
        // Searches only the given vid's customers; searchHint is not used.
        for (WwCustomer.CustomerRelationInfo info : customersOf(vid)) {
            if (matches(info, key)) {
                list.add(info);
            }
        }
        callback.onResult(0, keysOf(list), dataOf(list));
    }

    public void SearchCustomer(byte[] request, IGetEnterpriseCustomerListPagerCallback callback) {
        List<WwCustomer.CustomerRelationInfo> list = new ArrayList<>();
        try {
            CustomerCgi.GetCustmerRelationInfoReq req = CustomerCgi.GetCustmerRelationInfoReq.parseFrom(request);
            // Combines the relation type, the range and the key from one serialized request. A
            // request that fails to parse answers 1 with empty arrays.
            for (WwCustomer.CustomerRelationInfo info : inRange(byRelation(req.custmerRelationType), req.range)) {
                if (matches(info, req.keywords)) {
                    list.add(info);
                }
            }
        } catch (Exception e) {
            callback.onResult(1, new long[0][], new byte[0][], -1);
            return;
        }
        callback.onResult(0, keysOf(list), dataOf(list), -1);
    }

    public void RefreshCustomers(long customerId, long followerId, ICommonResultDataCallback callback) {
        WwCustomer.CustomerRelationInfo info = ServerStore.get(CUSTOMER, customerId(customerId, followerId));
        // An unknown pair answers 1 with empty bytes; otherwise the stored info is serialized as
        // it stands.
        callback.onResult(info == null ? 1 : 0, info == null ? new byte[0] : MessageNano.toByteArray(info));
    }

    private void customersChanged() {
        for (IEnterpriseCustomerServiceObserver observer : observers()) {
            observer.OnCustomerListChange();
        }
    }

    public void ModifyCustmerRelationInfo(byte[] data, int optimal, ICommonResultCallback callback) {
        try {
            WwCustomer.CustomerRelationInfo info = WwCustomer.CustomerRelationInfo.parseFrom(data);
            // Only an existing pair can be changed. Changing the follower inside the data
            // therefore fails unless that new pair already exists.
            if (!ServerStore.has(CUSTOMER, customerId(info.customerId, info.followVid))) {
                callback.onResult(1);
                return;
            }
            // The update time is stamped in seconds, matching the other timestamps stored here.
            info.updateTime = System.currentTimeMillis() / 1000;
            putCustomer(info);
        } catch (Exception e) {
            callback.onResult(1);
            return;
        }
        callback.onResult(0);
        customersChanged();
    }

    public void DeleteCustomer(byte[] data, ICommonResultCallback callback) {
        try {
            WwCustomer.CustomerRelationInfo info = WwCustomer.CustomerRelationInfo.parseFrom(data);
            String id = customerId(info.customerId, info.followVid);
            if (!ServerStore.has(CUSTOMER, id)) {
                callback.onResult(1);
                return;
            }
            // Storing null under the pair is how this store deletes, the same as in handOver and
            // DelWelcomeMsgV2.
            ServerStore.put(CUSTOMER, id, null);
        } catch (Exception e) {
            callback.onResult(1);
            return;
        }
        callback.onResult(0);
        customersChanged();
    }

    /** Hands the customer to the server (follower): the customer leaves its follower for the server. */
    private static void handOver(WwCustomer.CustomerRelationInfo info, long server) {
        // The entry under the old follower is cleared before the moved copy is stored under the
        // new one.
        ServerStore.put(CUSTOMER, customerId(info.customerId, info.followVid), null);
        WwCustomer.CustomerRelationInfo moved;
        try {
            // Serializing and parsing back makes a separate protobuf object, so changing followVid
            // below does not alter the caller's info or the object just removed.
            moved = WwCustomer.CustomerRelationInfo.parseFrom(MessageNano.toByteArray(info));
        } catch (Exception e) {
            return;
        }
        moved.followVid = server;
        putCustomer(moved);
        // Marks the new pair as handed over; byRelation(3) uses these marks to list handed-over
        // customers.
        ServerStore.put(ASSIGNED_CUSTOMER, customerId(moved.customerId, server), Boolean.TRUE);
    }

    public void ShareCustomerToKf(WwCustomer.CustomerRelationInfo customer, User server, ICommonStringCallback callback) {
        // Only a customer stored under its current follower can be handed over; otherwise 1 is
        // returned and nothing changes.
        if (!ServerStore.has(CUSTOMER, customerId(customer.customerId, customer.followVid))) {
            callback.onResult(1, "");
            return;
        }
        handOver(customer, server.getRemoteId());
        callback.onResult(0, "");
        customersChanged();
    }

    /** Hands the customers, and every customer of the followers, to the server. */
    public void BatchResignCustomerToKf(WwCustomer.CustomerRelationInfo[] customers, long[] followerIds, User server, ICommonStringCallback callback) {
        // The whole list is gathered before any hand-over, so the customersOf lookups see the
        // followers' customers as they were before this call.
        List<WwCustomer.CustomerRelationInfo> list = new ArrayList<>();
        for (WwCustomer.CustomerRelationInfo customer : customers) {
            WwCustomer.CustomerRelationInfo stored = ServerStore.get(CUSTOMER, customerId(customer.customerId, customer.followVid));
            if (stored != null) {
                list.add(stored);
            }
        }
        for (long followerId : followerIds) {
            list.addAll(customersOf(followerId));
        }
        for (WwCustomer.CustomerRelationInfo info : list) {
            handOver(info, server.getRemoteId());
        }
        // Answers 0 even when no customer was found, and observers are told in any case.
        callback.onResult(0, "");
        customersChanged();
    }

    public void SetSendInviteCustomer(long customerId) {
        ServerStore.put(INVITED_CUSTOMER, customerId, Boolean.TRUE);
    }

    /** The followers who left among the vids, with their departments. */
    public void GetDismissUserParty(long[] vids, ICommonPbDataCallback callback) {
        WwCustomer.DimissUserItemList list = new WwCustomer.DimissUserItemList();
        List<WwCustomer.DimissUserItem> items = new ArrayList<>();
        for (long vid : vids) {
            // Vids with no DISMISSED_USER entry are skipped, so the answer lists only followers
            // who left.
            WwCustomer.DimissUserItem item = ServerStore.get(DISMISSED_USER, vid);
            if (item != null) {
                items.add(item);
            }
        }
        list.infoList = items.toArray(new WwCustomer.DimissUserItem[0]);
        callback.onResult(0, "", MessageNano.toByteArray(list));
    }

    /** The customers, newest first. */
    public byte[][] GetCachedCorpNewestCustomerInfo() {
        List<WwCustomer.CustomerRelationInfo> list = customers();
        Collections.sort(list, new Comparator<WwCustomer.CustomerRelationInfo>() {
            @Override
            public int compare(WwCustomer.CustomerRelationInfo lhs, WwCustomer.CustomerRelationInfo rhs) {
                // The arguments are compared the other way round (rhs before lhs), which sorts by
                // add time from newest to oldest; Long.compare avoids the overflow that
                // subtracting two longs could cause.
                return Long.compare(rhs.addTime, lhs.addTime);
            }
        });
        List<WwCustomer.Newestcustomerinfo> newest = new ArrayList<>();
        for (WwCustomer.CustomerRelationInfo info : list) {
            WwCustomer.Newestcustomerinfo item = new WwCustomer.Newestcustomerinfo();
            item.customerId = info.customerId;
            item.followVid = info.followVid;
            item.addTime = info.addTime;
            newest.add(item);
        }
        return dataOf(newest);
    }

    public void GetCorpNewestCustomerInfo(ICommonResultArrayDataCallback callback) {
        callback.onResult(0, GetCachedCorpNewestCustomerInfo());
    }

    public void GetBehaviorDataMainPage(long groupId, long[] vids, long[] partyIds, boolean flag, int start, int end, ICommonResult2DataCallback callback) {
        // Only the group id picks the data; the vids, departments, flag and time bounds are not
        // used. The second data is always an empty time-item list.
        WwCustomer.BehaviorDataItem item = ServerStore.get(BEHAVIOR_DATA, groupId);
        if (item == null) {
            callback.onResult(1, new byte[0], new byte[0]);
            return;
        }
        callback.onResult(0, MessageNano.toByteArray(item), MessageNano.toByteArray(new WwCustomer.BehaviorDataTimeItemList()));
    }

    public void GetBehaviorDataDetail(long groupId, long[] vids, long[] partyIds, boolean flag, int start, int end, int offset,
            int count, boolean refresh, IGetBehaviorDataDetailCallback callback) {
        // The detail list is always empty; the code is 0 only when behavior data is stored for the
        // group.
        callback.onResult(ServerStore.has(BEHAVIOR_DATA, groupId) ? 0 : 1, MessageNano.toByteArray(new WwCustomer.BehaviorDataVidItemList()), -1, 0);
    }

    // ---- staff and service groups

    private static long[][] servers() {
        // With nothing stored, the default is two empty arrays, so callers can read index 0 (vids)
        // and index 1 (department ids) without a null check.
        return ServerStore.get(ServerStore.ACCOUNT, CUSTOMER_SERVERS, new long[][]{new long[0], new long[0]});
    }

    public void GetCustomerServerList(ITwoLongArrCallback callback) {
        long[][] servers = servers();
        callback.onResult(servers[0], servers[1]);
    }

    public void RequestCustomerServerList(ITwoLongArrCallback callback) {
        GetCustomerServerList(callback);
    }

    /** Sets the staff: the users and the members of the departments; the login user among them becomes staff. */
    public void UpdateCustomerServerList(long[] vids, long[] departmentIds, int type, ICommonResultCallback callback) {
        // The arrays are cloned before storing, so later changes the caller makes to them do not
        // reach the stored staff list.
        ServerStore.put(ServerStore.ACCOUNT, CUSTOMER_SERVERS, new long[][]{vids.clone(), departmentIds.clone()});
        boolean staff = false;
        for (long vid : vids) {
            staff |= vid == myVid();
        }
        // Department membership is read from DepartmentService's USER_DEPARTMENTS kind for the
        // login user; without an entry, only a direct vid match makes the user staff.
        long[] myDepartments = ServerStore.get(DepartmentService.USER_DEPARTMENTS, myVid(), new long[0]);
        for (long departmentId : departmentIds) {
            for (long mine : myDepartments) {
                staff |= mine == departmentId;
            }
        }
        // The old state is read before overwriting, so observers can be told the change from old
        // to new.
        int oldStat = GetMyCustomerStat();
        ServerStore.put(ServerStore.ACCOUNT, CUSTOMER_STAT, staff ? STAT_STAFF : 0);
        callback.onResult(0);
        for (IEnterpriseCustomerServiceObserver observer : observers()) {
            observer.OnCustomerStaffListChange();
            // Each observer gets the staff-list change, and it gets the state change only when the
            // login user's state really changed, for example from 0 to STAT_STAFF when their
            // department was added.
            if (oldStat != GetMyCustomerStat()) {
                observer.OnMyCustomerStatChange(oldStat, GetMyCustomerStat());
            }
        }
    }

    public WwCustomer.GetWelComeSettingResp GetWelComeSetting(int type) {
        // Each type has its own account entry, "welcomeSetting.<type>"; null when none is stored.
        return ServerStore.get(ServerStore.ACCOUNT, WELCOME_SETTING + "." + type);
    }

    /** The service group the login user administers by default, or null. */
    public WwCustomer.ServiceGroupData DefaultOwnerAdminGroup() {
        Object groupId = ServerStore.get(ServerStore.ACCOUNT, DEFAULT_OWNER_ADMIN_GROUP);
        // The stored id is passed on as it is, so it must have the same boxed type as the
        // SERVICE_GROUP keys to be found.
        return groupId == null ? null : ServerStore.<WwCustomer.ServiceGroupData>get(SERVICE_GROUP, groupId);
    }

    private static boolean owns(WwCustomer.ServiceGroupData group, long vid) {
        // A group with no owner data has no owners, so only enterprise admins see it in
        // GetMyAdminServiceGroupsAsync.
        if (group.ownerData != null) {
            for (long owner : group.ownerData.vids) {
                if (owner == vid) {
                    return true;
                }
            }
        }
        return false;
    }

    public void GetMyAdminServiceGroupsAsync(IServiceGroupDataListCallback callback) {
        List<WwCustomer.ServiceGroupData> groups = new ArrayList<>();
        for (WwCustomer.ServiceGroupData group : ServerStore.<WwCustomer.ServiceGroupData>list(SERVICE_GROUP)) {
            // Enterprise admins get every stored group; other users get only the groups that list
            // them as an owner.
            if (IAccount.get().isCurrentUserEnterpriseAdmin() || owns(group, myVid())) {
                groups.add(group);
            }
        }
        callback.onResult(0, groups);
    }

    public void GetServiceGroupListByParentId(long parentId, IServiceGroupDataListCallback callback) {
        // Children are kept as lists of group ids under the kind "serviceGroup.children", keyed by
        // parent id. Ids whose group was deleted stay in the list and are skipped just below.
        List<Long> children = ServerStore.get(SERVICE_GROUP + ".children", parentId, new ArrayList<Long>());
        List<WwCustomer.ServiceGroupData> groups = new ArrayList<>();
        for (Long id : children) {
            WwCustomer.ServiceGroupData group = ServerStore.get(SERVICE_GROUP, id);
            if (group != null) {
                groups.add(group);
            }
        }
        callback.onResult(0, groups);
    }

    /** 1 adds the group under the parent, 2 changes it, 3 deletes it. */
    public void OperateServiceGroup(int operateType, WwCustomer.ServiceGroupData group, long parentId, boolean flag, int option,
            IServiceGroupDataCallback callback) {
        boolean known = ServerStore.has(SERVICE_GROUP, group.groupId);
        // Only an add with id 0 creates a group. Every other call, an add with a preset id
        // included, must name a stored group or is refused with 1.
        if (operateType == 1 && group.groupId == 0) {
            // The id starts at the store's group count plus one and is bumped while taken: with
            // groups 1, 2 and 4 stored, it starts at 4 and ends at 5. The caller's group object
            // gets the id.
            group.groupId = ServerStore.list(SERVICE_GROUP).size() + 1;
            while (ServerStore.has(SERVICE_GROUP, group.groupId)) {
                group.groupId++;
            }
            // The stored children list is copied before adding, and then written back, so the
            // change goes into the store by the put.
            List<Long> children = new ArrayList<>(ServerStore.get(SERVICE_GROUP + ".children", parentId, new ArrayList<Long>()));
            children.add(group.groupId);
            ServerStore.put(SERVICE_GROUP + ".children", parentId, children);
        } else if (!known) {
            callback.onResult(1, "", group);
            return;
        }
        // A delete stores null for the group but leaves its id in its parent's children list.
        ServerStore.put(SERVICE_GROUP, group.groupId, operateType == 3 ? null : group);
        callback.onResult(0, "", group);
        // Observers are told after the callback, by the same path an explicit refresh takes.
        RefreshServiceGroupMetaList(0);
    }

    public void RefreshServiceGroupMetaList(int type) {
        for (IEnterpriseCustomerServiceObserver observer : observers()) {
            observer.OnServiceGroupListChanged();
        }
    }

    /** The customer-service entry of the scene (1 check-in, 4 work log, 8 customers, 16 corp management), or null. */
    public Promise<WwCustomer.CorpServiceEntryInfo, Integer, Void> NeedShowVipWelcomeEntryConfig(int scene) {
        // The promise is returned already resolved, so a done callback added later runs at once; a
        // missing entry resolves with null instead of failing.
        return new DeferredObject<WwCustomer.CorpServiceEntryInfo, Integer, Void>()
                .resolve(ServerStore.<WwCustomer.CorpServiceEntryInfo>get(ServerStore.ACCOUNT, VIP_ENTRY + "." + scene));
    }

    public void getSortedQuickReplyV2List(boolean refresh, IGetSortedQuickReplyV2ListCallback callback) {
        WwCustomer.RapidReplyList replies = ServerStore.get(ServerStore.ACCOUNT, QUICK_REPLIES);
        // The refresh flag is not used. When no replies are stored, the answer is 1 with null.
        callback.onResult(replies == null ? 1 : 0, replies);
    }

    // ---- welcome messages

    private static String welcomeKind(int type) {
        // Each welcome type has its own kind, for example "welcomeMessage.2" for type 2, keyed by
        // group id.
        return WELCOME_MESSAGE + "." + type;
    }

    public void GetWelcomeMsgV2List(int type, ICommonResultArrayDataCallback callback) {
        // Fetch and Get answer the same store list; the fetch's optimal argument is not used.
        callback.onResult(0, dataOf(ServerStore.<WwCustomer.GroupWelcomeMsgData>list(welcomeKind(type))));
    }

    public void FetchWelcomeMsgV2List(int type, int optimal, ICommonResultArrayDataCallback callback) {
        GetWelcomeMsgV2List(type, callback);
    }

    /** The welcome message that the login user last changed, or 0. */
    public long GetSelfOpWelcomeMsgGroupId() {
        // The same name, WELCOME_MESSAGE, also serves as an account entry holding the last group
        // id that AddOrUpdateWelcomeMsgV2 wrote.
        return ServerStore.get(ServerStore.ACCOUNT, WELCOME_MESSAGE, 0L);
    }

    /** Puts the messages as the welcome message of the group id, or of a new id for 0. */
    public void AddOrUpdateWelcomeMsgV2(long groupId, byte[] data, ICommonResultCallback callback, int type) {
        WwCustomer.GroupWelcomeMsgData message = new WwCustomer.GroupWelcomeMsgData();
        try {
            message.data = new WwCustomer.WelcomMsgDataInfo();
            // Null data stores a message with no content list instead of failing; bytes that fail
            // to parse answer 1 and store nothing.
            message.data.data = data == null ? null : WwCustomer.WelcomeMsgDataV2List.parseFrom(data);
        } catch (Exception e) {
            callback.onResult(1);
            return;
        }
        // Id 0 takes the current time in milliseconds as the new group id; any other id replaces
        // the stored message under it.
        message.groupId = groupId != 0 ? groupId : System.currentTimeMillis();
        message.data.updatets = System.currentTimeMillis() / 1000;
        ServerStore.put(welcomeKind(type), message.groupId, message);
        ServerStore.put(ServerStore.ACCOUNT, WELCOME_MESSAGE, message.groupId);
        callback.onResult(0);
    }

    public void DelWelcomeMsgV2(long groupId, ICommonResultCallback callback, int type) {
        boolean known = ServerStore.has(welcomeKind(type), groupId);
        // The null is stored whether or not the message existed; the answer only reports whether
        // it did.
        ServerStore.put(welcomeKind(type), groupId, null);
        callback.onResult(known ? 0 : 1);
    }

    // ---- group sends

    private static long newMessageId() {
        long id = System.currentTimeMillis();
        // Starting from the current milliseconds and stepping up past taken ids keeps ids distinct
        // when two sends are made in the same millisecond.
        while (ServerStore.has(GROUP_MESSAGE, id)) {
            id++;
        }
        return id;
    }

    /** Keeps a group send that the login user creates, to be sent when the customers are chosen. */
    public void CreateMassSend(byte[] data, ICommonStringLongCallback callback) {
        WwCustomer.CreateGroupMsgReq req;
        try {
            req = WwCustomer.CreateGroupMsgReq.parseFrom(data);
        } catch (Exception e) {
            callback.onResult(1, "", 0);
            return;
        }
        WwCustomer.GroupMsgListData message = new WwCustomer.GroupMsgListData();
        message.id = newMessageId();
        message.senderVid = myVid();
        // The message shares the request's content array with the parsed request instead of
        // copying it.
        message.contentlist = req.contentlist;
        message.laterTimestamp = System.currentTimeMillis() / 1000;
        ServerStore.put(GROUP_MESSAGE, message.id, message);
        // The send type is kept under its own kind, "groupMessage.type", by message id; messagesOf
        // reads it to filter by type.
        ServerStore.put(GROUP_MESSAGE + ".type", message.id, req.groupsendtype);
        callback.onResult(0, String.valueOf(message.id), message.id);
    }

    /** Sends the contents to the customers: each gets a send record. */
    public void PerformMassSend(byte[] data, ICommonStringCallback callback) {
        WwCustomer.GroupSendMsgForCustomerReq req;
        try {
            req = WwCustomer.GroupSendMsgForCustomerReq.parseFrom(data);
        } catch (Exception e) {
            callback.onResult(1, "");
            return;
        }
        WwCustomer.GroupMsgListData message = new WwCustomer.GroupMsgListData();
        // The request's id is reused only when it is nonzero and has no send records yet, so a
        // message created by CreateMassSend keeps its id on its first send. A repeat send, or id
        // 0, gets a fresh id.
        message.id = req.id != 0 && !ServerStore.has(GROUP_MESSAGE_SEND, req.id) ? req.id : newMessageId();
        message.senderVid = myVid();
        message.contentlist = req.contentlist;
        message.status = 3;
        message.laterTimestamp = System.currentTimeMillis() / 1000;
        List<WwCustomer.GroupMsgMessageSendData> sends = new ArrayList<>();
        for (long customerId : req.customerList) {
            WwCustomer.GroupMsgMessageSendData send = new WwCustomer.GroupMsgMessageSendData();
            send.customerId = customerId;
            send.vid = myVid();
            // Every record starts with the same sender and status; there is one record for each id
            // in the request's customer list, duplicates included.
            send.status = 2;
            sends.add(send);
        }
        ServerStore.put(GROUP_MESSAGE, message.id, message);
        // Storing the records under the message id is what GetMassSendState reads.
        ServerStore.put(GROUP_MESSAGE_SEND, message.id, sends);
        callback.onResult(0, String.valueOf(message.id));
    }

    public void GetMassSendState(long msgId, IGetMassSendStateCallback callback) {
        List<WwCustomer.GroupMsgMessageSendData> sends = ServerStore.get(GROUP_MESSAGE_SEND, msgId);
        // The records are copied into a new list, so the caller can change its list without
        // touching the stored one. An unknown id answers 1 with an empty list.
        callback.onResult(sends == null ? 1 : 0, sends == null ? new ArrayList<WwCustomer.GroupMsgMessageSendData>() : new ArrayList<>(sends));
    }

    public void FetchMassSendState(int type, long msgId, IGetMassSendStateCallback callback) {
        GetMassSendState(msgId, callback);
    }

    /** The group sends of the type (0 the login user's, 1 the corp's, others all), latest first. */
    private static List<WwCustomer.GroupMsgListData> messagesOf(int type) {
        List<WwCustomer.GroupMsgListData> result = new ArrayList<>();
        for (WwCustomer.GroupMsgListData message : ServerStore.<WwCustomer.GroupMsgListData>list(GROUP_MESSAGE)) {
            // A message with no stored type counts as type 0.
            int messageType = ServerStore.get(GROUP_MESSAGE + ".type", message.id, 0);
            // Traced by type: 0 keeps messages of type 0 sent by the login user; 1 keeps every
            // message of type 1; 2 or more keeps every message whatever its type.
            if (type > 1 || (type == messageType && (type != 0 || message.senderVid == myVid()))) {
                result.add(message);
            }
        }
        // The store's order is reversed to give the order the callers expect.
        Collections.reverse(result);
        return result;
    }

    public void GetCacheMessageListByType(int type, ICommonResultArrayDataCallback callback) {
        callback.onResult(0, dataOf(messagesOf(type)));
    }

    /** A page of the group sends of the type, after the given one. */
    public void FetchMessageListByType(int type, WwCustomer.MsgListFilterCondition filter, WwCustomer.GroupMsgListData from, int pageSize,
            ICommonResultArrayDataBooleanCallback callback) {
        List<WwCustomer.GroupMsgListData> list = messagesOf(type);
        int start = 0;
        // The loop does not stop at a match, so start follows the last matching id. An unknown or
        // null from starts at 0.
        for (int i = 0; from != null && i < list.size(); i++) {
            if (list.get(i).id == from.id) {
                start = i + 1;
            }
        }
        // Example: 5 messages, from at index 1, page size 2. Then start is 2 and end is 4, items 2
        // and 3 are returned, and the flag is false because 4 < 5. A page size of 0 or less
        // returns everything after from.
        int end = pageSize > 0 ? Math.min(list.size(), start + pageSize) : list.size();
        // Math.min keeps subList from getting a start past its end. The filter argument is not
        // used.
        callback.onResult(0, dataOf(list.subList(Math.min(start, end), end)), end >= list.size());
    }

    public void FetchGroupMessageById(long msgId, int from, ICommonResultDataCallback callback) {
        // The from argument is not used. An unknown id answers 1 with empty bytes.
        WwCustomer.GroupMsgListData message = ServerStore.get(GROUP_MESSAGE, msgId);
        callback.onResult(message == null ? 1 : 0, message == null ? new byte[0] : MessageNano.toByteArray(message));
    }
}
