/*
 * Chooses which phone number to use for a call to a user, and gates a general-number step that
 * currently only logs. checkPhoneNumberExist answers through its callback exactly once per call,
 * with either a number or onNoPhoneNumber. checkGeneralNumberStatus logs the corp setting, the
 * stored per-user status and the general number, then always confirms.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import java.util.List;

public class PstnStatus {
    public interface PhoneStatusCallback {
        void onPhoneNumberFound(String phoneNumber);

        void onNoPhoneNumber();
    }

    /**
     * Priority order: the general number, for a null user or a user who is not an outside friend;
     * onNoPhoneNumber, when the user has neither a private number nor any remark numbers; the
     * general number again, when it matches the private number or a remark number; then the
     * private number; and finally the first remark number.
     */
    public static void checkPhoneNumberExist(User user, String generalNumber, PhoneStatusCallback callback) {
        if (user == null) {
            Logger3.info("PstnStatusUtil", "checkPhoneNumberExist null user");
            callback.onPhoneNumberFound(generalNumber);
            return;
        }

        if (!user.isOutFriend()) {
            callback.onPhoneNumberFound(generalNumber);
            return;
        }

        final String privateNumber = user.getMobilePhone();

        final List<String> otherNumbers = IContactManager.get().getRemarkPhoneList(user.getInfo());


        final boolean privateNumberIsNull = StringUtils.isEmpty(privateNumber);
        if (privateNumberIsNull && otherNumbers.isEmpty()) {
            callback.onNoPhoneNumber();
            return;
        }

        // generalNumber must be non-null from here on, because equals is called on it directly.
        if (generalNumber.equals(privateNumber)) {
            callback.onPhoneNumberFound(generalNumber);
            return;
        }
        if (IContactManager.get().isInRemarkPhoneList(user.getInfo(), generalNumber)) {
            callback.onPhoneNumberFound(generalNumber);
            return;
        }

        if (!privateNumberIsNull) {
            callback.onPhoneNumberFound(privateNumber);
            return;
        }

        // otherNumbers cannot be empty here: privateNumberIsNull is true, and the earlier check
        // already returned when both sources were empty.
        callback.onPhoneNumberFound(otherNumbers.get(0));
    }

    public static void checkGeneralNumberStatus(Activity activity, User fromUser, ConfirmCallback confirmCallback) {
        Logger3.debug("pstn status/current:", IEnterpriseMgr.get().isCurrentCorpGeneralNumberEnabled());
        Logger3.debug("pstn status/saved:", readGeneralNumberStatus(MK.service(IAccount.class).getLoginUser()).equals("1"));
        Logger3.debug("pstn status/generalNumber:", IConversation.get().getGeneralNumberWithoutExtension(IAccount.get().getLoginUser()));

        if (fromUser != null) {
            Logger3.debug("pstn status/isOutFriend:", fromUser.isOutFriend());
        }

        // Reached unconditionally. The statuses above are only logged and never block
        // confirmation.
        confirmCallback.onConfirm();
    }

    private static String readGeneralNumberStatus(User user) {
        final SharedPreferences sp = AppContext2.context.getSharedPreferences("GENERAL_NUMBER_STATUS", Context.MODE_PRIVATE);
        // The status is stored per user under their remote id, with "0" as the default; only "1"
        // is treated as set in checkGeneralNumberStatus.
        return sp.getString("GENERAL_NUMBER_STATUS" + user.getRemoteId(), "0");
    }
}
