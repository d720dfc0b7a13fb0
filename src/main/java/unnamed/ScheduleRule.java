/*
 * Adapts a ScheduleInfo message to AttendanceRule the same way CheckinDateRule adapts a check-in
 * date. A missing lateRule yields false or 0 from the three late-rule getters. Every other getter
 * reads schedule directly and needs it to be non-null.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

@Keep
public final class ScheduleRule implements AttendanceRule {

    final WwAdminAttendance.ScheduleInfo schedule;

    /**
     * Package-private; ScheduleRuleProvider.fromSchedule null-checks the argument before calling
     * this.
     */
    ScheduleRule(WwAdminAttendance.ScheduleInfo schedule) {
        this.schedule = schedule;
    }

    @Override
    public int getLimitAheadTime() {
        return this.schedule.limitAheadtime;
    }

    @Override
    public int getFlexOnDutyTime() {
        return this.schedule.flexOnDutyTime;
    }

    @Override
    public int getFlexOffDutyTime() {
        return this.schedule.flexOffDutyTime;
    }

    @Override
    public boolean isNoneedOffwork() {
        return this.schedule.noneedOffwork;
    }

    @Override
    public int getLimitOffTime() {
        return this.schedule.limitOfftime;
    }

    @Override
    public boolean isAllowFlex() {
        return this.schedule.allowFlex;
    }

    /**
     * A missing lateRule reads as false here and as 0 in the two getters below.
     */
    @Override
    public boolean isAllowOffworkAfterTime() {
        return this.schedule.lateRule == null ? false : this.schedule.lateRule.allowOffworkAfterTime;
    }

    @Override
    public int getOnworkFlexTime() {
        return this.schedule.lateRule == null ? 0 : this.schedule.lateRule.onworkFlexTime;
    }

    @Override
    public int getOffworkAfterTime() {
        return this.schedule.lateRule == null ? 0 : this.schedule.lateRule.offworkAfterTime;
    }
}
