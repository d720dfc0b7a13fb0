/*
 * Wraps one group-message send record as a list item and derives a customer key from its customer
 * id and vid.
 */
package unnamed;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.foundation.model.pb.WwCustomer;

public class GroupMsgSendModel extends BaseListItem {

    private CustomerManageDefine_Key customerKey;
    private WwCustomer.GroupMsgMessageSendData sendData;

    public GroupMsgSendModel(WwCustomer.GroupMsgMessageSendData sendData) {
        setSendData(sendData);
    }

    /**
     * A null argument clears sendData but leaves any previously built key in place.
     */
    public void setSendData(WwCustomer.GroupMsgMessageSendData sendData) {
        this.sendData = sendData;
        if (this.sendData != null) {
            customerKey = new CustomerManageDefine_Key(this.sendData.customerId, this.sendData.vid);
        }
    }

    public WwCustomer.GroupMsgMessageSendData getSendData() {
        return sendData;
    }

    public CustomerManageDefine_Key getCustomerKey() {
        // With no send data set, a fallback key is built on the first call and reused afterwards,
        // so this never returns null.
        if (customerKey == null) {
            customerKey = new CustomerManageDefine_Key("");
        }
        return customerKey;
    }
}
