/*
 * Gathers static helpers and a singleton cache for user records. The helpers classify users by
 * flag bits and by scene type. User lookups check that a profile exists, repair ids through
 * ContactUserHelper.fixUserIds and validate their arguments before forwarding to the current
 * profile's DepartmentService. For invalid arguments they typically answer error code 1, and
 * callback exceptions on the forwarded results are caught and logged. The singleton's cache maps a
 * user id to a pair of PC online status and rest flag. requestOnlineStatus seeds empty entries and
 * registers an observer that overwrites one slot per change and enqueues a status-changed event.
 * getWorkCondition can read those pairs back when asked to use the cache, and otherwise derives a
 * status code from rest mode, the newer work-status switch or PC online status, in that order.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IFetchOnlineStatusCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.observer.IUserObserver;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.api.IWorkStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Mixes static lookup and classification helpers with one instance that owns the online-status
 * cache and its observer, reached through getInstance.
 */
public class UserManager {
    private static final String TAG = "UserManager";
    /**
     * When non-null, this value replaces the corp config's supportOnlineStatus in
     * isSupportOnlineStatus. It only takes effect while a profile exists, because that method
     * returns false before reading it when there is no corp config.
     */
    public static Boolean supportOnlineStatusOverride = null;

    private UserManager() {
        // The cache is built once here, because the holder class below creates the only instance.
        onlineStatusCache = new CallLogKeyedIndex<>();
    }

    public static UserManager getInstance() {
        // Holder idiom: the JVM initializes InstanceHolder on first access to it, so the instance
        // is created lazily and exactly once under class-initialization locking.
        return InstanceHolder.instance;
    }

    private static DepartmentService getDepartmentServiceInstance() {
        // Resolved again on every call instead of being stored, so the result always follows
        // whatever profile is current at the time of the call.
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
    }


    static class InstanceHolder {
        private static UserManager instance = new UserManager();
    }

    /**
     * 是否外部联系人
     */
    public static boolean isExternalContact(User user) {
        // A null user is never classified, so callers can pass unresolved lookups straight in.
        if (null == user) {
            return false;
        }

        // The logged-in user is never reported as external, even if the flag bits below would
        // match.
        if (IAccount.get().getLoginUserId() == user.getRemoteId()) {
            return false;
        }

        // The user must have a non-negative extraAttr2, with the 2048 bit set and the 131072 bit
        // clear. The four predicates below follow the same pattern, and in each one the excluding
        // bit is the required bit shifted left by 6 (2048 << 6 = 131072).
        return user.getExtraAttr2() >= 0
                && AppContext2.hasFlag(user.getExtraAttr2(), 2048L)
                && !AppContext2.hasFlag(user.getExtraAttr2(), 131072L);
    }

    /**
     * 是否是内部客服
     */
    public static boolean isCustomerServer(User user) {
        if (null == user) {
            return false;
        }

        if (IAccount.get().getLoginUserId() == user.getRemoteId()) {
            return false;
        }

        // Same shape as isExternalContact, but with the 8192 bit required and the 524288 bit (8192
        // << 6) excluded.
        return user.getExtraAttr2() >= 0
                && AppContext2.hasFlag(user.getExtraAttr2(), 8192L)
                && !AppContext2.hasFlag(user.getExtraAttr2(), 524288L);
    }

    /**
     * 是否是互联企业用户
     */
    public static boolean isPartnerUser(User user) {
        if (null == user) {
            return false;
        }

        if (IAccount.get().getLoginUserId() == user.getRemoteId()) {
            return false;
        }

        // Same shape as isExternalContact, but with the 16384 bit required and the 1048576 bit
        // (16384 << 6) excluded.
        return user.getExtraAttr2() >= 0
                && AppContext2.hasFlag(user.getExtraAttr2(), 16384L)
                && !AppContext2.hasFlag(user.getExtraAttr2(), 1048576L);
    }

    /**
     * 是否是基于企业微信对外接口接入的互联企业用户
     */
    public static boolean isOpenApiUser(User user) {
        if (null == user) {
            return false;
        }
        if (IAccount.get().getLoginUserId() == user.getRemoteId()) {
            return false;
        }
        // Same shape as isExternalContact, but with the 32768 bit required and the 2097152 bit
        // (32768 << 6) excluded.
        return user.getExtraAttr2() >= 0
                && AppContext2.hasFlag(user.getExtraAttr2(), 32768L)
                && !AppContext2.hasFlag(user.getExtraAttr2(), 2097152L);
    }

    /**
     * 是否是三方应用管理互联企业用户
     */
    public static boolean isThirdPartyUser(User user) {
        if (null == user) {
            return false;
        }

        if (IAccount.get().getLoginUserId() == user.getRemoteId()) {
            return false;
        }

        // Same shape as isExternalContact, but with the 65536 bit required and the 4194304 bit
        // (65536 << 6) excluded.
        return user.getExtraAttr2() >= 0
                && AppContext2.hasFlag(user.getExtraAttr2(), 65536L)
                && !AppContext2.hasFlag(user.getExtraAttr2(), 4194304L);
    }

    /**
     * 会话人列表转化为qyUserId列表，过滤空的用户
     */
    public static long[] toUserIdArray(Collection<User> users) {
        // Keeps the collection's iteration order and any duplicate ids. Three users with one null
        // give a two-element array.
        List<Long> userIds = new ArrayList<>();
        for (User user : users) {
            if (null != user) {
                userIds.add(user.getRemoteId());
            }
        }

        return AppContext2.toLongArray(userIds);
    }

    /**
     * 映射通道分解出来的场景类型的用户场景
     * @param userSceneType 场景类型，有可能为null
     */
    public static UserSceneType resolveSceneType(UserSceneType userSceneType) {
        // Starts from the input unchanged, so a null input or a non-conversation scene type is
        // returned as it was given.
        UserSceneType sceneType = userSceneType;
        //分析会话场景转化为userSceneType时能否得到更精确的信息
        if (null != userSceneType && userSceneType.isFromConversation()) {
            ConversationID conversationID = ConversationID.fromSceneType(userSceneType);
            // Looks up the live conversation for the scene so that its real type and remote id can
            // replace the coarser scene data.
            ConversationItem conversation = IConversation.get().getConversationItem(conversationID);
            if (null != conversation) {
                //使用会话信息强化场景类型
                sceneType = converToSceneType(conversation.getConversationType(), conversation.getRemoteId());
            } else {
                sceneType = userSceneType;
            }
        }
        return sceneType;
    }

    /**
     * 获取对应的联系人的所有信息，但是每次调用只能查询一个联系人的信息
     */
    public static void getUserAllFieldInfo(long userId, int scenetype, final IGetUserByIdCallback2 callback) {
        Check.ensureInMainThread();
        // Without a profile the method returns silently and the callback is never invoked, so
        // callers must not wait on it in that state.
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        //参数检查
        if (userId < 0 || scenetype < 0) {
            if (callback != null) {
                try {
                    callback.onResult(1, "", new User[0]);
                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserAllFieldInfo", e});
                }
            }

            return;
        }

        DepartmentService departmentService = getDepartmentServiceInstance();
        // The native call takes an array, so the single id is wrapped; the wrapper only forwards
        // the result and contains any exception the caller's callback throws.
        departmentService.GetUserAllFieldInfo(new long[] {userId}, scenetype, new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String privilegeContent, User[] users) {
                try {
                    if (callback != null) {
                        callback.onResult(errorCode, privilegeContent, users);
                    }

                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserAllFieldInfo", e});
                }

            }
        });

    }

    /**
     * 获取指定字段的信息
     *
     * @param fieldstring 字段
     */
    public static void getUserFieldInfoByString(long userId, int scenetype, String fieldstring,
                                                final IGetUserByIdCallback2 callback) {
        Check.ensureInMainThread();
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        //参数检查
        if (userId < 0 || scenetype < 0 || StringUtils.isEmpty(fieldstring)) {
            if (callback != null) {
                try {
                    callback.onResult(1, "", new User[0]);
                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserFieldByField", e});
                }
            }

            return;
        }

        DepartmentService departmentService = getDepartmentServiceInstance();
        // The numeric field type is passed as 0 here, so the field string selects the field;
        // getUserFieldByField does the reverse.
        departmentService.GetUserFieldInfoByFieldInfo(new long[] {userId}, scenetype, 0, fieldstring, new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String privilegeContent, User[] users) {
                try {
                    if (callback != null) {
                        callback.onResult(errorCode, privilegeContent, users);
                    }

                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserFieldByField", e});
                }

            }
        });

    }

    /**
     * 当前登录用户以外的用户是否有开启过滤且有值的半自填字段
     */
    public static boolean hasFilteredHalfSelfAttr(User user, String fieldId, String extra) {
        // Any missing link in user → info → extras → halfSelfAttr means the user has no such
        // attribute, so the result is false.
        if (user == null || user.getInfo() == null || user.getInfo().extras == null
                || user.getInfo().extras.halfSelfAttr == null) {
            return false;
        }
        // The logged-in user's own attributes are never reported as filtered.
        if (IAccount.get().getLoginUserId() == user.getRemoteId()) {
            return false;
        }
        for (Common.HalfSelfAttr attr : user.getInfo().extras.halfSelfAttr) {
            // An attribute counts only when its id matches, filter mode is on and it holds a
            // value; the first such match ends the scan.
            if (attr.fieldId.equals(fieldId) && attr.isFiltermodeOn && attr.isHaveValue) {
                return true;
            }
        }
        return false;
    }


    /**
     * Maps a user id to a pair: first holds the PC online status and second holds the rest flag. A
     * null slot means not known yet, and mergeCacheEntry fills only null slots.
     */
    private CallLogKeyedIndex<Pair2<Integer, Boolean>> onlineStatusCache;

    /**
     * Registered on users by requestOnlineStatus(Collection). Each callback refreshes one slot of
     * that user's cache entry and then enqueues an event on the shared status-changed topic.
     */
    private IUserObserver userObserver = new IUserObserver() {
        @Override
        public void onOnlineStatusChange(User user, int onlineStatus) {
            Logger3.info(TAG, new Object[]{"mIUserObserver onOnlineStatusChange user id", ContactUserHelper.getUserId(user), "onlineStatus", onlineStatus});
            long userId = ContactUserHelper.getUserId(user);
            Pair2<Integer, Boolean> cached = onlineStatusCache.get(userId);
            if (cached != null) {
                // The online slot is cleared first because mergeCacheEntry never overwrites a
                // non-null slot; without this step the new status would be dropped.
                cached.first = null;
            }
            mergeCacheEntry(userId, onlineStatus, null);

            // Code 101 marks an online-status change and 102 a work-status change on the same
            // topic, so listeners can tell the two apart.
            EventBatcher.getInstance().enqueue("event_topic_user_status_changed", 101, 0, 0, null);
        }

        @Override
        public void onWorkStatusChange(User user) {
            Logger3.info(TAG, new Object[]{"mIUserObserver onWorkStatusChange user id", ContactUserHelper.getUserId(user)});
            long userId = ContactUserHelper.getUserId(user);
            // The rest flag is refreshed only when a DepartmentService exists to answer
            // isBreakTime; the event is enqueued either way.
            DepartmentService service = DepartmentService.getDepartmentService();
            if (service != null) {
                Pair2<Integer, Boolean> cached = onlineStatusCache.get(userId);
                if (cached != null) {
                    // Cleared for the same reason as the online slot above, so that the fresh
                    // isBreakTime answer is actually stored.
                    cached.second = null;
                }
                mergeCacheEntry(userId, null, service.isBreakTime(userId));
            }

            EventBatcher.getInstance().enqueue("event_topic_user_status_changed", 102, 0, 0, null);
        }

        @Override
        public void onPropertyChanged(User user) {
        }
    };

    /**
     * Keeps every key but nulls its value, so getCachedWorkCondition returns null for these users
     * until the next merge builds a new pair. clearWorkConditionCache drops the keys as well.
     */
    public void clearOnlineStatus() {
        for (int i = 0; i < onlineStatusCache.size(); i++) {
            long key = onlineStatusCache.keyAt(i);
            onlineStatusCache.put(key, null);
        }
    }

    public void clearWorkConditionCache() {
        onlineStatusCache.clear();
    }

    public final boolean updateWorkConditionCache() {
        return false;
    }

    /**
     * 获取员工在线状态
     */
    public void requestOnlineStatus(final User user, final IFetchOnlineStatusCallback callback) {
        // The single-user request runs only when the new work status is on (count 1 always passes
        // checkUserCount) or when online status is supported.
        if (isWorkConditionEnabled(1) || isWorkStatusEnabled()) {
            // A null user maps to id 0, so the delayed fallback below reports user 0.
            final long userId = user == null ? 0 : user.getRemoteId();
            // The id array is non-empty only for a non-null user in the same corp.
            long[] qyUserIds = filterSameCorpUserIds(AppContext2.asCollection(user));

            Logger3.debug(TAG, new Object[]{"requestOnlineStatus userId", userId, "userId size", AppContext2.arraySize(qyUserIds)});

            if (!AppContext2.isEmptyArray(qyUserIds)) {
                // Seeds an empty pair so the user appears in the cache before the fetch answers;
                // fetchOnlineStatus seeds it again.
                mergeCacheEntry(userId, null, null);

                fetchOnlineStatus(userId, callback);
            } else {
                // For users outside the corp, the callback is posted after 1 ms with code 0 and
                // the locally known PC status, so it still arrives asynchronously, just as a real
                // fetch would.
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(0, userId, getPcOnlineStatus(userId));
                        }
                    }

                }, 1L);
            }
        }

    }

    /**
     * 获取一组员工的在线状态，并监听其状态变化
     */
    public void requestOnlineStatus(final Collection<User> userIds) {
        // Nothing is done for an empty or null collection.
        int count = AppContext2.collectionSize(userIds);
        if (count < 1) {
            return;
        }

        // Either the new work status is on with at most the allowed count, or online status is
        // supported under the same count limit. With the limit at 10, a request for 11 users does
        // nothing.
        if (isWorkConditionEnabled(count) || (isWorkStatusEnabled() && checkUserCount(count))) {
            List<User> validUsers = new ArrayList<>();
            for (User user : userIds) {
                if (null != user) {
                    validUsers.add(user);
                    // Every non-null user gets the observer, including users outside the corp, but
                    // only same-corp ids are seeded and fetched below.
                    user.AddObserver(userObserver);
                }
            }
            long[] qyUserIds = filterSameCorpUserIds(userIds);
            if (!AppContext2.isEmptyArray(qyUserIds)) {
                for (long uid : qyUserIds) {
                    // Each id gets an entry before the batch fetch; results arrive later through
                    // the observer rather than through a callback.
                    mergeCacheEntry(uid, null, null);
                }

                fetchOnlineStatusByIds(qyUserIds);
            }
        }
    }

    /**
     * May return null for an unknown or cleared user. Either slot of the pair may also be null.
     */
    public Pair2<Integer, Boolean> getCachedWorkCondition(long userId) {
        return onlineStatusCache.get(userId);
    }

    private void fetchOnlineStatus(final long userId, final IFetchOnlineStatusCallback callback) {
        Logger3.debug(TAG, new Object[]{"doRequestOnlineStatus userId", userId});

        // Without a profile the fetch is skipped and the callback never fires.
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        mergeCacheEntry(userId, null, null);
        // The wrapper only logs and forwards. Unlike the lookups, it does not catch exceptions
        // thrown by the caller's callback.
        DepartmentService.getDepartmentService().FetchOnlineStatus(userId, new IFetchOnlineStatusCallback() {
            @Override
            public void onResult(int errorCode, long userId, int status) {
                Logger3.debug(TAG, new Object[]{"doRequestOnlineStatus onResult errorCode", errorCode, "userId", userId, "status", status});
                if (null != callback) {
                    callback.onResult(errorCode, userId, status);
                }
            }
        });
    }

    /**
     * Fills only empty slots and reports whether a slot received a non-null value. Example: with
     * the cache at (1, null), calling merge(id, 2, true) keeps 1, sets the rest flag to true and
     * returns true; calling merge(id, null, null) on an empty entry returns false.
     */
    private boolean mergeCacheEntry(long userId, Integer pcOnlineStatus, Boolean isInRestMode) {
        boolean modified = false;
        Pair2<Integer, Boolean> pc = onlineStatusCache.get(userId);
        if (null == pc) {
            pc = new Pair2<>(null, null);
        }

        if (null == pc.first) {
            pc.first = pcOnlineStatus;
            // Assigned rather than ORed, which is correct here because this is the first change
            // checked.
            modified = null != pc.first;
        }

        if (null == pc.second) {
            pc.second = isInRestMode;
            if (null != pc.second) {
                modified = true;
            }
        }
        // Always written back, so a newly created pair is stored even when both arguments are
        // null.
        onlineStatusCache.put(userId, pc);

        return modified;
    }

    private void fetchOnlineStatusByIds(final long[] qyUserIds) {
        Logger3.debug(TAG, new Object[]{"doRequestOnlineStatus user size", AppContext2.arraySize(qyUserIds)});
        // Guarded again here so that an empty batch never reaches the native call.
        if (AppContext2.isEmptyArray(qyUserIds)) {
            return;
        }
        DepartmentService.getDepartmentService().FetchOnlineStatus(qyUserIds);
    }


    /**
     * 通过userid获取用户信息。
     */
    public static void getUserByIdWithConversation(final long userId, final long conversationId, final IGetUserByIdCallback callback) {
        // The conversation id becomes a UserSceneType, so the call goes through the UserSceneType
        // overload and its conversation lookup.
        UserSceneType userSceneType = new UserSceneType(conversationId);
        getUserByIdWithScene(new long[] {userId}, userSceneType, callback);
    }

    /**
     * 通过userid获取用户在会话环境下的信息。
     * 结果回调中。
     *
     * @param conversationType 会话类型。
     * @param conversationId   会话的远端ID。
     */
    public static void getUserByIdWithConversation(long[] userIdArray, int conversationType, long conversationId,
                                                   final IGetUserByIdCallback callback) {
        Check.ensureInMainThread();

        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        //会话人修正
        final long[] fixedUserIds = ContactUserHelper.fixUserIds(userIdArray);
        // Rejects empty ids, a negative type or a conversation id below 1. It also rejects any
        // type that is not group, single or the paid-item case for this id.
        if (AppContext2.isEmptyArray(fixedUserIds) //参数校验
                || conversationType < 0
                || conversationId < 1
                || !(IConversation.get().isGroup(conversationType)
                || IConversation.get().isSingle(conversationType)
                || IConversation.get().isQYPayItem(conversationType, conversationId))) {
            if (callback != null) {
                try {
                    callback.onResult(1, new User[0]);
                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserByIdWithConversation", e});
                }
            }

            return;
        }

        DepartmentService departmentService = getDepartmentServiceInstance();
        departmentService.GetUserByIdWithConversation(fixedUserIds, conversationType, conversationId, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                try {
                    if (callback != null) {
                        callback.onResult(errorCode, users);
                    }

                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserByIdWithConversation", e});
                }

            }
        });
    }


    /**
     * 通过userId获取在对应的场景信息。
     * 结果回调中。
     */
    public static void getUserByIdWithScene(long userId, int sceneType, long sceneId, final IGetUserCallback callback) {
        // Adapts the array result to a single user by taking its first element, which is what the
        // one-id request below should produce.
        IGetUserByIdCallback usersCallback = new IGetUserByIdCallback() {

            @Override
            public void onResult(int errorCode, User[] users) {
                if (callback != null) {
                    try {
                        callback.onResult(errorCode, (User) AppContext2.firstElement(users));
                    } catch (Throwable e) {
                        Logger3.error(TAG, new Object[]{"getUserByIdWithScene", e});
                    }
                }

            }
        };

        // Goes through the single-scene-id overload, so a failure there arrives after its 5 ms
        // delay.
        getUserByIdWithScene(new long[] {userId}, sceneType, sceneId, usersCallback);
    }

    /**
     * 通过userId获取在对应的场景信息。sceneId1 与 sceneId2为额外的场景id
     */
    public static void getUserByIdWithScene(long[] userIds, int sceneType, long sceneId1, long sceneId2, final IGetUserByIdCallback callback) {
        Check.ensureInMainThread();

        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        //会话人修正
        final long[] fixedUserIds = ContactUserHelper.fixUserIds(userIds);
        // Scene type 0 is invalid. At least one of the two scene ids must be 1 or more; both below
        // 1 fails with code 1 and an error report.
        if (AppContext2.isEmptyArray(fixedUserIds)
                || 0 == sceneType
                || (sceneId1 < 1 && sceneId2 < 1)) {
            Logger3.error(TAG, new Object[]{"getUserByIdWithScene invalid args", "sceneType", sceneType, "sceneId1", sceneId1, "sceneId2", sceneId2, "userIds", AppContext2.arrayToString(fixedUserIds)});
            Logger3.reportError(TAG, "getUserByIdWithScene");

            if (callback != null) {
                try {
                    callback.onResult(1, new User[0]);
                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserByIdWithScene", e});
                }
            }


            return;
        }

        DepartmentService departmentService = getDepartmentServiceInstance();
        departmentService.GetUserByIdWithScene(fixedUserIds, sceneType, sceneId1, sceneId2, new IGetUserByIdCallback() {

            @Override
            public void onResult(int errorCode, User[] users) {
                try {
                    if (callback != null) {
                        callback.onResult(errorCode, users);
                    }

                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserByIdWithScene", e});
                }

            }
        });
    }

    /**
     * 通过userIds获取在对应的场景信息。
     */
    public static void getUserByIdWithScene(long[] userIds, int sceneType, long sceneId, final IGetUserByIdCallback callback) {
        Check.ensureInMainThread();

        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        //会话人修正
        final long[] fixedUserIds = ContactUserHelper.fixUserIds(userIds);
        // Unlike the other overloads, the scene id is not checked, so 0 passes and is forwarded as
        // is.
        if (AppContext2.isEmptyArray(fixedUserIds) //参数校验
                || 0 == sceneType) {
            Logger3.error(TAG, new Object[]{"getUserByIdWithScene", "sceneType", sceneType, "sceneId", sceneId, "userIds", AppContext2.arrayToString(fixedUserIds)});

            //抛异步回调
            if (callback != null) {
                try {
                    // The failure result is posted after 5 ms instead of being delivered inline,
                    // so callers never see it before this method returns.
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(1, new User[0]);
                        }
                    }, 5L);
                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserByIdWithScene", e});
                }
            }
            return;
        }

        DepartmentService departmentService = getDepartmentServiceInstance();
        // The scene string is passed empty because this overload identifies the scene by its
        // numeric id.
        departmentService.GetUserByIdWithScene(fixedUserIds, sceneType, sceneId, "", new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (callback != null) {
                    try {
                        callback.onResult(errorCode, users);
                    } catch (Throwable e) {
                        Logger3.error(TAG, new Object[]{"getUserByIdWithScene", e});
                    }
                }

            }
        });
    }


    /**
     * 通过userId获取在对应的场景信息。
     *
     * @param sceneType   要查询的场景类型
     */
    public static void getUserByIdWithScene(long[] userIds, int sceneType, String sceneString, final IGetUserByIdCallback callback) {
        Check.ensureInMainThread();

        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        //会话人修正
        final long[] fixedUserIds = ContactUserHelper.fixUserIds(userIds);
        // Only the ids and the scene type are checked; an empty or null scene string passes
        // through to the native call.
        if (AppContext2.isEmptyArray(fixedUserIds) //参数校验
                || 0 == sceneType) {
            Logger3.error(TAG, new Object[]{"getUserByIdWithScene", "sceneType", sceneType, "sceneString", sceneString, "userIds", AppContext2.arrayToString(fixedUserIds)});
            Logger3.reportError(TAG, "getUserByIdWithScene");

            if (callback != null) {
                try {
                    callback.onResult(1, new User[0]);
                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserByIdWithScene", e});
                }
            }

            return;
        }

        DepartmentService departmentService = getDepartmentServiceInstance();
        // The scene id is passed as 0 so the string alone identifies the scene, which is the
        // reverse of the previous overload.
        departmentService.GetUserByIdWithScene(fixedUserIds, sceneType, 0, sceneString, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                try {
                    if (callback != null) {
                        callback.onResult(errorCode, users);
                    }

                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserByIdWithScene", e});
                }

            }
        });
    }


    /**
     * UserSceneType方式通过userId获取联系人信息。
     * 场景为空时使用默认场景，会话场景下找不到会话时回调失败。
     */
    public static void getUserByIdWithScene(long[] userIdArray, UserSceneType sceneType, final IGetUserByIdCallback callback) {
        Check.ensureInMainThread();

        //会话人修正
        final long[] fixedUserIds = ContactUserHelper.fixUserIds(userIdArray);
        // Empty ids or a missing profile only log and return; the callback is never invoked on
        // this path.
        if (AppContext2.isEmptyArray(fixedUserIds) //参数校验
                || !MK.service(IAccount.class).isProfileExist()) {
            Logger3.error(TAG, new Object[]{"getUserByIdWithScene", "userSceneType", sceneType, "userIds", AppContext2.arrayToString(fixedUserIds)});

            return;
        }

        // Logs before the default is applied, so a null scene type is still reported as invalid.
        logInvalidScene(fixedUserIds, sceneType);
        //null兼容
        if (null == sceneType) {
            // A null scene type falls back to scene 11 with id 0 and the call goes on.
            sceneType = new UserSceneType(11, 0);
            Logger3.error(TAG, new Object[]{"getUserByIdWithScene", "use default UserSceneType", sceneType});
        }

        final UserSceneType finalSceneType = sceneType;
        IGetUserByIdCallback usersCallback = new IGetUserByIdCallback() {

            @Override
            public void onResult(int errorCode, User[] users) {
                try {
                    if (callback != null) {
                        callback.onResult(errorCode, users);
                    }

                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserByIdWithScene", e});
                }

            }
        };

        // When both ids are positive the two-id overload is used; with only the first positive the
        // numeric-id overload is used; otherwise the scene string is used.
        if (finalSceneType.isSceneType()) {//场景类型
            if (finalSceneType.getId() > 0 && finalSceneType.getId2() > 0) {
                //同时指定id和id2
                getUserByIdWithScene(fixedUserIds, finalSceneType.getSceneType(), finalSceneType.getId(), finalSceneType.getId2(), usersCallback);
            } else if (finalSceneType.getId() > 0) {
                //使用id方式
                getUserByIdWithScene(fixedUserIds, finalSceneType.getSceneType(), finalSceneType.getId(), usersCallback);
            } else {
                //使用scene
                getUserByIdWithScene(fixedUserIds, finalSceneType.getSceneType(), finalSceneType.getSceneString(), usersCallback);
            }
        } else {
            //会话id
            ConversationItem conversationItem = IConversation.get().getConversationItem(finalSceneType.getId());
            if (conversationItem != null) {
                getUserByIdWithConversation(fixedUserIds, conversationItem.getConversationType(), conversationItem.getRemoteId(), usersCallback);
            } else {
                // A missing conversation fails at once, on the calling thread, with code 1 through
                // the same wrapper.
                usersCallback.onResult(1, new User[0]);
            }
        }
    }

    /**
     * 每次调用只能查询一个联系人的信息
     *
     * @param fieldType   字段
     */
    public static void getUserFieldByField(long userId, int sceneType, int fieldType,
                                           final IGetUserByIdCallback2 callback) {
        Check.ensureInMainThread();
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        //参数检查
        if (userId < 0 || sceneType < 0 || fieldType < 1) {
            if (callback != null) {
                try {
                    callback.onResult(1, "", new User[0]);
                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserFieldByField", e});
                }
            }

            return;
        }

        DepartmentService departmentService = getDepartmentServiceInstance();
        departmentService.GetUserFieldInfoByFieldInfo(new long[] {userId}, sceneType, fieldType, "", new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String privilegeContent, User[] users) {
                try {
                    if (callback != null) {
                        callback.onResult(errorCode, privilegeContent, users);
                    }

                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"getUserFieldByField", e});
                }

            }
        });

    }

    /**
     * 未登录时直接返回场景类型 0
     */
    public static UserSceneType analysisSceneType(long userId) {
        // With no profile the result is 0. Otherwise the first match wins, checked in order: the
        // login user gives 7, a Weixin xid user 6, an outside friend 3, an inner customer server
        // 4, and anything else 0.
        return IAccount.get().isProfileExist() ? (userId == IAccount.get().getLoginUserId()) ? new UserSceneType(7, 0)
                : (User.isWeixinXidUser(userId)) ? new UserSceneType(6, 0)
                : (IFriends.get().isOutFriend(userId)) ? new UserSceneType(3, 0)
                : (User.isInnerCustomerServer(userId)) ? new UserSceneType(4, 0)
                : new UserSceneType(0, 0) : new UserSceneType(0, 0);
    }

    /**
     * 场景类型分析
     */
    public static UserSceneType analysisSceneType(long userId, long corpId) {
        if (!IAccount.get().isProfileExist()) {
            return new UserSceneType(0, 0);
        }
        UserSceneType sceneType = analysisSceneType(userId);
        // Only an unresolved 0 is refined by corp: a user in the login corp becomes 4, any other
        // positive corp id becomes 3, and corp 0 stays at 0.
        if (sceneType.getSceneType() == 0) {
            if (IAccount.get().getCorpId() == corpId) {
                return new UserSceneType(4, 0);
            }
            if (corpId > 0) {
                return new UserSceneType(3, 0);
            }
        }
        return sceneType;
    }


    /**
     * 场景类型分析
     */
    public static UserSceneType analysisSceneType(User user) {
        if (null == user) {
            return new UserSceneType(0, 0);
        }
        UserSceneType sceneType = analysisSceneType(user.getRemoteId(), user.getCorpId());
        // Still 0 after the id and corp checks, a circle-corp friend becomes 21 and otherwise a
        // group-corp friend becomes 26; circle is checked first.
        if (sceneType.getSceneType() == 0) {
            if (user.isCircleCorpFriend()) {
                return new UserSceneType(21, 0);
            }
            if (user.isGroupCorpFriend()) {
                return new UserSceneType(26, 0);
            }
        }
        return sceneType;
    }

    /**
     * 根据用户关系得出的场景类型
     */
    public static UserSceneType getUserSceneType(User user) {
        // Checks the same relations in a different order from analysisSceneType and defaults to 11
        // instead of 0. A circle friend who is also a group friend gets 26 here but 21 there.
        UserSceneType defaultType = new UserSceneType(11, 0L);
        if (user == null) {
            return defaultType;
        }
        if (IConversation.get().isSelf(user)) {
            return new UserSceneType(7, 0L);
        }
        if (IConversation.get().isSameCorp(user)) {
            return new UserSceneType(4, 0L);
        }
        if (ContactUserHelper.isExternalUser(user)) {
            return new UserSceneType(3, 0L);
        }
        if (user.isCircleCorpFriend()) {
            return new UserSceneType(user.isGroupCorpFriend() ? 26 : 21, 0L);
        }
        return defaultType;
    }

    /**
     * 场景类型没有转化成功时，记录日志
     */
    private static void logInvalidScene(long[] userIds, UserSceneType userSceneType) {
        //参数异常记录
        if (null == userSceneType) {
            // Both branches log the ids and report an error under one key; a non-empty scene type
            // logs nothing.
            Logger3.error(TAG, new Object[]{"logInvalidScene null", "userIds", AppContext2.arrayToString(userIds)});
            Logger3.reportError(TAG, "logInvalidScene");

        } else if (userSceneType.isEmpty()) {
            Logger3.error(TAG, new Object[]{"logInvalidScene is empty", "userId", AppContext2.arrayToString(userIds)});
            Logger3.reportError(TAG, "logInvalidScene");
        }

    }

    /**
     * 场景类型转化(conversationType conversationId -> UserSceneType)
     */
    public static UserSceneType converToSceneType(int conversationType, long conversationId) {
        // Only conversation type 1 carries the conversation id into the scene; every other type
        // becomes scene 11 with id 0.
        return conversationType != 1 ? new UserSceneType(11, 0)
                : new UserSceneType(1, conversationId);
    }

    public static Collection<Long> toUserIds(Collection<User> users) {
        // A null collection gives an empty list, and the order of the ids and any duplicates are
        // kept.
        Collection<Long> userIds = new ArrayList<Long>();
        if (users != null) {
            for (User user : users) {
                if (user != null) {
                    userIds.add(user.getRemoteId());
                }
            }
        }
        return userIds;
    }

    public static long[] toUserIds(User[] users) {
        // Null entries are skipped, so the array can be shorter than the input.
        List<Long> userIds = new ArrayList<Long>();
        for (User user : users) {
            if (user != null) {
                userIds.add(user.getRemoteId());
            }
        }
        return AppContext2.toLongArray(userIds);
    }

    public static Collection<User> toUsers(Collection<? extends IContactItem> contactItems) {
        // A HashSet collapses repeated users and does not keep the input order.
        Set<User> users = new HashSet<User>();
        if (contactItems != null) {
            for (IContactItem item : contactItems) {
                if (item != null && item.getUser() != null) {
                    users.add(item.getUser());
                }
            }
        }
        return users;
    }

    public static Collection<User> getWwUsers(Collection<IContactItem> contactItems) {
        Set<User> users = new HashSet<User>();
        if (contactItems != null) {
            for (IContactItem item : contactItems) {
                // Together with getWxFriendUsers this splits the users on hasWechatInfo: this
                // method keeps the users without it.
                if (item != null && item.getUser() != null && !item.getUser().hasWechatInfo()) {
                    users.add(item.getUser());
                }
            }
        }
        return users;
    }

    public static Collection<User> getWxFriendUsers(Collection<IContactItem> contactItems) {
        Set<User> users = new HashSet<User>();
        if (contactItems != null) {
            for (IContactItem item : contactItems) {
                // The complement of getWwUsers: only users with Wechat info are kept.
                if (item != null && item.getUser() != null && item.getUser().hasWechatInfo()) {
                    users.add(item.getUser());
                }
            }
        }
        return users;
    }

    public static boolean hasWechat(List<User> users) {
        Collection<User> originUsers = AppContext2.orEmpty(users);
        for (User user : originUsers) {
            // Returns true at the first non-null Weixin xid user; an empty input gives false.
            if (user != null && user.isWeixinXidUser()) {
                return true;
            }
        }

        return false;
    }

    private long[] filterSameCorpUserIds(Collection<User> userIds) {
        long[] qyUserIds = new long[0];
        if (!AppContext2.isEmpty(userIds)) {
            // A HashSet removes repeated ids, so a user listed twice is fetched once; users
            // outside the login corp are dropped.
            Collection<Long> withoutUserIdList = new HashSet<>();
            for (User user : userIds) {
                if (null != user && IConversation.get().isSameCorp(user)) {
                    withoutUserIdList.add(user.getRemoteId());
                }
            }

            qyUserIds = AppContext2.toLongArray(withoutUserIdList);
        }
        return qyUserIds;
    }

    public static String getDepartmentNameByLanguage(Department department, int languageType) {
        if (department == null) {
            return "";
        }
        // Language 0 returns the base name directly; any other language with no matching entry
        // returns "" rather than the base name.
        if (languageType == 0) {
            return department.getInfo().name;
        }
        if (department.getInfo().extras != null && department.getInfo().extras.languageList != null) {
            for (WwDepartment.PartyLanguages.LanguageInfo info : department.getInfo().extras.languageList.info) {
                if (languageType == info.languageType) {
                    return StringUtils.toDisplayString(info.partyName);
                }
            }
        }
        return "";
    }

    /**
     * 按当前语言取部门名称，没有对应语言时使用默认名称
     */
    public static String getDepartmentDisplayName(Department department) {
        if (department == null) {
            return "";
        }
        String name = department.getInfo().name;
        // The language comes from the device locale. Unlike getDepartmentNameByLanguage, this
        // method falls back to the base name when no entry matches.
        int languageType = ContactListItem.fetchAttrInfoLanguageTypeFromLocale();
        if (department.getInfo().extras != null && department.getInfo().extras.languageList != null) {
            for (WwDepartment.PartyLanguages.LanguageInfo info : department.getInfo().extras.languageList.info) {
                if (languageType == info.languageType) {
                    return StringUtils.toDisplayString(info.partyName);
                }
            }
        }
        return name;
    }

    public static String getSpecialCorpUserInfoModificationWarning(int attrField, String funcName) {
        String warningTip = "";
        String funcName2 = StringUtils.nullToEmpty(funcName);
        // The first matching mode decides the tip, and the order of the branches sets that
        // priority.
        if (MK.service(IAccount.class).isEnterpriseOpenApiModeForbiddenEdit()) {
            warningTip = AppContext2.getString(2131832386);

        } else if (MK.service(IAccount.class).isEnterpriseOpenRtxMode()) {
            warningTip = AppContext2.getString(2131832387, new Object[]{funcName2});
            // For fields 5 and 15 the tip is dropped when the setting marks that field editable,
            // so editable fields show no warning.
            if (attrField == 5 || attrField == 15) {
                if (ISetting.get().isItemEditable(attrField)) {
                    warningTip = "";
                }
            }

        } else if (IEnterpriseMgr.get().isBindCorpQYH()) {
            warningTip = AppContext2.getString(2131832381, new Object[]{funcName2});
            if (attrField == 5 || attrField == 15) {
                if (ISetting.get().isItemEditable(attrField)) {
                    warningTip = "";
                }
            }

        } else if (MK.service(IAccount.class).isEnterpriseOpen3rdApiModeForbiddenEdit()) {
            warningTip = AppContext2.getString(2131832388);

        } else if (IEnterpriseMgr.get().isBindCorpMail()) {
            warningTip = AppContext2.getString(2131832380, new Object[]{funcName2});
            // For mail-bound corps only field 5 can clear the tip; field 15 keeps it.
            if (attrField == 5) {
                if (ISetting.get().isItemEditable(attrField)) {
                    warningTip = "";
                }
            }

        }

        return warningTip;
    }

    public static boolean isSpecialCorpUserInfoUneditable() {
        // True in either open-API mode that forbids editing; canEditOwnField uses this to block
        // all self edits.
        return MK.service(IAccount.class).isEnterpriseOpenApiModeForbiddenEdit()
                || MK.service(IAccount.class).isEnterpriseOpen3rdApiModeForbiddenEdit();
    }

    public static void refreshUserByIdWithScene(long[] userIds, int sceneType, long sceneId, final IGetUserByIdCallback callback) {
        Check.ensureInMainThread();

        // Returns without a callback when there is no profile or no ids. Unlike the lookups, the
        // ids are not repaired first.
        if (!MK.service(IAccount.class).isProfileExist() || AppContext2.isEmptyArray(userIds)) {
            return;
        }

        getDepartmentServiceInstance().nativeRefreshUserByIdWithScene(userIds, null, sceneType, sceneId, "", new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                try {
                    if (callback != null) {
                        callback.onResult(errorCode, users);
                    }
                } catch (Throwable e) {
                    Logger3.error(TAG, new Object[]{"refreshUserByIdWithScene", e});
                }
            }
        });
    }

    public static long getDepartmentId(Department department) {
        // A null department gives id 0, which callers can treat as no department.
        return null == department ? 0 : department.getRemoteId();
    }

    /**
     * 描述用户信息中可能无效的部分，正常时返回空串
     */
    public static String potentialInvalidUser(User user) {
        // Returns "" only for a user with a corp id of at least 1, a non-empty display name and a
        // remote id of at least 1. Example: corp 0 with an empty name and no head URL gives the
        // formatted id pair followed by "|getCorpId|0|getDisplayName empty|no photo".
        StringBuilder builder = new StringBuilder();
        if (user != null) {
            if (user.getCorpId() < 1L) {
                builder.append("|getCorpId|");
                builder.append(user.getCorpId());
            }
            if (TextUtils.isEmpty(user.getDisplayName())) {
                builder.append("|getDisplayName empty");
                if (TextUtils.isEmpty(user.getHeadUrl())) {
                    builder.append("|no photo");
                }
            }
            // The formatted user id is prepended whenever the id is below 1 or any other problem
            // was found.
            if (user.getRemoteId() < 1L || !TextUtils.isEmpty(builder)) {
                builder.insert(0, StringUtils.formatPairs(new Object[]{"getUserId", Long.valueOf(user.getRemoteId())}));
            }
        } else {
            builder.append("user is null");
        }
        return builder.toString();
    }

    public static boolean isWorkStatusEnabled() {
        // The new work status flag alone is enough; only when it is off does the corp's
        // online-status support decide.
        boolean enabled = IWorkStatus.get().isEnableNewWorkStatus_InVersion_2_5();
        if (!enabled) {
            enabled = isSupportOnlineStatus();
        }
        return enabled;
    }

    public static boolean checkUserCount(int count) {
        // The limit is 10 users when restrictUserCount is set and 2000 otherwise. For example, 15
        // users pass only when it is unset.
        return count <= (AppFlags.restrictUserCount ? 10 : 2000);
    }

    public static boolean isWorkConditionEnabled(int count) {
        // Both the new work status flag and the count limit are required.
        return IWorkStatus.get().isEnableNewWorkStatus_InVersion_2_5() && checkUserCount(count);
    }

    public static boolean isGroupMemberListSupportOnlineStatus() {
        return false;
    }

    public static boolean isSupportOnlineStatus() {
        Corpinfo.CorpConfig corpConfig = getCurrentCorpInfo();
        // With no profile or no corp config the result is false, even when an override is set.
        if (corpConfig == null) {
            return false;
        }
        Boolean override = supportOnlineStatusOverride;
        return override == null ? corpConfig.supportOnlineStatus : override;
    }

    private static Corpinfo.CorpConfig getCurrentCorpInfo() {
        // Checked first, because the current profile must exist before its corp info is read.
        if (!MK.service(IAccount.class).isProfileExist()) {
            return null;
        }
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
    }

    private static int getPcOnlineStatus(long userId) {
        // Returns 0 whenever work status is disabled, so callers cannot tell a disabled feature
        // from an offline user.
        if (isWorkStatusEnabled() && getDepartmentServiceInstance() != null) {
            return getDepartmentServiceInstance().GetPCOnlineStatus(userId);
        }
        return 0;
    }

    /**
     * PC 在线状态 1 -> 1，3 -> 2，其余 -> 0
     */
    private static int getPcOnlineCondition(long userId) {
        // For example, a raw status of 3 yields 2 and a raw status of 2 yields 0.
        int status = getPcOnlineStatus(userId);
        if (status == 1) {
            return 1;
        }
        if (status == 3) {
            return 2;
        }
        return 0;
    }

    private static boolean isPcOnline(long userId) {
        // Only a raw status of exactly 1 counts as online; status 3 does not.
        return 1 == getPcOnlineStatus(userId);
    }

    public static Pair2<Integer, String> getWorkCondition(User user) {
        // Reads live state rather than the observer's cache.
        return getWorkCondition(user, false);
    }

    /**
     * 计算同企业用户的工作状态，first 为状态码，second 为状态描述
     */
    public static Pair2<Integer, String> getWorkCondition(User user, boolean useCache) {
        // The result starts as (0, ""), which is returned unchanged for a null user or a user
        // outside the corp.
        long userId = ContactUserHelper.getUserId(user);
        Pair2<Integer, String> condition = new Pair2<>(0, "");
        if (user == null || !IConversation.get().isSameCorp(user)) {
            return condition;
        }
        boolean inRest;
        // For the login user, the account's own user and the local relax-mode state are used
        // instead of the server's break-time answer.
        if (IConversation.get().isSelf(user)) {
            user = MK.service(IAccount.class).getLoginUser();
            inRest = IRelaxMode.get().isInRest();
        } else {
            inRest = DepartmentService.getDepartmentService().isBreakTime(userId);
        }
        DepartmentService departmentService = DepartmentService.getDepartmentService();
        if (userId < 1 || departmentService == null) {
            return condition;
        }
        if (inRest) {
            // While resting, relax-mode types 1, 2 and 3 give codes 4, 5 and 6; any other type
            // falls back to the PC condition of 0, 1 or 2.
            switch (IRelaxMode.get().getRelaxModeType(user)) {
                case 1:
                    condition.first = 4;
                    break;
                case 2:
                    condition.first = 5;
                    break;
                case 3:
                    condition.first = 6;
                    break;
                default:
                    if (isWorkStatusEnabled()) {
                        condition.first = getPcOnlineCondition(userId);
                    }
                    break;
            }
            if (condition.first.intValue() != 0) {
                Logger3.info(TAG, new Object[]{"getWorkCondition", ContactUserHelper.getUserId(user), condition.first});
            }
        } else if (IWorkStatus.get().isEnableNewWorkStatus_InVersion_2_5()) {
            int status = 0;
            if (userId > 0 && DepartmentService.getDepartmentService() != null) {
                if (IWorkStatus.get().isEnableNewWorkStatus_InVersion_2_5()) {
                    // Under the new work status, the login user in local rest mode gives 3.
                    // Otherwise the cache or live queries decide between 3 (rest), 1 (PC online)
                    // and 0.
                    if (IConversation.get().isSelf(userId) && ISetting.get().isInRestMode()) {
                        status = 3;
                    } else if (useCache) {
                        Pair2<Integer, Boolean> cached = getInstance().getCachedWorkCondition(userId);
                        if (cached != null) {
                            // Rest in the cache beats online: a cached pair of (1, true) gives 3,
                            // and a pair of (1, null) gives 1.
                            if (cached.second != null && cached.second) {
                                status = 3;
                            }
                            if (3 != status && cached.first != null && 1 == cached.first.intValue()) {
                                status = 1;
                            }
                        }
                    } else if (DepartmentService.getDepartmentService().isBreakTime(userId)) {
                        status = 3;
                    } else if (isPcOnline(userId)) {
                        status = 1;
                    }
                } else if (isPcOnline(userId)) {
                    status = 1;
                }
            }
            condition.first = status;
        } else {
            // Under the legacy path the code is the PC condition and the second slot holds the
            // user's formatted status description; the other paths leave it "".
            if (isWorkStatusEnabled()) {
                condition.first = getPcOnlineCondition(userId);
            }
            condition.second = UserStatusFormatter.format(user.getUserStatusDesc());
        }
        return condition;
    }

    /**
     * The user information fields the login user may edit on their own detail screen (the ranks of the detail rows'
     * placeholders), when {@link ISetting#isItemEditable} says so and no open-API mode forbids it.
     */
    public static final int FIELD_EMAIL = 3, FIELD_ALIAS = 5, FIELD_GENERAL_NUMBER = 7, FIELD_ADDRESS = 8,
            FIELD_CUSTOM_ATTR = 9;

    private static boolean canEditOwnField(User user, int field) {
        // All four conditions are needed: a non-null user who is the login user, no open-API mode
        // that forbids editing, and the per-field setting allowing the edit.
        return user != null && IConversation.get().isSelf(user) && !isSpecialCorpUserInfoUneditable()
                && ISetting.get().isItemEditable(field);
    }

    public static boolean canEditEmail(User user) {
        return canEditOwnField(user, FIELD_EMAIL);
    }

    public static boolean canEditAlias(User user) {
        return canEditOwnField(user, FIELD_ALIAS);
    }

    public static boolean canEditGeneralNumber(User user) {
        return canEditOwnField(user, FIELD_GENERAL_NUMBER);
    }

    public static boolean canEditAddress(User user) {
        return canEditOwnField(user, FIELD_ADDRESS);
    }

    /** Each custom attribute is editable as the custom attributes are. */
    public static boolean canEditCustomAttr(User user, String fieldId, String fieldName) {
        // The field id and name do not affect the answer; every custom attribute shares the one
        // FIELD_CUSTOM_ATTR setting.
        return canEditOwnField(user, FIELD_CUSTOM_ATTR);
    }
}
