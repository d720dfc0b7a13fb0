/*
 * Common getters for attendance timing settings, implemented over both check-in date and schedule
 * messages.
 */
package unnamed;

@Keep
public interface AttendanceRule {
    int getLimitAheadTime();

    int getFlexOnDutyTime();

    int getFlexOffDutyTime();

    boolean isNoneedOffwork();

    int getLimitOffTime();

    boolean isAllowFlex();

    boolean isAllowOffworkAfterTime();

    int getOnworkFlexTime();

    int getOffworkAfterTime();
}
