/*
 * Prepares an AttendanceMonthSelectView. It formats twelve month labels from one string resource,
 * hands them to the view with the selectable year and month bounds, and registers the callback
 * that receives the user's choice. The shared INSTANCE keeps no state, so calls are independent.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.view.AttendanceMonthSelectView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MonthSelectHelper {
    public static final MonthSelectHelper INSTANCE = new MonthSelectHelper();

    private MonthSelectHelper() {
    }

    public final void bindMonthSelect(AttendanceMonthSelectView monthSelectView, MonthSelectCallback monthSelectCallback, int firstYear, int firstMonth, int lastYear, int lastMonth) {
        Intrinsics.checkParameterIsNotNull(monthSelectView, "monthSelectView");
        Intrinsics.checkParameterIsNotNull(monthSelectCallback, "monthSelectCallback");
        String monthFormat = monthSelectView.getResources().getString(2131822271);
        ArrayList monthLabels = new ArrayList(12);
        // Builds twelve labels for months 1 to 12 from one format string, e.g. i = 0 gives the
        // label for 1.
        for (int i = 0; i < 12; i++) {
            Intrinsics.checkExpressionValueIsNotNull(monthFormat, "str");
            Object[] formatArgs = new Object[1];
            formatArgs[0] = Integer.valueOf(i + 1);
            // The format string takes one integer argument. The one-element array is copied and
            // passed as the varargs.
            String label = String.format(monthFormat, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(label, "java.lang.String.format(this, *args)");
            monthLabels.add(label);
        }
        // The bounds go to the view unchanged; this helper does not check that the first year and
        // month come before the last.
        monthSelectView.setData((List) monthLabels, firstYear, firstMonth, lastYear, lastMonth);
        monthSelectView.setListener(monthSelectCallback);
    }
}
