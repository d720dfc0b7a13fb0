/*
 * Opens a multi-select list of the seven weekdays and converts weekday indexes between callers'
 * numbering and the list's numbering. showWeekdayPicker shifts the preselected and allowed days
 * backward before launching. shiftWeekdaysForward converts the list's result back. Both converters
 * turn null into an empty array.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.enterprise.attendance.controller.AttendanceCommonTextListActivity;

import java.util.ArrayList;

/**
 * 选择星期相关的UI组件
 */
public class AttendanceWeekdayPicker {

  /**
   * 用于处理星期数组的Helper
   */
  public static class WeekdayHelper {

    /**
     * 打开星期选择弹窗，传入的星期数组以周日为0
     */
    public static void showWeekdayPicker(final Activity activity, final int requestCode, final int[] shrink_weekdays, final int[] range_weekdays) {
      final AttendanceCommonTextListActivity.Param param = new AttendanceCommonTextListActivity.Param();
      // The array order fixes what each list index means: index i must match the Monday-as-0
      // values from shiftWeekdaysBackward, so reordering these entries changes every selection.
      param.texts = new String[]{
          AppContext2.getString(2131822270),
          AppContext2.getString(2131822607),
          AppContext2.getString(2131822626),
          AppContext2.getString(2131822593),
          AppContext2.getString(2131822225),
          AppContext2.getString(2131822488),
          AppContext2.getString(2131822573)

      };
      param.title = AppContext2.getString(2131822652);
      param.multiSelect = true;
      param.shrinkIndexes = shiftWeekdaysBackward(shrink_weekdays);
      param.rangeIndexes = shiftWeekdaysBackward(range_weekdays);
      // The chosen indexes come back through the calling activity's result callback under
      // requestCode.
      activity.startActivityForResult(AttendanceCommonTextListActivity.obtainIntent(activity, AttendanceCommonTextListActivity.class, param), requestCode);
    }

    /**
     * 将弹窗返回的周一标识为0的星期数组，向后偏移一次，转换为周日标识为0
     */
    public static int[] shiftWeekdaysForward(final ArrayList<Integer> shrink_weekdays) {
      if (shrink_weekdays == null) {
        return new int[]{};
      }
      final int[] output_weekdays = new int[shrink_weekdays.size()];
      for (int i = 0; i < shrink_weekdays.size(); i++) {
        // Worked example: 6 becomes 7 and wraps to 0; 0 becomes 1. Any input of 6 or more ends up
        // as 0.
        int new_weekday = shrink_weekdays.get(i) + 1;
        if (new_weekday >= 7) {
          new_weekday = 0;
        }
        output_weekdays[i] = new_weekday;
      }
      return output_weekdays;
    }

    /**
     * 将周日标识为0的星期数组偏移一次，转换为弹窗使用的周一标识为0
     */
    public static int[] shiftWeekdaysBackward(final int[] calendar_weekdays) {
      if (calendar_weekdays == null) {
        return new int[]{};
      }
      final int[] output_weekdays = new int[calendar_weekdays.length];
      for (int i = 0; i < calendar_weekdays.length; i++) {
        // Worked example: 0 becomes -1 and wraps to 6; 3 becomes 2. Any negative input also ends
        // up as 6.
        int new_weekday = calendar_weekdays[i] - 1;
        if (new_weekday <= -1) {
          new_weekday = 6;
        }
        output_weekdays[i] = new_weekday;
      }
      return output_weekdays;
    }
  }
}
