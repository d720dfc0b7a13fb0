/*
 * Turns attendance protobuf messages into display strings and moves rules and schedule cycles
 * through Intents. Each text helper reads one field, then picks or formats a resource string;
 * Kotlin's parameter checks reject null receivers. The Intent helpers come in pairs: putIntoIntent
 * writes a serialized SchCycle under "schcycle_data" and schCycleFromIntent parses it back. Rules
 * travel through Rule's own intent methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import kotlin.jvm.internal.Intrinsics;

public final class AttendanceTextUtil {
    /**
     * Maps types 0, 1 and 2 to their own resource strings. Any other value, e.g. 5, yields the
     * literal text "UnknownType 5" instead of failing.
     */
    public static final String typeText(WwAdminAttendance.OTInfo info) {
        String string;
        Intrinsics.checkParameterIsNotNull(info, "$this$typeText");
        int i = info.type;
        if (i == 0) {
            string = WwUtil.getString(2131822366);
            Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…tendance_overtime_type_3)");
        } else if (i != 1) {
            int type = info.type;
            if (type == 2) {
                string = WwUtil.getString(2131822367);
                Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…e_overtime_type_by_apply)");
            } else {
                string = "UnknownType " + type;
            }
        } else {
            string = WwUtil.getString(2131822365);
            Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…tendance_overtime_type_2)");
        }
        return string;
    }

    public static final String startTimeText(WwAdminAttendance.OTCheckinInfo info) {
        Intrinsics.checkParameterIsNotNull(info, "$this$startTimeText");
        // Integer division by 60 drops the remainder, so a stored 510 shows as 8 and 59 shows as
        // 0.
        String string = WwUtil.getString(2131822362, Integer.valueOf(info.otWorkingdayTimeStart / 60));
        Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…WorkingdayTimeStart / 60)");
        return string;
    }

    public static final String dutyMinDurationText(WwAdminAttendance.OTCheckinInfo info) {
        Intrinsics.checkParameterIsNotNull(info, "$this$dutyMinDurationText");
        // The four duration helpers share one format string and differ only in the field they
        // read. Each divides by 60 the same way, so 150 formats as 2.
        String string = WwUtil.getString(2131822657, Integer.valueOf(info.otWorkingdayTimeMin / 60));
        Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…otWorkingdayTimeMin / 60)");
        return string;
    }

    public static final String dutyMaxDurationText(WwAdminAttendance.OTCheckinInfo info) {
        Intrinsics.checkParameterIsNotNull(info, "$this$dutyMaxDurationText");
        String string = WwUtil.getString(2131822657, Integer.valueOf(info.otWorkingdayTimeMax / 60));
        Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…otWorkingdayTimeMax / 60)");
        return string;
    }

    public static final String notDutyMaxDurationText(WwAdminAttendance.OTCheckinInfo info) {
        Intrinsics.checkParameterIsNotNull(info, "$this$notDutyMaxDurationText");
        String string = WwUtil.getString(2131822657, Integer.valueOf(info.otNonworkingdayTimeMax / 60));
        Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…onworkingdayTimeMax / 60)");
        return string;
    }

    public static final String notDutyMinDurationText(WwAdminAttendance.OTCheckinInfo info) {
        Intrinsics.checkParameterIsNotNull(info, "$this$notDutyMinDurationText");
        String string = WwUtil.getString(2131822657, Integer.valueOf(info.otNonworkingdayTimeMin / 60));
        Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…onworkingdayTimeMin / 60)");
        return string;
    }

    public static final String descString(WwAdminAttendance.SchCycle schCycle) {
        String string;
        Intrinsics.checkParameterIsNotNull(schCycle, "$this$descString");
        WwAdminAttendance.CycleItem[] cycleItems = schCycle.cycleitems;
        // A null or empty item array falls back to the not-set string, which also keeps
        // deleteCharAt below from running on an empty builder.
        if (cycleItems == null || cycleItems.length == 0) {
            string = WwUtil.getString(2131824108);
            Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.string.common_un_setting)");
        } else {
            StringBuilder sb = new StringBuilder();
            WwAdminAttendance.CycleItem[] items = schCycle.cycleitems;
            Intrinsics.checkExpressionValueIsNotNull(items, "this.cycleitems");
            // Each name is followed by "-", and a null name appends "null". For names A and B the
            // builder holds "A-B-" before the trim.
            for (WwAdminAttendance.CycleItem cycleItem : items) {
                sb.append(cycleItem.scheduleName);
                sb.append("-");
            }
            // drop the trailing separator
            sb.deleteCharAt(sb.length() - 1);
            int length = schCycle.cycleitems.length;
            // The format receives the item count and the joined names, e.g. 2 and "A-B".
            string = WwUtil.getString(2131822372, Integer.valueOf(length), sb.toString());
            Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…tems.size, sb.toString())");
        }
        return string;
    }

    public static final Rule ruleFromIntent(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "data");
        return Rule.fromIntent(intent);
    }

    public static final WwAdminAttendance.SchCycle schCycleFromIntent(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Any Throwable from parsing, such as malformed bytes, is swallowed and turned into null,
        // so callers must check the result.
        try {
            return WwAdminAttendance.SchCycle.parseFrom(intent.getByteArrayExtra("schcycle_data"));
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Only sets the result; finishing the activity is left to the caller.
     */
    public static final void setRuleResult(Activity activity, Rule rule) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(rule, "rule");
        Intent intent = new Intent();
        Rule.writeToIntent(intent, rule);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    public static final void putIntoIntent(WwAdminAttendance.SchCycle schCycle, Intent intent) {
        Intrinsics.checkParameterIsNotNull(schCycle, "$this$putIntoIntent");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Serializes the whole message to bytes under the key that schCycleFromIntent reads,
        // replacing any earlier value there.
        intent.putExtra("schcycle_data", MessageNano.toByteArray(schCycle));
    }
}
