/*
 * Lookup table for switching on AttendanceRuleTimeItemView state. Normal maps to 1, Selected to 2
 * and NotSelected to 3, and any other state keeps 0.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.view.AttendanceRuleTimeItemView;

@Keep
public final class RuleTimeStateMapping {
    // Maps each State ordinal to its switch case index
    public static final int[] $EnumSwitchMapping$0 = new int[AttendanceRuleTimeItemView.Companion.State.values().length];

    static {
        $EnumSwitchMapping$0[AttendanceRuleTimeItemView.Companion.State.Normal.ordinal()] = 1;
        $EnumSwitchMapping$0[AttendanceRuleTimeItemView.Companion.State.Selected.ordinal()] = 2;
        $EnumSwitchMapping$0[AttendanceRuleTimeItemView.Companion.State.NotSelected.ordinal()] = 3;
    }
}
