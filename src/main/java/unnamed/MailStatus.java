package unnamed;

import com.tencent.wework.login.api.IAccount;

import serverstub.ServerStore;

/** Whether the login user can use mail: an address of its own, and the corp's mail switched on. */
public final class MailStatus {

    /** Setting (Boolean): the corp's mail is on. */
    public static final String CORP_MAIL_AVAILABLE = "corpMailAvailable";

    private MailStatus() {
    }

    /** The login user has a mail address, the corp's or another. */
    public static boolean isMailValid() {
        ContactUserHelper user = IAccount.get().getLoginUserInfo(null);
        // Either address is enough. A null user (no login info) counts as having no mail.
        return user != null && !(StringUtil.isEmpty(user.mailAddress) && StringUtil.isEmpty(user.alternateMailAddress));
    }

    public static boolean isCorpMailAvailabel() {
        // Uses the same key as MailImpl.CORP_MAIL_AVAILABLE. Only a stored Boolean TRUE means on.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, CORP_MAIL_AVAILABLE));
    }
}
