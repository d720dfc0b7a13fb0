/*
 * Callback that receives a list of customer tag items.
 */
package unnamed;

import com.tencent.wework.customerservice.api.CustomerTagItem;

import java.util.ArrayList;

public interface CustomerTagCallback {
    void onCustomerTags(ArrayList<CustomerTagItem> tags);
}
