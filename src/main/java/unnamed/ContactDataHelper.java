/*
 * Loads the organization tree from the current profile's department service and turns departments
 * and users into ContactItem lists for a ContactLoadCallback. Every load is asynchronous: the
 * fetch callback sends a statistic event, asks the service to sort users when more than 20 came
 * back and A–Z sorting is not switched off, then passes both the unsorted and the sorted arrays to
 * buildContactList. buildContactList puts leaders first, then the other users, then departments.
 * The department loaders check login first; loadRootDepartments, getChildDepartments and
 * loadUsersAndDepartments call the service directly. The rest derives pinyin section letters,
 * imports contacts into a department with invitation handling, and checks the login user's display
 * order.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetDepartmentUsersCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ContactDataHelper {
    /**
     * Returns the display order the user has inside the given department. It returns 0 when the
     * item is not a user item (mType 1), has no user info, the department is null, or no entry
     * matches. The first entry whose partyid equals the department's remoteId wins. For example,
     * entries {partyid 5, order 0} and {partyid 7, order 3} with department remoteId 7 give 3,
     * which buildContactList treats as a leader.
     */
    public static long getDepartmentDispOrder(ContactItem contactItem, Department department) {
        long departmentDispOrder = 0;

        if (contactItem == null) {
            return departmentDispOrder;
        }

        if (contactItem.mType != 1) {
            return departmentDispOrder;
        }

        if (contactItem.getUser() == null || contactItem.getUser().getInfo() == null) {
            return departmentDispOrder;
        }

        WwUser.UserDepartmentInfo[] department_info = contactItem.getUser().getInfo().userDeptInfoList;
        if (department != null && department_info != null && department_info.length > 0) {
            for (WwUser.UserDepartmentInfo deptInfo : department_info) {
                if (deptInfo.partyid == department.getInfo().remoteId) {
                    departmentDispOrder = deptInfo.dispOrder;

                    break;
                }
            }
        }

        return departmentDispOrder;
    }

    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static void loadDepartmentStructure(final Department parentDepartment, final ContactLoadCallback callback, final long updatetime, final int type, final boolean force, boolean lazy) {
        IAccount account = MK.service(IAccount.class);
        // When the current profile is not logged in, nothing is fetched and the callback is never
        // called.
        if (account.isCurrentProfileLogin()) {
            // A null parent means the top level: only root departments are built, with no users,
            // and updatetime, type and force are not used on that path.
            if (parentDepartment == null) {
                loadRootDepartments(lazy, callback);
            } else {
                loadChildDepartmentsAndUsersSub(parentDepartment, callback, updatetime, type, force);
            }
        }
    }

    private static void loadChildDepartmentsAndUsersSub(final Department parentDepartment, final ContactLoadCallback callback, final long updatetime, final int type, final boolean force) {
        final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        // The service reports departments and users together. errorCode only chooses which
        // statistic event is sent, so a failed fetch still builds a list from whatever arrays came
        // back.
        departmentService.GetChildDepartmentsAndUsersSub(parentDepartment, new IGetChildDepartmentsAndUsersCallback() {
            public void onResult(int errorCode, Department[] deps, User[] users) {
                if (errorCode == 0) {
                    SS.e(78502210, "get_organization_structure_success", 1); //获取组织 成功
                } else {
                    SS.e(78502210, "get_organization_structure_fail", 1);//获取组织 失败
                }
                // Service-side sorting is requested only above 20 users and only while A–Z sorting
                // is not disabled. For example, 21 users are sorted, while 20 are passed through
                // unsorted as both arrays.
                if ((AppContext2.arrayLength(users) > 20 && !MK.service(IAccount.class).isFrameworkSortNoAZ())) {
                    departmentService.SortUserList(users, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errorcode, User[] aUsers) {
                            // An error or an empty sorted result falls back to the unsorted array,
                            // so buildContactList always gets a non-placeholder ordered list.
                            if (errorcode == 0 && AppContext2.arrayLength(aUsers) > 0) {
                                buildContactList(parentDepartment, deps, users, aUsers, callback);
                            } else {
                                buildContactList(parentDepartment, deps, users, users, callback);
                            }
                        }
                    });
                } else {
                    buildContactList(parentDepartment, deps, users, users, callback);
                }
            }
        }, updatetime, type, force);
    }

    /**
     * Same as loadDepartmentStructure with force fixed to true, so a non-null parent always goes
     * through the forced sub-load.
     */
    public static void loadSubDepartmentUsersAndDepts(final Department parentDepartment, final ContactLoadCallback callback, final long updatetime, final int type, final boolean lazy) {
        loadDepartmentStructure(parentDepartment, callback, updatetime, type, true, lazy);
    }
    /**
     * Users-only load behind the login check; when not logged in, the callback is never called.
     */
    public static void loadSubDepartmentUsersIfLoggedIn(Department department, ContactLoadCallback callback, long updateTime, int type) {
        IAccount account = MK.service(IAccount.class);
        if (account.isCurrentProfileLogin())
            loadSubDepartmentUsers(department, callback, updateTime, type);
    }
    /**
     * Fetches the users under the department without its child departments, so the built list
     * holds users only. The over-20 sort rule and its fallback match the other loaders.
     */
    private static void loadSubDepartmentUsers(final Department department, final ContactLoadCallback callback, final long updateTime, final int type) {
        DepartmentService departmentservice = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        final DepartmentService departmentService = departmentservice;
        departmentservice.GetSubDepartmentUsers(department, new IGetDepartmentUsersCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                // Kept as a final local so the nested sort callback can pass the unsorted array
                // alongside the sorted one.
                final User[] fffUsers = users;
                if (errorCode == 0) {
                    SS.e(78502210, "get_organization_structure_success", 1);
                } else {
                    SS.e(78502210, "get_organization_structure_fail", 1);
                }
                if (AppContext2.arrayLength(fffUsers) <= 20 || MK.service(IAccount.class).isFrameworkSortNoAZ()) {
                    ContactDataHelper.buildContactList(department, null, fffUsers, fffUsers, callback);
                } else {
                    departmentService.SortUserList(fffUsers, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errorcode, User[] aUsers) {
                            if (errorcode == 0 && AppContext2.arrayLength(aUsers) > 0) {
                                ContactDataHelper.buildContactList(department, null, fffUsers, aUsers, callback);
                            } else {
                                ContactDataHelper.buildContactList(department, null, fffUsers, fffUsers, callback);
                            }
                        }
                    });
                }
            }
        }, updateTime, type);
    }

    /**
     * Works like loadChildDepartmentsAndUsersSub but goes through GetChildDepartmentsAndUsers,
     * whose only extra argument is the force flag.
     */
    private static void loadChildDepartmentsAndUsers(final Department childDepartment, final ContactLoadCallback callback, final boolean force) {
        final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();

        departmentService.GetChildDepartmentsAndUsers(childDepartment, new IGetChildDepartmentsAndUsersCallback() {
            public void onResult(int errorCode, Department[] deps, User[] users) {
                if (errorCode == 0) {
                    SS.e(78502210, "get_organization_structure_success", 1); //获取组织 成功
                } else {
                    SS.e(78502210, "get_organization_structure_fail", 1);//获取组织 失败
                }
                if ((AppContext2.arrayLength(users) > 20 && !MK.service(IAccount.class).isFrameworkSortNoAZ())) {
                    departmentService.SortUserList(users, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errorcode, User[] aUsers) {
                            if (errorcode == 0 && AppContext2.arrayLength(aUsers) > 0) {
                                buildContactList(childDepartment, deps, users, aUsers, callback);
                            } else {
                                buildContactList(childDepartment, deps, users, users, callback);
                            }
                        }
                    });
                } else {
                    buildContactList(childDepartment, deps, users, users, callback);
                }
            }
        }, force);
    }

    /**
     * includeFakeHiddenDepartment reaches the service as the force flag of
     * loadChildDepartmentsAndUsers. lazy only matters when the department is null and root
     * departments are loaded.
     */
    public static void loadDepartmentOrRoot(final Department currentDepartment, final ContactLoadCallback contactLoadCallback, final boolean includeFakeHiddenDepartment, final boolean lazy) {
        IAccount account = MK.service(IAccount.class);
        if (account.isCurrentProfileLogin()) {
            if (currentDepartment == null) {
                loadRootDepartments(lazy, contactLoadCallback);
            } else {
                loadChildDepartmentsAndUsers(currentDepartment, contactLoadCallback, includeFakeHiddenDepartment);
            }
        }
    }

    /**
     * Always loads with includeFakeHiddenDepartment set to true.
     */
    public static void loadDepartmentContacts(final Department department, boolean lazy, final ContactLoadCallback callback) {
        loadDepartmentOrRoot(department, callback, true, lazy);
    }

    /**
     * 获取子部门列表
     *
     * @param department 父部门
     * @param callback   结果回调
     */
    public static void getChildDepartments(Department department, final IGetChildDepartmentsCallback callback) {
        // Hands the callback straight to the service, with no login check and no list building.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetChildDepartments(department, callback);
    }
    /**
     * 加载部门通讯录数据
     * @param department 父组织
     * @param departments 子组织部门列表
     * @param departmentUsers 部门用户列表
     * @param orderedDepartmentUsersByDispOrder 排序后的部门用户列表
     * @param callback 加载结果回调
     */
    private static void buildContactList(final Department department, final Department[] departments, final User[] departmentUsers, final User[] orderedDepartmentUsersByDispOrder, final ContactLoadCallback callback) {
        // Any throwable while building is caught and logged, and in that case the callback is not
        // called.
        try {
            ArrayList<ContactItem> result = new ArrayList<ContactItem>(100);

            // userIds stays null when departmentUsers is null, so loads without users report no
            // ids.
            long[] userIds = null;
            ArrayList<ContactItem> leaderItems = new ArrayList<ContactItem>();
            ArrayList<ContactItem> pinyinSortItems = new ArrayList<ContactItem>();
            final ArrayList<ContactItem> items = new ArrayList();

            if (departmentUsers != null) {
                userIds = new long[departmentUsers.length];
                int size = 0;
                for (User user : departmentUsers) {
                    // A user with extra attribute 2 is dropped when the account service's partner
                    // check on the login user holds. The same filter runs on the sorted array, so
                    // both passes see the same set of users.
                    if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()
                            && user.hasExtraAttr2(2)) {
                        continue;
                    }
                    final ContactItem item = new ContactItem(1, user, false);
                    item.setParentDepartment(department);

                    // A positive order in this department marks a leader. Leaders come from the
                    // unsorted array and keep its order; every other user is kept in
                    // pinyinSortItems as a fallback.
                    long order = getDepartmentDispOrder(item, department);
                    if (order > 0) {
                        leaderItems.add(item);
                    } else {
                        pinyinSortItems.add(item);
                    }

                    // Ids are collected in input order for every user that passes the filter,
                    // leaders included.
                    userIds[size++] = user.getInfo().remoteId;
                }
            }

            // The sorted array only decides the order of non-leaders; leaders met here are skipped
            // because the first pass already added them.
            if (orderedDepartmentUsersByDispOrder != null) {
                for (User user : orderedDepartmentUsersByDispOrder) {
                    if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()
                            && user.hasExtraAttr2(2)) {
                        continue;
                    }
                    final ContactItem item = new ContactItem(1, user, false);
                    item.setParentDepartment(department);

                    long order = getDepartmentDispOrder(item, department);
                    // 有部门排序的用户已加入leaderItems，这里只收集其余用户
                    if (order <= 0) {
                        items.add(item);
                    }
                }
            }

            // Result order is leaders, then non-leaders in sorted order (or in unsorted order when
            // the sorted pass gave none), then departments. For example, users A (order 2), B and
            // C, sorted as C, B, A, give A, C, B and then the departments.
            if (AppContext2.listSize(leaderItems) > 0) {
                result.addAll(leaderItems);
            }

            if (AppContext2.listSize(items) > 0) {
                result.addAll(items);
            } else if (AppContext2.listSize(pinyinSortItems) > 0) {
                result.addAll(pinyinSortItems);
            }

            if (departments != null) {
                for (Department dept : departments) {
                    // Departments become type 2 items, each parented to the department being
                    // built.
                    ContactItem item = new ContactItem(2, dept, false);
                    item.setParentDepartment(department);

                    result.add(item);
                }
            }

            if (callback != null) {
                // The callback gets a new ArrayList copied from result and typed as IContactItem.
                callback.onDepartmentLoaded(department, new ArrayList<IContactItem>(result), userIds);
            }
        } catch (Throwable tr) {
            Logger3.log("ContactDataHelper", new Object[]{"handleJniResult: ", tr});
        }
    }

    /**
     * 加载顶级部门列表
     * @param lazy 传给GetRootDepartmentList的参数
     * @param callback 加载结果回调
     */
    public static void loadRootDepartments(boolean lazy, final ContactLoadCallback callback) {
        // The service's errorCode is ignored. deps go straight to buildContactList with no parent
        // and no users, so a null deps yields an empty list and null userIds.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetRootDepartmentList(lazy, new IGetChildDepartmentsCallback() {
            public void onResult(int errorCode, Department[] deps) {
                buildContactList(null, deps, null, null, callback);
            }
        });
    }

    /**
     * Returns the pinyin of the user's display name, which PinYinMatch.getPinyin writes into the
     * AtomicReference out parameter. It returns null for items without a user or when nothing was
     * written. The item itself must not be null.
     */
    public static String getAZCompareValue(ContactItem item) {
        String result = null;

        if (item.mUser == null) {
            Logger3.e("ContactDataHelper", new Object[]{"getAZCompareValue item.mUser or item.mUser.getInfo() is null"});
            return result;
        }

        AtomicReference<String> pinyin = new AtomicReference<String>();
        PinYinMatch.getPinyin(item.mUser.getDisplayName(), pinyin);

        result = pinyin.get();

        return result;
    }

    /**
     * Maps an item to its list section. Department items (mType 2) give '#'. Otherwise the
     * uppercased first pinyin letter is used when it is A–Z, and the full-width asterisk U+FF0A is
     * used for a null item, missing or empty pinyin, or any other first character. For example,
     * 'zhang' gives 'Z' and '8hao' gives U+FF0A.
     */
    public static char getSectionChar(ContactItem item) {
        if (item == null) {
            return '\uff0a';
        }

        if (item.mType == 2) {
            return '#';
        }

        final String compareValue = getAZCompareValue(item);

        char sectionChar = '\uff0a';

        if (compareValue != null) {
            int len = compareValue.length();

            if (len <= 0) {
                sectionChar = '\uff0a';
            } else {
                char c = compareValue.toUpperCase().charAt(0);

                if (c >= 'A' && c <= 'Z') {
                    sectionChar = c;
                } else {
                    sectionChar = '\uff0a';
                }
            }
        }

        return sectionChar;
    }
    /**
     * 供同包的回调类调用buildContactList
     */
    static void buildContactListAccess(final Department department, final Department[] departments, final User[] departmentUsers, final User[] orderedDepartmentUsersByDispOrder, final ContactLoadCallback callback){
        buildContactList(department, departments, departmentUsers, orderedDepartmentUsersByDispOrder, callback);
    }
    /**
     * 导入联系人到部门并发送问候语
     *
     * @param activity       当前页面
     * @param departmentId   组织ID
     * @param contacts       联系人
     * @param canInviteMsg   如果为true，导入成功后，发送问候语给联系人。
     * @param isVerifyInvite 是否开启邀请验证
     * @return 始终返回true
     */
    public static boolean doImportContactToDepartment(final Activity activity, final long departmentId, final Common.ImportMemberItem[] contacts, final boolean canInviteMsg, final boolean isVerifyInvite, final boolean closeWhenImportSuccess, final boolean switchTabToContact) {
        Logger.log("ContactDataHelper", new Object[]{"doImportContactToDepartment():", departmentId, contacts == null ? "null" : contacts.length});

        // The tab-switch event is queued before any import work starts, whatever the import's
        // outcome.
        if (switchTabToContact) {
            EventBatcher.getInstance().enqueue("topic_message_switch_main_tab", 115, 0, 0, null);
        }


        // The progress dialog uses the in-progress wording. Each path below dismisses it only in
        // its async callback.
        DialogUtil.showProgress(activity, getInvitedWording(true, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));

        // When normal users need verification and the caller asks for it, only a batch verify
        // request is sent. The import below is then skipped and true is returned at once.
        if (IRedenvelope.get().IsNormalUserNeedVerify() && isVerifyInvite) {
            List<WwRedenvelopes.ItilHBInviteMember> memberList = new ArrayList<WwRedenvelopes.ItilHBInviteMember>();
            if (contacts != null) {
                for (Common.ImportMemberItem contact : contacts) {
                    // Only contacts with a non-empty unionid are sent, each as member type 1. With
                    // no such contact, an empty list is still sent.
                    if (contact != null && contact.unionid != null && contact.unionid.length > 0) {
                        final WwRedenvelopes.ItilHBInviteMember member = new WwRedenvelopes.ItilHBInviteMember();
                        member.memberType = 1;
                        member.unionid = contact.unionid;
                        memberList.add(member);
                    }
                }


            }
            RedEnvelopesService.getService().IItilBatchInviteMemberVerify(memberList, new ICommonCallback() {
                @Override
                public void call(int errCode, long ret, long extra, byte[] data) {
                    DialogUtil.dismissProgress(activity);
                    // Only a result with both errCode and ret equal to 0 shows the done wording
                    // and updates the invited member state; any other result just closes the
                    // progress dialog.
                    if (errCode == 0 && ret == 0) {
                        ToastUtil.showToast(getInvitedWording(false, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                        IRedenvelope.get().ItilSetInvitedMemberList(isVerifyInvite);
                    }
                }
            });
            return true;
        }

        // Import path: the service returns the new users' ids as wwids, and a message on failure.
        ContactService.getService().ImportContactsToDepartment(departmentId, contacts, new IGetUserIdsCallback() {
            public void onResult(int errCode, long[] wwids, String errorMsg) {
                Logger3.log("ContactDataHelper", new Object[]{
                        "ImportContactsToDepartment()-->onResult():",
                        errCode,
                        departmentId,
                        wwids == null ? "null" : wwids.length,
                        errorMsg
                });
                DialogUtil.dismissProgress(activity);

                if (errCode == 0) {
                    // Greetings are sent only when canInviteMsg is set. The activity is finished
                    // only when requested and when it is the main activity.
                    if (canInviteMsg) {
                        sendImportInviteNotify(wwids);
                    }
                    IRedenvelope.get().ItilSetInvitedMemberList(isVerifyInvite);
                    ToastUtil.showToast(getInvitedWording(false, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                    if (closeWhenImportSuccess && ILaunch.get().instanceofWwMainActivity(activity)) {
                        activity.finish();
                    }
                } else {
                    // A server-supplied message is shown in an alert; without one, a generic toast
                    // is shown.
                    if (!StringUtils.isEmpty(errorMsg)) {
                        DialogUtil.showAlert(activity, null, errorMsg, AppContext2.getString(2131823994), null);
                    } else {
                        ToastUtil.showToast(2131830936);
                    }
                }
            }
        });

        // The returned value does not reflect the import, whose outcome is known only inside the
        // callback.
        return true;
    }

    /**
     * Picks one of four string resources: isNow chooses the in-progress text over the done text,
     * and isAdmin chooses the admin variant.
     */
    public static String getInvitedWording(boolean isNow, boolean isAdmin) {
        if (isNow) {
            return AppContext2.getString(isAdmin ? 2131831490 : 2131831496);
        } else {
            return AppContext2.getString(isAdmin ? 2131820797 : 2131826456);
        }
    }

    private static void sendImportInviteNotify(long[] wwids) {
        // A null or empty id array sends nothing. Otherwise notify type 2 goes to all ids, and
        // only the result code is logged.
        if (wwids == null || wwids.length <= 0) {
            return;
        }
        ContactService.getService().SendNotifyToContacts(wwids, 2, new ISuccessCallback() {
            public void onResult(int errCode) {
                Logger.log("ContactDataHelper", new Object[]{"doSendImportInviteNotify()-->onResult():", errCode});
            }
        });
    }


    /**
     * True, if the current login user has a positive display order,
     * either its own or the first non-zero one of its departments.
     *
     * @return whether the current login user is a leader
     */
    public static boolean isSelfLeader() {
        try {
            User self = MK.service(IAccount.class).getLoginUser();
            if (self == null) {
                return false;
            }

            // A non-zero own order decides by its sign; only an own order of 0 falls through to
            // the department entries.
            if (self.getInfo().dispOrder == 0) {
                WwUser.UserDepartmentInfo[] department_info = self.getInfo().userDeptInfoList;
                if (department_info != null && department_info.length > 0) {
                    // The first entry with a non-zero order decides. For example, orders 0, -1, 5
                    // give false, because -1 comes first.
                    for (WwUser.UserDepartmentInfo deptInfo : department_info) {
                        try {
                            if (deptInfo.dispOrder != 0) {
                                if (deptInfo.dispOrder > 0) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } catch (Throwable tr) {
                            return false;
                        }
                    }
                }
            } else if (self.getInfo().dispOrder > 0) {
                return true;
            }
            return false;
        } catch (Throwable tr) {
            // Any failure while reading the login user or its info counts as not a leader.
            return false;
        }
    }

    /**
     * Chains two lookups without a login check: departments by id first, then users by id inside
     * UsersAndDepartmentsCallback, which builds a list with no parent department.
     */
    public static void loadUsersAndDepartments(final long[] userIds, final long[] departmentIds, final ContactLoadCallback callback) {
        final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        // One-slot array shared with the callback, so the department result is still available
        // when the nested user callbacks run.
        final Object[] holder = new Object[]{
            null, // Department[]，部门查询的结果
        };
        departmentService.getDepartmentsByIds(departmentIds, new UsersAndDepartmentsCallback(holder, userIds, departmentService, callback));
    }

    /**
     * Splits items by mType into users (1) and departments (2), each keeping input order. It
     * returns them users first or departments first depending on user_first. When listSize reports
     * no items, a new empty list is returned.
     */
    public static List<ContactItem> orderContactItems(List<ContactItem> items, boolean user_first) {
        List<ContactItem> ordered = new ArrayList<>();

        if (AppContext2.listSize(items) <= 0) {
            return ordered;
        }

        List<ContactItem> userItems = new ArrayList<>();
        List<ContactItem> deptItems = new ArrayList<>();
        List<ContactItem> otherItems = new ArrayList<>();

        for (ContactItem item : items) {
            if (item.mType == 1) {
                userItems.add(item);
            } else if (item.mType == 2) {
                deptItems.add(item);
            } else {
                otherItems.add(item);
            }
        }

        if (user_first) {
            if (AppContext2.listSize(userItems) > 0) {
                ordered.addAll(userItems);
            }

            if (AppContext2.listSize(deptItems) > 0) {
                ordered.addAll(deptItems);
            }
        }

        else {
            if (AppContext2.listSize(deptItems) > 0) {
                ordered.addAll(deptItems);
            }

            if (AppContext2.listSize(userItems) > 0) {
                ordered.addAll(userItems);
            }
        }

        return ordered;
    }

}
