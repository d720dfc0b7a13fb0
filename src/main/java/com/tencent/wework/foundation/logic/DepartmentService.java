package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.wework.foundation.logic.search.SearchDepartmentResult;
import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.callback.ISearchDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainString2Callback;
import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.foundation.callback.IFetchOnlineStatusCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetRecentSelectedUsersCallback;
import com.tencent.wework.foundation.callback.IGetDepartmentUsersCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import serverstub.ServerStore;

/**
 * The enterprise's organisation: departments by id, their parents and children, and the departments of users,
 * answered from the server's store. Departments are entries of kind {@link ServerStore#DEPARTMENT} under their
 * remote id, users of kind {@link ServerStore#USER}; a user's departments are the long[] of kind
 * {@link #USER_DEPARTMENTS} under the user's id, the main department first. Each callback gets 0 and what the store
 * holds (an empty array or null when it holds nothing).
 */
public class DepartmentService {

    /** Kind of the store entries holding a user's department ids (long[], the main department first). */
    public static final String USER_DEPARTMENTS = "userDepartments";
    /** Kind of the store entries marking a user (by id) as hidden in the organisation chart (Boolean). */
    public static final String HIDDEN_IN_ARCH = "hiddenInArch";
    /** Setting (kind {@link ServerStore#SETTING}) limiting the organisation chart that members see (Boolean). */
    public static final String LIMIT_DISPLAY_ORGANIZATION = "limitDisplayOrganization";
    /** Kind of the store entries holding a user's online status (Integer). */
    public static final String ONLINE_STATUS = "onlineStatus";
    /** Kind of the store entries marking a user (by id) as at rest (Boolean). */
    public static final String BREAK_TIME = "breakTime";

    /**
     * The one shared instance. It holds no fields, so every call reads the store afresh and the
     * instance can be used from any caller.
     */
    private static final DepartmentService INSTANCE = new DepartmentService();

    public static DepartmentService getDepartmentService() {
        return INSTANCE;
    }

    public void getDepartmentsByIds(long[] departmentIds, IGetChildDepartmentsCallback callback) {
        // Ids with no department in the store are left out, so the result can be shorter than the
        // ids. It is empty when the ids are null.
        callback.onResult(0, findDepartments(departmentIds));
    }

    /** The departments of the keys, by their party ids. */
    public void getDepartmentsByKeys(WwDepartment.DepartmentKey[] keys, IGetChildDepartmentsCallback callback) {
        // Keys must not be null. Only each key's partyId is read.
        long[] ids = new long[keys.length];
        for (int i = 0; i < keys.length; i++) {
            ids[i] = keys[i].partyId;
        }
        getDepartmentsByIds(ids, callback);
    }

    public void GetParentDepartment(Department department, IGetParentDepartmentCallback callback) {
        // The parent is null for a root (a department whose parent id is its own id), for a
        // department without info, and when the parent id is not in the store.
        callback.onResult(0, parentOf(department));
    }

    /** The department's parents, the nearest first, up to the root. */
    public void GetParentDepartmentsChain(Department department, IGetParentDepartmentsChainCallback callback) {
        List<Department> chain = new ArrayList<>();
        // The contains check ends the walk on a cycle of parent ids, listing each parent once. For
        // C under B under A, the chain is [B, A].
        for (Department parent = parentOf(department); parent != null && !chain.contains(parent);
                parent = parentOf(parent)) {
            chain.add(parent);
        }
        callback.onResult(0, chain.toArray(new Department[0]));
    }

    /** The departments and users right under the department; force (fetching again) changes nothing here. */
    public void GetChildDepartmentsAndUsers(Department department, IGetChildDepartmentsAndUsersCallback callback,
            boolean force) {
        // The department must not be null. Each call scans every department and every user in the
        // store.
        long id = department.getRemoteId();
        List<Department> children = new ArrayList<>();
        for (Department each : ServerStore.<Department>list(ServerStore.DEPARTMENT)) {
            // A department naming itself as parent is a root, not its own child. Departments
            // without info are never children.
            if (each.getInfo() != null && each.getInfo().parentDepartmentRemoteId == id && each.getRemoteId() != id) {
                children.add(each);
            }
        }
        List<User> users = new ArrayList<>();
        for (User user : ServerStore.<User>list(ServerStore.USER)) {
            // The break adds a user once, even when the department id appears twice in the user's
            // list.
            for (long departmentId : departmentIdsOf(user)) {
                if (departmentId == id) {
                    users.add(user);
                    break;
                }
            }
        }
        callback.onResult(0, children.toArray(new Department[0]), users.toArray(new User[0]));
    }

    /** As {@link #GetChildDepartmentsAndUsers}; the update time and type of the fetch change nothing here. */
    public void GetChildDepartmentsAndUsersSub(Department department, IGetChildDepartmentsAndUsersCallback callback,
            long updateTime, int type, boolean force) {
        GetChildDepartmentsAndUsers(department, callback, force);
    }

    public void GetChildDepartments(Department department, IGetChildDepartmentsCallback callback) {
        // Only the departments are passed on (users dropped), and force is always false.
        GetChildDepartmentsAndUsers(department, (errorCode, departments, users) -> callback.onResult(errorCode,
                departments), false);
    }

    /** The users of the department and of the departments under it, each once. */
    public void GetSubDepartmentUsers(Department department, IGetDepartmentUsersCallback callback, long updateTime,
            int type) {
        // A LinkedHashSet drops users found under several departments and keeps the order of first
        // finding.
        Set<User> found = new LinkedHashSet<>();
        // Visited ends the walk on a cycle of parents. Null entries are skipped.
        Set<Department> visited = new LinkedHashSet<>();
        List<Department> pending = new ArrayList<>();
        pending.add(department);
        while (!pending.isEmpty()) {
            // Taking from the head makes the walk breadth first, so the department's own users
            // come before those of its children.
            Department next = pending.remove(0);
            if (next != null && visited.add(next)) {
                GetChildDepartmentsAndUsers(next, (errorCode, departments, users) -> {
                    Collections.addAll(found, users);
                    Collections.addAll(pending, departments);
                }, false);
            }
        }
        callback.onResult(0, found.toArray(new User[0]));
    }

    /** The ids of the departments under the given ones (at any depth, the given ones aside). */
    public void GetChildrenDepartsIdChain(long[] departmentIds, com.tencent.wework.foundation.callback.ICommonLongArrayCallback callback) {
        List<Long> found = new ArrayList<>();
        List<Long> pending = new ArrayList<>();
        // Null ids count as none, and the callback then gets an empty array.
        for (long id : departmentIds == null ? new long[0] : departmentIds) {
            pending.add(id);
        }
        while (!pending.isEmpty()) {
            long parentId = pending.remove(0);
            for (Department each : ServerStore.<Department>list(ServerStore.DEPARTMENT)) {
                // The contains check keeps each id once. Because only new ids are queued, it also
                // ends the walk on a cycle. Each queued id scans the whole store.
                if (each.getInfo() != null && each.getInfo().parentDepartmentRemoteId == parentId
                        && each.getRemoteId() != parentId && !found.contains(each.getRemoteId())) {
                    found.add(each.getRemoteId());
                    pending.add(each.getRemoteId());
                }
            }
        }
        long[] ids = new long[found.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = found.get(i);
        }
        // The second and third arguments are always null and 0. The ids come in breadth-first
        // order.
        callback.onResult(0, null, 0L, ids);
    }

    /** The top departments: those with no parent in the store (or themselves as parent). */
    public void GetRootDepartmentList(boolean lazy, IGetChildDepartmentsCallback callback) {
        List<Department> roots = new ArrayList<>();
        for (Department each : ServerStore.<Department>list(ServerStore.DEPARTMENT)) {
            // Departments without info are never roots. A department whose parent id is missing
            // from the store counts as a root, because parentOf gives null.
            if (each.getInfo() != null && parentOf(each) == null) {
                roots.add(each);
            }
        }
        callback.onResult(0, roots.toArray(new Department[0]));
    }

    /** The users sorted by the pinyin of their names, A to Z. */
    public void SortUserList(User[] users, IGetUserByIdCallback callback) {
        // The clone leaves the caller's array in its order, and null gives an empty result.
        // Arrays.sort on objects is stable, so names with equal pinyin keep their input order.
        User[] sorted = users == null ? new User[0] : users.clone();
        Arrays.sort(sorted, (a, b) -> PinYinMatch.getPinyin(a.getDisplayName())
                .compareToIgnoreCase(PinYinMatch.getPinyin(b.getDisplayName())));
        callback.onResult(0, sorted);
    }

    public void GetUserDepartments(User user, IGetUserDepartmentsCallback callback) {
        // The result is in stored order (main department first). Ids not in the store are left
        // out.
        callback.onResult(0, findDepartments(departmentIdsOf(user)));
    }

    public void GetMainDepartmentWithUser(User user, IGetMainDepartmentWithUserCallback callback) {
        long[] ids = departmentIdsOf(user);
        // Only ids[0] is looked at. If that department is not in the store, the result is null,
        // even when later ids exist.
        callback.onResult(0, ids.length == 0 ? null : ServerStore.<Department>get(ServerStore.DEPARTMENT, ids[0]));
    }

    public boolean IsUserHiddenInArch(User user) {
        // Only Boolean.TRUE hides a user. A missing entry, or one of another type, means shown.
        return user != null && Boolean.TRUE.equals(ServerStore.get(HIDDEN_IN_ARCH, user.getRemoteId()));
    }

    public boolean IsLimitDisplayOrganization() {
        // A missing or non-Boolean setting means not limited.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, LIMIT_DISPLAY_ORGANIZATION));
    }

    /** The users of the ids with all their fields; the privilege text is empty. */
    public void GetUserAllFieldInfo(long[] userIds, int sceneType, IGetUserByIdCallback2 callback) {
        // The scene is not read. The second argument is always "".
        callback.onResult(0, "", findUsers(userIds));
    }

    /** The users of the ids with the field asked for (the store's users hold every field). */
    public void GetUserFieldInfoByFieldInfo(long[] userIds, int sceneType, int fieldType, String field,
            IGetUserByIdCallback2 callback) {
        callback.onResult(0, "", findUsers(userIds));
    }

    /** The users of the ids as the conversation sees them. */
    public void GetUserByIdWithConversation(long[] userIds, int conversationType, long conversationId,
            IGetUserByIdCallback callback) {
        callback.onResult(0, findUsers(userIds));
    }

    /** The users of the ids as the scene (of two ids) sees them. */
    public void GetUserByIdWithScene(long[] userIds, int sceneType, long sceneId, long sceneId2,
            IGetUserByIdCallback callback) {
        callback.onResult(0, findUsers(userIds));
    }

    /** The users of the ids as the scene (of an id, or of a text) sees them. */
    public void GetUserByIdWithScene(long[] userIds, int sceneType, long sceneId, String sceneString,
            IGetUserByIdCallback callback) {
        callback.onResult(0, findUsers(userIds));
    }

    /** The users of the ids fetched again; the fields asked for change nothing here. */
    public void nativeRefreshUserByIdWithScene(long[] userIds, String[] fields, int sceneType, long sceneId,
            String sceneString, IGetUserByIdCallback callback) {
        callback.onResult(0, findUsers(userIds));
    }

    /** The users whose mobile number is the number (kind of number search ignored). */
    public void SearchUserByMobileNumber(String mobile, int searchType, IGetUserByIdCallback callback) {
        List<User> found = new ArrayList<>();
        for (User user : ServerStore.<User>list(ServerStore.USER)) {
            // The number must equal the stored one exactly, with no normalising. A null number, or
            // users without info, never match.
            if (user.getInfo() != null && mobile != null && mobile.equals(user.getInfo().mobile)) {
                found.add(user);
            }
        }
        callback.onResult(0, found.toArray(new User[0]));
    }

    /** The user's online status (kind {@link #ONLINE_STATUS}: 0 offline, 1 on a PC, 2 elsewhere), told to its observers too. */
    public void FetchOnlineStatus(long userId, IFetchOnlineStatusCallback callback) {
        // When no status is stored, the status is 0 (offline).
        int status = GetPCOnlineStatus(userId);
        User user = ServerStore.get(ServerStore.USER, userId);
        if (user != null) {
            // The user's observers hear the status before the callback does. An id not in the
            // store only reaches the callback.
            user.notifyOnlineStatusChange(status);
        }
        callback.onResult(0, userId, status);
    }

    /** Tells each user's observers its online status. */
    public void FetchOnlineStatus(long[] userIds) {
        // Ids not in the store are skipped. Nothing is returned.
        for (User user : findUsers(userIds)) {
            user.notifyOnlineStatusChange(GetPCOnlineStatus(user.getRemoteId()));
        }
    }

    public int GetPCOnlineStatus(long userId) {
        // 0 (offline) when the store has no entry for the user.
        return ServerStore.get(ONLINE_STATUS, userId, 0);
    }

    /** The user is at rest (kind {@link #BREAK_TIME}, Boolean). */
    public boolean isBreakTime(long userId) {
        return Boolean.TRUE.equals(ServerStore.get(BREAK_TIME, userId));
    }

    private static User[] findUsers(long[] userIds) {
        List<User> found = new ArrayList<>();
        if (userIds != null) {
            for (long id : userIds) {
                User user = ServerStore.get(ServerStore.USER, id);
                if (user != null) {
                    found.add(user);
                }
            }
        }
        return found.toArray(new User[0]);
    }

    private static Department parentOf(Department department) {
        if (department == null || department.getInfo() == null) {
            return null;
        }
        long parentId = department.getInfo().parentDepartmentRemoteId;
        // A department whose parent id is its own is a root, which ends every upward walk.
        return parentId == department.getRemoteId() ? null
                : ServerStore.<Department>get(ServerStore.DEPARTMENT, parentId);
    }

    private static long[] departmentIdsOf(User user) {
        // A null user or a missing entry gives an empty array, so callers can loop over the result
        // without a check.
        long[] ids = user == null ? null : ServerStore.<long[]>get(USER_DEPARTMENTS, user.getRemoteId());
        return ids == null ? new long[0] : ids;
    }

    private static Department[] findDepartments(long[] departmentIds) {
        List<Department> found = new ArrayList<>();
        if (departmentIds != null) {
            for (long id : departmentIds) {
                Department department = ServerStore.get(ServerStore.DEPARTMENT, id);
                if (department != null) {
                    found.add(department);
                }
            }
        }
        return found.toArray(new Department[0]);
    }

    /** Kind of the store entries marking a user (by id) as found in search only by the departments that limit it (Boolean). */
    public static final String LIMIT_SEARCH_CONTACT = "limitSearchContact";

    public boolean IsLimitSearchContact(User user) {
        return user != null && Boolean.TRUE.equals(ServerStore.get(LIMIT_SEARCH_CONTACT, user.getRemoteId()));
    }

    /** The user's departments, each with its name and its path from the root ("A/B/C"). */
    public WwDepartment.DepartmentPathInfos GetAllPartysWithSearchLimitContacts(User user) {
        WwDepartment.DepartmentPathInfos pathInfos = new WwDepartment.DepartmentPathInfos();
        Department[] departments = findDepartments(departmentIdsOf(user));
        pathInfos.infos = new WwDepartment.DepartmentPathInfos.PathInfo[departments.length];
        for (int i = 0; i < departments.length; i++) {
            pathInfos.infos[i] = new WwDepartment.DepartmentPathInfos.PathInfo();
            // Both names are UTF-8 bytes.
            pathInfos.infos[i].briefName = nameOf(departments[i]).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            pathInfos.infos[i].fullName = pathOf(departments[i]).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        return pathInfos;
    }

    /** The department's path from the root: its parents' names and its own, joined with "/". */
    public static String pathOf(Department department) {
        List<String> names = new ArrayList<>();
        // The size check bounds the walk on a cycle of parents: it stops after at most 65 names.
        for (Department d = department; d != null && names.size() <= 64; d = parentOf(d)) {
            // Inserting at the front puts the root first. For C under B under A, the path is
            // "A/B/C".
            names.add(0, nameOf(d));
        }
        return String.join("/", names);
    }

    private static String nameOf(Department department) {
        // The department must not be null. A department without info has an empty name.
        return department.getInfo() == null ? "" : department.getInfo().name;
    }

    /** Kind of the store: the text the server reads from a picture (String), by the md5 of the picture's file. */
    public static final String OCR_TEXT = "ocrText";

    /** Uploads the picture for the server to read its text: the callback gets 0 and the text, or 1 and "". */
    public void UploadImage(String path, IUploadImageCallback callback) {
        // The text is looked up by FileUtil.getFileMd5 of the path; no upload takes place. With no
        // stored text, the callback gets 1 and "".
        String text = ServerStore.get(OCR_TEXT, FileUtil.getFileMd5(path));
        callback.onResult(text == null ? 1 : 0, text == null ? "" : text);
    }

    /** The parents of the (first) department, from the top: their ids and names (none for a root department). */
    public void GetParentDepartmentsChain(Department[] departments, IGetParentDepartmentsChainStringCallback callback) {
        // Departments must hold at least one entry. Only the first is used.
        GetParentDepartmentsChain(departments[0], (errorCode, parents) -> {
            long[] ids = new long[parents.length];
            String[] names = new String[parents.length];
            for (int i = 0; i < parents.length; i++) {
                // The chain is nearest first, so reading it from the end gives root first. For C
                // under B under A, the ids are [A, B].
                ids[i] = parents[parents.length - 1 - i].getRemoteId();
                names[i] = nameOf(parents[parents.length - 1 - i]);
            }
            callback.onResult(errorCode, ids, names);
        });
    }

    /** The names of the departments' chains from the top ("Corp/Sales/East"), one for each department. */
    public void GetParentDepartmentsChains(Department[] departments, IGetParentDepartmentsChainString2Callback callback) {
        long[] departmentIds = new long[departments.length];
        String[] names = new String[departments.length];
        for (int i = 0; i < departments.length; i++) {
            // The department's own name comes last. Each parent's name is put in front, followed
            // by "/".
            StringBuilder chain = new StringBuilder(departments[i].getInfo() == null ? "" : departments[i].getInfo().name);
            List<Department> seen = new ArrayList<>();
            // Seen ends the walk on a cycle of parents.
            for (Department parent = parentOf(departments[i]); parent != null && !seen.contains(parent); parent = parentOf(parent)) {
                seen.add(parent);
                chain.insert(0, parent.getInfo().name + "/");
            }
            departmentIds[i] = departments[i].getRemoteId();
            names[i] = chain.toString();
        }
        // The first two arguments both hold the department ids, as two separate arrays.
        callback.onResult(0, departmentIds.clone(), departmentIds, names);
    }

    /** Account entry (kind {@link ServerStore#ACCOUNT}) holding the recently chosen users' ids, in groups (long[][]). */
    public static final String RECENT_SELECTED_USERS = "recentSelectedUsers";

    /** The callback gets 0 and the recently chosen users, each group as an array of the users the store holds. */
    public void GetRecentSelectedUsers(IGetRecentSelectedUsersCallback callback) {
        // A missing entry gives no groups. Within each group, ids not in the store are dropped, so
        // a group can be empty.
        long[][] groups = ServerStore.get(ServerStore.ACCOUNT, RECENT_SELECTED_USERS, new long[0][]);
        Object[] result = new Object[groups.length];
        for (int i = 0; i < groups.length; i++) {
            result[i] = findUsers(groups[i]);
        }
        callback.onResult(0, result);
    }

    /** Setting (kind {@link ServerStore#SETTING}) letting the user search the contacts beyond their visible range (Boolean). */
    public static final String CAN_SEARCH_LIMIT_CONTACTS = "canSearchLimitContacts";

    /** The users whose name holds the key, then the departments whose name does; the options are not needed. */
    public void SearchUserAndDepartment(String key, byte[] options, ISearchUserCallback2 userCallback,
            ISearchDepartmentCallback departmentCallback) {
        // The user callback runs before the department callback. The options are never read.
        userCallback.onResult(0, "", new SearchUserResult(StoreSearch.users(key)));
        SearchUserAndDepartment(key, options, departmentCallback);
    }

    /** The departments whose name holds the key. */
    public void SearchUserAndDepartment(String key, byte[] options, ISearchDepartmentCallback departmentCallback) {
        departmentCallback.onResult(0, new SearchDepartmentResult(StoreSearch.departments(key)));
    }

    /** The users whose display name or mail address (alias) holds the key, with where it stands in each. */
    public void SearchEmailNick(String key, ISearchUserCallback callback) {
        List<SearchedUser> found = new ArrayList<>();
        for (User user : ServerStore.<User>list(ServerStore.USER)) {
            com.tencent.wework.foundation.logic.search.HighlightInfo[] onName =
                    com.tencent.wework.foundation.logic.search.HighlightInfo.of(user.getDisplayName(), key);
            com.tencent.wework.foundation.logic.search.HighlightInfo[] onEmail =
                    com.tencent.wework.foundation.logic.search.HighlightInfo.of(user.getInfo() == null ? null : user.getInfo().alias, key);
            // A user matching on either the name or the alias is listed once, with both sets of
            // highlights.
            if (onName.length > 0 || onEmail.length > 0) {
                found.add(new SearchedUser(user, onName, onEmail));
            }
        }
        callback.onResult(0, new SearchUserResult(found.toArray(new SearchedUser[0])));
    }

    /** The users whose name holds the key. */
    public void SearchUsers(String key, ISearchUserCallback callback) {
        callback.onResult(0, new SearchUserResult(StoreSearch.users(key)));
    }

    /** The users whose name holds the key: those outside the enterprise only when onlyExternal. */
    public void SearchExternalContacts(String key, boolean onlyExternal, IGetUserByIdCallback callback) {
        List<User> users = new ArrayList<>();
        for (SearchedUser found : StoreSearch.users(key)) {
            // Without onlyExternal, every user found is kept.
            if (!onlyExternal || found.getUser().isOutFriend()) {
                users.add(found.getUser());
            }
        }
        callback.onResult(0, users.toArray(new User[0]));
    }

    /** The store keeps its users in memory: there is nothing to load. */
    public void FetchAllUserToMemory() {
    }

    /** Nor to release. */
    public void ClearAllUserMemory() {
    }

    public boolean CanSearchLimitContacts() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, CAN_SEARCH_LIMIT_CONTACTS));
    }

    /** The users whose name holds the key, the excluded ones left out. */
    public void SearchLimitContacts(String key, User[] excluded, IGetUserByIdCallback callback) {
        List<User> users = new ArrayList<>();
        for (SearchedUser found : StoreSearch.users(key)) {
            // The excluded array must not be null. Users are compared with equals.
            if (!java.util.Arrays.asList(excluded).contains(found.getUser())) {
                users.add(found.getUser());
            }
        }
        callback.onResult(0, users.toArray(new User[0]));
    }

    /** Kind of the store: how many times the numbers of a corp's users were reported used, by corp id. */
    public static final String MOBILE_USAGE = "mobileUsage";

    /** Reports that the number of the user of the vid (0: not granted) was used; the callback gets 0 and the count. */
    public void ReportUsage(long vid, long corpId, com.tencent.wework.foundation.callback.IReportUsageCallback callback) {
        // A missing count starts at 0, so the first report gives 1.
        int count = ServerStore.get(MOBILE_USAGE, corpId, 0) + 1;
        ServerStore.put(MOBILE_USAGE, corpId, count);
        // The second argument is true whenever the vid is not 0.
        callback.onResult(0, vid != 0, count);
    }
}
