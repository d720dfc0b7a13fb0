/*
 * Lists dropdown items through a built-in adapter over its own item list. setData and
 * setCustomedItemRes change the list or the row styling, then notify the adapter so the rows are
 * rebuilt. Rows are recycled text views with the item's icons on both ends.
 */
package com.tencent.wework.common.views.dropdown;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuItem;

/**
 * The list of a drop-down menu: one row per item, its icon left of its text. A custom background
 * and row background / text colour replace the defaults when set (0 keeps them).
 */
public class DropdownView extends ListView {

    /**
     * setData fills this list from the caller's list, so later changes to the caller's list do not
     * show until setData runs again.
     */
    private final List<MenuItem.DropdownItem> items = new ArrayList<>();
    private int itemBackgroundRes;
    private int itemTextColorRes;

    private final BaseAdapter adapter = new BaseAdapter() {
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
            // The row id is the item's own id, not its position.
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when it is a text view; otherwise a new one is made.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            MenuItem.DropdownItem item = items.get(position);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablePadding(pad);
            row.setText(item.text);
            // Icons are resource ids, and 0 leaves that side empty.
            row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, item.rightIconRes, 0);
            // A 0 resource leaves the row's current background and text colour as they are.
            if (itemBackgroundRes != 0) {
                row.setBackgroundResource(itemBackgroundRes);
            }
            if (itemTextColorRes != 0) {
                // The field holds a colour resource id, which is resolved to a colour here.
                row.setTextColor(getResources().getColor(itemTextColorRes));
            }
            return row;
        }
    };

    public DropdownView(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public void setCustomedBackground(int backgroundRes) {
        // 0 keeps the list's current background.
        if (backgroundRes != 0) {
            setBackgroundResource(backgroundRes);
        }
    }

    public void setCustomedItemRes(int itemBackgroundRes, int itemTextColorRes) {
        this.itemBackgroundRes = itemBackgroundRes;
        this.itemTextColorRes = itemTextColorRes;
        // Redraws the visible rows with the new row styling.
        adapter.notifyDataSetChanged();
    }

    public void setData(List<MenuItem.DropdownItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // A null list just empties the menu.
        adapter.notifyDataSetChanged();
    }

    public int getDataCount() {
        return items.size();
    }

    /** The item of the row, or null. */
    public MenuItem.DropdownItem getItemAt(int position) {
        // Out of range gives null rather than throwing: -1, or 3 with three items.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }
}
