package unnamed;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.msg.api.IMsg;

/**
 * Passes every argument through to IMsg unchanged.
 */
public class GroupRobotNavigatorImpl implements GroupRobotNavigator {
    @Override
    public void goGroupRobotDetail(Context context, long j, Common.RobotProfile robotProfile, int i, int i2) {
        IMsg.get().goGroupRobotDetail(context, j, robotProfile, i, i2);
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
