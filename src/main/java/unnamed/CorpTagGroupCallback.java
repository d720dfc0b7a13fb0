/*
 * Callback that receives a list of corporate customer tag groups.
 */
package unnamed;

import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;

import java.util.ArrayList;

public interface CorpTagGroupCallback {
    void onCorpTagGroups(ArrayList<CustomerCorpTagGroupItem> groups);
}
