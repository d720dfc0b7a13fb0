/*
 * Shows a list of texts that the user picks from, in single or multiple choice mode, with an OK
 * button that returns the picked indexes. The Param in the intent drives everything: the title,
 * the mode, the rows that start checked, and the rows that may be checked at all. A caller starts
 * it through obtainIntent and reads the result list under EXTRA_SELECTED; the rule time editor
 * reads its weekday picks this way.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Lets the user pick among texts (one, or several when multiSelect): the shrink indexes start picked and, when range
 * indexes are given, only those may be picked. OK returns the picked indexes, in order, as {@link #EXTRA_SELECTED}.
 */
public class AttendanceCommonTextListActivity extends SuperActivity {

    /**
     * The intent must carry a Param under this key, because onCreate reads it without a null
     * check.
     */
    public static final String EXTRA_PARAM = "param";
    public static final String EXTRA_SELECTED = "selected_indexes";

    public static class Param implements Serializable {
        /**
         * All arrays default to empty. An empty rangeIndexes means every row may be picked, and an
         * empty shrinkIndexes means no row starts checked.
         */
        public String[] texts = new String[0];
        public String title;
        public boolean multiSelect;
        public int[] shrinkIndexes = new int[0];
        public int[] rangeIndexes = new int[0];
    }

    /**
     * Takes the screen's class, so a subclass of this activity can be started with the same
     * parameter.
     */
    public static Intent obtainIntent(Context context, Class<? extends AttendanceCommonTextListActivity> screen,
            Param param) {
        return new Intent(context, screen).putExtra(EXTRA_PARAM, param);
    }

    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Param param = (Param) getIntent().getSerializableExtra(EXTRA_PARAM);
        setTitle(param.title);
        list = new ListView(this);
        // In single mode checking a row unchecks the others. So with shrinkIndexes {1, 3}, the
        // loop below leaves only row 3 checked.
        list.setChoiceMode(param.multiSelect ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(this, param.multiSelect
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice,
                param.texts) {
            // Returning false makes the ListView ask isEnabled for each row. A row outside
            // rangeIndexes then cannot be tapped, so the user cannot check it.
            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return isInRange(param, position);
            }
        });
        // setItemChecked does not consult isEnabled, so a shrink index outside the range still
        // starts checked.
        for (int index : param.shrinkIndexes) {
            list.setItemChecked(index, true);
        }
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED, getSelected()));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(ok);
        setContentView(layout);
    }

    /**
     * Linear scan over rangeIndexes. For range {0, 2}, index 2 is allowed and index 1 is not; an
     * empty range allows every index.
     */
    private static boolean isInRange(Param param, int index) {
        if (param.rangeIndexes.length == 0) {
            return true;
        }
        for (int i : param.rangeIndexes) {
            if (i == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks every row position in order, so the result is ascending whatever the tap order was. In
     * single mode it holds at most one index, and it is empty when nothing is checked.
     */
    ArrayList<Integer> getSelected() {
        ArrayList<Integer> selected = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < list.getCount(); i++) {
            if (checked.get(i)) {
                selected.add(i);
            }
        }
        return selected;
    }
}
