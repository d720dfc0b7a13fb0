package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwUser;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A user as the contact screens show it: the user, with its id and name at hand.
 */
public class ContactUserHelper {

    /** Told when the helper's user information is at hand. */
    public interface UserInfoCallback {
        void onUserInfo(User user, ContactUserHelper helper);
    }

    public final User mUser;
    public final long mId;
    public final String mName;
    public final String mEnglishName;
    public final String mAvatarUrl;
    public final String mMobile;
    /** The user's mobile number, as the select list compares it with the login user's own. */
    public final String phoneNumber;
    /** The user's record fields that the contact detail rows show ("" or null without a record). */
    public final String mobile;
    public final String alias;
    public final String email;
    public final String bizEmail;
    public final String countryCode;
    public final String telephone;
    public final String headUrl;
    public final Common.SelfAttrInfo customAttrInfo;
    /** The numbers the phone book takes: the mobile, and the telephone as the third number. */
    public final String mobilePhone;
    public final String tertiaryPhone;
    /** The user's corp mail address, and the other address. */
    public final String mailAddress;
    public final String alternateMailAddress;
    /** The user's profile title and text (none in the record: empty). */
    public String profileTitle = "";
    public String profileDetail = "";

    /**
     * Every field is fixed here. A null user or missing record gives 0, "" or the empty record's
     * field values.
     */
    private ContactUserHelper(User user) {
        mUser = user;
        mId = user == null ? 0 : user.getRemoteId();
        // This reads mUser, so it must run after the assignment above. The remark never goes into
        // mName.
        mName = getDisplayName(false);
        mEnglishName = user == null || user.getInfo() == null ? "" : user.getInfo().englishName;
        mAvatarUrl = user == null ? null : user.getHeadUrl();
        mMobile = user == null ? "" : user.getMobilePhone();
        phoneNumber = mMobile;
        // An empty record stands in when there is none, so the fields below take its defaults.
        WwUser.User info = user == null || user.getInfo() == null ? new WwUser.User() : user.getInfo();
        mobile = info.mobile;
        alias = info.alias;
        email = info.email;
        bizEmail = info.bizEmail;
        countryCode = info.countryCode;
        telephone = info.telephone;
        headUrl = info.avatorUrl;
        customAttrInfo = info.customAttrInfo;
        mobilePhone = mMobile;
        tertiaryPhone = telephone;
        mailAddress = bizEmail;
        alternateMailAddress = email;
    }

    /** A helper for the user; the callback, when given, is told at once, as the user holds its information. */
    public static ContactUserHelper from(User user, UserInfoCallback callback) {
        ContactUserHelper helper = new ContactUserHelper(user);
        if (callback != null) {
            // The callback runs before from returns.
            callback.onUserInfo(user, helper);
        }
        return helper;
    }

    /** As {@link #from}. */
    public static ContactUserHelper fromUser(User user, UserInfoCallback callback) {
        return from(user, callback);
    }

    /** As {@link #from}. */
    public static ContactUserHelper create(User user, UserInfoCallback callback) {
        return from(user, callback);
    }

    /** Hears that the helper's user is loaded. */
    public interface Option {
        void onUserLoaded(User user, ContactUserHelper helper);
    }

    /** As {@link #from}, for the user seen in the scene. */
    public static ContactUserHelper load(User user, Option option, UserSceneType scene) {
        // The scene is not used. The option is turned into the callback through a method
        // reference.
        return from(user, option == null ? null : option::onUserLoaded);
    }

    /** Gets the helper's user information ready; it holds it from the start. */
    public void prepare() {
    }

    /** The name of the user's corp; "" for no user or no corp. */
    public static String getCorpName(User user) {
        return user == null ? "" : user.getCorpName();
    }

    /** The user's id; 0 for no user. */
    public static long getUserId(User user) {
        return user == null ? 0 : user.getRemoteId();
    }

    /** The helper's user id; 0 for no helper. */
    public static long getUserId(ContactUserHelper helper) {
        return helper == null ? 0 : helper.mId;
    }

    /** The ids without the invalid ones (0 or less) and repeats, in their order. */
    public static long[] fixUserIds(long[] userIds) {
        if (userIds == null) {
            return new long[0];
        }
        // A LinkedHashSet drops repeats and keeps first-seen order, so {5, 0, 3, 5, -1} gives {5,
        // 3}.
        LinkedHashSet<Long> ids = new LinkedHashSet<>();
        for (long id : userIds) {
            if (id > 0) {
                ids.add(id);
            }
        }
        return AppContext2.toLongArray(ids);
    }

    /** The user is from outside the corp (a messenger user or another corp's friend). */
    public static boolean isExternalUser(User user) {
        return user != null && user.isOutFriend();
    }

    /** Whether the user of the id is one of the login user's added contacts. */
    public static boolean isFriend(long userId) {
        return ContactService.getService().IsContactAdded(userId);
    }

    /** The remark the login user gave the user; "" when none. */
    public static String getRemarkName(User user) {
        return user == null || user.getInfo() == null || user.getInfo().remark == null ? "" : user.getInfo().remark;
    }

    public long getCorpId() {
        return mUser == null ? 0 : mUser.getCorpId();
    }

    public boolean isWeixinXidUser() {
        return mUser != null && mUser.isWeixinXidUser();
    }

    /** The remark (when fromRemark is set and there is one), else the name, else the English name. */
    public String getDisplayName(boolean fromRemark) {
        WwUser.User info = mUser == null ? null : mUser.getInfo();
        if (info == null) {
            return "";
        }
        if (fromRemark && !TextUtils.isEmpty(info.remark)) {
            return info.remark;
        }
        // An empty name falls back to the English name, which may itself be empty.
        return TextUtils.isEmpty(info.name) ? info.englishName : info.name;
    }

    /** A department of the user, with its name and its path from the root. */
    public static class DepartmentInfo {
        private final Department department;

        public DepartmentInfo(Department department) {
            this.department = department;
        }

        public Department getDepartment() {
            return department;
        }

        public String getBriefName() {
            // A department without info shows "".
            return department.getInfo() == null ? "" : department.getInfo().name;
        }

        public String getFullName() {
            return DepartmentService.pathOf(department);
        }
    }

    /** Whether the department (by id) is one of the user's. */
    public static boolean isInDepartment(User user, long departmentId) {
        if (user == null || user.getInfo() == null) {
            return false;
        }
        // A user with no department entries is in no department.
        for (WwUser.UserDepartmentInfo info : user.getInfo().userDeptInfoList) {
            if (info.partyid == departmentId) {
                return true;
            }
        }
        return false;
    }

    public static String getDescription(User user) {
        return user == null || user.getInfo() == null ? "" : user.getInfo().description;
    }

    public static String getNickName(User user) {
        return user == null || user.getInfo() == null ? "" : user.getInfo().nickName;
    }

    public static String getRemark(User user) {
        return user == null || user.getInfo() == null ? "" : user.getInfo().remark;
    }

    /** The label shown after an outside user's name: the name of the user's corp ("" when it has none). */
    public static String getUserLabel(User user) {
        CharSequence corpName = com.tencent.wework.friends.api.IFriends.get().getCacheCorpName(user);
        return corpName == null ? "" : corpName.toString();
    }

    public long getRemoteId() {
        return mId;
    }

    public boolean isLoaded() {
        return mUser != null && mUser.getInfo() != null;
    }

    public boolean isExternalContact() {
        return UserManager.isExternalContact(mUser);
    }

    /** A member of the login user's own corp (not an outside friend). */
    public boolean isInnerContact() {
        return mUser != null && !mUser.isOutFriend() && IEnterpriseMgr.get().isSelfCorp(getCorpId());
    }

    /** The user's departments; kind 1 asks for them as a circle corp shows them, which are the same here. */
    public List<DepartmentInfo> getDepartmentList(int kind) {
        final List<DepartmentInfo> departments = new ArrayList<>();
        // The result holds only what the callback added before GetUserDepartments returned.
        DepartmentService.getDepartmentService().GetUserDepartments(mUser, (errorCode, result) -> {
            for (Department department : result) {
                departments.add(new DepartmentInfo(department));
            }
        });
        return departments;
    }

    /** The job; the department (by id, -1 for none) changes nothing, as the record keeps one job. */
    public String getJob(long departmentId) {
        return mUser == null ? "" : mUser.getJob();
    }

    /** The job text of the user's row in the department's list. */
    public String getPositionText(long departmentId) {
        return getJob(departmentId);
    }

    /** The job that an outside corp's user shows to others. */
    public String getNewUserExternJob() {
        return isLoaded() ? mUser.getInfo().externJob : "";
    }

    /** The name of the user's corp (corpId -1: the user's own); shortName changes nothing here. */
    public String getCorpName(long corpId, boolean shortName) {
        // A corpId of -1 means the user's own corp, which is 0 when there is no user.
        return IEnterpriseMgr.get().getCorpName(corpId == -1 ? getCorpId() : corpId);
    }

    public String getRTXAvatarUrl() {
        return mUser == null ? "" : mUser.getHeadUrl();
    }

    public int getContactState() {
        return isLoaded() ? mUser.getInfo().contactState : 0;
    }

    public int getRecommendSource() {
        return isLoaded() ? mUser.getInfo().recommendSource : 0;
    }

    public String getUserCorpAddress() {
        return isLoaded() ? mUser.getInfo().corpAddress : "";
    }

    /** The corp (by id) is another one than the login user's (0: none). */
    public static boolean isExternalCorp(long corpId) {
        // 0 counts as no corp, so it is never treated as another corp.
        return !isEmptyCorpId(corpId) && !IEnterpriseMgr.get().isSelfCorp(corpId);
    }

    public static boolean isEmptyCorpId(long corpId) {
        return corpId == 0;
    }

    /** An outside user whom the login user added as a contact. */
    public static boolean isExtraContactAdded(User user) {
        // isExternalUser checks for null first, so getRemoteId is reached only for a non-null
        // user.
        return isExternalUser(user) && isFriend(user.getRemoteId());
    }

    /** The user as the logs name it: its id. */
    public static String getUserIdForLog(User user) {
        return String.valueOf(getUserId(user));
    }

    /** The callback gets the names of the user's departments, joined by commas. */
    public static void getDepartNames(User user, final ICommonStringCallback callback) {
        DepartmentService.getDepartmentService().GetUserDepartments(user, (errorCode, departments) -> {
            StringBuilder names = new StringBuilder();
            for (Department department : departments) {
                // Names are joined in the order given. errorCode is passed on even when it is not
                // 0.
                names.append(names.length() == 0 ? "" : ", ").append(department.getInfo().name);
            }
            callback.onResult(errorCode, names.toString());
        });
    }

    /** Reads the user again from the server for the scene; the callback gets the user with what is known now. */
    public static void fetchUser(User user, com.tencent.wework.common.model.UserSceneType scene,
            com.tencent.wework.foundation.callback.IGetUserByIdCallback callback) {
        // user must not be null, because its id is read at once.
        com.tencent.wework.contact.api.IUserManager.get().getUserByIdWithScene(new long[]{user.getRemoteId()}, scene,
                callback);
    }

    /** The user's job title (in the corp of the id). */
    public String getJobTitle(long corpId) {
        return mUser == null ? "" : mUser.getJob();
    }

    /** Notes that the number of the user of the id was used. */
    public static void markMobileUsed(long userId) {
        // There is one preference key per user, for example "mobile_used_42", and here it is only
        // ever set to true.
        AppEnvironment.getInstance().getPreferences().setBoolean("mobile_used_" + userId, true);
    }

    /** Keeps the count of uses of numbers the server gave, and whether they were granted. */
    public static void updateMobileUsageCount(int count, boolean granted) {
        // Both values are overwritten, not added to.
        AppEnvironment.getInstance().getPreferences().setInt("mobile_usage_count", count);
        AppEnvironment.getInstance().getPreferences().setBoolean("mobile_usage_granted", granted);
    }

    // The choosers' selection helpers.

    /** A chooser that hears of the choice of users (a provider whose departments stand for their users). */
    public interface SelectionListener {
    }

    /** Registers the chooser for the choice of users of the owner (null: any); nothing in this build tells them. */
    public static void attach(Object owner, SelectionListener listener) {
    }

    public static long[] toLongArray(java.util.Collection<Long> ids) {
        // A null collection gives an empty array. The elements must not be null, because each one
        // is unboxed.
        long[] result = new long[ids == null ? 0 : ids.size()];
        int i = 0;
        if (ids != null) {
            for (Long id : ids) {
                result[i++] = id;
            }
        }
        return result;
    }

    /** How many of the ids are among the chosen keys: 0 none (or no ids), 1 all, 2 some. */
    public static int countSelectedIds(java.util.Collection<Long> ids, java.util.Set<String> selectedKeys) {
        int found = 0;
        int total = ids == null ? 0 : ids.size();
        if (ids != null) {
            for (Long id : ids) {
                // Keys are the ids as decimal strings. With ids {1, 2, 3} and keys {"2"}, the
                // result is 2.
                if (selectedKeys != null && selectedKeys.contains(String.valueOf(id))) {
                    found++;
                }
            }
        }
        return found == 0 ? 0 : found == total ? 1 : 2;
    }

    /** The ids of the users of the department of the id and of the departments under it. */
    public static long[] getDepartmentUserIds(long departmentId) {
        // An unknown department gives an empty array.
        Department department = serverstub.ServerStore.get(serverstub.ServerStore.DEPARTMENT, departmentId);
        List<Long> ids = new ArrayList<>();
        if (department != null) {
            // 0L and 0 are passed as they stand. Only users delivered before the call returns are
            // counted.
            DepartmentService.getDepartmentService().GetSubDepartmentUsers(department, (errorCode, users) -> {
                for (User user : users) {
                    ids.add(user.getRemoteId());
                }
            }, 0L, 0);
        }
        return toLongArray(ids);
    }

    /** The ids of the user's departments. */
    public static java.util.Set<Long> getUserDepartmentIds(User user) {
        java.util.Set<Long> ids = new LinkedHashSet<>();
        // Only departments delivered before the call returns are in the set.
        DepartmentService.getDepartmentService().GetUserDepartments(user, (errorCode, departments) -> {
            for (Department department : departments) {
                ids.add(department.getRemoteId());
            }
        });
        return ids;
    }

    /** The name of an outside contact (the remark the login user gave first), "" for none. */
    public static String getExternalName(User user) {
        return user == null ? "" : user.getExternalDisplayName("", true);
    }
}
