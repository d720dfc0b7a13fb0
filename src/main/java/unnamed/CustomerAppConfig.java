package unnamed;

import com.tencent.wework.foundation.logic.CustomerServiceToolService;

/**
 * Whether the corp has the customer (external contact) app turned on: it has when the customer-service tools are.
 */
public class CustomerAppConfig {

    /**
     * Not cached here: every call asks the customer-service tool service again.
     */
    public static boolean isCustomerAppEnabled() {
        return CustomerServiceToolService.getService().IsCustomerServiceEnabled();
    }
}
