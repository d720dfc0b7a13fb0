package com.tencent.wework.foundation.logic;

import serverstub.ServerStore;

/**
 * The customer-service tools of the native core, answered from the server's store.
 */
public class CustomerServiceToolService {

    /** Account entry (kind {@link ServerStore#ACCOUNT}) holding the login user's customer-service state (Number). */
    public static final String CUSTOMER_STAT = "customerStat";
    /** The customer-service state of a customer-service staff member. */
    public static final int STAT_STAFF = 2;

    private static final CustomerServiceToolService INSTANCE = new CustomerServiceToolService();

    public static CustomerServiceToolService getService() {
        return INSTANCE;
    }

    /** The login user's customer-service state: {@link #STAT_STAFF} for staff, 0 while none is stored. */
    public int GetMyCustomerStat() {
        Number stat = ServerStore.get(ServerStore.ACCOUNT, CUSTOMER_STAT);
        return stat == null ? 0 : stat.intValue();
    }

    public boolean isCustomerServiceStaff() {
        return GetMyCustomerStat() == STAT_STAFF;
    }

    /** Account entry (kind {@link ServerStore#ACCOUNT}) holding the service group the login user owns by default. */
    public static final String DEFAULT_OWNER_ADMIN_GROUP = "defaultOwnerAdminGroup";

    /** The service group the login user administers by default, or null while none is stored. */
    public Object DefaultOwnerAdminGroup() {
        return ServerStore.get(ServerStore.ACCOUNT, DEFAULT_OWNER_ADMIN_GROUP);
    }
}
