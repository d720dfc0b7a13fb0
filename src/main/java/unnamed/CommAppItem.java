/*
 * A list row of type 2 that carries one WwWorkflow.CommAppList message.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwWorkflow;

public class CommAppItem extends ListItem3 {
    public WwWorkflow.CommAppList commAppList;

    public CommAppItem(WwWorkflow.CommAppList commAppList) {
        super();
        this.mType = 2;
        this.commAppList = commAppList;
    }
}
