/*
 * Service that opens a group robot's detail screen, given a conversation id, a robot profile and
 * from and source values.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.model.pb.Common;

public interface GroupRobotNavigator extends Service {

	void goGroupRobotDetail(Context context, long convId, Common.RobotProfile robot, int from, int source);
}
