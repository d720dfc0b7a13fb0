/*
 * Adapts a CheckinDate message to AttendanceRule by reading its fields directly. The three
 * late-rule getters return false or 0 when lateRule is null. The other getters need checkinDate
 * itself to be non-null, which ScheduleRuleProvider checks before it builds one.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

@Keep
public final class CheckinDateRule implements AttendanceRule {

    final WwAdminAttendance.CheckinDate checkinDate;

    /**
     * Package-private, so outside code gets instances through ScheduleRuleProvider.
     */
    CheckinDateRule(WwAdminAttendance.CheckinDate checkinDate) {
        this.checkinDate = checkinDate;
    }

    @Override
    public int getLimitAheadTime() {
        return this.checkinDate.limitAheadtime;
    }

    @Override
    public int getFlexOnDutyTime() {
        return this.checkinDate.flexOnDutyTime;
    }

    @Override
    public int getFlexOffDutyTime() {
        return this.checkinDate.flexOffDutyTime;
    }

    @Override
    public boolean isNoneedOffwork() {
        return this.checkinDate.noneedOffwork;
    }

    @Override
    public int getLimitOffTime() {
        return this.checkinDate.limitOfftime;
    }

    @Override
    public boolean isAllowFlex() {
        return this.checkinDate.allowFlex;
    }

    /**
     * A missing lateRule reads as false here and as 0 in the two getters below.
     */
    @Override
    public boolean isAllowOffworkAfterTime() {
        return this.checkinDate.lateRule == null ? false : this.checkinDate.lateRule.allowOffworkAfterTime;
    }

    @Override
    public int getOnworkFlexTime() {
        return this.checkinDate.lateRule == null ? 0 : this.checkinDate.lateRule.onworkFlexTime;
    }

    @Override
    public int getOffworkAfterTime() {
        return this.checkinDate.lateRule == null ? 0 : this.checkinDate.lateRule.offworkAfterTime;
    }
}
