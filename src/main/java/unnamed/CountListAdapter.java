/*
 * Binds rows of count statistics into a list. onCreateViewHolder inflates a row for view type 0
 * and wraps it in a CountViewHolder, which registers its child views when it is built. On setData,
 * the holder writes a StatItem's name, total and amplitude into three of those views. Any other
 * view type gets no holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CountListAdapter extends ItemAdapter {

    public class CountViewHolder extends BaseViewHolder2 {
        public CountViewHolder(View view, ItemAdapter itemAdapter, int i) {
            super(view, itemAdapter, i);
            // Only type 0 holders register the child views that bindCountData later reads through
            // getView.
            if (i == 0) {
                installView(2131303956);
                installView(2131304706);
                installView(2131296574);
                installView(2131301986);
            }
        }

        /**
         * String.valueOf keeps the int amplitude from being read as a string resource id by
         * setText.
         */
        private void bindCountData(StatItem statItem) {
            ((TextView) getView(2131301986)).setText(statItem.name);
            ((TextView) getView(2131304706)).setText(String.valueOf(statItem.total));
            ((TextView) getView(2131296574)).setText(String.valueOf(statItem.amplitude));
        }

        @Override
        public void setData(ListItem<?> listItem, ListItem<?> listItem2, ListItem<?> listItem3) {
            // Only the second argument is bound, and items of any type other than 0 leave the row
            // as it was.
            if (listItem2.type == 0) {
                bindCountData((StatItem) listItem2);
            }
        }
    }

    public BaseViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i != 0) {
            return null;
        }
        return new CountViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131494015, viewGroup, false), this, i);
    }
}
