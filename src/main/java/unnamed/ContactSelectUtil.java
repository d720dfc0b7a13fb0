package unnamed;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.login.api.IAccount;

import serverstub.ServerStore;

/**
 * Rules of the select lists: whether an item is the login user, and which selection limit applies.
 */
public final class ContactSelectUtil {

    /** Account entry (kind {@link ServerStore#ACCOUNT}) that raises the login user's selection limit (Boolean). */
    public static final String LARGE_SELECT_LIMIT = "largeSelectLimit";

    private ContactSelectUtil() {
    }

    /** Whether the item is the login user. */
    public static boolean isLoginContact(IContactItem item) {
        return item != null && item.getType() == IContactItem.TYPE_USER
                && item.getItemId() == MK.service(IAccount.class).getLoginUserId();
    }

    /** Whether the login user may choose more at once (2000 in place of 300). */
    public static boolean isLargeSelectLimitEnabled() {
        // Only a stored Boolean true counts. A missing entry or any other value keeps the smaller
        // limit.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.ACCOUNT, LARGE_SELECT_LIMIT));
    }
}
