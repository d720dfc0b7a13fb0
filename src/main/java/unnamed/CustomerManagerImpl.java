package unnamed;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ICustomerManager;

import serverstub.ServerStore;

/**
 * The customer service of conversations, answered from the server's store: the inner customer-service accounts
 * that the login user serves as are the account entry {@link #INNER_CUSTOMER_SERVICES} (long[]).
 */
public class CustomerManagerImpl implements ICustomerManager, Service {

    public static final String INNER_CUSTOMER_SERVICES = "innerCustomerServices";

    @Override
    public boolean isSelfInnerCustomerService(long userId) {
        // The login user counts as an inner customer service without any store lookup.
        if (userId == MK.service(IAccount.class).getLoginUserId()) {
            return true;
        }
        // An absent entry reads as an empty array, so then no other user matches.
        for (long id : ServerStore.get(ServerStore.ACCOUNT, INNER_CUSTOMER_SERVICES, new long[0])) {
            if (id == userId) {
                return true;
            }
        }
        return false;
    }
}
