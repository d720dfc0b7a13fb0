package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;

/** Row of type 1 of the rule settings: the holiday sync (which may be hidden) and the report receivers. */
public class RuleButtonItem extends ListItem<Rule> {
    private final boolean hidden;

    public RuleButtonItem(Rule rule, boolean hidden, Runnable syncAction, Runnable reportAction) {
        // Type 1 marks this row kind.
        super(1);
        this.data = rule;
        this.hidden = hidden;
        // The getters read these same keys, so renaming one means changing both places.
        actions.put("sync", syncAction);
        actions.put("report", reportAction);
    }

    public Rule getRule() {
        return data;
    }

    public boolean isHidden() {
        return hidden;
    }

    public Runnable getSyncAction() {
        return actions.get("sync");
    }

    public Runnable getReportAction() {
        return actions.get("report");
    }
}
