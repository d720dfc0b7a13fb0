package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.R;

/**
 * A list of one kind of approval records (expense or leave), each row showing the record's
 * kind, date, a third and a sixth text (its amount and content, or its start and end) and its
 * result, as the subclass binds them.
 */
public abstract class ApplyInfoBaseAdapter<T> extends BaseAdapter {

    /** The kinds of approval records. */
    public enum ApplyInfoType {
        EApply_Expense,
        EApply_Vocation
    }

    protected final Context mContext;

    public ApplyInfoBaseAdapter(Context context, ApplyInfoType type) {
        mContext = context;
    }

    public abstract void setDataList(ArrayList<T> list);

    /**
     * The sixth text comes after the item in the arguments, though the row shows it with the
     * others.
     */
    public abstract void bindView(TextView type, TextView date, TextView third, TextView result, Object item,
            TextView sixth);

    /**
     * The position doubles as the id, so ids follow the current list order, not the records.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old texts, so bindView must set every view it is given.
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.apply_info_item, parent, false);
        // The subclass's getItem supplies the item as Object; bindView casts it to its own record
        // kind.
        bindView((TextView) row.findViewById(R.id.apply_type), (TextView) row.findViewById(R.id.apply_date),
                (TextView) row.findViewById(R.id.apply_third), (TextView) row.findViewById(R.id.apply_result),
                getItem(position), (TextView) row.findViewById(R.id.apply_sixth));
        return row;
    }
}
