/*
 * Loads customer-service reception groups and keeps the users and departments they reference in
 * the local caches. requestServiceGroups picks a server query and hands the reply to
 * collectMembersAndNotify, which passes it to resolveMembersAndNotify. That method gathers every
 * member and owner vid and department id and checks each against the caches. It notifies the
 * listener at once, then fetches the missing ids from the server and notifies again as each batch
 * arrives. refreshServiceGroupData runs the same pass for one group through refreshGroupMembers. A
 * listener can therefore be called several times per request, from server callbacks and from a
 * delayed runnable.
 */
package unnamed;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class CustomerServerGroupManager {

    /**
     * Written only inside the synchronized block of getInstance; volatile makes a fully
     * constructed instance visible to threads that read the field without taking the lock.
     */
    private volatile static CustomerServerGroupManager instance;

    /**
     * Starts as an empty list; the private methods take a parameter of the same name, which
     * shadows this field inside them.
     */
    private List<WwCustomer.ServiceGroupData> mData = new ArrayList<>();
    /**
     * Holds whatever list setViewDataList last received.
     */
    private List<ContactListItem> viewDataList;

    /**
     * Private, so getInstance is the only way to obtain the shared instance.
     */
    private CustomerServerGroupManager() {

    }

   private void  collectMembersAndNotify(List<WwCustomer.ServiceGroupData> mData, ServiceGroupCallback callback) {
       Collection<Long> allUser = new HashSet<>();
       Collection<Long> allDepartment = new HashSet<>();
       // 遍历得到全部用户的vid和部门id
       if (!AppContext2.isEmpty(mData)) {
           // Collects distinct vids and department ids from both the servicePeople and ownerData
           // sections, skipping null groups and null sections.
           for (WwCustomer.ServiceGroupData data : mData) {
               if (data != null && data.servicePeople != null) {
                   if (!AppContext2.isEmptyLongArray(data.servicePeople.vids)) {
                       for (long u : data.servicePeople.vids) {
                           allUser.add(u);
                       }
                   }
                   if (!AppContext2.isEmptyLongArray(data.servicePeople.partyIds)) {
                       for (long u : data.servicePeople.partyIds) {
                           allDepartment.add(u);
                       }
                   }
               }
               if (data != null && data.ownerData != null) {
                   if (!AppContext2.isEmptyLongArray(data.ownerData.vids)) {
                       for (long u : data.ownerData.vids) {
                           allUser.add(u);
                       }
                   }
                   if (!AppContext2.isEmptyLongArray(data.ownerData.partyIds)) {
                       for (long u : data.ownerData.partyIds) {
                           allDepartment.add(u);
                       }
                   }
               }
           }
       }

       // A null server list is replaced by a new empty list here, so resolveMembersAndNotify and
       // the listener never receive null from this path.
       if (mData != null) {
           resolveMembersAndNotify(mData, callback);
       } else {
           resolveMembersAndNotify(new ArrayList<>(), callback);

       }

   }

   /**
    * Cache-then-fetch pass for one group's ids, reported through an ITwoLongArrCallback. The
    * callback runs synchronously once, then again after each successful server batch, and finally
    * through a debounced runnable after parent-department replies. It is invoked without a null
    * check, so it must not be null.
    */
   private void refreshGroupMembers(List<Long> vids, List<Long> dids, ITwoLongArrCallback callback) {
        Logger3.d("CustomerServerGroupManagerHelper","asyncRefreshGroupMemberData()",AppContext2.getSize(vids),AppContext2.getSize(dids));
        // HashSets mean an id listed more than once, or in both the member and owner sections, is
        // requested only once. Example: vids [5, 5, 7] with 5 cached and 7 missing gives
        // needFetchUserIds {7}.
        final Collection<Long> needFetchUserIds = new HashSet<>();
        final Collection<Long> needFetchDepIds = new HashSet<>();

        Collection<User> users = new HashSet<>();
        // 遍历vid
        if (AppContext2.getSize(vids) > 0) {
            for (Long vid : vids) {
                GroupMember member = IConversation.get().getUser(vid.longValue());
                if (member == null) {
                    // Ids that are zero or negative are never requested from the server, even when
                    // the cache has no entry for them.
                    if (vid > 0)
                        needFetchUserIds.add(vid);
                } else if (member.getUser() != null) {
                    users.add(member.getUser());
                }
            }
        }

        Collection<Department> departments = new HashSet<>();
        if (AppContext2.getSize(dids) > 0) {
            for (Long did : dids) {
                // Looked up in the CustomerManageEngine cache; a null result with a positive id
                // queues the id for a server fetch.
                Department department = CustomerManageEngine.getInstance().getDepartmentByDepartmentId(did);
                if (department == null) {
                    if (did > 0)
                        needFetchDepIds.add(did);
                } else {
                    departments.add(department);
                }
            }
        }

        // 先通知更新
        callback.onResult(AppContext2.toLongArray(vids),AppContext2.toLongArray(dids));

        //从服务器拉取用户信息
        if (AppContext2.getSize(needFetchUserIds) > 0) {
            // Only ids missing from the cache are sent. A non-zero result code or a null array
            // leaves the cache untouched and produces no second notification.
            IUserManager.get().getUserByIdWithScene(AppContext2.toLongArray(needFetchUserIds),
                    new UserSceneType(24, 0),new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int o, User[] users) {
                            if (o == 0 && users != null) {
                                for (User user : users) {
                                    // Each user is written into the conversation cache, so the
                                    // next getUser call for that vid finds it.
                                    IConversation.get().updateUsers(new User[]{user}, 0, false);
                                }
                                // The full original vids and dids are sent again, not just the
                                // fetched ids, so the listener re-reads the whole group.
                                callback.onResult(AppContext2.toLongArray(vids),AppContext2.toLongArray(dids));
                            }
                        }
                    });
        }
        //从服务器拉取部门信息
        if (AppContext2.getSize(needFetchDepIds) > 0) {
            DepartmentService.getDepartmentService().getDepartmentsByIds(AppContext2.toLongArray(needFetchDepIds),
                    new IGetChildDepartmentsCallback() {
                        @Override
                        public void onResult(int errorCode, Department[] departments) {
                            if (errorCode == 0 && departments != null) {
                                for (Department department : departments) {
                                    // Caching the fetched departments lets later
                                    // getDepartmentByDepartmentId calls succeed, including the
                                    // parent lookups below.
                                    CustomerManageEngine.getInstance().updateDepartmentCache(new Department[]{department});
                                }
                                callback.onResult(AppContext2.toLongArray(vids),AppContext2.toLongArray(dids));

                                // 获取所有部门Id，去找他们的上级部门
                                Collection<Department> departmentSet = AppContext2.asCollection(departments);
                                // Debounce target that sends one final notification, with empty
                                // arrays, once parent-department replies have stopped for 600 ms.
                                final Runnable wait = new Runnable() {
                                    @Override
                                    public void run() {
                                   callback.onResult(new long[]{},new long[]{});
                                    }
                                };
                                // One callback instance is shared by every parent request issued
                                // in the loop below, so all replies re-arm the same runnable.
                                IGetParentDepartmentCallback parentDepartmentCallback = new IGetParentDepartmentCallback() {
                                    @Override
                                    public void onResult(int i, Department parentDepartment) {
                                        // Only a zero result reschedules the notification; a
                                        // failed parent request neither updates the cache nor
                                        // delays wait.
                                        if (i == 0) {
                                            if (parentDepartment != null) {
                                                // 获取到上级部门之后，更新部门缓存
                                                CustomerManageEngine.getInstance().updateDepartmentCache(new Department[]{parentDepartment});
                                            }
                                            // Removing before posting restarts the 600 ms window
                                            // on each reply. Example: replies at 0 ms and 200 ms
                                            // run wait once, near 800 ms, instead of twice.
                                            ThreadUtil.removeCallbacks(wait);
                                            ThreadUtil.postDelayed(wait, 600);
                                        }
                                    }
                                };
                                for (Department departmentit : departmentSet) {
                                    if (departmentit != null) {
                                        WwDepartment.Department departmentInfo = departmentit.getInfo();
                                        if (departmentInfo != null) {
                                            // The parent is requested only when its remote id is
                                            // not already cached, so departments whose parent is
                                            // cached cost no extra request.
                                            Department doubleDepartment = CustomerManageEngine.getInstance().getDepartmentByDepartmentId(departmentInfo.parentDepartmentRemoteId);
                                            if (doubleDepartment == null) {
                                                // 去拉上级部门
                                                DepartmentService.getDepartmentService().GetParentDepartment(departmentit, parentDepartmentCallback);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    });
        }
    }

    /**
     * Same cache-then-fetch pass as refreshGroupMembers, but over every group in the list,
     * reporting the group list itself through notifyCallback. Each group's servicePeople and
     * ownerData are read without a null check on the group, so entries must be non-null.
     */
    private void resolveMembersAndNotify(List<WwCustomer.ServiceGroupData> mData, ServiceGroupCallback callback) {
        final Collection<Long> needFetchUserIds = new HashSet<>();

        final Collection<Long> needFetchDepIds = new HashSet<>();

        // An empty list is reported at once with no server traffic.
        if (AppContext2.isEmpty(mData)) {
            notifyCallback(mData, callback);
            return;
        }
        // Lists keep duplicate ids; the needFetch sets remove them before any server request.
        List<Long> allUserId = new ArrayList<>();
        List<Long> allDepId = new ArrayList<>();

        // 遍历得到全部用户的vid和部门id
        for (WwCustomer.ServiceGroupData data : mData) {
            // 接待成员
            if (data.servicePeople != null) {
                if (!AppContext2.isEmptyLongArray(data.servicePeople.vids)) {
                    for (long u : data.servicePeople.vids) {
                        allUserId.add(u);
                    }
                }
                if (!AppContext2.isEmptyLongArray(data.servicePeople.partyIds)) {
                    for (long u : data.servicePeople.partyIds) {
                        allDepId.add(u);
                    }
                }
            }
            if (data.ownerData != null) {
                if (!AppContext2.isEmptyLongArray(data.ownerData.vids)) {
                    for (long u : data.ownerData.vids) {
                         allUserId.add(u);
                    }
                }
                if (!AppContext2.isEmptyLongArray(data.ownerData.partyIds)) {
                    for (long u : data.ownerData.partyIds) {
                        allDepId.add(u);
                    }
                }
            }
        }

        Collection<User> users = new HashSet<>();
        // 遍历vid
        for (Long uid : allUserId) {
            GroupMember member = IConversation.get().getUser(uid.longValue());
            if (member == null) {
                if (uid > 0)
                    needFetchUserIds.add(uid);
            } else if (member.getUser() != null) {
                users.add(member.getUser());
            }
        }

        Collection<Department> departments = new HashSet<>();

        for (Long did : allDepId) {
            Department department = CustomerManageEngine.getInstance().getDepartmentByDepartmentId(did);
            if (department == null) {
                if (did > 0)
                    needFetchDepIds.add(did);
            } else {
                departments.add(department);
            }
        }

        // 先通知更新
        notifyCallback(mData, callback);

        //从服务器拉取用户信息
        if (AppContext2.getSize(needFetchUserIds) > 0) {
            // Fetches only the vids the conversation cache lacks. A failure code or a null array
            // ends here with no further notification.
            IUserManager.get().getUserByIdWithScene(AppContext2.toLongArray(needFetchUserIds),
                    new UserSceneType(24, 0),new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int o, User[] users) {
                            if (o == 0 && users != null) {
                                for (User user : users) {
                                    // 排除外部用户
                                    IContactItem contactItem = IContact.get().initContactItem(1,user,false);
                                    if (!contactItem.isExternal()) {
                                        IConversation.get().updateUsers(new User[]{user}, 0, false);
                                    }
                                }
                                // Notifies even when every fetched user was external and nothing
                                // was cached.
                                notifyCallback(mData, callback);
                            }
                        }
                    });
        }

        //从服务器拉取部门信息
        if (AppContext2.getSize(needFetchDepIds) > 0) {
            DepartmentService.getDepartmentService().getDepartmentsByIds(AppContext2.toLongArray(needFetchDepIds),
                    new IGetChildDepartmentsCallback() {
                        @Override
                        public void onResult(int errorCode, Department[] departments) {
                            if (errorCode == 0 && departments != null) {
                                for (Department department : departments) {
                                    // Cached one by one so the parent-id lookups below, and later
                                    // transform calls, can resolve these departments.
                                    CustomerManageEngine.getInstance().updateDepartmentCache(new Department[]{department});
                                }
                                notifyCallback(mData, callback);
                                // 获取所有部门Id，去找他们的上级部门
                                Collection<Department> departmentSet = AppContext2.asCollection(departments);
                                // Final debounced notification with the full group list, re-armed
                                // by each successful parent reply below.
                                final Runnable wait = new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyCallback(mData, callback);
                                    }
                                };
                                IGetParentDepartmentCallback parentDepartmentCallback = new IGetParentDepartmentCallback() {
                                    @Override
                                    public void onResult(int i, Department parentDepartment) {
                                        if (i == 0) {
                                            if (parentDepartment != null) {
                                                // 获取到上级部门之后，更新部门缓存
                                                CustomerManageEngine.getInstance().updateDepartmentCache(new Department[]{parentDepartment});
                                            }
                                            // Same 600 ms debounce as in refreshGroupMembers: a
                                            // burst of parent replies yields one trailing
                                            // notification.
                                            ThreadUtil.removeCallbacks(wait);
                                            ThreadUtil.postDelayed(wait, 600);
                                        }
                                    }
                                };
                                for (Department departmentit : departmentSet) {
                                    if (departmentit != null) {
                                        WwDepartment.Department departmentInfo = departmentit.getInfo();
                                        if (departmentInfo != null) {
                                            // Skips the request when the parent is already cached,
                                            // which also avoids fetching a parent that another
                                            // department in this batch shares.
                                            Department doubleDepartment = CustomerManageEngine.getInstance().getDepartmentByDepartmentId(departmentInfo.parentDepartmentRemoteId);
                                            if (doubleDepartment == null) {
                                                // 去拉上级部门
                                                DepartmentService.getDepartmentService().GetParentDepartment(departmentit, parentDepartmentCallback);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each creating an instance.
     */
    public static CustomerServerGroupManager getInstance() {
        if (instance == null) {
            synchronized (CustomerServerGroupManager.class) {
                if (instance == null) {
                    instance = new CustomerServerGroupManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null callback makes every notification a no-op, so requestServiceGroups accepts a null
     * listener. A non-empty list is passed as an unmodifiable view: listeners cannot change it,
     * but they see later changes to the underlying list. An empty list is replaced by a new
     * ArrayList.
     */
    final void notifyCallback(List<WwCustomer.ServiceGroupData> ownerData, ServiceGroupCallback callback) {
        if (callback == null) {
            return;
        }
        if (callback != null) {
                if (AppContext2.getSize(ownerData) > 0) {
                    callback.onGroupsLoaded(Collections.unmodifiableList(ownerData));
                } else {
                    callback.onGroupsLoaded(new ArrayList<WwCustomer.ServiceGroupData>());
                }
        }
    }

    /**
     * 将联系人数据转成列表项数据
     */
    public static List<ContactListItem> transformMemberDataFromContactItem(final Collection<? extends IContactItem> orgList) {
        List<ContactListItem> toBeReturn = new ArrayList<>();
        // The collection is converted to a list before iterating; each item yields at most one
        // row.
        List<? extends IContactItem> items = AppContext2.toList(orgList);
        ContactListItem member = null;
        // A department takes precedence over a user. It gives view type 3, bound with its parent
        // department from the cache, or null if the parent is not cached. A user alone gives view
        // type 2, and an item with neither is dropped. Example: [department A, user B, empty item]
        // gives two rows.
        for (IContactItem item : items) {
            member = new ContactListItem();
            Department department = item.getDepartment();
            if (department != null) {
                Department parentDepartment = null;
                WwDepartment.Department departmentInfo = department.getInfo();
                if (departmentInfo != null) {
                    parentDepartment = CustomerManageEngine.getInstance().getDepartmentByDepartmentId(departmentInfo.parentDepartmentRemoteId);
                }
                member.bind(department, parentDepartment);
                member.setViewType(3);
                // Unlike the array overload, this one also writes each department into the cache,
                // so later parent lookups can find it.
                CustomerManageEngine.getInstance().updateDepartmentCache(new Department[]{department});
            } else {
                User user = item.getUser();
                if (user != null) {
                    member.setUser(user);
                    member.setViewType(2);
                } else {
                    member = null;
                }
            }
            if (member != null) {
                toBeReturn.add(member);
            }
        }
        return toBeReturn;
    }

    /**
     * Same mapping as the collection overload, except that departments are not written to the
     * department cache. An array that isEmptyArray reports as empty returns a new empty list.
     */
    public static List<ContactListItem> transformMemberDataFromContactItem(final IContactItem[] contactItems) {
        List<ContactListItem> toBeReturn = new ArrayList<>();
        if (AppContext2.isEmptyArray(contactItems)) {
            return toBeReturn;
        }

        ContactListItem member = null;
        for (IContactItem item : contactItems) {
            member = new ContactListItem();
            Department department = item.getDepartment();
            if (department != null) {
                Department parentDepartment = null;
                WwDepartment.Department departmentInfo = department.getInfo();
                if (departmentInfo != null) {
                    parentDepartment = CustomerManageEngine.getInstance().getDepartmentByDepartmentId(departmentInfo.parentDepartmentRemoteId);
                }
                member.bind(department, parentDepartment);
                member.setViewType(3);
            } else {
                User user = item.getUser();
                if (user != null) {
                    member.setUser(user);
                    member.setViewType(2);
                } else {
                    member = null;
                }
            }
            if (member != null) {
                toBeReturn.add(member);
            }
        }
        return toBeReturn;
    }

    /**
     * Receives the group list, possibly several times for one request as the caches fill in.
     */
    public interface ServiceGroupCallback {
        void onGroupsLoaded(List<WwCustomer.ServiceGroupData> groups);
    }

    /**
     * 请求接待组列表
     */
    public void requestServiceGroups(long parentId, final ServiceGroupCallback callback) {
        Logger3.d("CustomerServerGroupManagerHelper","requestServiceScopeRuleList()", parentId);
        // A positive parentId queries the groups under that parent; zero or negative asks for the
        // caller's admin groups. In both branches the result code is only logged, and the list,
        // null or not, goes to collectMembersAndNotify.
        if (parentId > 0) {
            CustomerServiceToolService.getService().GetServiceGroupListByParentId(parentId, new CustomerServiceToolService.IServiceGroupDataListCallback() {
                @Override
                public void onResult(int i, List<WwCustomer.ServiceGroupData> serviceGroupDataList) {
                    Logger3.d("CustomerServerGroupManagerHelper","requestServiceScopeRuleList()->GetServiceGroupListByParentId()-->onResult:",i,parentId);
                    collectMembersAndNotify(serviceGroupDataList, callback);
                }
            });
        } else {
            CustomerServiceToolService.getService().GetMyAdminServiceGroupsAsync(new CustomerServiceToolService.IServiceGroupDataListCallback() {
                @Override
                public void onResult(int i, List<WwCustomer.ServiceGroupData> serviceGroupDataList) {
                    Logger3.d("CustomerServerGroupManagerHelper","requestServiceScopeRuleList()->GetMyAdminServiceGroups()",AppContext2.getSize(serviceGroupDataList));
                    collectMembersAndNotify(serviceGroupDataList, callback);
                }
            });
        }
    }

    public void setViewDataList(List<ContactListItem> viewDataList) {
        // Replaces the stored list reference; no other code here reads it.
        this.viewDataList = viewDataList;
    }

    /**
     * Returns the display name only for a vid already in the conversation cache whose contact item
     * is not external. An uncached or external vid gives an empty string, and nothing is fetched.
     */
    public String getUserDisplayNameByVid(long vid) {
        GroupMember member = IConversation.get().getUser(vid);
        if (member != null) {
            IContactItem contactItem = IContact.get().initContactItem(1,member.getUser(),false);
            if (!contactItem.isExternal()) {
                return member.getDisplayName();
            }
        }
        return "";
    }
    /**
     * Same rule as getUserDisplayNameByVid, returning the photo URL instead.
     */
    public String getUserPhotoUrlByVid(long vid) {
        GroupMember member = IConversation.get().getUser(vid);
        if (member != null) {
            IContactItem contactItem = IContact.get().initContactItem(1,member.getUser(),false);
            if (!contactItem.isExternal()) {
                return member.getPhotoUrl();
            }
        }
        return "";
    }
    // 主要是刷新
    public void refreshServiceGroupData(final WwCustomer.ServiceGroupData serviceGroupData, final ServiceGroupRefreshListener callback) {
        // Flattens the member and owner ids of the single group; a null group or a null section
        // leaves these lists empty.
        List<Long> allUserId = new ArrayList<>();
        List<Long> allDepId = new ArrayList<>();

        // 遍历得到全部用户的vid和部门id
        if (serviceGroupData != null && serviceGroupData.servicePeople != null) {
            if (!AppContext2.isEmptyLongArray(serviceGroupData.servicePeople.vids)) {
                for (long u : serviceGroupData.servicePeople.vids) {
                    allUserId.add(u);
                }
            }
            if (!AppContext2.isEmptyLongArray(serviceGroupData.servicePeople.partyIds)) {
                for (long u : serviceGroupData.servicePeople.partyIds) {
                    allDepId.add(u);
                }
            }
        }
        if (serviceGroupData != null && serviceGroupData.ownerData != null) {
            if (!AppContext2.isEmptyLongArray(serviceGroupData.ownerData.vids)) {
                for (long u : serviceGroupData.ownerData.vids) {
                    allUserId.add(u);
                }
            }
            if (!AppContext2.isEmptyLongArray(serviceGroupData.ownerData.partyIds)) {
                for (long u : serviceGroupData.ownerData.partyIds) {
                    allDepId.add(u);
                }
            }
        }

        // The arrays passed to the ITwoLongArrCallback are ignored, so each round, including the
        // debounced one with empty arrays, just reports serviceGroupData again. Example: a null
        // group gives empty lists, so refreshGroupMembers calls back once, immediately, and the
        // listener receives null.
        refreshGroupMembers(allUserId, allDepId, new ITwoLongArrCallback() {
            @Override
            public void onResult(long[] o, long[] o2) {
                if (callback != null) {
                    callback.onServiceGroupRefreshed(serviceGroupData);
                }
            }
        });

    }

}
