/*
 * Title row of type 9 that picks its text from the rule's type.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;

public class RuleTitleItem extends ListItem<Rule> {

    public RuleTitleItem() {
        this.type = 9;//规则标题
    }

    public String getTitle() {
        Rule rule = getData();

        if (rule == null) {
            return "";
        }

        // Rule types 1 and 2 each map to their own string resource; any other value, such as 0 or
        // 3, gets the third.
        return rule.getRuleType() == 1 ? AppUtil.getString(2131822482) : (rule.getRuleType() == 2 ? AppUtil.getString(2131822480) : AppUtil.getString(2131822478));
    }
}
