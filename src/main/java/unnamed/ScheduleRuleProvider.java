/*
 * Wraps a check-in date or a schedule in the matching AttendanceRule, through factories on the
 * shared companion instance.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ScheduleRuleProvider {

    public static final Companion companion = new Companion();

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public final AttendanceRule fromCheckinDate(WwAdminAttendance.CheckinDate date) {
            // Rejects a null argument with an exception, so the adapters never wrap null.
            Intrinsics.checkNotNullParameter(date, "date");
            return new CheckinDateRule(date);
        }

        public final AttendanceRule fromSchedule(WwAdminAttendance.ScheduleInfo schedule) {
            Intrinsics.checkNotNullParameter(schedule, "schedule");
            return new ScheduleRule(schedule);
        }
    }

}
