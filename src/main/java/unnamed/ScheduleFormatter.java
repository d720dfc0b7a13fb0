package unnamed;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance.ScheduleInfo;

@hmt
public final class ScheduleFormatter {
    public static final Companion Companion = new Companion((hsm) null);

    @hmt
    public static final class Companion {
        private Companion() {
        }

        public Companion(hsm marker) {
            this();
        }


        /**
         * Builds a debug label, for example "id=42" for scheduleId 42; scheduleInfo is checked for
         * null first.
         */
        public final String formatScheduleId(ScheduleInfo scheduleInfo) {
            hsq.o(scheduleInfo, "data");
            StringBuilder sb = new StringBuilder();
            sb.append("id=");
            sb.append(scheduleInfo.scheduleId);
            return sb.toString();
        }
    }
}
