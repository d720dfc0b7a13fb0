package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.LinkedHashSet;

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

    private ContactUserHelper(User user) {
        mUser = user;
        mId = user == null ? 0 : user.getRemoteId();
        mName = getDisplayName(false);
        mEnglishName = user == null || user.getInfo() == null ? "" : user.getInfo().englishName;
    }

    /** A helper for the user; the callback, when given, is told at once, as the user holds its information. */
    public static ContactUserHelper from(User user, UserInfoCallback callback) {
        ContactUserHelper helper = new ContactUserHelper(user);
        if (callback != null) {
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
        return TextUtils.isEmpty(info.name) ? info.englishName : info.name;
    }

    /** The callback gets the names of the user's departments, joined by commas. */
    public static void getDepartNames(User user, final ICommonStringCallback callback) {
        DepartmentService.getDepartmentService().GetUserDepartments(user, (errorCode, departments) -> {
            StringBuilder names = new StringBuilder();
            for (Department department : departments) {
                names.append(names.length() == 0 ? "" : ", ").append(department.getInfo().name);
            }
            callback.onResult(errorCode, names.toString());
        });
    }

    /** Reads the user again from the server for the scene; the callback gets the user with what is known now. */
    public static void fetchUser(User user, com.tencent.wework.common.model.UserSceneType scene,
            com.tencent.wework.foundation.callback.IGetUserByIdCallback callback) {
        com.tencent.wework.contact.api.IUserManager.get().getUserByIdWithScene(new long[]{user.getRemoteId()}, scene,
                callback);
    }
}
