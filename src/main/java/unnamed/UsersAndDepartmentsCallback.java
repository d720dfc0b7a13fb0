/*
 * Second stage of ContactDataHelper.loadUsersAndDepartments. It receives the department lookup,
 * stores it in slot 0 of the shared holder, then looks up users by the given ids with scene 4.
 * With more than 20 users and A–Z sorting not disabled, the department service sorts them, and an
 * error or an empty sort falls back to the unsorted array. Every path ends in
 * buildContactListAccess with no parent department, so every user lands among the non-leaders.
 */
package unnamed;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

final class UsersAndDepartmentsCallback implements IGetChildDepartmentsCallback {
    final DepartmentService departmentService;

    final ContactLoadCallback callback;

    final Object[] holder;

    final long[] ids;

    UsersAndDepartmentsCallback(Object[] holder, long[] ids, DepartmentService service, ContactLoadCallback callback) {
        this.holder = holder;
        this.ids = ids;
        this.departmentService = service;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode, Department[] departments) {
        // The department lookup's errCode is not checked; whatever array arrived, possibly null,
        // is kept for the final build.
        holder[0] = departments;

        UserManager.getUserByIdWithScene(ids, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode2, final User[] users) {
                if (AppContext2.arrayLength(users) <= 20 || MK.service(IAccount.class).isFrameworkSortNoAZ()) {
                    ContactDataHelper.buildContactListAccess(null, (Department[]) holder[0], users, users, callback);
                    return;
                }
                departmentService.SortUserList(users, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorcode, User[] aUsers) {
                        if (errorcode == 0 && AppContext2.arrayLength(aUsers) > 0) {
                            ContactDataHelper.buildContactListAccess(null, (Department[]) holder[0], users, aUsers, callback);
                        } else {
                            ContactDataHelper.buildContactListAccess(null, (Department[]) holder[0], users, users, callback);
                        }
                    }
                });
            }
        });
    }
}
