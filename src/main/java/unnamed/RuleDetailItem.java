/*
 * Row of type 3 holding a Rule and the settings flags that decide which rule detail rows show.
 * update stores everything at once, so the getters return false or null until it has run. The
 * wifi, location and gps getters look up actions registered on the base item under those keys.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.List;

public class RuleDetailItem extends ListItem<Rule> {

    private boolean allowFlex = false;//是否允许有弹性工作时间
    private boolean noneedOffwork = false;//是否不需要下班打卡
    private boolean checkLocation = false;//是否需要查地点
    private boolean bluetoothEnabled = false;//蓝牙签到机
    private boolean allowOvertime = false;//是否允许打加班卡

    private Rule rule;
    private WwAdminAttendance.BlueToothKqjInfo[] kqjInfos = null;
    private List<WwAttendanceModel.OpenDeviceInfo> devices;

    public RuleDetailItem() {
        this.type = 3;
    }

    /**
     * @param bluetoothEnabled (是否开启了)蓝牙签到
     * @param allowFlex        是否允许弹性工作时间
     * @param noneedOffwork    是否不打下班卡
     * @param allowOvertime    是否允许打加班卡
     * @param devices          已经存储(已经选择到)的签到机
     * @param checkLocation    是否开启地点打卡的配置
     */
    public void update(final Rule rule, boolean bluetoothEnabled, boolean allowFlex, boolean noneedOffwork, boolean allowOvertime, List<WwAttendanceModel.OpenDeviceInfo> devices, boolean checkLocation) {
        // rule must be non-null: its Bluetooth device infos are read during this call, so they
        // reflect the rule as it was at update time.
        this.rule = rule;
        // Also stored as the base item's data, so getData returns the same rule.
        this.data = rule;

        this.allowFlex = allowFlex;
        this.noneedOffwork = noneedOffwork;
        this.allowOvertime = allowOvertime;
        this.bluetoothEnabled = bluetoothEnabled;
        this.kqjInfos = this.rule.getBlueToothKqjInfos();

        this.checkLocation = checkLocation;
        this.devices = devices;
    }

    public Rule getRule() {
        return rule;
    }

    public boolean isCheckLocation() {
        return this.checkLocation;
    }

    public boolean isAllowOvertime() {
        return this.allowOvertime;
    }

    public boolean isAllowFlex() {
        return this.allowFlex;
    }

    public boolean isNoneedOffwork() {
        return this.noneedOffwork;
    }

    /**
     * Reports the bluetoothEnabled flag passed to update, not whether any device is present.
     */
    public boolean hasDevices() {
        return bluetoothEnabled;
    }

    // The device, Wi-Fi, place and GPS rows of the rule settings

    /** The place rows are hidden while the rule checks no place. */
    public boolean isHidden() {
        return !checkLocation;
    }

    public Runnable getWifiAction() {
        return actions.get("wifi");
    }

    public Runnable getLocationAction() {
        return actions.get("location");
    }

    public Runnable getGpsAction() {
        return actions.get("gps");
    }
}
