/*
 * Models one row of the attendance list, built through static factories. ofCheckin is the only
 * factory that derives a status, and it does so only for type 0 with non-null check-in data.
 * ofCommSpInfo and ofIcon fill other fields under fixed types, and ofUnclickable reuses ofCheckin
 * and then turns clicking off. setTitle returns the same item, so it can be chained after a
 * factory.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendance;

public class AttendanceItem{
    /**
     * Each factory overwrites this: ofCheckin copies the caller's value, ofCommSpInfo sets 6 and
     * ofIcon sets 8.
     */
    public int type = 0;

    public int status = 0;//打卡状态
    public String label = "";
    public String detail;
    public String title = "";
    public boolean clickable = true;//是否可以点击打卡
    public WwAttendance.CheckinData checkinData = null;
    public int checkinIndex = 0;//打卡第几次
    public WwAttendance.ClientCommSpInfo commSpInfo;
    public int mIconResId = 0;
    /**
     * Status stays 0 unless type is 0 and checkinData is non-null; a checkinType of 3 also keeps
     * it at 0.
     */
    public static AttendanceItem ofCheckin(int type, final WwAttendance.CheckinData checkinData, int checkinIndex) {
        AttendanceItem item = new AttendanceItem();
        item.type = type;
        item.checkinData = checkinData;
        item.checkinIndex = checkinIndex;
        if (item.type == 0) {
            if (item.checkinData != null) {
                if (item.checkinData.checkinType == 3) {
                    item.status = 0;
                } else {
                    final boolean outRange = AppUtil.hasFlag(item.checkinData.exceptionType, 1L);
                    final boolean noWifiGpsResult = AppUtil.hasFlag(item.checkinData.exceptionType, 2L);
                    final boolean earlyInfo = AppUtil.hasFlag(item.checkinData.exceptionType, 8L);
                    final boolean late = AppUtil.hasFlag(item.checkinData.exceptionType, 4L);
                    final boolean appeal = AppUtil.hasFlag(item.checkinData.exceptionType, 128L);
                    // Any of the flags 1, 2, 4, 8 or 128 wins over flag 64: an exceptionType
                    // carrying both 4 and 64 gives status 1, while 64 alone gives 2, and none of
                    // these flags leaves 0.
                    if (outRange || noWifiGpsResult || earlyInfo || late || appeal) {//异常了
                        item.status = 1;
                    } else if (AppUtil.hasFlag(item.checkinData.exceptionType, 64L)) {
                        item.status = 2;
                    }
                }
            }
        }
        return item;
    }
    public static AttendanceItem ofCommSpInfo(final WwAttendance.ClientCommSpInfo commSpInfo) {
        AttendanceItem item = new AttendanceItem();
        item.type = 6;
        item.commSpInfo = commSpInfo;
        return item;
    }
    public static AttendanceItem ofIcon(final int iconResId, final String configInfo) {
        AttendanceItem item = new AttendanceItem();
        item.type = 8;
        item.mIconResId = iconResId;
        item.title = configInfo;
        return item;
    }
    public static AttendanceItem ofUnclickable(final WwAttendance.CheckinData checkinData) {
        // Type 0 with index 0, so status is derived exactly as in ofCheckin.
        AttendanceItem item = ofCheckin(0, checkinData, 0);
        item.clickable = false;
        return item;
    }

    public AttendanceItem setTitle(String title) {
        this.title = title;
        return this;
    }
}
