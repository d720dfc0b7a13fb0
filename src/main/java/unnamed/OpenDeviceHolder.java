/*
 * Mutable pair of a device id, 0 by default, and its info, null until set.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

public final class OpenDeviceHolder {
    public long deviceId = 0;
    public WwAttendanceModel.OpenDeviceInfo openDeviceInfo = null;
}
