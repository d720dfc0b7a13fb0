/*
 * List row of type 1 that carries a rule as its data, a selected flag and the devices for that
 * rule.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.ArrayList;
import java.util.List;

public class RuleDevicesItem extends ListItem<Rule> {

    public boolean selected = false;//是否被选择
    /**
     * The constructor always replaces this empty list with the caller's list as given, without a
     * null check.
     */
    public List<WwAttendanceModel.OpenDeviceInfo> devices = new ArrayList<>();

    public RuleDevicesItem(Rule rule, boolean selected, List<WwAttendanceModel.OpenDeviceInfo> devices) {
        this.type = 1;
        this.data = rule;
        this.selected = selected;
        this.devices = devices;
    }
}
