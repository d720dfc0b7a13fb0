/*
 * Callback that receives the customer service group data message.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;

public interface ServiceGroupCallback {
    void onServiceGroup(WwCustomer.ServiceGroupData groupData);
}
