/*
 * Builds a short text key from a schedule record, reached through the static Companion field.
 * formatScheduleId rejects a null record and returns "id=" followed by its scheduleId, so a
 * scheduleId of 42 gives "id=42".
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance.ScheduleInfo;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class ScheduleFormatter {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        public final String formatScheduleId(ScheduleInfo scheduleInfo) {
            // Throws at once when scheduleInfo is null, reporting the parameter under the name
            // "data".
            Intrinsics.checkParameterIsNotNull(scheduleInfo, "data");
            StringBuilder sb = new StringBuilder();
            sb.append("id=");
            sb.append(scheduleInfo.scheduleId);
            return sb.toString();
        }
    }
}
