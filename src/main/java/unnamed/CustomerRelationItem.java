/*
 * Abstract list item for a customer relation: subclasses supply the customer id, linked user and
 * key, and read and replace the relation info.
 */
package unnamed;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;

public abstract class CustomerRelationItem extends BaseListItem2 {
    public abstract long getCustomerId();

    public abstract WwCustomer.CustomerRelationInfo getRelationInfo();

    public abstract User getUser();

    public abstract void setRelationInfo(WwCustomer.CustomerRelationInfo relationInfo);

    public abstract CustomerManageDefine_Key getKey();
}
