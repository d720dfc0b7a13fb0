package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * Told when a service group's members have been looked up afresh.
 */
public interface ServiceGroupRefreshListener {
    void onServiceGroupRefreshed(WwCustomer.ServiceGroupData serviceGroupData);
}
