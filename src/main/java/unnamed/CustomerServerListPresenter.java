/*
 * Holds the list of customer-service members and departments a view shows, loads it from the
 * customer-service tool service and saves edits back. A refresh fetches the stored user and
 * department ids and resolves each id from local caches. It publishes what was found at once, then
 * asks the user manager and department service for the rest and publishes again as each answer
 * arrives; DepartmentChildrenLoader and the parent-department callbacks carry that second stage.
 * addCustomerServers and removeCustomerServers edit mData, and saveCustomerServers splits it back
 * into user and department ids for upload and then refreshes. Static helpers do the same loading
 * for callers that bring their own consumer and department index, and show the dialogs for when
 * the customer limit is reached.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 要负责通信和处理客服数据，交付处理完的结果
 */

public class CustomerServerListPresenter implements ICommonResultCallback, ITwoLongArrCallback, RefreshableDataHost {
    /**
     * Held weakly so that the presenter, which pending service callbacks reference, does not by
     * itself keep the view reachable; callback() skips the push once the view has been collected.
     */
    private WeakReference<ContactListConsumer> mViewRef; // 客服列表View弱引用
    /**
     * View type 2 marks user items and view type 3 department items. The view receives this list
     * wrapped read-only through callback(), not as a copy.
     */
    private List<ContactListItem> mData = new ArrayList<>(); // 整个客服list数据
    public CustomerServerListPresenter(ContactListConsumer view) {
        mViewRef = new WeakReference<>(view);
    }

    /**
     * @param dataSource           每一个contactItem对应的数据源集合 dataSource
     * @param departmentIndexCache 部门缓存对象 departmentIndexCache
     * @return 返回的集合
     */
    public static List<ContactListItem> buildItemsFromContacts(Collection<? extends IContactItem> dataSource, CallLogKeyedIndex<Department> departmentIndexCache) {
        // Department items become view type 3, bound to a parent looked up in departmentIndexCache
        // by parentDepartmentRemoteId. User items become view type 2, and items carrying neither
        // are dropped; the result keeps the source order.
        dataSource = AppContext2.nullToEmpty(dataSource);
        List<ContactListItem> data = new ArrayList<>(); // data是待返回的客服列表
        for (IContactItem contactItem : dataSource) {
            ContactListItem item = null;
            final Department department = contactItem.getDepartment(); //先取出contactItem中的Department
            if (department != null) {
                final WwDepartment.Department dinfo = department.getInfo(); //父部门从部门缓存中取
                Department parent = null;
                if (dinfo != null) {
                    // A parent is found only if it was put in the index beforehand, by
                    // buildItemsFromUsersAndDepartments for a department of the same batch or by
                    // ParentDepartmentCallback after a fetch; otherwise the item is bound with a
                    // null parent.
                    parent = departmentIndexCache.get(dinfo.parentDepartmentRemoteId);
                }
                item = new ContactListItem(); //创建部门类型的item
                item.bind((Department) department, parent);
                item.setViewType(3); //到时候去区分绑定就靠这个
            } else {
                // Only reached when there is no department, so an item carrying both is shown as a
                // department.
                User user = contactItem.getUser(); //加载用户类型ContactListItem
                if (user != null) {
                    item = new ContactListItem();
                    item.setUser(user);
                    item.setViewType(2);
                }
            }
            if (item != null) {
                data.add(item);
            }
        }
        return data;
    }

    /**
     * 构建item从用户和部门
     *
     * @param innerMembers         内会员
     * @param innerDepartments     内部部门
     * @param departmentIndexCache 部门索引缓存
     * @return {@link List}<{@link ContactListItem}>
     */
    static List<ContactListItem> buildItemsFromUsersAndDepartments(Collection<User> innerMembers, Collection<Department> innerDepartments, CallLogKeyedIndex<Department> departmentIndexCache) {
        // Users are wrapped as contact items of type 1 and departments as type 2, then converted
        // by buildItemsFromContacts. All users therefore come before all departments, each group
        // in the iteration order of its collection, which has no fixed order for the HashSets
        // loadCustomerServerList passes.
        innerMembers = AppContext2.nullToEmpty(innerMembers);
        innerDepartments = AppContext2.nullToEmpty(innerDepartments);
        List<IContactItem> innerData = new ArrayList<>();
        for (User currentMember : innerMembers){
            IContactItem item = IContact.get().initContactItem(1, currentMember, false); //成员类型的contactItem
            // A user whose contact item reports invalid is left out of the list and is not passed
            // on to IConversation.
            if (!item.isInvalid()) {
                innerData.add(item); // 附加到总的 innerData中
                // Each kept user also goes to IConversation.updateUsers, the same service
                // loadCustomerServerList queries with getUser.
                IConversation.get().updateUsers(new User[]{currentMember}, 0L, false);
            }
        }
        for (Department currentDepartment : innerDepartments){
            // Null departments are skipped; unlike users, departments get no validity check.
            if (currentDepartment != null) {
                // Filled before any item is built, so a department in this batch can be found as
                // the parent of another one.
                departmentIndexCache.put(currentDepartment.getRemoteId(), currentDepartment); // 部门缓存也存进去方便传递
                IContactItem item = IContact.get().initContactItem(2, currentDepartment, false); //部门类型的contactItem
                innerData.add(item); // 附加到总的 innerData中
            }
        }
        return buildItemsFromContacts(innerData, departmentIndexCache);
        //里面的data是从innerData转化过来的 返回的还是 data
    }

    /**
     * 请求服务范围规则
     *
     * @param view {@link ITwoLongArrCallback}
     */
    private static void requestServiceScopeRules(ITwoLongArrCallback view) {
        // Forwards both rule id arrays unchanged to view; with a null view the answer is only
        // logged.
        LogUtil.d("EnterpriseCustomerServerManageHelper", new Object[]{"requestServiceScopeRuleList"});
        CustomerServiceToolService.getService().RequestCustomerServerList(new ITwoLongArrCallback() {
            public void onResult(long[] userIds, long[] departmentIds) {
                LogUtil.d("EnterpriseCustomerServerManageHelper", new Object[]{"requestServiceScopeRuleList onResult userIds size", AppContext2.lengthOf(userIds), "deptIds size", AppContext2.lengthOf(departmentIds)});
                if (view != null) {
                    view.onResult(userIds, departmentIds);
                }
            }
        });
    }

    /**
     * 更新客户服务列表
     *
     * @param userIds  用户id
     * @param deptIds  部门id
     * @param mode     情况
     * @param callback {@link ICommonResultCallback}结果回调
     */
    private static void updateCustomerServerList(Collection<Long> userIds, Collection<Long> deptIds, int mode, ICommonResultCallback callback) {
        // The result code is passed to callback unchanged; saveCustomerServers treats 0 as success
        // and anything else as failure.
        long[] uids = AppContext2.toLongArray(userIds);
        long[] dpids = AppContext2.toLongArray(deptIds);
        LogUtil.d("EnterpriseCustomerServerManageHelper", new Object[]{"updateCustomerServerList user size", AppContext2.sizeOf(userIds), "department size", AppContext2.sizeOf(deptIds)});
        CustomerServiceToolService.getService().UpdateCustomerServerList(uids, dpids, mode, new ICommonResultCallback() {
            public void onResult(int result) {
                LogUtil.d("EnterpriseCustomerServerManageHelper", new Object[]{"updateCustomerServerList onResult errorCode", result});
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * 加载客户服务列表
     *
     * @param userIds              用户id
     * @param deptIds              部门id
     * @param departmentIndexCache 部门索引缓存
     * @param consumer             消费者
     */
    public static void loadCustomerServerList(long[] userIds, long[] deptIds, CallLogKeyedIndex<Department> departmentIndexCache, ContactListConsumer consumer) {
        // Works like loadDataFromIds but with a caller-supplied index and consumer instead of
        // mData. Ids found locally are published at once, then the rest are fetched and the
        // consumer gets a new list after each answer. Ids that are zero or negative and not found
        // locally are dropped rather than requested.
        final Collection userRequires = new HashSet();  //创建一个新的HashSet集合，存放需要从远端拉取的用户id。HashSet是一个集合类，用于存储不重复的元素。
        final Collection departmentRequires = new HashSet();  //同上，存放需要从远端拉取的部门id
        if (userIds == null) {
            userIds = new long[0];      //如果userIds为空，则初始化一个长度为0的长整型数组给userIds变量
        }
        if (deptIds == null) {
            deptIds = new long[0]; //如果deptIds为空，则初始化一个长度为0的长整型数组给deptIds变量。
        }
        // users and departments are shared with the callbacks below. Those callbacks add the
        // fetched entries and rebuild from the whole set, so later lists still contain the entries
        // found locally.
        Collection<User> users = new HashSet<>();
        for (long userId : userIds) {
            GroupMember member = IConversation.get().getUser(userId);
            // E.g. ids {5, 0} with 5 not known locally: 5 goes to userRequires and 0 is dropped. A
            // known member whose user is null is dropped too.
            if (member == null && userId > 0L) {
                userRequires.add(userId);
            } else if (member != null && member.getUser() != null) {
                users.add(member.getUser());
            }
        }
        Collection departments = new HashSet<Department>(); //新建一个集合存放本地缓存中已有的部门
        for (long deptId : deptIds) {
            Department departmentCache = CustomerManageEngine.getInstance().getDepartmentByDepartmentId(deptId); //本地缓存中没有的部门需要从远端拉取
            if (departmentCache == null && deptId > 0L) {
                departmentRequires.add(Long.valueOf(deptId));
            } else if (departmentCache != null) {
                departments.add(departmentCache);
            }
        }
        // The first list the consumer sees is built from locally found entries only.
        List items = buildItemsFromUsersAndDepartments(users, departments, departmentIndexCache);
        if (consumer != null) {
            // A copy is handed over so later rebuilds do not alter a list the consumer already
            // holds.
            consumer.onDataChanged(new ArrayList(items));
        }
        // Requested even when userRequires is empty. Each answer rebuilds from the full user and
        // department sets, not just from the fetched users.
        IUserManager.get().getUserByIdWithScene(AppContext2.toLongArray(userRequires), new UserSceneType(24, 0L), new IGetUserByIdCallback() {
            public void onResult(int errorCode, User[] us) {
                users.addAll(Arrays.asList(us));
                List item2 = buildItemsFromUsersAndDepartments(users, departments, departmentIndexCache);
                if (consumer != null) {
                    consumer.onDataChanged(new ArrayList(item2));
                }
            }
        });  //userRequires集合变成数组后再根据其中的id值去远端拉用户，部门同理
        // DepartmentChildrenCallback adds the fetched departments to the same departments set, so
        // the user answer above also sees them if it arrives later.
        DepartmentService.getDepartmentService().getDepartmentsByIds(AppContext2.toLongArray(departmentRequires), new DepartmentChildrenCallback(departments, users, departmentIndexCache, consumer));
    }

    /**
     * Fills result[0] with the distinct user remote ids (view type 2) and result[1] with the
     * distinct department remote ids (view type 3) of data; result needs at least two slots. E.g.
     * items user 7, department 3, user 7 give result[0] {7} and result[1] {3}.
     */
    public static void collectIds(long[][] result, List<ContactListItem> data) {
        Collection userIds = new HashSet();
        Collection departmentIds = new HashSet();
        Iterator iterator = data.iterator();
        while (true) {
            while (iterator.hasNext()) {
                ContactListItem item = (ContactListItem) iterator.next();
                if (item.getViewType() == 3) {
                    // A view type 3 item must carry a department here, since getDepartment() is
                    // used without a null check.
                    departmentIds.add(Long.valueOf(item.getDepartment().getRemoteId()));
                } else if (item.getViewType() == 2) {
                    userIds.add(Long.valueOf(item.getUser().getRemoteId()));
                }
            }
            result[0] = AppContext2.toLongArray(userIds);
            result[1] = AppContext2.toLongArray(departmentIds);
            return;
        }
    }

    /**
     * 获取客户服务列表
     *
     * @param view {@link ITwoLongArrCallback}
     */
    private static void fetchCustomerServerList(ITwoLongArrCallback view) {
        // refresh calls this first, and again after the scope rules report any ids.
        CustomerServiceToolService.getService().GetCustomerServerList(new ITwoLongArrCallback() {
            public void onResult(long[] userIds, long[] departmentIds) {
                LogUtil.d("EnterpriseCustomerServerManageHelper", new Object[]{"getCustomerServerList onResult userIds size", AppContext2.lengthOf(userIds), "deptIds size", AppContext2.lengthOf(departmentIds)});
                if (view != null) {
                    view.onResult(userIds, departmentIds);
                }
            }
        });
    }


    @Override
    public void onResult(int errorCode) {
        // The error code is not looked at; the current list is simply pushed to the view again.
        callback();
    }

    /**
     * Called when the fetchCustomerServerList is completed.
     */
    @Override
    public void onResult(long[] userIds, long[] departmentIds) {
        // refresh routes both its first fetch and the fetch triggered by the rules here, so each
        // of them replaces the whole list.
        setDataFromIds(userIds, departmentIds);
    }

    /**
     * Pushes the current data to the view, if it is still alive.
     */
    final void callback() {
        // The list is wrapped, not copied, so the consumer sees later edits to mData but cannot
        // change it itself.
        final ContactListConsumer consumer = mViewRef.get();
        if (null != consumer)
            consumer.onDataChanged(Collections.unmodifiableList(mData));
    }

    /**
     * User ids (view type 2) go to first and department ids (view type 3) to second, in list
     * order, with duplicates kept; other view types are ignored. Unlike collectIds, this reads
     * item.getId().
     */
    private Pair2<ArrayList<Long>, ArrayList<Long>> splitIdsByViewType(List<ContactListItem> items) {
        final Pair2<ArrayList<Long>, ArrayList<Long>> result = new Pair2<ArrayList<Long>, ArrayList<Long>>(
                new ArrayList<Long>(), new ArrayList<Long>());
        items = AppContext2.nullToEmpty(items);
        for (final ContactListItem item : items) {
            switch (item.getViewType()) {
                case 2:
                    result.first.add(item.getId());
                    break;
                case 3:
                    result.second.add(item.getId());
                    break;
            }
        }
        return result;
    }

    private void setDataFromIds(long[] userIds, long[] departmentIds) {
        // Clearing first lets ids the server no longer returns drop out; loadDataFromIds on its
        // own only adds or replaces entries.
        mData.clear();
        loadDataFromIds(userIds, departmentIds);
    }

    /**
     * Same lookup as loadCustomerServerList, but results are merged into mData by updateData and
     * pushed with callback(). Entries already in mData stay, which lets addCustomerServers fill in
     * departments without losing other items.
     */
    private void loadDataFromIds(long[] userIds, long[] departmentIds) { // 从远端拉取

        final Collection<Long> userRequires = new HashSet<>();

        final Collection<Long> departmentRequires = new HashSet<>();

        if (userIds == null) {
            userIds = new long[0];
        }

        if (departmentIds == null) {
            departmentIds = new long[0];
        }

        // users and departments are still referenced by the callbacks below after this method
        // returns.
        final Collection<User> users = new HashSet<>();
        for (long userId : userIds) {
            final GroupMember member = IConversation.get().getUser(userId);
            if (member == null && userId > 0L) {
                userRequires.add(userId);
            } else if (member != null && member.getUser() != null) {
                users.add(member.getUser());
            }
        }

        final Collection<Department> departments = new HashSet<>();
        for (long departmentId : departmentIds) {
            final Department departmentCache = CustomerManageEngine.getInstance().getDepartmentByDepartmentId(departmentId);
            if (departmentCache == null && departmentId > 0L) {
                departmentRequires.add(departmentId);
            } else if (departmentCache != null) {
                departments.add(departmentCache);
            }
        }

        // Locally found entries are merged and shown first; the remote answers are merged in as
        // they arrive.
        updateData(users, departments);
        callback();



        IUserManager.get().getUserByIdWithScene(AppContext2.toLongArray(userRequires), new UserSceneType(24, 0L), new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] us) {
                // All users collected so far are merged again, including the locally found ones;
                // updateData removes items equal to the new ones first, so re-merged users are not
                // listed twice.
                users.addAll(Arrays.asList(us));
                // Passing null for departments means no departments are merged again by this
                // answer.
                updateData(users, null);
                callback();
            }
        });

        // Besides merging the answer, the loader adds the fetched departments to departments and
        // requests any parents missing from the engine cache.
        DepartmentService.getDepartmentService().getDepartmentsByIds(//远端结果在DepartmentChildrenLoader类中
                AppContext2.toLongArray(departmentRequires),
                new DepartmentChildrenLoader(this, departments));
    }

    @Override
    public void refresh(boolean requestRules) {
        // Fetches the stored ids and loads them. With requestRules true it then asks for the scope
        // rules and, if either rule array is non-empty, fetches the stored ids again and reloads
        // through onResult. saveCustomerServers calls this with false.
        fetchCustomerServerList(new ITwoLongArrCallback() {
            @Override
            public void onResult(long[] userIds, long[] departmentIds) {
                CustomerServerListPresenter.this.onResult(userIds, departmentIds);
                if (requestRules) {
                    requestServiceScopeRules(new ITwoLongArrCallback() { // 规则请求就在这里
                        public void onResult(long[] ruleUserIds, long[] ruleDepartmentIds) {
                            // Only whether the arrays are empty matters here, not which ids they
                            // hold; with no rules there is no second fetch.
                            if (!AppContext2.isEmpty(ruleUserIds) || !AppContext2.isEmpty(ruleDepartmentIds)) {
                                fetchCustomerServerList(CustomerServerListPresenter.this);
                            }
                        }
                    });
                }
            }
        });
    }

    public static void goToExpansion(Context context, final int reqCode) { //扩容中心
        // Opens a web page through JsWebLauncher and starts it for a result with reqCode.
        final JsWebLauncher.Param nextOption = new JsWebLauncher.Param();
        nextOption.title = AppContext2.getString(2131832128);
        nextOption.url = "https://admin.example/customer/expansion";
        // Only with reqCode 0 does the launcher get a callback, which refreshes corporation info
        // and ignores the result; any other reqCode opens the page without it.
        if (0 == reqCode) {
            nextOption.callback = new ActivityCallback() {
                @Override
                public void onCallback(Activity activity, Object[] data) {
                    ISetting.get().getProfileSetting().refreshCorpInfo(new ICommonResultDataCallback() {
                        @Override
                        public void onResult(int errorCode, byte[] data) {
                            // do nothing
                        }
                    });
                }
            };
        }
        AppContext2.startActivityForResult(context, reqCode, JsWebLauncher.createIntent(context, nextOption));
    }

    /**
     * Merges users and departments into mData without pushing to the view; callers follow it with
     * callback().
     */
    final void updateData(Collection<User> users, Collection<Department> departments) {
        users = AppContext2.nullToEmpty(users);
        departments = AppContext2.nullToEmpty(departments);
        List<IContactItem> data = new ArrayList<>();
        for (User user : users) { //拿到每一个用户，有效的才加进来
            IContactItem item = IContact.get().initContactItem(1, user, false);
            if (!item.isInvalid()) {
                data.add(item);
                // Each valid user is also passed to IConversation, as in
                // buildItemsFromUsersAndDepartments.
                IConversation.get().updateUsers(new User[]{user}, 0L, false);
            }
        }

        for (Department department : departments) {
            if (department != null) {
                // Every department is put into the engine cache before buildItems runs, so
                // buildItems can find parents among departments of the same batch.
                CustomerManageEngine.getInstance().updateDepartmentCache(new Department[]{department});
                IContactItem item = IContact.get().initContactItem(2, department, false);
                data.add(item);
            }
        }

        final List<ContactListItem> items = buildItems(data);
        // Entries equal to the new items are removed and the new ones appended, so a re-merged
        // item moves to the end instead of appearing twice.
        mData.removeAll(items);
        mData.addAll(items);
    }

    public static void showCustomerAtTheLimitToAddDialog(final Context context, String tips, final Callback3<Boolean/*confirmed*/> resultCallback) {
        // Text and buttons depend on whether the current user is an enterprise admin. An empty
        // tips falls back to a default string chosen for each case, and resultCallback may be
        // null.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) { //如果是管理员
            if (StringUtils.isEmpty(tips)) {
                tips = AppContext2.getString(2131832129);
            }
            DialogUtil.showDialog(context, null, tips,
                    AppContext2.getString(2131832127),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For an admin, only the positive button opens the expansion page with
                            // reqCode 0, reports true and records a statistics event; any other
                            // button does nothing.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                CustomerServerListPresenter.goToExpansion(context, 0);
                                if (null != resultCallback) {
                                    resultCallback.call(true);
                                }
                                SS.f(79503294, "customer_expansion_dialog_click", 1);
                            }
                        }
                    }, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling reports false in both the admin and the non-admin dialog.
                            if (null != resultCallback) {
                                resultCallback.call(false);
                            }
                        }
                    });
        } else {
            if (StringUtils.isEmpty(tips)) {
                tips = AppContext2.getString(2131832132);
            }
            DialogUtil.showDialog(context, null, tips, AppContext2.getString(2131824089),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For a non-admin, any click reports true, whichever button was
                            // pressed.
                            if (null != resultCallback) {
                                resultCallback.call(true);
                            }
                        }
                    }, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (null != resultCallback) {
                                resultCallback.call(false);
                            }
                        }
                    });
        }
    }

    public static void showCustomerAtTheLimitToOperateDialog(final Context context, String tips, final Callback3<Boolean/*confirmed*/> resultCallback) {
        // Same structure as showCustomerAtTheLimitToAddDialog. Here the admin and non-admin cases
        // fall back to the same default text.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            if (StringUtils.isEmpty(tips)) {
                tips = AppContext2.getString(2131832133);
            }
            DialogUtil.showDialog(context, null, tips,
                    AppContext2.getString(2131832127),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                CustomerServerListPresenter.goToExpansion(context, 0);
                                if (null != resultCallback) {
                                    resultCallback.call(true);
                                }
                                SS.f(79503294, "customer_expansion_dialog_click", 1);
                            }
                        }
                    }, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (null != resultCallback) {
                                resultCallback.call(false);
                            }
                        }
                    });
        } else {
            if (StringUtils.isEmpty(tips)) {
                tips = AppContext2.getString(2131832133);
            }
            DialogUtil.showDialog(context, null, tips, AppContext2.getString(2131824089),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != resultCallback) {
                                resultCallback.call(true);
                            }
                        }
                    }, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (null != resultCallback) {
                                resultCallback.call(false);
                            }
                        }
                    });
        }
    }

    public void saveCustomerServers(int mode) {
        // Uploads the ids in mData with mode and shows a toast for the result. On success it also
        // sends an enterprise_customer_update event, and in either case it then refreshes without
        // asking for scope rules, so the list is reloaded from what the service returns.
        final Pair2<ArrayList<Long>, ArrayList<Long>> ids = splitIdsByViewType(mData); //分出成员部门记录
        updateCustomerServerList(ids.first, ids.second, mode, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                if (0 != errorCode) {
                    ToastUtil.show(2131826189);  //保存失败
                } else {
                    ToastUtil.show(2131826190); //保存客户服务列表成功
                    AppContext2.getEventCenter().sendEvent("enterprise_customer_update", 103, 0, 0, null); //通知客户页面刷新一次
                }

                refresh(false); //刷新数据
            }
        });
    }

    public List<ContactListItem> buildItems(Collection<? extends IContactItem> dataSource) {
        // Same conversion as buildItemsFromContacts, except that parents are looked up in the
        // engine's department cache instead of a caller's index; this is why updateData fills that
        // cache first.
        dataSource = AppContext2.nullToEmpty(dataSource);
        List<ContactListItem> data = new ArrayList<>();
        for (IContactItem contactItem : dataSource) {
            ContactListItem item = null;
            final Department department = contactItem.getDepartment(); //先取出contactItem中的Department
            if (department != null) {
                Department parent = null;
                final WwDepartment.Department dinfo = department.getInfo(); //父部门从本地部门缓存中查
                if (dinfo != null) {
                    parent = CustomerManageEngine.getInstance().getDepartmentByDepartmentId(dinfo.parentDepartmentRemoteId);
                }
                item = new ContactListItem();
                item.bind(department, parent); //创建部门类型的item
                item.setViewType(3); //部门
            } else {
                User user = contactItem.getUser();  //创建用户类型ContactListItem
                if (user != null) {
                    item = new ContactListItem();
                    item.setUser(user);
                    item.setViewType(2); //成员
                }
            }
            if (item != null) {
                data.add(item);
            }
        }
        return data;
    }

    public void addCustomerServers(List<ContactListItem> newItems) {
        // The new items are appended and shown at once. The added departments are then reloaded so
        // they are rebuilt with their parents, and everything is saved with mode 1; added users
        // are not reloaded.
        final List<ContactListItem> listItems = AppContext2.nullToEmpty(newItems);
        mData.addAll(listItems);
        callback();

        // Duplicate ids collapse in the set, and department items with a null department are
        // skipped.
        Collection<Long> departmentIds = new HashSet<>();
        for (ContactListItem item : newItems) {
            if (3 == item.getViewType()) {
                Department department = item.getDepartment();
                if (department != null) {
                    departmentIds.add(department.getRemoteId());
                }
            }
        }

        LogUtil.d("EnterpriseCustomerServerManageHelper", new Object[]{"addCustomerServer items count", AppContext2.sizeOf(newItems), "departmentIds count", AppContext2.sizeOf(departmentIds)});
        loadDataFromIds(null, AppContext2.toLongArray(departmentIds)); //加载新加入部门的数据
        // The save reads mData right away. The added items are already there from addAll, so the
        // save does not wait for the department answers.
        saveCustomerServers(1); //保存到远端
    }

    public void removeCustomerServers(List<ContactListItem> removedItems) {
        // Removes items equal to the given ones and pushes the list; unlike addCustomerServers,
        // nothing is saved to the server here.
        final List<ContactListItem> listItems = AppContext2.nullToEmpty(removedItems);
        mData.removeAll(listItems);
        callback();
    }

}
