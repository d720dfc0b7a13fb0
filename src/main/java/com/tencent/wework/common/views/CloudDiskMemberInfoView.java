package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayableItem;

/** A titled grid of members, each its photo and name. Built in code. */
public class CloudDiskMemberInfoView extends LinearLayout {

    private final TextView titleView;
    private final GridView membersView;
    private final DisplayableItem adapter;
    private List<? extends DisplayableItem.DisplayText> members = new ArrayList<>();

    public CloudDiskMemberInfoView(Context context) {
        this(context, null);
    }

    public CloudDiskMemberInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        membersView = new GridView(context);
        // Five members per row.
        membersView.setNumColumns(5);
        adapter = new DisplayableItem(context);
        membersView.setAdapter(adapter);
        addView(membersView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The members the next updateView shows. */
    public void setMemberList(List<? extends DisplayableItem.DisplayText> members) {
        // Only the reference is kept, so changes the caller makes to the list before the next
        // updateView are still shown; null is not allowed, as the copy in updateView would throw.
        this.members = members;
    }

    public void updateView() {
        // The adapter gets its own copy, so later changes to the caller's list reach the grid only
        // through another updateView.
        adapter.setMembers(new ArrayList<DisplayableItem.DisplayText>(members));
    }

    /** A grid that is not editable takes no taps on its members. */
    public void setEditable(boolean editable) {
        membersView.setEnabled(editable);
    }
}
