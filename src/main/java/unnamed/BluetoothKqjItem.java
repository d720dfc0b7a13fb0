/*
 * List row for a rule's Bluetooth check-in devices; it keeps the device array both as the row data
 * and in its own field, plus the device list used to name them.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.List;

public class BluetoothKqjItem extends ListItem<WwAdminAttendance.BlueToothKqjInfo[]> {

    /**
     * Package-visible flag read through isEnabled; nothing in this class sets it.
     */
    boolean enabled;
    private WwAdminAttendance.BlueToothKqjInfo[] kqjInfos;
    private List<WwAttendanceModel.OpenDeviceInfo> devices;

    /**
     * @param kqjInfos the rule's check-in devices
     * @param devices  the devices whose names are shown for them
     */
    public BluetoothKqjItem(WwAdminAttendance.BlueToothKqjInfo[] kqjInfos, List<WwAttendanceModel.OpenDeviceInfo> devices) {
        this.data = kqjInfos;
        this.kqjInfos = kqjInfos;
        this.devices = devices;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getDescription() {
        // Falls back to the same string resource when either input is null or empty, and again
        // when Attendances.getDeviceNames yields an empty string.
        if (kqjInfos == null || kqjInfos.length == 0 || devices == null || devices.size() == 0) {
            return AppUtil.getString(2131824108);
        }

        String str = Attendances.getDeviceNames(kqjInfos, devices);

        if (str.length() == 0) {
            return AppUtil.getString(2131824108);
        }
        return str;
    }
}
