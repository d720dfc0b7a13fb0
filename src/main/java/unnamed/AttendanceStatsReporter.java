/*
 * Turns attendance screen events into named statistics counters, each recorded with a count of 1
 * under a numeric id through StatisticsReporter e or f. All reporting goes through the single
 * static Companion instance, and the methods keep no state, so call order does not matter.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.controller.AttendanceFragment;
import com.tencent.wework.enterprise.attendance.controller.AttendanceUpdateActivity;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.statistics.StatisticsReporter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AttendanceStatsReporter {

    @Keep
    public final static class Companion {

        // 按打卡入口上报
        public final void reportSignInEntry(int type) {
            if (Attendances.isNewCorp()) {
                StatisticsReporter.e(78502610, "checkin_app_newcorp_office_punch", 1);
            }
            switch (type) {
                case 1: {
                    StatisticsReporter.e(78502610, "signin_push", 1);
                    break;
                }
                case 2: {
                    StatisticsReporter.e(78502610, "signin_card", 1);
                    break;
                }
                case 3: {
                    StatisticsReporter.e(78502610, "signin_table", 1);
                    break;
                }
                case 4: {
                    StatisticsReporter.e(78502610, "signin_attendance_setting", 1);
                    break;
                }
            }
        }

        /**
         * Results 1 and 2 map to separate counters; any other value records nothing.
         */
        public final void reportPunchAbnormal(int checkinResult) {
            if (checkinResult == 1) {
                StatisticsReporter.f(78502610, "checkin_app_illegal_pop_punch", 1);
            } else if (checkinResult == 2) {
                StatisticsReporter.f(78502610, "checkin_app_abnormal_phone_punch", 1);
            }
        }

        public final void reportTimeUpdate(AttendanceFragment fragment) {
            // The Kotlin null check throws when fragment is null; the two rule flags below are
            // checked separately, so one call can record both counters.
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            if (fragment.viewModel.rule.timeUpdated) {
                StatisticsReporter.e(78502610, "checkin_time_update", 1);
            }
            if (fragment.viewModel.rule.noRulePunch) {
                StatisticsReporter.f(78502610, "checkin_app_no_rule_punch", 1);
            }
        }

        public final void reportOutdoorPunch(AttendanceFragment fragment) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            if (Attendances.isNewCorp()) {
                StatisticsReporter.e(78502610, "checkin_app_newcorp_outdoor_punch", 1);
            }
            StatisticsReporter.e(78502610, "out_attendance", 1);
        }

        public final void reportLocateOut(boolean isLocate, boolean success) {
            // Reports only a failed locate; a successful one, or any call with isLocate false,
            // records nothing, and the two counters go under different ids.
            if (isLocate && !success) {
                StatisticsReporter.e(78502376, "checkin_status_change", 1);
                StatisticsReporter.f(78503101, "Checkin_Locate_Out_suc", 1);
            }
        }

        public final void reportUpdateClick(AttendanceUpdateActivity.Param param) {
            Intrinsics.checkParameterIsNotNull(param, "param");
            // Check-in types 1 and 6 feed the on-update counter and types 2 and 7 the off-update
            // counter; any other type records nothing.
            if (param.checkinInfo.checkinType == 1 || param.checkinInfo.checkinType == 6) {
                StatisticsReporter.f(78502610, "checkin_on_update_click", 1);
            }
            if (param.checkinInfo.checkinType == 2 || param.checkinInfo.checkinType == 7) {
                StatisticsReporter.f(78502610, "checkin_off_update_click", 1);
            }
        }

        public final void reportWifiHelpClick() {
            StatisticsReporter.f(78502610, "checkin_wrong_wifi_help_click", 1);
            StatisticsReporter.f(78502376, "checkin_app_outwifi_help_click", 1);
        }

        private Companion() {
        }

        /**
         * Takes the marker only to delegate to the private constructor; the static field passes
         * null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final static Companion Companion = new Companion(null);
}
