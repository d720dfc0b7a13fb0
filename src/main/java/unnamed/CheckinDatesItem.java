/*
 * List row of type 2 holding an array of check-in dates and a selected flag, read through
 * isSelected2.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

public class CheckinDatesItem extends ListItem {

    public boolean selected = false;

    public WwAdminAttendance.CheckinDate[] dates;

    public boolean isSelected2() {
        return selected;
    }

    public CheckinDatesItem(WwAdminAttendance.CheckinDate[] dates, boolean selected) {
        this.type = 2;

        this.dates = dates;
        this.selected = selected;
    }
}
