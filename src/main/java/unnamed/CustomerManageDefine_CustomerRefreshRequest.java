package unnamed;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;

/**
 * A customer whose relation info the engine fetches afresh from the server.
 */
public class CustomerManageDefine_CustomerRefreshRequest extends CustomerManageDefine_Customer {

    /**
     * Built from the key alone; nothing beyond what the base constructor sets is filled here.
     */
    public CustomerManageDefine_CustomerRefreshRequest(CustomerManageDefine_Key key) {
        super(key);
    }
}
