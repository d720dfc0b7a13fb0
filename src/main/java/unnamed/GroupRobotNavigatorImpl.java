/*
 * Passes requests to open a group robot's detail page straight to the message module with every
 * argument unchanged, and reports priority 1.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.msg.api.IMsg;

public class GroupRobotNavigatorImpl implements GroupRobotNavigator {
    @Override
    public void goGroupRobotDetail(Context context, long conversationId, Common.RobotProfile robot, int from, int source) {
        IMsg.get().goGroupRobotDetail(context, conversationId, robot, from, source);
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
