/*
 * Row of type 1 holding a rule and its flex on-work, flex off-work and overtime flags, all filled
 * by update.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;

public class RuleFlexItem extends ListItem {

    private boolean allowOvertime = false;//是否允许打加班卡
    private boolean flexOnwork = false;
    private boolean flexOffwork = false;

    private Rule rule;

    public RuleFlexItem() {
        this.type = 1;
    }

    /**
     * Until this runs, getRule returns null and every flag is false; the rule is kept only in its
     * own field, not as the base item's data.
     */
    public void update(Rule rule, boolean flexOnwork, boolean flexOffwork, boolean allowOvertime) {
        this.rule = rule;

        this.flexOnwork = flexOnwork;
        this.flexOffwork = flexOffwork;
        this.allowOvertime = allowOvertime;
    }

    public Rule getRule() {
        return rule;
    }

    /**
     * 是否允许打加班卡
     */
    public boolean isAllowOvertime() {
        return this.allowOvertime;
    }

    public boolean isFlexOnwork() {
        return flexOnwork;
    }

    public boolean isFlexOffwork() {
        return flexOffwork;
    }
}
