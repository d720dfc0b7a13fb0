package unnamed;

import com.tencent.wework.enterprise.attendance.view.AttendanceMonthSelectView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public final class MonthSelectHelper {
    public static final MonthSelectHelper INSTANCE = new MonthSelectHelper();

    private MonthSelectHelper() {
    }

    /**
     * The four ints are passed straight to setData; their meaning is defined by
     * AttendanceMonthSelectView.
     */
    public final void bindMonthSelect(AttendanceMonthSelectView monthSelectView, MonthSelectCallback monthSelectCallback, int i, int i2, int i3, int i4) {
        Preconditions.checkParameterIsNotNull(monthSelectView, "monthSelectView");
        Preconditions.checkParameterIsNotNull(monthSelectCallback, "monthSelectCallback");
        String string = monthSelectView.getResources().getString(2131822271);
        ArrayList arrayList = new ArrayList(12);
        // Builds twelve labels for months 1 to 12 from one format string, e.g. i5 = 0 gives the
        // label for 1.
        for (int i5 = 0; i5 < 12; i5++) {
            Preconditions.checkExpressionValueIsNotNull(string, "str");
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(i5 + 1);
            String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
            Preconditions.checkExpressionValueIsNotNull(format, "java.lang.String.format(this, *args)");
            arrayList.add(format);
        }
        monthSelectView.setData((List) arrayList, i, i2, i3, i4);
        monthSelectView.setListener(monthSelectCallback);
    }
}
