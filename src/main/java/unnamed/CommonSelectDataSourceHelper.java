/*
 * Builds the candidate rows for a shared contact-selection screen. The rows are header entries,
 * conversation members, conversations, recent, starred, matched or department contacts, plus the
 * letter titles for its index bar. loadContactsForParams dispatches on params.selectType, and for
 * type 9999 also on params.indexDataType. Each loader hands its result to an
 * OnContactUpdatedListener, whose callback puts headers and items into the CommonSelectFragment,
 * sets index titles and finishes with updateData. isContactItemValid screens candidates using the
 * bit flags in params.filterFlags, and selection counts are checked against getMaxSelectCount.
 * Static caches hold the last recent-contact list, its titles and the out-friend id sets.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetRecentSelectedUsersCallback;
import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every member is static and there is no instance state. The static lists and the map below are
 * plain collections that service callbacks write and UI code reads, with no locking around them.
 */
public final class CommonSelectDataSourceHelper {

    private static final String TAG = "CommonSelectDataSourceHelper";
    /**
     * Last recent-contact list, replaced as a whole by loadRecentSelectedUsers, loadVoipMembers
     * and getSupportOutFriendContacts. loadRecentSelectedUsers hands out a copy of it at once, and
     * checkAndPreLoadRecentContacts skips reloading while it is non-empty. clearOutFriendIdsCache
     * empties it in place.
     */
    private static List<ContactItem> recentSelectedItems = new ArrayList<>();
    /**
     * Index titles that belong with recentSelectedItems. Every writer of that list replaces this
     * one at the same point, so the two always come from the same load.
     */
    private static List<String> recentSelectedIndexes = new ArrayList<>();

    /**
     * 缓存外部联系人id
     */
    private static final Map<Integer, Set<Long>> outFriendIdsCache = new HashMap<>();

    /**
     * Rule behind filter flag 2: an item is reachable if it is not null and is not a user (mType
     * != 1). A user counts only if verified or activated; when neither holds, the user counts only
     * with a non-empty mobile number.
     */
    private static boolean isReachableContact(ContactItem item) {
        if (item == null) {
            return false;
        }
        if (item.mType != 1) {
            return true;
        }
        GroupMember temp = IConversation.get().getTemp(item.getUser());
        if (!temp.isVerified() && !temp.isActivated()) {
            return item.mUser.getInfo().mobile != null && item.mUser.getInfo().mobile.length() > 0;
        }
        return true;
    }

    /**
     * Backs filter flag 4. Non-user items give true. A user gives true only when its temp state is
     * neither activated nor verified, so isContactItemValid rejects users that are activated or
     * verified.
     */
    private static boolean isNotTempChat(ContactItem item) {
        if (item == null) {
            return false;
        }
        if (item.mType != 1) {
            return true;
        }
        GroupMember temp = IConversation.get().getTemp(item.getUser());
        return !temp.isActivated() && !temp.isVerified();
    }

    /**
     * Selection cap per selectType. Fixed caps come first, and type 104 leaves one slot for a
     * robot: getMaxSelectCount(104, false) is 8 and getMaxSelectCount(104, true) is 9. Type 109
     * asks IRedenvelope, and types 110–112 ask IVoip. Any other type gets 2000 when the
     * large-limit switch is on, otherwise 300.
     */
    public static int getMaxSelectCount(int selectType, boolean withRobot) {
        if (selectType == 102) {
            return 9;
        }
        if (selectType == 104) {
            return withRobot ? 9 : 8;
        }
        if (selectType == 107) {
            return 9;
        }
        if (selectType == 117) {
            return 300;
        }
        if (selectType == 124) {
            return 20;
        }
        if (selectType == 126) {
            return 2000;
        }
        if (selectType == 130) {
            return 9;
        }
        switch (selectType) {
            case 109:
                return IRedenvelope.get().getIncentiveRedEnvelopeMaxCnt();
            case 110:
            case 111:
            case 112:
                return IVoip.get().getVoipMaxSize();
            default:
                return ContactSelectUtil.isLargeSelectLimitEnabled() ? 2000 : 300;
        }
    }

    /**
     * Asynchronous: the set for outFriendType changes only when the matched-contact call returns.
     * A non-zero error code leaves the previous set in place.
     */
    public static void refreshOutFriendIdsCache(final int outFriendType, final boolean isForbidden) {
        ContactService.getService().GetMatchedContactList(outFriendType, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                Logger3.d(TAG, "updateOutFriendIdsCache()", errorCode, AppContext.lengthOf(users));
                if (errorCode != 0) {
                    return;
                }
                Set<Long> ids = new HashSet<>();
                // The empty set is put in the map before users are checked, so a successful call
                // with a null users array still leaves an empty set rather than the old one. The
                // set is filled in place after being stored.
                outFriendIdsCache.put(outFriendType, ids);
                if (users == null) {
                    return;
                }
                long myCorpId = MK.service(IAccount.class).getCorpId();
                for (User user : users) {
                    // With isForbidden, restricted users from a corp other than the login corp are
                    // left out. isContactItemValid applies the same corp and restriction test to
                    // every user item.
                    if (isForbidden) {
                        ContactItem ci = new ContactItem(1, user, false);
                        if (myCorpId != ci.mUser.getCorpId() && ci.isRestrictedUser()) {
                            continue;
                        }
                    }
                    ids.add(user.getRemoteId());
                }
                Logger3.d(TAG, "updateOutFriendIdsCache() result:", outFriendType, AppContext.sizeOf(ids));
            }
        });
    }

    /**
     * Matches the entry row with item id -200000, which getCommonSelectHeaderItems adds when
     * statisticSource is 0 or -1.
     */
    public static boolean isSpecialEntry200000(ContactItem item) {
        return item != null && item.mType == ContactItem.TYPE_ENTRY && item.getItemId() == -200000L;
    }

    public static boolean isSpecialEntry200020(ContactItem item) {
        return item != null && item.mType == ContactItem.TYPE_ENTRY && item.getItemId() == -200020L;
    }

    /**
     * Counts distinct ids over the union of list item ids, the activity's selected items,
     * preselected user and department ids (only with includePreselected) and extraIds. Example:
     * list ids {1, 2} and extraIds {2, 3}, with nothing else selected, give 3. User and department
     * ids share one set, so a user id equal to a department id counts once.
     */
    public static int countSelectedIds(CommonSelectActivity activity, List<ContactItem> list, long[] extraIds) {
        Set<Long> ids = new HashSet<>();
        if (AppContext.sizeOf(list) > 0) {
            for (ContactItem item : list) {
                ids.add(item.getItemId());
            }
        }
        // Without an activity only the list ids are counted; extraIds is not looked at on this
        // path.
        if (activity == null) {
            return AppContext.sizeOf(ids);
        }
        if (AppContext.sizeOf(activity.getSelectedItems()) > 0) {
            for (ContactItem item : (List<ContactItem>) (List) activity.getSelectedItems()) {
                ids.add(item.getItemId());
            }
        }
        CommonSelectFragment_CommonSelectParams params = activity.selectParams;
        if (params != null) {
            if (activity.selectParams.includePreselected && activity.selectParams.selectedUserIds != null) {
                for (long id : activity.selectParams.selectedUserIds) {
                    ids.add(id);
                }
            }
            if (activity.selectParams.includePreselected && activity.selectParams.selectedDepartmentIds != null) {
                for (long id : activity.selectParams.selectedDepartmentIds) {
                    ids.add(id);
                }
            }
        }
        if (extraIds != null) {
            for (long id : extraIds) {
                ids.add(id);
            }
        }
        return AppContext.sizeOf(ids);
    }

    /**
     * Number of ids that have no item of the given type in the list. Example: ids [5, 6, 7] with
     * type-1 items 5 and 7 give 3 − 2 = 1. A null ids array gives 0.
     */
    public static int countIdsNotInList(List<ContactItem> list, int type, long[] ids) {
        if (ids == null) {
            return 0;
        }
        Set<Long> idSet = new HashSet<>();
        for (int i = 0; i != ids.length; i++) {
            idSet.add(ids[i]);
        }
        // matched counts list items, not distinct ids. Two type-1 items that both carry id 5 give
        // 2 matches against an ids array of length 1.
        int matched = 0;
        if (list != null) {
            for (ContactItem item : list) {
                if (item.mType == type && idSet.contains(item.getItemId())) {
                    matched++;
                }
            }
        }
        // Keeps the result from going negative when duplicate list items push matched above
        // ids.length. In the example above, 1 − 2 is replaced by 0.
        if (ids.length < matched) {
            return 0;
        }
        return ids.length - matched;
    }

    /**
     * Returns the full pinyin of the user's display name, resolved with the conversation nickname
     * for conv. Callers read only its first character. Non-user items and items without a user
     * give null.
     */
    private static String getPinyinInitial(ContactItem item, ConversationID conv) {
        if (item != null && item.mType == 1 && item.mUser != null) {
            AtomicReference<String> atomicReference = new AtomicReference<>();
            PinYinMatch.getPinyin(item.mUser.getDisplayName(IConversation.get()
                    .getConversationNickName(item.mUser.getRemoteId(), conv), false, 0), atomicReference);
            return atomicReference.get();
        }
        return null;
    }

    /**
     * Walks the list in its current order and starts a new title whenever an item's initial
     * differs from the previous item's. Initials outside A–Z fall under '#'. The list is expected
     * to be sorted already: names Ann, Amy, Bob give titles [A, B] on Ann and Bob, but Ann, Bob,
     * Amy give [A, B, A]. A null or empty list returns null.
     */
    public static ArrayList<String> buildIndexTitles(List<ContactItem> cis, ConversationID conv) {
        if (cis == null || cis.size() <= 0) {
            return null;
        }
        char curChar = ' ';
        ArrayList<String> indexTitles = new ArrayList<>();
        for (ContactItem ci : cis) {
            // Rows with id -200032 and subtype 9 are skipped without touching their indexTitle and
            // without moving curChar.
            if (ci.getItemId() == -200032L && ci.getSubType() == 9) {
                continue;
            }
            String pyTitle = getPinyinInitial(ci, conv);
            char firstChar = '#';
            if (pyTitle != null && pyTitle.length() > 0) {
                char upper = pyTitle.toUpperCase().charAt(0);
                if (upper >= 'A' && upper <= 'Z') {
                    firstChar = upper;
                }
            }
            String title = null;
            if (firstChar != curChar) {
                title = String.valueOf(firstChar);
                curChar = firstChar;
            }
            // An item with a sort priority still moves curChar, so when it is the first of its
            // letter, that letter gets no title at all and its indexTitle is cleared.
            if (title != null && ci.getSortPriority() == null) {
                ci.indexTitle = title;
                indexTitles.add(title);
                continue;
            }
            ci.indexTitle = null;
        }
        return indexTitles;
    }

    /**
     * Members of convId without app accounts and group robots. The login user is dropped when
     * ignoreLoginUser is set, and inner customer-service members when ignoreInnerCustomerServe is
     * set. When sort is set, ContactManager's A–Z order is applied. An unknown conversation gives
     * an empty list.
     */
    private static List<ContactItem> getConvMembersContactList(long convId, boolean ignoreLoginUser, boolean ignoreInnerCustomerServe, boolean sort) {
        List<ContactItem> items = new ArrayList<>(5);
        ConversationItem conv = IConversation.get().getConversationItem(convId);
        if (conv != null) {
            WwConversation.ConvMember[] members = conv.getConversation().getMembersFilterAppAndGroupRobot();
            if (members != null) {
                conv.prepareMembers(conv.getConversation(), members);
                for (WwConversation.ConvMember member : members) {
                    IContactItem item = ContactManager.getInstance()
                            .convMemberToContactItem(conv.getConversation(), member.vid);
                    if ((!ignoreLoginUser || !ContactSelectUtil.isLoginContact(item))
                            && (!ignoreInnerCustomerServe || !User.isInnerCustomerServer(member.vid))) {
                        items.add(ContactItem.of(item));
                    }
                }
            }
        }
        if (sort) {
            ContactManager.sortByAZComparator(items);
        }
        return items;
    }

    /**
     * With showIndexBar, the list is sorted in place with PinyinComparator and titled by
     * buildIndexTitlesSimple, so callers see their list reordered. Titles are returned only when
     * the list size reaches params.minCountForIndex. Otherwise, and whenever showIndexBar is off,
     * the result is an empty list, never null.
     */
    private static List<String> buildIndexTitlesForParams(CommonSelectFragment_CommonSelectParams params, List<ContactItem> list) {
        List<String> titles = new ArrayList<>();
        List<String> pyIndex = new ArrayList<>();
        if (params.showIndexBar) {
            sortByAZComparator(list);
            pyIndex = buildIndexTitlesSimple(list);
        }
        if (pyIndex != null && AppContext.sizeOf(list) >= params.minCountForIndex) {
            String[] indexs = pyIndex.toArray(new String[pyIndex.size()]);
            if (indexs != null && indexs.length > 0) {
                for (String index : indexs) {
                    titles.add(index);
                }
            }
        }
        return titles;
    }

    /**
     * Preselected contacts by selectType. null is returned for 100/1000 when bTencentVisible is
     * set and for 105, 116, 118, 119 and 120, and 9999 returns presetContacts as given. Other
     * types except 100, 112, 115 and 1000 use a non-empty presetContacts. Failing that, 107 and
     * 110 get the login user alone and the rest get null. Example: type 110 with no preset gives
     * [login user].
     */
    public static List<ContactItem> getDefaultSelectedContacts(CommonSelectFragment_CommonSelectParams params, boolean bTencentVisible) {
        if ((params.selectType == 100 || params.selectType == 1000) && bTencentVisible) {
            return null;
        }
        if (params.selectType == 105 || params.selectType == 116 || params.selectType == 118
                || params.selectType == 119 || params.selectType == 120) {
            return null;
        }
        if (params.selectType == 9999) {
            return params.presetContacts;
        }
        if (params.selectType != 100 && params.selectType != 112 && params.selectType != 115 && params.selectType != 1000) {
            if (params.presetContacts != null && !params.presetContacts.isEmpty()) {
                return params.presetContacts;
            }
            if (params.selectType != 107 && params.selectType != 110) {
                return null;
            }
            List<ContactItem> items = new ArrayList<>(1);
            items.add(new ContactItem(1, MK.service(IAccount.class).getLoginUser(), false));
            return items;
        }
        // Types 100, 112, 115 and 1000 (the last two only without the visibility flag) preselect
        // every member of params.convId, with no filtering.
        List<ContactItem> items = new ArrayList<>(100);
        ConversationItem conv = IConversation.get().getConversationItem(params.convId);
        if (conv != null) {
            WwConversation.ConvMember[] members = conv.getConversation().getMembers();
            if (members != null) {
                conv.prepareMembers(conv.getConversation(), members);
                for (WwConversation.ConvMember member : members) {
                    items.add(ContactItem.of(ContactManager.getInstance()
                            .convMemberToContactItem(conv.getConversation(), member.vid)));
                }
            }
        } else if (!hasFlag(params.filterFlags, 1)) {
            items.add(new ContactItem(1, MK.service(IAccount.class).getLoginUser(), false));
        }
        return items;
    }

    private static List<ContactItem> getCommonSelectHeaders(CommonSelectFragment_CommonSelectParams params, boolean bTencentVisible, int allContactSize) {
        return getCommonSelectHeaderItems(params, bTencentVisible, allContactSize);
    }

    /**
     * Synchronous: the listener is called exactly once, before this method returns. With no
     * conversation it receives an empty list and empty titles. Members exclude app accounts and
     * the login user, and each kept item is tagged with source type 1.
     */
    public static void getContactListForMsgRemainder(long convId, OnContactUpdatedListener listener) {
        Logger3.d(TAG, "getContactListForMsgRemainder convId", convId);
        List<ContactItem> arr = new ArrayList<>(20);
        List<String> indexTitles = new ArrayList<>();
        ConversationItem conv = IConversation.get().getConversationItem(convId);
        if (conv != null) {
            WwConversation.ConvMember[] members = conv.getConversation().getMembersFilterApp();
            if (members != null) {
                conv.prepareMembers(conv.getConversation(), members);
                for (WwConversation.ConvMember member : members) {
                    IContactItem contactItem = ContactManager.getInstance()
                            .convMemberToContactItem(conv.getConversation(), member.vid);
                    if (contactItem != null) {
                        contactItem.setSourceType(1);
                        if (!ContactSelectUtil.isLoginContact(contactItem)) {
                            arr.add(ContactItem.of(contactItem));
                        }
                    }
                }
            }
            // Sorting has to come before buildIndexTitles, because titles are started wherever
            // neighbouring items differ in initial.
            ContactManager.sortMembers(arr, 0L, new ConversationID(convId));
        }
        // buildIndexTitles also writes indexTitle on each item, so the list handed to the listener
        // carries its own section markers.
        ArrayList<String> pyIndex = buildIndexTitles(arr, new ConversationID(convId));
        if (pyIndex != null) {
            String[] indexs = pyIndex.toArray(new String[pyIndex.size()]);
            if (indexs != null && indexs.length > 0) {
                for (String index : indexs) {
                    indexTitles.add(index);
                }
            }
        }
        Logger3.d(TAG, "getContactListForMsgRemainder items size", AppContext.sizeOf(arr));
        if (listener != null) {
            listener.onContactUpdated(0, ContactItem.toIContactItems(arr), indexTitles);
        }
    }

    /**
     * forbid selects which side is loaded: true gives members not yet barred from speaking, false
     * gives the members currently barred. The titles list passed on is always empty.
     */
    public static void loadMutedMembers(long conversationId, boolean forbid, OnContactUpdatedListener listener) {
        List<ContactItem> arr = new ArrayList<>(5);
        ArrayList<String> pyIndex = new ArrayList<>();
        ConversationItem conv = IConversation.get().getConversationItem(conversationId);
        if (conv != null) {
            if (forbid) {
                WwConversation.ConvMember[] members = conv.getConversation().getUnForbidSpeakMembers();
                conv.prepareMembers(conv.getConversation(), members);
                if (members != null) {
                    for (WwConversation.ConvMember member : members) {
                        arr.add(ContactItem.of(ContactManager.getInstance()
                                .convMemberToContactItem(conv.getConversation(), member.vid)));
                    }
                }
            } else {
                WwConversation.ConvMember[] members = conv.getConversation().getForbidSpeakMembers();
                conv.prepareMembers(conv.getConversation(), members);
                if (members != null) {
                    for (WwConversation.ConvMember member : members) {
                        arr.add(ContactItem.of(ContactManager.getInstance()
                                .convMemberToContactItem(conv.getConversation(), member.vid)));
                    }
                }
            }
        }
        if (listener != null) {
            listener.onContactUpdated(0, ContactItem.toIContactItems(arr), pyIndex);
        }
    }

    /**
     * Thin synchronous wrapper: delivers getConvMembersContactList's result with an empty title
     * list.
     */
    public static void loadConvMembersContacts(long convId, boolean ignoreLoginContact, boolean ignoreInnerCsContact, boolean sort, OnContactUpdatedListener listener) {
        new ArrayList<>(5);
        ArrayList<String> pyIndex = new ArrayList<>();
        List<ContactItem> data = getConvMembersContactList(convId, ignoreLoginContact, ignoreInnerCsContact, sort);
        if (listener != null) {
            listener.onContactUpdated(0, ContactItem.toIContactItems(data), pyIndex);
        }
    }

    /**
     * Runs in two stages on the same fragment. The first stage picks a member or conversation
     * source by selectType, and each source's callback replaces the fragment's items with headers
     * plus data. The second stage, after the if-chain, may start recent, matched, VoIP or
     * out-friend loading. Example: 112 matches nothing in the first stage and fillRecentContacts
     * in the second. 116 and 118 load conversation members in the first stage and nothing
     * afterwards.
     */
    public static void loadContactsForParams(final CommonSelectFragment_CommonSelectParams params, final CommonSelectFragment fragment, final boolean bTencentVisible) {
        if (params.selectType == 102) {
            loadConversationContacts(new OnContactUpdatedListener() {
                @Override
                public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                    List<ContactItem> items = new ArrayList<>();
                    List<ContactItem> headers = getCommonSelectHeaders(params, bTencentVisible, data == null ? 0 : data.size());
                    if (headers != null && headers.size() > 0) {
                        items.addAll(headers);
                    }
                    if (data != null && data.size() > 0) {
                        items.addAll(ContactItem.toContactItems(data));
                    }
                    fragment.setContactItems(items);
                    if (items.size() <= 0) {
                        fragment.setEmptyView(null);
                    }
                    fragment.updateData();
                }
            });
        } else if (params.selectType == 130) {
            loadConversationList(true, new OnContactUpdatedListener() {
                @Override
                public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                    List<ContactItem> items = new ArrayList<>();
                    List<ContactItem> headers = getCommonSelectHeaders(params, bTencentVisible, data == null ? 0 : data.size());
                    if (headers != null && headers.size() > 0) {
                        items.addAll(headers);
                    }
                    if (data != null && data.size() > 0) {
                        items.addAll(ContactItem.toContactItems(data));
                    }
                    fragment.setContactItems(items);
                    if (items.size() <= 0) {
                        fragment.setEmptyView(null);
                    }
                    fragment.updateData();
                }
            });
        } else if (params.selectType == 103) {
            // Type 103 fills from getContactListForMsgRemainder. Its header list holds at most the
            // VoIP entry and the at-all entry.
            getContactListForMsgRemainder(params.convId, new OnContactUpdatedListener() {
                @Override
                public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                    List<ContactItem> items = new ArrayList<>();
                    List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, data == null ? 0 : data.size());
                    if (headers != null && headers.size() > 0) {
                        items.addAll(headers);
                    }
                    int robotCount = 0;
                    if (data != null && data.size() > 0) {
                        for (IContactItem ci : data) {
                            ci.setSourceType(1);
                            if (User.isGroupRobot(ci.getItemId())) {
                                // only robots that are enabled are listed and counted
                                if (ci.getUser() != null && ci.getUser().getRobotProfile() != null
                                        && !ci.getUser().getRobotProfile().bClose
                                        && IEnterpriseMgr.get().isGroupRobotOpen()) {
                                    robotCount++;
                                    items.add(ContactItem.of(ci));
                                }
                                continue;
                            }
                            items.add(ContactItem.of(ci));
                        }
                    }
                    // The robot count is set on the fragment before its item list, from the same
                    // pass that filtered robots.
                    fragment.setRobotCount(robotCount);
                    fragment.setContactItems(items);
                    if (items.size() <= 0) {
                        fragment.setEmptyView(null);
                    }
                    fragment.updateData();
                }
            });
        } else if (params.selectType == 105) {
            // Type 105: conversation members with the inner-service self check skipped and members
            // with an empty cached alias dropped. No header rows are added here.
            getContactListOfConv(params.convId, true, false, true, new OnContactUpdatedListener() {
                @Override
                public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                    List<ContactItem> items = new ArrayList<>();
                    if (data != null && data.size() > 0) {
                        items.addAll(ContactItem.toContactItems(data));
                    }
                    fragment.setContactItems(items);
                    if (items.size() <= 0) {
                        fragment.setEmptyView(null);
                    }
                    fragment.updateData();
                }
            });
        } else if (params.selectType == 122) {
            // Type 122: conversation members without the login user, sorted, with no header rows.
            loadConvMembersContacts(params.convId, true, false, true, new OnContactUpdatedListener() {
                @Override
                public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                    List<ContactItem> items = new ArrayList<>();
                    if (data != null && data.size() > 0) {
                        items.addAll(ContactItem.toContactItems(data));
                    }
                    fragment.setContactItems(items);
                    if (items.size() <= 0) {
                        fragment.setEmptyView(null);
                    }
                    fragment.updateData();
                }
            });
        } else if (params.selectType != 107 && params.selectType != 110) {
            if (params.selectType == 109) {
                loadConvMembersContacts(params.convId, true, false, true, new OnContactUpdatedListener() {
                    @Override
                    public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                        List<ContactItem> items = new ArrayList<>();
                        List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, data == null ? 0 : data.size());
                        if (headers != null && headers.size() > 0) {
                            items.addAll(headers);
                        }
                        if (data != null && data.size() > 0) {
                            items.addAll(ContactItem.toContactItems(data));
                        }
                        fragment.setContactItems(items);
                        if (items.size() <= 0) {
                            fragment.setEmptyView(null);
                        }
                        fragment.updateData();
                    }
                });
            } else if (params.selectType != 116 && params.selectType != 118) {
                if (params.selectType == 119) {
                    loadMutedMembers(params.convId, false, new OnContactUpdatedListener() {
                        @Override
                        public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                            List<ContactItem> items = new ArrayList<>();
                            List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, data == null ? 0 : data.size());
                            if (headers != null && headers.size() > 0) {
                                items.addAll(headers);
                            }
                            if (data != null && data.size() > 0) {
                                items.addAll(ContactItem.toContactItems(data));
                            }
                            fragment.setContactItems(items);
                            if (items.size() <= 0) {
                                fragment.setEmptyView(null);
                            }
                            fragment.updateData();
                        }
                    });
                } else if (params.selectType == 120) {
                    loadMutedMembers(params.convId, true, new OnContactUpdatedListener() {
                        @Override
                        public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                            List<ContactItem> items = new ArrayList<>();
                            List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, data == null ? 0 : data.size());
                            if (headers != null && headers.size() > 0) {
                                items.addAll(headers);
                            }
                            if (data != null && data.size() > 0) {
                                items.addAll(ContactItem.toContactItems(data));
                            }
                            fragment.setContactItems(items);
                            if (items.size() <= 0) {
                                fragment.setEmptyView(null);
                            }
                            fragment.updateData();
                        }
                    });
                } else if (params.selectType == 122) {
                    loadAttendanceReportPeople(new OnContactUpdatedListener() {
                        @Override
                        public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                            List<ContactItem> items = new ArrayList<>();
                            List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, data == null ? 0 : data.size());
                            if (headers != null && headers.size() > 0) {
                                items.addAll(headers);
                            }
                            if (data != null && data.size() > 0) {
                                items.addAll(ContactItem.toContactItems(data));
                            }
                            fragment.setContactItems(items);
                            if (items.size() <= 0) {
                                fragment.setEmptyView(null);
                            }
                            fragment.updateData();
                        }
                    });
                } else if ((params.selectType == 100 || params.selectType == 1000) && bTencentVisible) {
                    return;
                }
            } else {
                // Reached only for types 116 and 118. Every member of the conversation is listed
                // unsorted, with the inner-service self check applied.
                getContactListOfConv(params.convId, false, false, false, new OnContactUpdatedListener() {
                    @Override
                    public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                        List<ContactItem> items = new ArrayList<>();
                        List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, data == null ? 0 : data.size());
                        if (headers != null && headers.size() > 0) {
                            items.addAll(headers);
                        }
                        if (data != null && data.size() > 0) {
                            items.addAll(ContactItem.toContactItems(data));
                        }
                        fragment.setContactItems(items);
                        if (items.size() <= 0) {
                            fragment.setEmptyView(null);
                        }
                        fragment.updateData();
                    }
                });
            }
        } else {
            // Types 107 and 110: unsorted conversation members, with users whose isFilterUser is
            // true left out after the header rows.
            loadConvMembersContacts(params.convId, false, false, false, new OnContactUpdatedListener() {
                @Override
                public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                    List<ContactItem> items = new ArrayList<>();
                    List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, data == null ? 0 : data.size());
                    if (headers != null && headers.size() > 0) {
                        items.addAll(headers);
                    }
                    if (data != null && data.size() > 0) {
                        for (IContactItem ci : data) {
                            if (ci.getUser() != null && ci.getUser().isFilterUser()) {
                                continue;
                            }
                            items.add(ContactItem.of(ci));
                        }
                    }
                    fragment.setContactItems(items);
                    if (items.size() <= 0) {
                        fragment.setEmptyView(null);
                    }
                    fragment.updateData();
                }
            });
        }
        // Second stage. Types 100, 1000 and 126 go to fillRecentContacts at the end. Type 9999 is
        // routed by the ordinal of params.indexDataType, and PhoneFriend maps to fillPhoneFriends.
        if (params.selectType == 112) {
            fillRecentContacts(params, fragment, bTencentVisible);
        } else if (params.selectType != 100 && params.selectType != 1000 && params.selectType != 126) {
            if (params.selectType == 9999) {
                if (params.indexDataType == SelectFactoryConstant.IndexDataType.RecentContact.ordinal()) {
                    fillRecentContacts(params, fragment, bTencentVisible);
                } else if (params.indexDataType == SelectFactoryConstant.IndexDataType.WechatFriend.ordinal()) {
                    fillWechatFriends(params, fragment, bTencentVisible);
                } else if (params.indexDataType == SelectFactoryConstant.IndexDataType.PhoneFriend.ordinal()) {
                    fillPhoneFriends(params, fragment, bTencentVisible);
                } else if (params.indexDataType == SelectFactoryConstant.IndexDataType.GroupMember.ordinal()) {
                    fillGroupMembers(params, fragment, bTencentVisible);
                } else if (params.indexDataType == SelectFactoryConstant.IndexDataType.RawUsers.ordinal()) {
                    fillRawUsers(params, fragment, bTencentVisible);
                } else if (params.indexDataType == SelectFactoryConstant.IndexDataType.Conversation.ordinal()) {
                    fillConversations(params, fragment, bTencentVisible);
                } else if (params.indexDataType == SelectFactoryConstant.IndexDataType.RawDepartment.ordinal()) {
                    fillRawItems(params, fragment, bTencentVisible);
                } else if (params.indexDataType == SelectFactoryConstant.IndexDataType.Normal.ordinal()) {
                    fillDepartmentContacts(params, fragment, bTencentVisible);
                }
            } else if (params.selectType != 124 && params.selectType != 108 && params.selectType != 125 && params.selectType != 128) {
                if (params.selectType == 111) {
                    loadVoipMembers(params.convId, new OnContactUpdatedListener() {
                        @Override
                        public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                            List<ContactItem> items = new ArrayList<>();
                            int count = data == null ? 0 : data.size();
                            List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, count);
                            if (headers != null && headers.size() > 0) {
                                items.addAll(headers);
                            }
                            if (data != null && data.size() > 0) {
                                items.addAll(ContactItem.toContactItems(data));
                            }
                            fragment.setContactItems(items);
                            // For type 111 with at least one member, "%" is put in front of the
                            // member titles, the same marker fillFragmentData prepends.
                            if (pyIndex != null && count > 0) {
                                pyIndex.add(0, "%");
                                fragment.setIndexTitles(pyIndex.toArray(new String[pyIndex.size()]));
                                fragment.refreshIndexBar();
                            }
                            if (items.size() <= 0) {
                                fragment.setEmptyView(null);
                            }
                            fragment.updateData();
                        }
                    });
                } else if (params.selectType == 115) {
                    fillRecentContacts(params, fragment, bTencentVisible);
                } else if (params.selectType == 121 || params.selectType == 129) {
                    // Types 121 and 129 replace the items with the matched out-friend list and no
                    // header rows. The callback always receives a non-null title list, so
                    // updateData still runs.
                    getSupportOutFriendContacts(new OnContactUpdatedListener() {
                        @Override
                        public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                            fragment.setContactItems(ContactItem.toContactItems(data));
                            if (pyIndex != null) {
                                fragment.setIndexTitles(pyIndex.toArray(new String[pyIndex.size()]));
                                fragment.refreshIndexBar();
                                fragment.updateData();
                            }
                            if (data == null || data.size() <= 0) {
                                fragment.setEmptyView(null);
                            }
                        }
                    });
                }
            } else {
                fillRecentContacts(params, fragment, bTencentVisible);
            }
        } else {
            fillRecentContacts(params, fragment, bTencentVisible);
        }
    }

    /**
     * The listener may be called twice. The call after the service request delivers copies of the
     * cached list and titles at once. The service callback delivers the fresh, filtered result and
     * stores it in the cache first. If the fresh pass throws, the exception is logged and that
     * second call does not happen.
     */
    public static void loadRecentSelectedUsers(final CommonSelectFragment_CommonSelectParams params, final OnContactUpdatedListener listener) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetRecentSelectedUsers(new IGetRecentSelectedUsersCallback() {
            public void onResult(int errorCode, Object[] userLeth) {
                Logger3.d("zeno", "RecentSelectedUsers error:", errorCode);
                try {
                    List<String> pyIndex = new ArrayList<>();
                    List<ContactItem> items = new ArrayList<>();
                    if (userLeth != null && userLeth.length > 0) {
                        Logger3.d("zeno", "userLeth:", userLeth.length);
                        int length = userLeth.length;
                        char lastc = 'A';
                        for (int i = 0; i < length; i++) {
                            // Each element of the result is itself an array of users forming one
                            // group. Group i takes the letter 'A' + i whether or not any of its
                            // users survive filtering.
                            Object[] users = (Object[]) userLeth[i];
                            if (users != null && users.length > 0) {
                                // only the first item of each group carries the group's index title
                                String lastppl = String.valueOf(lastc);
                                for (Object obj : users) {
                                    if (!(obj instanceof User)) {
                                        continue;
                                    }
                                    User user = (User) obj;
                                    // One fixed remote id is always left out of the list.
                                    if (user.getInfo().remoteId == 1688852792312821L) {
                                        continue;
                                    }
                                    // When the corp does not allow out friends, users outside the
                                    // current enterprise are dropped before any params check.
                                    if (!IEnterpriseMgr.get().isCorpAllowOutFriend()
                                            && !MK.service(IAccount.class).isCurrentEnterpriseUser(user)) {
                                        continue;
                                    }
                                    ContactItem info = new ContactItem(1, obj, false);
                                    // Without params, as in the preload from
                                    // checkAndPreLoadRecentContacts, only the corp rule above and
                                    // the display-text check apply.
                                    if (params != null) {
                                        if (isFilteredByType(params, info)) {
                                            continue;
                                        }
                                        if (!isContactItemValid(info, params, 0L)) {
                                            continue;
                                        }
                                    }
                                    // Items with no display text are dropped. They don't consume
                                    // the group's title, so the next kept user in the group still
                                    // gets it.
                                    if (info.getDisplayText() != null && !StringUtils.isEmpty(info.getDisplayText().toString())) {
                                        info.indexTitle = lastppl;
                                        items.add(info);
                                        if (lastppl != null) {
                                            pyIndex.add(lastppl);
                                        }
                                        lastppl = null;
                                    }
                                }
                            }
                            if (i < length - 1 && lastc < 'Z') {
                                lastc = (char) (lastc + 1);
                            } else {
                                lastc = '#';
                            }
                        }
                    }
                    // The cache is replaced before the listener runs, so a later
                    // loadRecentSelectedUsers or preload check sees this result.
                    recentSelectedItems = items;
                    recentSelectedIndexes = pyIndex;
                    if (items.size() > 0) {
                        // The show event is reported only when at least one recent contact
                        // survives filtering.
                        SS.reportKv(78503108, "recent_contact_member_show", 1);
                    }
                    if (listener != null) {
                        listener.onContactUpdated(errorCode, ContactItem.toIContactItems(items), pyIndex);
                    }
                } catch (Exception e) {
                    Logger3.d("zeno", e);
                }
            }
        });
        // The listener receives copies, so later replacement or clearing of the static lists does
        // not change what it holds.
        if (listener != null) {
            listener.onContactUpdated(0, new ArrayList<>(recentSelectedItems), new ArrayList<>(recentSelectedIndexes));
        }
    }

    /**
     * Star ids come from the current profile's settings and are resolved through UserManager with
     * scene 12. A null users array reports an empty list. An exception while filtering is logged
     * and the callback is then not called.
     */
    public static void loadStarContacts(final CommonSelectFragment_CommonSelectParams params, final ContactListCallback callback, final boolean returnAllStarContacts) {
        long[] starIds = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .getContactStarListNew();
        final ArrayList<ContactItem> starItems = new ArrayList<>();
        SS.reportKv(78503225, "select_star_people", 1);
        UserManager.getUserByIdWithScene(starIds, 12, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (users == null) {
                    if (callback != null) {
                        callback.onContactsReady(starItems);
                    }
                    return;
                }
                try {
                    for (User user : users) {
                        // Users of another corp who are neither circle-corp nor group-corp friends
                        // nor plain friends are only logged and skipped.
                        if (!IEnterpriseMgr.get().isSelfCorp(user.getInfo().corpid)
                                && !user.isCircleCorpFriend() && !user.isGroupCorpFriend()
                                && !ContactUserHelper.isFriend(user.getInfo().remoteId)) {
                            Logger3.t(TAG, "makeImportantContactData has deleted friend ", user.getInfo().remoteId);
                        } else {
                            ContactItem item = new ContactItem(1, user, false, false);
                            // Every kept user must pass the type and validity checks and must not
                            // be hidden in the organisation tree, unless that user is marked
                            // deleted. With returnAllStarContacts, out friends and circle-corp or
                            // group-corp friends are dropped while their folders are hidden.
                            // Otherwise validity is checked again and hidden contacts are dropped.
                            if (!isFilteredByType(params, item) && isContactItemValid(item, params, 0L)
                                    && (!DepartmentService.getDepartmentService().IsUserHiddenInArch(user)
                                    || IConversation.get().isUserDeleted(user.getUserAttr()))
                                    && (returnAllStarContacts
                                    ? (IEnterpriseMgr.get().isShowOutFriend(false) || item.getUser() == null
                                    || !item.getUser().isOutFriend())
                                    && (IEnterpriseMgr.get().isShowCircleCorpFolder() || item.getUser() == null
                                    || !item.getUser().isCircleCorpFriend())
                                    && (IEnterpriseMgr.get().isShowGroupCorpFolder() || item.getUser() == null
                                    || !item.getUser().isGroupCorpFriend())
                                    : isContactItemValid(item, params, 0L) && !item.isHiddenContact()
                                    && !isFilteredByType(params, item))) {
                                starItems.add(item);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onContactsReady(starItems);
                    }
                } catch (Throwable t) {
                    Logger3.t(TAG, "GetUserById: ", t);
                }
            }
        });
    }

    /**
     * Requests matched list type 9 and marks every item with match type 9. Titles come from
     * buildIndexTitlesSimple in the order received, which is not sorted first. On an error code or
     * null users, the listener gets an empty list and empty titles.
     */
    public static void loadMatchedContacts(final OnContactUpdatedListener listener) {
        ContactService.getService().GetMatchedContactList(9, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                Object userCount;
                if (users == null) {
                    userCount = "null";
                } else {
                    userCount = users.length;
                }
                Logger3.t(TAG, "getMatchedContactList()->onResult():", errorCode, userCount);
                ArrayList<String> indexTitles = new ArrayList<>();
                List<ContactItem> items = new ArrayList<>();
                if (errorCode == 0 && users != null) {
                    MK.service(IAccount.class).getCurrentVid();
                    for (User user : users) {
                        ContactItem item = new ContactItem(1, user, false);
                        item.setMatchType(9);
                        items.add(item);
                    }
                    List<String> pyIndex = buildIndexTitlesSimple(items);
                    if (listener != null) {
                        listener.onContactUpdated(errorCode, ContactItem.toIContactItems(items), pyIndex);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onContactUpdated(errorCode, ContactItem.toIContactItems(items), indexTitles);
                }
            }
        });
    }

    /**
     * headers is modified: when items is non-empty, a separator row (-1000, 0) and then the items
     * are appended to it. pyIndex also gets "%" inserted at its front. With no items, or a null
     * pyIndex, the index bar is cleared rather than left with old titles.
     */
    private static void fillFragmentData(List<String> pyIndex, List<ContactItem> items, List<ContactItem> headers, CommonSelectFragment fragment, boolean bTencentVisible) {
        if (items.size() > 0) {
            headers.add(new ContactItem(-1000, 0));
            headers.addAll(items);
        }
        fragment.setContactItems(headers);
        if (pyIndex != null && items.size() > 0) {
            pyIndex.add(0, "%");
            fragment.setIndexTitles(pyIndex.toArray(new String[pyIndex.size()]));
            fragment.refreshIndexBar();
        } else {
            fragment.setIndexTitles(null);
            fragment.refreshIndexBar();
        }
        fragment.updateData();
    }

    /**
     * Synchronous. Leaves out app, system, hidden, dismissed, unselectable, inner or external
     * customer-service and robot conversations. Whole-staff conversations are kept only when
     * enabled, and external one-to-one and group conversations are dropped when isIgnoreOutCs is
     * set. Order follows IConversation's list, and the titles list is empty.
     */
    public static void loadConversationList(boolean isIgnoreOutCs, OnContactUpdatedListener listener) {
        List<ContactItem> items = new ArrayList<>(20);
        ArrayList<String> pyIndex = new ArrayList<>();
        List convs = IConversation.get().getConversationList();
        if (convs != null) {
            boolean canShowWholeStaffConv = IConversation.get().isWholeStaffConversationEnabled();
            for (ConversationItem conv : (List<ConversationItem>) convs) {
                if (conv.isAppConversation() || conv.isSystemConversation() || conv.isHidden(true) || conv.isDismissed()
                        || !conv.isSelectable() || conv.isInnerCustomerService() || conv.isExternalCustomerService()
                        || conv.isRobotConversation() || !canShowWholeStaffConv && conv.isWholeStaffConversation()
                        || isIgnoreOutCs && (conv.isExternalConversation() || conv.isExternalGroupConversation())) {
                    continue;
                }
                ContactItem item = new ContactItem(3, conv, false, false);
                // Source type 7 marks group conversations and 6 the rest.
                item.setSourceType(item.isGroupConversation() ? 7 : 6);
                items.add(item);
            }
        }
        if (listener != null) {
            listener.onContactUpdated(0, ContactItem.toIContactItems(items), pyIndex);
        }
    }

    /**
     * Mode 1 compares the list size plus the selected size with the type's cap: with cap 9, 4 + 5
     * items reach it and give true. In other modes, params.maxSelectCount wins when positive. The
     * distinct ids from countSelectedIds are then compared. With extraIds present the check is
     * count > max, so 9 of 9 passes and 10 does not. Without them it is count >= max, so 9 of 9 is
     * already over. A context that is not a CommonSelectActivity gives false.
     */
    public static boolean isOverSelectLimit(Context context, int mode, CommonSelectFragment_CommonSelectParams params,
            List<ContactItem> list, List<ContactItem> selected, int selectType, long[] extraIds) {
        if (mode == 1) {
            int size = list.size();
            int selectedSize = selected != null ? selected.size() : 0;
            return size + selectedSize >= getMaxSelectCount(selectType, false);
        }
        int extraCount = extraIds == null ? 0 : extraIds.length;
        if (context instanceof CommonSelectActivity) {
            CommonSelectActivity activity = (CommonSelectActivity) context;
            int maxCount;
            if (params.maxSelectCount > 0) {
                maxCount = params.maxSelectCount;
            } else {
                maxCount = getMaxSelectCount(selectType, false);
            }
            int count = countSelectedIds(activity, selected, extraIds);
            if (extraCount > 0) {
                return count > maxCount;
            }
            return count >= maxCount;
        }
        return false;
    }

    /**
     * Returns true to drop an item. Only users are ever dropped here. Types 115, 100, 1000, 125
     * and 111 drop nothing. Type 9999 without allowOutFriend drops users outside the current
     * enterprise.
     */
    private static boolean isFilteredByType(CommonSelectFragment_CommonSelectParams params, ContactItem item) {
        if (item.mType != 1) {
            return false;
        }
        if (params != null) {
            if (params.selectType == 115 || params.selectType == 100 || params.selectType == 1000
                    || params.selectType == 125 || params.selectType == 111) {
                return false;
            }
            if (!params.allowOutFriend && params.selectType == 9999
                    && !MK.service(IAccount.class).isCurrentEnterpriseUser(item.getUser())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True means the item stays under filter flag 1. Non-user items stay. Disabled users go, and
     * other users stay only with a non-empty alias. A null item gives false.
     */
    private static boolean isFilteredItem(ContactItem info, CommonSelectFragment_CommonSelectParams params) {
        if (info == null) {
            return false;
        }
        if (info.mType != 1) {
            return true;
        }
        if (IConversation.get().getTemp(info.getUser()).isDisabled()) {
            return false;
        }
        return !StringUtils.isEmpty(info.mUser.getInfo().alias);
    }

    /**
     * ret starts true, and the flag checks run in order. Most only clear ret, but flag 64 assigns
     * it. A non-VIP user in the login corp, or any department item, is made valid again even after
     * an earlier flag cleared ret. The later checks return false outright. itemId names the entry
     * being opened; some folder entry ids lift the out-friend rule.
     */
    public static boolean isContactItemValid(ContactItem ci, CommonSelectFragment_CommonSelectParams params, long itemId) {
        if (ci == null) {
            return false;
        }
        CommonSelectFragment_CommonSelectParams selectParams = params;
        // A null params is replaced by a default params object, so the flag fields read below are
        // never dereferenced through null.
        if (params == null) {
            selectParams = new CommonSelectFragment_CommonSelectParams();
        }
        boolean ret = true;
        // Flag 256 keeps only entry rows and group conversations.
        if (hasFlag(selectParams.filterFlags, 256)) {
            ret = ci.mType == 3 || ci.mType == ContactItem.TYPE_ENTRY;
            if (ci.mType == 3 && !ci.isGroupConversation()) {
                ret = false;
            }
        }
        // Flag 2048 is like 256 but also rejects external group conversations.
        if (hasFlag(selectParams.filterFlags, 2048)) {
            if (ci.mType != 3 && ci.mType != ContactItem.TYPE_ENTRY) {
                ret = false;
            }
            if (ci.mType == 3 && !ci.isGroupConversation()) {
                ret = false;
            }
            if (ci.mType == 3 && ci.getRawObject() instanceof ConversationItem
                    && ((ConversationItem) ci.getRawObject()).isExternalGroupConversation()) {
                ret = false;
            }
        }
        // Flag 512 keeps only entry rows and single (non-group) conversations.
        if (hasFlag(selectParams.filterFlags, 512)) {
            if (ci.mType != 3 && ci.mType != ContactItem.TYPE_ENTRY) {
                ret = false;
            }
            if (ci.mType == 3 && ci.isGroupConversation()) {
                ret = false;
            }
        }
        if (hasFlag(selectParams.filterFlags, 2) && !isReachableContact(ci)) {
            ret = false;
        }
        if (hasFlag(selectParams.filterFlags, 4) && !isNotTempChat(ci)) {
            ret = false;
        }
        // Flag 1 keeps what isFilteredItem accepts. Combined with flag 128, the current login
        // identity is rejected too, which the separate flag-128 check below repeats with an early
        // return.
        if (hasFlag(selectParams.filterFlags, 1)) {
            if (!isFilteredItem(ci, selectParams)) {
                ret = false;
            } else if (hasFlag(selectParams.filterFlags, 128)
                    && ci.getItemId() == MK.service(IAccount.class).getVid()) {
                ret = false;
            }
        }
        // Example: filterFlags = 2 | 128 and the item is the login user gives false here, whatever
        // earlier flags decided.
        if (hasFlag(selectParams.filterFlags, 128) && ci.getItemId() == MK.service(IAccount.class).getVid()) {
            return false;
        }
        if (hasFlag(selectParams.filterFlags, 16) && ci.mType != 1) {
            ret = false;
        }
        // Flag 32 rejects users whose brief corp info is found and names a corp other than the
        // login corp. When no info is found the user is kept. An exception is logged and leaves
        // ret as it was.
        if (hasFlag(selectParams.filterFlags, 32) && ci.mType == 1 && ci.mUser != null) {
            try {
                GrandLogin.CorpBriefInfo cbi = IEnterpriseMgr.get().getBriefCorpInfo(ci.mUser.getInfo().corpid);
                if (cbi != null) {
                    if (cbi.corpid != MK.service(IAccount.class).getCorpId()) {
                        ret = false;
                    }
                }
            } catch (Exception e) {
                Logger3.t(TAG, "isContactItemValid SELECT_FILTER_TYPE_CORP_USER_ONLY err:", e.getMessage());
            }
        }
        if (hasFlag(selectParams.filterFlags, 64)) {
            try {
                long corpId = MK.service(IAccount.class).getCorpId();
                if (ci.mType == 1 && ci.mUser != null && !ci.mUser.isVipUser()) {
                    ret = corpId == ci.mUser.getCorpId();
                } else if (ci.mType == 2) {
                    Department department = ci.mDepartment;
                    if (department != null) {
                        ret = true;
                    }
                }
            } catch (Exception e2) {
                Logger3.t(TAG, "isContactItemValid SELECT_FILTER_TYPE_CORP_ONLY err:", e2.getMessage());
            }
        }
        // Flag 8 keeps departments only and runs after flag 64, so flag 64 cannot bring back a
        // non-department.
        if (hasFlag(selectParams.filterFlags, 8) && ci.mType != 2) {
            ret = false;
        }
        if (selectParams.filterWeixinXidUser && ci.mType == 1 && ci.mUser != null && ci.mUser.isWeixinXidUser()) {
            return false;
        }
        // With filterSystemConversation, the conversation whose remote id is 10006 is rejected.
        if (selectParams.filterSystemConversation && ci.getRawObject() instanceof ConversationItem
                && ((ConversationItem) ci.getRawObject()).getRemoteId() == 10006L) {
            return false;
        }
        // When the corp forbids out friends, out-friend users are rejected. The exceptions are
        // when itemId is one of the listed folder entry ids, when selectType is 129 or 103, and
        // when the data type is GroupMember.
        if (!IEnterpriseMgr.get().isCorpAllowOutFriend() && itemId != -200022L && itemId != -200035L
                && itemId != -200038L && itemId != -200039L && itemId != -200036L && selectParams.selectType != 129
                && selectParams.selectType != 103 && ci.mType == 1 && ci.mUser != null && ci.mUser.isOutFriend()
                && selectParams.indexDataType != SelectFactoryConstant.IndexDataType.GroupMember.ordinal()) {
            return false;
        }
        if (selectParams.filterInnerCustomerServer && ci.mType == 1 && ci.mUser != null && ci.mUser.isInnerCustomerServer()) {
            return false;
        }
        if (selectParams.enableUserFilter && selectParams.userFilter != null && ci.mType == 1 && ci.mUser != null
                && selectParams.userFilter.shouldFilter(ci.mUser)) {
            return false;
        }
        // Restricted users from a corp other than the login corp are always rejected, whatever the
        // flags.
        if (ci.mType == 1) {
            long corpId2 = MK.service(IAccount.class).getCorpId();
            if (ci.mUser != null && corpId2 != ci.mUser.getCorpId() && ci.isRestrictedUser()) {
                return false;
            }
        }
        return ret;
    }

    /**
     * In an inner customer-service conversation, answers whether the user is one of the login
     * user's own service identities. In other conversations, answers whether the item is the login
     * contact.
     */
    private static boolean isInnerCustomerServiceSelf(ConversationItem conv, ContactItem item) {
        if (conv != null && conv.isInnerCustomerService()) {
            if (item != null && item.mUser != null) {
                return ICustomerManager.get().isSelfInnerCustomerService(item.mUser.getRemoteId());
            }
        } else if (ContactSelectUtil.isLoginContact(item)) {
            return true;
        }
        return false;
    }

    public static boolean isSpecialEntry200017(ContactItem item) {
        return item != null && item.mType == ContactItem.TYPE_ENTRY && item.getItemId() == -200017L;
    }

    /**
     * Checks the negative id -200003, the all-members entry from the header builder.
     */
    public static boolean isSpecialEntry200003Minus(ContactItem item) {
        return item != null && item.mType == ContactItem.TYPE_ENTRY && item.getItemId() == -200003L;
    }

    /**
     * True for entry rows whose id is one of the listed folder ids, among them the out-friend,
     * department, workmate, VIP, corp-folder, pinned and friend entries the header builder adds.
     */
    public static boolean isSpecialEntryInList(ContactItem item) {
        if (item == null) {
            return false;
        }
        return item.mType == ContactItem.TYPE_ENTRY && (item.getItemId() == -200002L || item.getItemId() == -200007L
                || item.getItemId() == -200031L || item.getItemId() == -200009L || item.getItemId() == -200021L
                || item.getItemId() == -200022L || item.getItemId() == -200035L || item.getItemId() == -200038L
                || item.getItemId() == -200039L || item.getItemId() == -200036L || item.getItemId() == -200037L
                || item.getItemId() == -200042L);
    }

    /**
     * Checks the positive id 200003, the one type 105 uses for its member-count header row.
     */
    public static boolean isSpecialEntry200003(ContactItem item) {
        return item != null && item.mType == ContactItem.TYPE_ENTRY && item.getItemId() == 200003L;
    }

    /**
     * Pinyin of the cached corp name of a user item, used by buildIndexTitlesByCorpName. Non-user
     * or null items give null.
     */
    private static String getCorpNamePinyin(ContactItem item) {
        if (item != null && item.mType == 1) {
            AtomicReference<String> atomicReference = new AtomicReference<>();
            PinYinMatch.getPinyin(IFriends.get().getCacheCorpName(item.mUser), atomicReference);
            return atomicReference.get();
        }
        return null;
    }

    /**
     * List size plus preselected ids. With an empty list every preselected id counts. Otherwise
     * only ids without a matching item of the same type count. Example: a list with user 5,
     * selectedUserIds [5, 6] and selectedDepartmentIds [9] give 1 + 1 + 1 = 3. activity and its
     * selectParams must not be null.
     */
    public static int getSelectedCount(CommonSelectActivity activity, List<ContactItem> list) {
        int size = list != null ? list.size() : 0;
        int count = size;
        if (size == 0) {
            if (activity.selectParams.selectedUserIds != null) {
                count += activity.selectParams.selectedUserIds.length;
            }
            if (activity.selectParams.selectedDepartmentIds != null) {
                count += activity.selectParams.selectedDepartmentIds.length;
            }
        } else {
            if (activity.selectParams.selectedUserIds != null) {
                count += countIdsNotInList(list, 1, activity.selectParams.selectedUserIds);
            }
            if (activity.selectParams.selectedDepartmentIds != null) {
                count += countIdsNotInList(list, 2, activity.selectParams.selectedDepartmentIds);
            }
        }
        return count;
    }

    /**
     * Header entry rows for a select type, in display order. The VoIP entry, when params.voipExtra
     * is set, always comes first, except that a pinned entry set to pin on top is inserted before
     * it for type 9999. Most cases return inside the switch. Only 102 and 130 continue to the
     * shared tail after it.
     */
    private static List<ContactItem> getCommonSelectHeaderItems(CommonSelectFragment_CommonSelectParams params, boolean bTencentVisible, int allContactSize) {
        int selectType = params.selectType;
        int forwardType = params.forwardType;
        boolean bForceSupportSetting = params.forceSupportSetting;
        boolean bSupportVoip = params.voipExtra != null;
        boolean bAllowAtAll = params.allowAtAll;
        Logger3.v(TAG, "CommonSelectDataSourceHelper.getCommonSelectContactListHeaderItems", "allowAtAll", bAllowAtAll);
        int statisticSource = params.statisticSource;
        // Staff in the customer-service tool get the -200031 out-friend entry in place of -200007.
        boolean isCs = CustomerServiceToolService.getService().GetMyCustomerStat() == CustomerServiceToolService.STAT_STAFF;
        List<ContactItem> items = new ArrayList<>(20);
        if (bSupportVoip) {
            items.add(new ContactItem(-200005, 1));
        }
        switch (selectType) {
            case 102:
            case 130:
                // handled after the switch
                break;
            // Type 103 offers at most the at-all entry after any VoIP entry.
            case 103:
                if (bAllowAtAll) {
                    items.add(new ContactItem(-200001, 1));
                }
                return items;
            // These types get no header rows beyond the VoIP entry.
            case 107:
            case 109:
            case 110:
            case 116:
            case 118:
            case 119:
            case 120:
            case 122:
                return items;
            case 108:
            case 124:
            case 123:
            case 126:
                // The department-folder entry is added first, followed by -200019 when the extra
                // department check passes.
                if (IEnterpriseMgr.get().isShowOpenDepartmentFolder()) {
                    items.add(new ContactItem(-200002, 1));
                    if (isTencentDepartmentVisible()) {
                        items.add(new ContactItem(-200019, 1));
                    }
                }
                return items;
            case 111:
            case 112:
                // Types 111 and 112 show the out-friend entry only when params allow out friends
                // and the enterprise shows it.
                if (params.allowOutFriend && IEnterpriseMgr.get().isShowOutFriend(false)) {
                    items.add(new ContactItem(isCs ? -200031 : -200007, 1));
                }
                if (IEnterpriseMgr.get().isShowOpenDepartmentFolder()) {
                    items.add(new ContactItem(-200002, 1));
                    if (isTencentDepartmentVisible()) {
                        items.add(new ContactItem(-200019, 1));
                    }
                }
                if (IEnterpriseMgr.get().isShowWorkmate()) {
                    items.add(new ContactItem(-200009, 1));
                }
                if (params.showCorpFolders) {
                    if (IEnterpriseMgr.get().isShowGroupCorpFolder()) {
                        items.add(getGroupCorpFolderItem());
                    }
                    if (IEnterpriseMgr.get().isShowCircleCorpFolder()) {
                        items.add(getCircleCorpFolderItem());
                    }
                }
                if (params.forceSupportSetting) {
                    items.add(new ContactItem(-200010, 1));
                }
                // Type 111 adds a section row (-1109) above the members, but only when there are
                // members.
                if (selectType == 111 && allContactSize > 0) {
                    items.add(new ContactItem(-1109, 0));
                }
                return items;
            case 115:
                if (IEnterpriseMgr.get().isShowOutFriend(false)) {
                    items.add(new ContactItem(isCs ? -200031 : -200007, 1));
                }
                if (IEnterpriseMgr.get().isShowOpenDepartmentFolder()) {
                    items.add(new ContactItem(-200002, 1));
                    if (isTencentDepartmentVisible()) {
                        items.add(new ContactItem(-200019, 1));
                    }
                }
                if (params.showCorpFolders) {
                    if (IEnterpriseMgr.get().isShowGroupCorpFolder()) {
                        items.add(getGroupCorpFolderItem());
                    }
                    if (IEnterpriseMgr.get().isShowCircleCorpFolder()) {
                        items.add(getCircleCorpFolderItem());
                    }
                }
                return items;
            case 100:
            case 1000:
            case 125:
                if (bForceSupportSetting) {
                    items.add(new ContactItem(-200010, 1));
                }
                // Types 100, 1000 and 125 put the setting entry before the folders and base the
                // out-friend check on group-chat support.
                if (IEnterpriseMgr.get().isShowOutFriend(IMsg.get().isWechatGroupSupported())) {
                    items.add(new ContactItem(isCs ? -200031 : -200007, 1));
                }
                if (IEnterpriseMgr.get().isShowOpenDepartmentFolder()) {
                    items.add(new ContactItem(-200002, 1));
                    if (isTencentDepartmentVisible()) {
                        items.add(new ContactItem(-200019, 1));
                    }
                }
                if (IEnterpriseMgr.get().isShowWorkmate()) {
                    items.add(new ContactItem(-200009, 1));
                }
                if (params.showCorpFolders) {
                    if (IEnterpriseMgr.get().isShowGroupCorpFolder()) {
                        items.add(getGroupCorpFolderItem());
                    }
                    if (IEnterpriseMgr.get().isShowCircleCorpFolder()) {
                        items.add(getCircleCorpFolderItem());
                    }
                }
                return items;
            case 105:
                // The header's text is a formatted resource string that takes the member count as
                // its argument.
                items.add(new ContactItem(200003, 1,
                        AppContext.getString(2131824312, new Object[]{Integer.valueOf(allContactSize)})));
                return items;
            case 128:
                if (IEnterpriseMgr.get().isShowOpenDepartmentFolder()) {
                    items.add(new ContactItem(-200002, 1));
                    if (isTencentDepartmentVisible()) {
                        items.add(new ContactItem(-200019, 1));
                    }
                }
                // Type 128 adds the VIP entry only when the enterprise has VIP members.
                if (IEnterpriseMgr.get().hasVipMember()) {
                    items.add(new ContactItem(-200021, 1));
                }
                return items;
            case 9999:
                // statisticSource 0 or -1 is the default source: it gets group, multi-chat and
                // recent entries, and other sources get the file entry instead.
                if (statisticSource == 0 || statisticSource == -1) {
                    if (params.showGroupEntry) {
                        items.add(new ContactItem(-200020, 1));
                    }
                    if (params.showMultiChatEntry) {
                        items.add(new ContactItem(-200028, 1));
                    }
                }
                if (params.showDiskEntry && ICloudDisk.get().isCloudDiskAppEnabled() && forwardType == 1) {
                    items.add(new ContactItem(-200016, 1));
                }
                if (statisticSource != 0 && statisticSource != -1) {
                    if (params.showFileEntry) {
                        items.add(new ContactItem(-200017, 1));
                    }
                } else {
                    if (params.showRecentEntry) {
                        items.add(new ContactItem(-200000, 1));
                    }
                    if (params.showExtraRecentEntry) {
                        items.add(new ContactItem(-200033, 1));
                    }
                }
                if (params.showAllMembersEntry && bTencentVisible) {
                    items.add(new ContactItem(-200003, 1));
                }
                if (IEnterpriseMgr.get().isShowOutFriend(IMsg.get().isWechatGroupSupported())
                        && params.allowOutFriend) {
                    items.add(new ContactItem(isCs ? -200031 : -200007, 1));
                }
                if (IEnterpriseMgr.get().isShowOpenDepartmentFolder() && params.showDepartment) {
                    items.add(new ContactItem(-200002, 1));
                }
                if (params.showMyFriendEntry) {
                    items.add(new ContactItem(-200042, 1));
                }
                if (params.showCorpFolders) {
                    if (IEnterpriseMgr.get().isShowGroupCorpFolder()) {
                        items.add(getGroupCorpFolderItem());
                    }
                    if (IEnterpriseMgr.get().isShowCircleCorpFolder()) {
                        items.add(getCircleCorpFolderItem());
                    }
                }
                if (IEnterpriseMgr.get().isShowOpenDepartmentFolder() && params.showDepartment
                        && isTencentDepartmentVisible()) {
                    items.add(new ContactItem(-200019, 1));
                }
                if (bForceSupportSetting) {
                    items.add(new ContactItem(-200010, 1));
                }
                if (IEnterpriseMgr.get().hasVipMember() && params.showVipEntry) {
                    items.add(new ContactItem(-200021, 1));
                }
                if (IEnterpriseMgr.get().isShowWorkmate() && params.showWorkmateEntry) {
                    items.add(new ContactItem(-200009, 1));
                }
                if (ICloudDisk.get().isCloudDiskAppEnabled() && params.showCloudDiskEntry && forwardType == 1) {
                    items.add(new ContactItem(-200016, 1));
                }
                if (BuildConfig.IS_TODO_VISIBLE && params.showTodoEntry && params.convId > 0L) {
                    items.add(new ContactItem(-200018, 1));
                }
                // The pinned entry goes to index 0 when pinEntryOnTop is set, otherwise to the
                // end, and its pinned state mirrors that choice.
                if (params.showPinnedEntry) {
                    ContactItem item = new ContactItem(-200037, 1);
                    if (params.pinEntryOnTop) {
                        items.add(0, item);
                    } else {
                        items.add(item);
                    }
                    item.setPinned(params.pinEntryOnTop);
                }
                return items;
            default:
                return items;
        }
        // Shared tail for 102 and 130. The recent entry is added unconditionally for the default
        // source. The all-members entry needs bTencentVisible and statisticSource != 1. The -1112
        // section row appears only when there are contacts below it.
        if (statisticSource == 0 || statisticSource == -1) {
            if (params.showGroupEntry) {
                items.add(new ContactItem(-200020, 1));
            }
            if (params.showMultiChatEntry) {
                items.add(new ContactItem(-200028, 1));
            }
        }
        if (ICloudDisk.get().isCloudDiskAppEnabled() && (forwardType == 1 || forwardType == 2) && params.showCloudDiskEntry) {
            items.add(new ContactItem(-200016, 1));
        }
        if (IQyDisk.get().isCloudDiskAppEnabled() && (forwardType == 1 || forwardType == 2) && params.showCloudDiskEntry) {
            items.add(new ContactItem(-200044, 1));
        }
        if (statisticSource != 0 && statisticSource != -1) {
            items.add(new ContactItem(-200017, 1));
        } else {
            items.add(new ContactItem(-200000, 1));
            if (params.showExtraRecentEntry) {
                items.add(new ContactItem(-200033, 1));
            }
        }
        if (bTencentVisible && params.statisticSource != 1) {
            items.add(new ContactItem(-200003, 1));
        }
        if (allContactSize > 0) {
            items.add(new ContactItem(-1112, 4));
        }
        return items;
    }

    /**
     * Sorted conversation members titled by initial, as in buildIndexTitles. The fixed remote id
     * and members without display text are left out. The result replaces the shared recent cache,
     * and the listener receives copies. When the conversation has no members the listener is not
     * called at all.
     */
    public static void loadVoipMembers(long convId, OnContactUpdatedListener listener) {
        List<ContactItem> items = getConvMembersContactList(convId, false, false, true);
        int size = items == null ? 0 : items.size();
        Logger3.d("zeno", "getContactListForVoipAddMember() size:", size);
        if (items != null && items.size() > 0) {
            try {
                List<String> titles = new ArrayList<>();
                List<ContactItem> cis = new ArrayList<>();
                int itemCount = items.size();
                char lastc = ' ';
                for (int i = 0; i < itemCount; i++) {
                    ContactItem ci = items.get(i);
                    if (ci != null && ci.getUser() != null) {
                        String pyTitle = getPinyinInitial(ci, new ConversationID(convId));
                        char firstc = '#';
                        if (pyTitle != null && pyTitle.length() > 0) {
                            char tc = pyTitle.toUpperCase().charAt(0);
                            if (tc >= 'A' && tc <= 'Z') {
                                firstc = tc;
                            }
                        }
                        String title = null;
                        // The title is computed before the skip check below, so a skipped member
                        // can consume its letter and the next member with that letter gets none.
                        if (firstc != lastc) {
                            title = String.valueOf(firstc);
                            lastc = firstc;
                        }
                        if (ci.getUser().getRemoteId() != 1688852792312821L && ci.getDisplayText() != null
                                && !StringUtils.isEmpty(ci.getDisplayText().toString())) {
                            ci.indexTitle = title;
                            cis.add(ci);
                            if (title != null) {
                                titles.add(title);
                            }
                        }
                    }
                }
                recentSelectedItems = cis;
                recentSelectedIndexes = titles;
            } catch (Exception e) {
                Logger3.d("zeno", e);
            }
            if (listener != null) {
                listener.onContactUpdated(0, new ArrayList<>(recentSelectedItems), new ArrayList<>(recentSelectedIndexes));
            }
        }
    }

    /**
     * Two chained asynchronous loads: matched contacts, then top recommendations. The list is
     * headers, then recommended users, then matched users not among the recommended ones. Index
     * titles come only from that remainder.
     */
    private static void fillWechatFriends(final CommonSelectFragment_CommonSelectParams params, final CommonSelectFragment fragment, final boolean bTencentVisible) {
        loadMatchedContacts(new OnContactUpdatedListener() {
            @Override
            public void onContactUpdated(final int errorCode, final List<IContactItem> wxFriends, List<String> pyIndex) {
                loadTopRecommendWxFriends(new OnContactUpdatedListener() {
                    @Override
                    public void onContactUpdated(int resultCode, List<IContactItem> data, List<String> titles) {
                        List<ContactItem> items = new ArrayList<>();
                        List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, wxFriends == null ? 0 : wxFriends.size());
                        if (headers != null && headers.size() > 0) {
                            items.addAll(headers);
                        }
                        if (data != null && data.size() > 0) {
                            items.addAll(ContactItem.toContactItems(data));
                            SS.reportCount(SS.EmCountReportItem.CONTACT_ADDMEMBER_WXSUGGEST_CLICK, data.size());
                        }
                        // Matched users are compared with the recommended ones by extra contact
                        // key, so a user in both lists is shown once.
                        List<ContactItem> tempContacts = diffContactsByExtraKey(ContactItem.toContactItems(data), ContactItem.toContactItems(wxFriends));
                        if (tempContacts != null && tempContacts.size() > 0) {
                            items.addAll(tempContacts);
                        }
                        List<String> pyIndexes = buildIndexTitlesForParams(params, tempContacts);
                        fragment.setContactItems(items);
                        if (pyIndexes != null) {
                            fragment.setIndexTitles(pyIndexes.toArray(new String[pyIndexes.size()]));
                            fragment.refreshIndexBar();
                            fragment.updateData();
                        }
                        // Error code 6101 from the matched-list call opens a dialog. On the
                        // positive button a bind is started, and when it succeeds the account info
                        // is updated and this whole load runs again.
                        if (errorCode == 6101) {
                            DialogUtil.showDialog(fragment.getActivity(), AppContext.getString(2131822827),
                                    AppContext.getString(2131822826), AppContext.getString(2131823778),
                                    AppContext.getString(2131823783), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // After a successful bind, the whole load is rerun.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        IEnterpriseMgr.get().doBindWeixin(fragment.getActivity(), false, new ILoginCallback() {
                                            public void onLogin(int result, int retryTimes, int loginErrorCode) {
                                                Logger3.d(TAG, "doBindWeixin()...", result, loginErrorCode);
                                                if (result == 0) {
                                                    ToastUtil.showToast(AppContext.getString(2131829384));
                                                    MK.service(IAccount.class).updateWxInfo();
                                                    fillWechatFriends(params, fragment, bTencentVisible);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests recommendation list type 2, leaves out the login user and marks items with match
     * type 16. Only the first kept item gets a section title, a fixed resource string. The titles
     * list passed on is always empty.
     */
    public static void loadTopRecommendWxFriends(final OnContactUpdatedListener listener) {
        ContactService.getService().GetTopRecommandWXFriends(2, new IGetTopRecommandWXFriendsCallback() {
            public void onResult(int errorCode, User[] users, boolean loadFinished, byte[] buffer) {
                Object userCount;
                if (users == null) {
                    userCount = "null";
                } else {
                    userCount = users.length;
                }
                Logger3.t(TAG, "getTopRecommandWXFriends()->onResult():", errorCode, userCount);
                ArrayList<String> indexTitles = new ArrayList<>();
                List<ContactItem> items = new ArrayList<>();
                if (errorCode == 0 && users != null) {
                    long ownVid = MK.service(IAccount.class).getCurrentVid();
                    boolean bTitleSet = true;
                    for (User user : users) {
                        if (user.getRemoteId() != ownVid) {
                            ContactItem item = new ContactItem(1, user, false);
                            item.setMatchType(16);
                            if (bTitleSet) {
                                item.indexTitle = AppContext.getString(2131824028);
                                bTitleSet = false;
                            }
                            items.add(item);
                        }
                    }
                    if (listener != null) {
                        listener.onContactUpdated(errorCode, ContactItem.toIContactItems(items), indexTitles);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onContactUpdated(errorCode, ContactItem.toIContactItems(items), indexTitles);
                }
            }
        });
    }

    /**
     * Sets section titles by creation day on the items themselves. createTime is in seconds and is
     * multiplied by 1000 for the date helpers. Example: today 10:00, today 09:00, yesterday give a
     * fixed "today" string, null, and yesterday's "MM-dd" text. The "today" check applies only to
     * the first titled item.
     */
    public static List<String> buildIndexTitlesByOutCustomerCreateTime(List<IContactItem> outCustomerList) {
        if (AppContext.sizeOf(outCustomerList) <= 0) {
            return null;
        }
        long orderTime = 0L;
        for (IContactItem ci : outCustomerList) {
            if (ci.getItemId() == -200032L && ci.getSubType() == 9) {
                continue;
            }
            if (orderTime == 0L && DateTimeUtils.isToday(ci.getCreateTime() * 1000L)) {
                ci.setSectionTitle(AppContext.getString(2131833036));
            } else if (!DateTimeUtils.isSameDay(orderTime, ci.getCreateTime() * 1000L)) {
                ci.setSectionTitle(DateTimeUtils.formatTime("MM-dd", ci.getCreateTime() * 1000L));
            } else {
                ci.setSectionTitle(null);
            }
            orderTime = ci.getCreateTime() * 1000L;
        }
        return null;
    }

    /**
     * Exactly one circle root gives a named folder entry (-200038) with its own icon and the
     * department's name. Otherwise the generic entry -200022 is returned.
     */
    private static ContactItem getCircleCorpFolderItem() {
        Department[] departments = CorpService.getService().GetCircleRootDepartmentList();
        if (AppContext.countOf(departments) == 1) {
            ContactItem item = new ContactItem(-200038, 1);
            item.setIconResId(2131231941);
            item.setFolderName(UserManager.getDepartmentDisplayName(departments[0]));
            return item;
        }
        return new ContactItem(-200022, 1);
    }

    /**
     * Same rule for group-corp roots: one root gives -200039 with its name, otherwise -200035.
     */
    private static ContactItem getGroupCorpFolderItem() {
        Department[] departments = CorpGroupService.getService().GetCachedGroupRootList();
        if (AppContext.countOf(departments) == 1) {
            ContactItem item = new ContactItem(-200039, 1);
            item.setIconResId(2131231942);
            item.setFolderName(UserManager.getDepartmentDisplayName(departments[0]));
            return item;
        }
        return new ContactItem(-200035, 1);
    }

    /**
     * The build flag is checked before the enterprise query.
     */
    public static boolean isTencentDepartmentVisible() {
        if (!BuildConfig.TENCENT_DEPARTMENT_ENABLED) {
            return false;
        }
        return IEnterpriseMgr.get().isTencent();
    }

    /**
     * Does nothing, and leaves the fragment as it was, when there are no raw items. Each raw item
     * is cast straight to ContactItem, so it must already be one. fillRawItems wraps instead. The
     * list used for titles includes the header rows, and it is sorted in place when showIndexBar
     * is set.
     */
    private static void fillRawUsers(CommonSelectFragment_CommonSelectParams params, CommonSelectFragment fragment, boolean bTencentVisible) {
        if (params != null && params.rawItems != null && params.rawItems.length > 0) {
            List<ContactItem> items = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, params.rawItems.length);
            if (headers != null && headers.size() > 0) {
                items.addAll(headers);
            }
            if (params.rawItems != null && params.rawItems.length > 0) {
                for (int i = 0; i < params.rawItems.length; i++) {
                    items.add((ContactItem) params.rawItems[i]);
                }
            }
            List<String> pyIndex = buildIndexTitlesForParams(params, items);
            fragment.setContactItems(items);
            if (pyIndex != null && pyIndex.size() > 0) {
                fragment.setIndexTitles(pyIndex.toArray(new String[pyIndex.size()]));
                fragment.refreshIndexBar();
            } else {
                fragment.setIndexTitles(null);
                fragment.refreshIndexBar();
            }
            fragment.updateData();
        }
    }

    /**
     * Same as loadConversationList, but external conversations are kept.
     */
    public static void loadConversationContacts(OnContactUpdatedListener listener) {
        loadConversationList(false, listener);
    }

    /**
     * Preloads only when both login checks pass and the cache is empty. With null params and
     * listener, only the corp rule and the display-text check filter, and the result just fills
     * the cache.
     */
    public static void checkAndPreLoadRecentContacts() {
        if (MK.service(IAccount.class).isGrandLogin()
                && MK.service(IAccount.class).isCurrentProfileLogin()) {
            List<ContactItem> items = recentSelectedItems;
            if (items != null && items.size() > 0) {
                return;
            }
            loadRecentSelectedUsers((CommonSelectFragment_CommonSelectParams) null, (OnContactUpdatedListener) null);
        }
    }

    /**
     * Clears the out-friend map and both recent caches in place. Copies already handed to
     * listeners keep their contents.
     */
    public static void clearOutFriendIdsCache() {
        Map<Integer, Set<Long>> map = outFriendIdsCache;
        if (map != null) {
            map.clear();
        }
        List<ContactItem> list = recentSelectedItems;
        if (list != null) {
            list.clear();
        }
        List<String> indexes = recentSelectedIndexes;
        if (indexes != null) {
            indexes.clear();
        }
    }

    /**
     * Like fillRawUsers, but each raw item is wrapped with ContactItem.of rather than cast.
     */
    private static void fillRawItems(CommonSelectFragment_CommonSelectParams params, CommonSelectFragment fragment, boolean bTencentVisible) {
        if (params != null && params.rawItems != null && params.rawItems.length > 0) {
            List<ContactItem> items = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, params.rawItems.length);
            if (headers != null && headers.size() > 0) {
                items.addAll(headers);
            }
            if (params.rawItems != null && params.rawItems.length > 0) {
                for (int i = 0; i < params.rawItems.length; i++) {
                    items.add(ContactItem.of(params.rawItems[i]));
                }
            }
            List<String> pyIndex = buildIndexTitlesForParams(params, items);
            fragment.setContactItems(items);
            if (pyIndex != null && pyIndex.size() > 0) {
                fragment.setIndexTitles(pyIndex.toArray(new String[pyIndex.size()]));
                fragment.refreshIndexBar();
            } else {
                fragment.setIndexTitles(null);
                fragment.refreshIndexBar();
            }
            fragment.updateData();
        }
    }

    /**
     * Each entry of the attendance list is cast to User. The listener is called synchronously with
     * a null titles list.
     */
    public static void loadAttendanceReportPeople(OnContactUpdatedListener listener) {
        List users = IAttendance.get().getReportPeople();
        List<ContactItem> items = new ArrayList<>();
        if (users != null) {
            for (Object user : users) {
                items.add(new ContactItem(1, (User) user, false));
            }
        }
        if (listener != null) {
            listener.onContactUpdated(0, ContactItem.toIContactItems(items), null);
        }
    }

    /**
     * id is widened to long before the compare, so negative entry ids such as -200000 match.
     */
    public static boolean isSpecialItemWithId(ContactItem item, int id) {
        return item != null && item.mType == ContactItem.TYPE_ENTRY && item.getItemId() == id;
    }

    public static ArrayList<String> buildIndexTitlesByCorpName(List<ContactItem> cis) {
        if (cis == null || cis.size() <= 0) {
            return null;
        }
        ArrayList<String> indexTitles = new ArrayList<>();
        char curChar = ' ';
        for (ContactItem ci : cis) {
            if (ci.getItemId() == -200032L && ci.getSubType() == 9) {
                continue;
            }
            User user = ci.getUser();
            char firstChar;
            if (user != null && ci.getUser().isWeixinXidUser()
                    && StringUtils.isEmpty(ContactUserHelper.getRemarkName(ci.getUser()))) {
                firstChar = '\u2605';
            } else {
                String pyTitle = getCorpNamePinyin(ci);
                firstChar = '#';
                if (pyTitle != null && pyTitle.length() > 0) {
                    char upper = pyTitle.toUpperCase().charAt(0);
                    if (upper >= 'A' && upper <= 'Z') {
                        firstChar = upper;
                    }
                }
            }
            String title;
            if (firstChar != curChar) {
                title = String.valueOf(firstChar);
                curChar = firstChar;
            } else {
                title = null;
            }
            if (title != null && ci.getSortPriority() == null) {
                if (ci.getUser() != null && ci.getUser().isWeixinXidUser()
                        && StringUtils.isEmpty(ContactUserHelper.getRemarkName(ci.getUser()))) {
                    ci.indexTitle = title.concat(AppContext.getString(2131824122));
                } else {
                    ci.indexTitle = title;
                }
                indexTitles.add(title);
                continue;
            }
            ci.indexTitle = null;
        }
        return indexTitles;
    }

    /**
     * Titles only move forward. A new title starts only when the initial is later than the last
     * titled one, or is '#', and nothing is titled after '#'. Example: initials A, C, B, #, D give
     * titles A, C, none, #, none. Sort-priority items receive no title but still move the
     * position.
     */
    public static List<String> buildIndexTitlesSimple(List<ContactItem> cis) {
        if (cis == null || cis.size() <= 0) {
            return null;
        }
        ArrayList<String> indexTitles = new ArrayList<>();
        char curIndexChar = ' ';
        char curChar = '\0';
        for (ContactItem ci : cis) {
            String pyTitle = getPinyinInitial(ci, (ConversationID) null);
            char firstChar = '#';
            if (pyTitle != null && pyTitle.length() > 0) {
                char upper = pyTitle.toUpperCase().charAt(0);
                if (upper >= 'A' && upper <= 'Z') {
                    firstChar = upper;
                }
            }
            String title;
            // titles only move forward alphabetically and stop once '#' is reached
            if (firstChar != curIndexChar && curChar != '#' && (firstChar == '#' || firstChar > curChar)) {
                title = String.valueOf(firstChar);
                curChar = firstChar;
                curIndexChar = firstChar;
            } else {
                title = null;
            }
            if (title != null && ci.getSortPriority() == null) {
                ci.indexTitle = title;
                indexTitles.add(title);
                continue;
            }
            ci.indexTitle = null;
        }
        return indexTitles;
    }

    /**
     * The header entries (the organization's among them), then the users and sub-departments of the parameters'
     * department, or the corp's top departments when none is given.
     */
    private static void fillDepartmentContacts(final CommonSelectFragment_CommonSelectParams params, final CommonSelectFragment fragment, final boolean bTencentVisible) {
        ContactDataHelper.loadDepartmentContacts(params.department, false, new ContactLoadCallback() {
            @Override
            public void onDepartmentLoaded(Department department, List<IContactItem> data, long[] sdkIds) {
                List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, data.size());
                // A null title list makes fillFragmentData clear the index bar. A separator row
                // goes between the header entries and the department's items when there are any.
                fillFragmentData(null, ContactItem.toContactItems(data), headers, fragment, bTencentVisible);
            }
        });
    }

    private static void fillPhoneFriends(CommonSelectFragment_CommonSelectParams params, CommonSelectFragment fragment, boolean bTencentVisible) {
    }

    /**
     * Synchronous: one department item per circle root, tagged with source type 3. The titles list
     * is always empty.
     */
    public static void loadCircleCorpRoots(OnContactUpdatedListener listener) {
        List<ContactItem> arr = new ArrayList<>();
        ArrayList<String> pyIndex = new ArrayList<>();
        Department[] departments = CorpService.getService().GetCircleRootDepartmentList();
        Logger3.d(TAG, "getCircleCorpDataList()", departments == null ? "null" : Integer.valueOf(departments.length));
        if (departments != null && departments.length > 0) {
            for (Department department : departments) {
                ContactItem item = new ContactItem(2, department, false);
                item.setSourceType(3);
                arr.add(item);
            }
        }
        if (listener != null) {
            listener.onContactUpdated(0, ContactItem.toIContactItems(arr), pyIndex);
        }
    }

    /**
     * True only when every bit of flag is set in source: hasFlag(10, 2) is true and hasFlag(5, 6)
     * is false. A flag of 0 always gives true.
     */
    public static boolean hasFlag(int source, int flag) {
        return (source & flag) == flag;
    }

    private static void fillGroupMembers(final CommonSelectFragment_CommonSelectParams params, final CommonSelectFragment fragment, final boolean bTencentVisible) {
        // When flag 128 is set, the inner-service self check runs and drops the login identity.
        // When it is clear, that check is skipped.
        getContactListOfConv(params.convId, !hasFlag(params.filterFlags, 128), false, false, new OnContactUpdatedListener() {
            @Override
            public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                List<ContactItem> items = new ArrayList<>();
                List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, data == null ? 0 : data.size());
                if (headers != null && headers.size() > 0) {
                    items.addAll(headers);
                }
                List<String> pyIndex2 = pyIndex;
                if (data != null && data.size() > 0) {
                    if (!StringUtils.isEmpty(params.groupTitle)) {
                        // A title row (-1108) carrying params.groupTitle goes directly above the
                        // members when a title is set.
                        items.add(new ContactItem(-1108, 0, params.groupTitle));
                    }
                    pyIndex2 = buildIndexTitlesForParams(params, ContactItem.toContactItems(data));
                    items.addAll(ContactItem.toContactItems(data));
                }
                fragment.setContactItems(items);
                // With no titles the index bar is cleared rather than left with an earlier load's
                // letters.
                if (pyIndex2 != null && pyIndex2.size() > 0) {
                    fragment.setIndexTitles(pyIndex2.toArray(new String[pyIndex2.size()]));
                    fragment.refreshIndexBar();
                } else {
                    fragment.setIndexTitles(null);
                    fragment.refreshIndexBar();
                }
                fragment.updateData();
            }
        });
    }

    public static void loadGroupCorpRoots(OnContactUpdatedListener listener) {
        List<ContactItem> arr = new ArrayList<>();
        ArrayList<String> pyIndex = new ArrayList<>();
        Department[] departments = CorpGroupService.getService().GetCachedGroupRootList();
        Logger3.d(TAG, "getGroupCorpRoot()", departments == null ? "null" : Integer.valueOf(departments.length));
        if (departments != null && departments.length > 0) {
            for (Department department : departments) {
                ContactItem item = new ContactItem(2, department, false);
                item.setSourceType(10);
                arr.add(item);
            }
        }
        if (listener != null) {
            listener.onContactUpdated(0, ContactItem.toIContactItems(arr), pyIndex);
        }
    }

    /**
     * Conversations, external ones included, after the header rows. The index bar is not updated
     * here.
     */
    private static void fillConversations(final CommonSelectFragment_CommonSelectParams params, final CommonSelectFragment fragment, final boolean bTencentVisible) {
        loadConversationContacts(new OnContactUpdatedListener() {
            @Override
            public void onContactUpdated(int errorCode, List<IContactItem> data, List<String> pyIndex) {
                List<ContactItem> items = new ArrayList<>();
                List<ContactItem> headers = getCommonSelectHeaderItems(params, bTencentVisible, data == null ? 0 : data.size());
                if (headers != null && headers.size() > 0) {
                    items.addAll(headers);
                }
                if (data != null && data.size() > 0) {
                    if (StringUtils.isEmpty(params.groupTitle)) {
                        items.add(new ContactItem(-1112, 4, params.groupTitle));
                    }
                    items.addAll(ContactItem.toContactItems(data));
                }
                fragment.setContactItems(items);
                if (items.size() <= 0) {
                    fragment.setEmptyView(null);
                }
                fragment.updateData();
            }
        });
    }

    /**
     * Synchronous, and the listener is always called once. ignoreContactDeleted=true skips the
     * isInnerCustomerServiceSelf check, so the own identity stays. ignoreLoginContact=true drops
     * inner customer servers. ignorDeletedContact=true drops members whose cached abstract has no
     * user or an empty alias.
     */
    public static void getContactListOfConv(long convId, boolean ignoreContactDeleted, boolean ignoreLoginContact, boolean ignorDeletedContact, OnContactUpdatedListener listener) {
        List<ContactItem> arr = new ArrayList<>(5);
        ArrayList<String> pyIndex = new ArrayList<>();
        ConversationItem conv = IConversation.get().getConversationItem(convId);
        if (conv != null) {
            WwConversation.ConvMember[] members = conv.getConversation().getMembersFilterAppAndGroupRobot();
            if (members != null) {
                conv.prepareMembers(conv.getConversation(), members);
                for (WwConversation.ConvMember member : members) {
                    IContactItem contactItem = ContactManager.getInstance()
                            .convMemberToContactItem(conv.getConversation(), member.vid);
                    if (ignorDeletedContact) {
                        GroupMember groupMember = IConversation.get().getUserAbstractFromCache(member.vid);
                        if (groupMember == null || groupMember.getUser() == null
                                || groupMember.getUser().getInfo() == null
                                || StringUtils.isEmpty(groupMember.getUser().getInfo().alias)) {
                            continue;
                        }
                    }
                    if ((ignoreContactDeleted || !isInnerCustomerServiceSelf(conv, ContactItem.of(contactItem)))
                            && (!ignoreLoginContact || !User.isInnerCustomerServer(contactItem.getItemId()))) {
                        arr.add(ContactItem.of(contactItem));
                    }
                }
            }
        }
        if (listener != null) {
            listener.onContactUpdated(0, ContactItem.toIContactItems(arr), pyIndex);
        }
    }

    /**
     * Requests matched list type 4. Each result replaces the shared recent cache with the
     * converted items and an empty title list, and the listener receives copies.
     */
    public static void getSupportOutFriendContacts(final OnContactUpdatedListener listener) {
        IFriends.get().getMatchedContactList(4, new MatchedContactListCallback() {
            public void onResult(int errCode, String encryptData, List<IContactItem> contactItems, int matchType, String content, boolean isEnd) {
                int count = 0;
                if (contactItems != null) {
                    count = contactItems.size();
                }
                Logger3.d(TAG, errCode, count);
                ArrayList<String> indexs = new ArrayList<>();
                ArrayList<ContactItem> items = new ArrayList<>();
                if (contactItems == null) {
                    recentSelectedItems = items;
                } else {
                    recentSelectedItems = ContactItem.toContactItems(contactItems);
                }
                recentSelectedIndexes = indexs;
                if (listener != null) {
                    listener.onContactUpdated(errCode, new ArrayList<>(recentSelectedItems), new ArrayList<>(recentSelectedIndexes));
                }
            }
        });
    }

    /**
     * Returns the candidates whose user's extra contact key matches no user in list. Example: list
     * keys {k1} and candidate keys {k1, k2} give the k2 item. Candidates without a user never
     * match and are kept. If either list is null the result is empty.
     */
    private static List<ContactItem> diffContactsByExtraKey(List<ContactItem> list, List<ContactItem> candidates) {
        List<ContactItem> result = new ArrayList<>();
        if (list != null && candidates != null) {
            for (ContactItem item : candidates) {
                boolean found = false;
                for (ContactItem other : list) {
                    if (other.getUser() == null || item.getUser() == null
                            || !other.getUser().getExtraContactKey().equals(item.getUser().getExtraContactKey())) {
                        continue;
                    }
                    found = true;
                    break;
                }
                if (!found) {
                    result.add(item);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Because loadRecentSelectedUsers can call back twice, the fragment may be filled twice: first
     * from the cache, then from fresh data. Each callback re-filters recent items with the current
     * params, tags them source type 2 and, when star contacts are wanted, starts its own star
     * lookup.
     */
    private static void fillRecentContacts(final CommonSelectFragment_CommonSelectParams params, final CommonSelectFragment fragment, final boolean bTencentVisible) {
        loadRecentSelectedUsers(params, new OnContactUpdatedListener() {
            @Override
            public void onContactUpdated(int errorCode, List<IContactItem> data, final List<String> pyIndex) {
                final List<ContactItem> headers = new ArrayList<>();
                List<ContactItem> headerItems = getCommonSelectHeaderItems(params, bTencentVisible, data == null ? 0 : data.size());
                if (headerItems != null && headerItems.size() > 0) {
                    headers.addAll(headerItems);
                }
                final List<ContactItem> recentItems = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    for (IContactItem ci : data) {
                        if (!isFilteredByType(params, ContactItem.of(ci)) && isContactItemValid(ContactItem.of(ci), params, 0L)) {
                            ci.setSourceType(2);
                            recentItems.add(ContactItem.of(ci));
                        }
                    }
                }
                // Stars are looked up only when params ask for them and the profile holds at least
                // one star id.
                if (hasStarContacts(params.showStarContacts)) {
                    loadStarContacts(params, new ContactListCallback() {
                        @Override
                        public void onContactsReady(ArrayList<ContactItem> startItems) {
                            List<ContactItem> starItems = new ArrayList<>();
                            if (startItems != null && startItems.size() > 0) {
                                for (ContactItem item : startItems) {
                                    if (!isFilteredByType(params, item) && isContactItemValid(item, params, 0L)) {
                                        item.setSourceType(8);
                                        starItems.add(item);
                                    }
                                }
                            }
                            // Sorted star contacts go into the header part after a separator row
                            // (-1114). Their title is put at the front of pyIndex, and
                            // fillFragmentData then puts "%" before it, giving ["%", star title,
                            // …].
                            if (starItems.size() > 0) {
                                ContactManager.sortByAZComparator(starItems);
                                if (pyIndex != null) {
                                    pyIndex.add(0, AppContext.getString(2131824358));
                                }
                                headers.add(new ContactItem(-1114, 0));
                                headers.addAll(starItems);
                            }
                            fillFragmentData(pyIndex, recentItems, headers, fragment, starItems.size() > 0);
                        }
                    }, false);
                } else {
                    fillFragmentData(pyIndex, recentItems, headers, fragment, false);
                }
            }
        });
    }

    /**
     * False when not requested, and also when the profile's star id list is null or empty.
     */
    public static boolean hasStarContacts(boolean needStarContact) {
        if (!needStarContact) {
            return false;
        }
        long[] starIds = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .getContactStarListNew();
        return starIds != null && starIds.length > 0;
    }

    /**
     * Matches the at-all entry (-200001) that the header builder adds for type 103.
     */
    public static boolean isMsgRemainderForAllContact(IContactItem item) {
        return item != null && item.getType() == ContactItem.TYPE_ENTRY && item.getItemId() == -200001L;
    }

    /**
     * Sorts in place and returns the same list. A null list gives a new empty list. Any Throwable
     * from sorting is ignored, and the list may then be partly reordered.
     */
    public static List<ContactItem> sortByAZComparator(List<ContactItem> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        try {
            Collections.sort(list, new PinyinComparator());
        } catch (Throwable th) {
        }
        return list;
    }

    public static boolean isContactListType(int contactListType) {
        return 104 == contactListType || 107 == contactListType || 110 == contactListType
                || 111 == contactListType || 112 == contactListType;
    }

    /**
     * Returns the cached set itself, not a copy. It is null for a type that has no successful
     * refresh.
     */
    public static Set<Long> getOutFriendIds(int outFriendType) {
        Map<Integer, Set<Long>> map = outFriendIdsCache;
        if (map == null) {
            return null;
        }
        return map.get(outFriendType);
    }

    /**
     * Orders two user items by these rules in turn: an item with a sort priority before one
     * without; then, when online status is supported, same corp first, work status 3 last and
     * status 1 first; then non-empty pinyin first, an ASCII-letter start first, and finally string
     * order. A pair with any non-user item compares equal.
     */
    static class PinyinComparator implements Comparator {
        public PinyinComparator() {
        }

        private boolean isAsciiLetter(char c) {
            return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
        }

        /**
         * Pinyin of the user's display name in upper case. Items without a user are converted from
         * an empty name. A null pinyin result gives null.
         */
        private String getUpperPinyin(ContactItem contactItem) {
            AtomicReference<String> pinyin = new AtomicReference<>();
            String displayName;
            if (contactItem != null && contactItem.mUser != null) {
                displayName = contactItem.mUser.getDisplayName();
            } else {
                displayName = "";
            }
            PinYinMatch.getPinyin(displayName, pinyin);
            if (pinyin.get() != null) {
                return pinyin.get().toUpperCase();
            }
            return null;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareContactItems((ContactItem) o1, (ContactItem) o2);
        }

        public int compareContactItems(ContactItem item1, ContactItem item2) {
            if (item1.mType == 1 && item2.mType == 1) {
                Integer index1 = item1.getSortPriority();
                Integer index2 = item2.getSortPriority();
                // This compares Integer references, and only the null versus non-null case decides
                // the order. Two non-null priorities are not compared with each other.
                if (index1 != index2) {
                    if (index1 == null) {
                        return 1;
                    }
                    if (index2 == null) {
                        return -1;
                    }
                }
                if (UserManager.isGroupMemberListSupportOnlineStatus()) {
                    if (IConversation.get().isSameCorp(item1.getUser())
                            && !IConversation.get().isSameCorp(item2.getUser())) {
                        return -1;
                    }
                    if (!IConversation.get().isSameCorp(item1.getUser())
                            && IConversation.get().isSameCorp(item2.getUser())) {
                        return 1;
                    }
                }
                if (UserManager.isGroupMemberListSupportOnlineStatus()) {
                    int statusOne = UserManager.getWorkCondition(item1.getUser()).first;
                    int statusTwo = UserManager.getWorkCondition(item2.getUser()).first;
                    // Example: statuses 1 and 2 put the status-1 item first, and statuses 3 and 1
                    // put the status-3 item last. Equal statuses go on to the pinyin rules.
                    if (statusOne != statusTwo) {
                        if (3 == statusOne) {
                            return 1;
                        }
                        if (3 == statusTwo) {
                            return -1;
                        }
                        if (1 == statusOne) {
                            return -1;
                        }
                        if (1 == statusTwo) {
                            return 1;
                        }
                    }
                }
                String pinyin1 = getUpperPinyin(item1);
                String pinyin2 = getUpperPinyin(item2);
                if (StringUtils.isEmpty(pinyin1) && !StringUtils.isEmpty(pinyin2)) {
                    return 1;
                }
                if (!StringUtils.isEmpty(pinyin1) && StringUtils.isEmpty(pinyin2)) {
                    return -1;
                }
                if (StringUtils.isEmpty(pinyin1) && StringUtils.isEmpty(pinyin2)) {
                    return 0;
                }
                char pinyinFirstChar1 = pinyin1.length() > 0 ? pinyin1.charAt(0) : ' ';
                char pinyinFirstChar2 = pinyin2.length() > 0 ? pinyin2.charAt(0) : ' ';
                if (isAsciiLetter(pinyinFirstChar1) && !isAsciiLetter(pinyinFirstChar2)) {
                    return -1;
                }
                if (!isAsciiLetter(pinyinFirstChar1) && isAsciiLetter(pinyinFirstChar2)) {
                    return 1;
                }
                // Both strings are upper-cased already, so letter case does not affect the order.
                return pinyin1.compareTo(pinyin2);
            }
            return 0;
        }
    }

    /**
     * loadStarContacts calls it once with the filtered list, or not at all when filtering throws.
     */
    public interface ContactListCallback {
        void onContactsReady(ArrayList<ContactItem> items);
    }
}
