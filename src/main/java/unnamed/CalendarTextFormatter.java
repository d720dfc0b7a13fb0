/*
 * Turns Calendar values into display strings using format and name strings from the app resources.
 * It also keeps static lookup tables of Chinese month, ordinal and weekday labels, filled once
 * when the class loads.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.util.Calendar;

public class CalendarTextFormatter {

    /**
     * Captured when the class initializes, so AppContext2.context must already be set before this
     * class is first used; a later change to it is not seen.
     */
    private static final Context context = AppContext2.context;
    private static SparseArray<String> emptyTexts = new SparseArray();
    private static SparseArray<String> monthNames = new SparseArray();
    private static SparseArray<String> ordinalNames = new SparseArray();
    private static final int[] quarterNameIds = new int[]{R.string.first_quarter, R.string.second_quarter,
            R.string.third_quarter, R.string.fourth_quarter, R.string.last_quarter, R.string.all_week};
    private static SparseArray<String> weekdayTexts = new SparseArray();
    private static final int[] weekdayNameIds = new int[]{R.string.moonpircle_sunday, R.string.moonpircle_monday,
            R.string.moonpircle_tuesday, R.string.moonpircle_wednesday, R.string.moonpircle_thursday, R.string.moonpircle_friday, R.string.moonpircle_saturday};
    private static final int[] weekdayShortNameIds = new int[]{R.string.abc_action_bar_home_description, R.string.abc_action_bar_upbtn_write_back_description, R.string.abc_action_bar_overflow_description, R.string.abc_action_menu_overflow_description, R.string.abc_action_mode_done_description, R.string.abc_action_mode_folder_more_description, R.string.abc_activity_chooser_view_see_all};

    static {
        monthNames.append(0, "一月");
        monthNames.append(1, "二月");
        monthNames.append(2, "三月");
        monthNames.append(3, "四月");
        monthNames.append(4, "五月");
        monthNames.append(6, "六月");
        monthNames.append(5, "七月");
        monthNames.append(7, "八月");
        monthNames.append(8, "九月");
        monthNames.append(9, "十月");
        monthNames.append(10, "十一月");
        monthNames.append(11, "十二月");
        // Ordinals 1 to 4, plus 5 for the last occurrence, follow the same order as first through
        // fourth quarter and last_quarter in quarterNameIds.
        ordinalNames.append(1, "第一个");
        ordinalNames.append(2, "第二个");
        ordinalNames.append(3, "第三个");
        ordinalNames.append(4, "第四个");
        ordinalNames.append(5, "最后一个");
        // Keys 1 to 7 follow Calendar.DAY_OF_WEEK starting from Sunday. Keys 62 and 65 match the
        // weekday bit mask where 1 is Sunday and 64 is Saturday: 2+4+8+16+32 is Monday to Friday,
        // and 1+64 is the weekend.
        weekdayTexts.append(1, "星期日");
        weekdayTexts.append(2, "星期一");
        weekdayTexts.append(3, "星期二");
        weekdayTexts.append(4, "星期三");
        weekdayTexts.append(5, "星期四");
        weekdayTexts.append(6, "星期五");
        weekdayTexts.append(7, "星期六");
        weekdayTexts.append(62, "工作日");
        weekdayTexts.append(65, "周末");
    }

    /**
     * The resource's format string must take three integers: year, month and day, in that order.
     */
    public static String formatFullDate(Calendar cal) {
        // MONTH is zero-based, hence the +1.
        return String.format(context.getString(R.string.moonpircle_quarter_detail_time), new Object[]{Integer.valueOf(cal.get(Calendar.YEAR)), Integer.valueOf(cal.get(Calendar.MONTH) + 1), Integer.valueOf(cal.get(Calendar.DAY_OF_MONTH))});
    }

    /**
     * Like formatFullDate but passes only month and day, so this format must take two integers.
     */
    public static String formatMonthDay(Calendar cal) {
        return String.format(context.getString(R.string.moonpircle_repeatwhich_sub), new Object[]{Integer.valueOf(cal.get(Calendar.MONTH) + 1), Integer.valueOf(cal.get(Calendar.DAY_OF_MONTH))});
    }

    public static String getWeekdayName(Calendar cal) {
        // DAY_OF_WEEK runs 1..7 from Sunday, so the index is 0..6.
        return context.getString(weekdayNameIds[cal.get(Calendar.DAY_OF_WEEK) - 1]);
    }
}
