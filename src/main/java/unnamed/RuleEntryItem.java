package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

/** A row of the rule settings that opens more of the rule; a null action leaves it without one. */
public abstract class RuleEntryItem<T> extends ListItem<T> {

    /**
     * Package-private: only classes in this package can extend it.
     */
    RuleEntryItem(int type, T data, Runnable action) {
        super(type);
        this.data = data;
        // Subclasses read this action through getAction, under the key "entry".
        actions.put("entry", action);
    }

    public Runnable getAction() {
        return actions.get("entry");
    }

    /** Row of type 10: the rule's schedule cycle. */
    public static class ScheduleEntry extends RuleEntryItem<WwAdminAttendance.SchCycle> {
        public final WwAdminAttendance.SchCycle schedule;

        public ScheduleEntry(WwAdminAttendance.SchCycle schedule, Runnable action) {
            super(10, schedule, action);
            // The same object as data, kept as a typed field.
            this.schedule = schedule;
        }
    }

    /** Row of type 11: the rule's kind. */
    public static class RuleDataEntry extends RuleEntryItem<Rule> {
        public RuleDataEntry(Rule rule, Runnable action) {
            super(11, rule, action);
        }
    }
}
