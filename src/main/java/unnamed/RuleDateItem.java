package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;

/** Row of type 8 of the rule settings: the days to check in; the action picks them. */
public class RuleDateItem extends RuleEntryItem<Rule> {

    public RuleDateItem(Rule rule, Runnable dateAction) {
        super(8, rule, dateAction);
    }

    public Runnable getDateAction() {
        return getAction();
    }

    public String getDateText() {
        // A null rule fails here.
        return Rule.describe(data.getTimeText());
    }
}
