/*
 * Groups two selectable list rows: one holds an int array under type 10, the other holds a Rule as
 * its data under type 11.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;

public final class ItemTypes {
    public static class IntArrayItem extends ListItem {
        public boolean selected = false;//是否被选择
        public int[] values;

        /**
         * Returns the public field, which callers can change after construction.
         */
        public boolean isSelected3() {
            return selected;
        }

        public IntArrayItem(int[] values, boolean selected) {
            this.type = 10;

            this.values = values;
            this.selected = selected;
        }
    }

    public static class RuleFlagItem extends ListItem<Rule> {
        public boolean selected = false;//是否被选择

        public boolean isSelected4() {
            return selected;
        }

        public RuleFlagItem(Rule data, boolean selected) {
            this.type = 11;

            this.data = data;
            this.selected = selected;
        }
    }
}
