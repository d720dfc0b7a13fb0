/*
 * Backs a list of text rows, each a CheckedTextView. When the list is checkable, each row gets an
 * on or off checkbox drawable, chosen by whether its position is in the set of checked positions.
 * setItems and setCheckable redraw the list. The checked set is held by reference from its owner.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The rows of a choice list: one text each, with a check mark that shows whether the row is checked when the
 * list is checkable.
 */
public class ChoiceListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items = new ArrayList<>();
    private boolean checkable;
    private Set<Integer> checkedPositions = Collections.emptySet();

    public ChoiceListAdapter(Context context) {
        this.context = context;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    public void setItems(List<String> items) {
        this.items.clear();
        // A null list leaves the adapter empty rather than failing.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** The positions checked, as the dialog keeps them. */
    void setCheckedPositions(Set<Integer> checkedPositions) {
        // Stores the caller's own set, with no copy and no redraw, so later changes to it show as
        // rows are next bound.
        this.checkedPositions = checkedPositions;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(context);
        // The padding is 14 dp in pixels, truncated: at density 2.0 it is 28 px, at 1.5 it is 21
        // px.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(items.get(position));
        // Clears any check mark first, so a recycled row that was checkable shows none when the
        // list no longer is.
        row.setCheckMarkDrawable(0);
        if (checkable) {
            row.setCheckMarkDrawable(checkedPositions.contains(position)
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        }
        row.setChecked(checkable && checkedPositions.contains(position));
        return row;
    }
}
