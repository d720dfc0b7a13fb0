/*
 * Builds a vertical block with a hidden title text over a four-column grid of category cells.
 * setData rebuilds the grid, one tappable text per category. A tap goes to the listener set by
 * setListener.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.AppStoreModels;

/**
 * The app store's grid of categories under a title: a tap on a category goes to the listener.
 */
public class AppCategoryGridList extends LinearLayout {

    public interface OnCategoryClickListener {
        void onCategoryClick(AppStoreModels.CategoryModel category);
    }

    /**
     * Public and hidden at first; callers set its text and visibility themselves.
     */
    public final TextView textView;
    private final GridLayout grid;
    private OnCategoryClickListener listener;

    public AppCategoryGridList(Context context) {
        super(context);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setVisibility(GONE);
        addView(textView);
        grid = new GridLayout(context);
        // Fills row by row; 6 categories give one full row of 4 and a second row of 2.
        grid.setColumnCount(4);
        addView(grid);
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<AppStoreModels.CategoryModel> categories) {
        // Clearing first lets repeated calls replace the cells; a null list leaves the grid empty.
        grid.removeAllViews();
        if (categories == null) {
            return;
        }
        // Converts 8dp to pixels and truncates; at density 2.0 this is 16px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (final AppStoreModels.CategoryModel category : categories) {
            TextView cell = new TextView(getContext());
            cell.setText(category.categoryName);
            cell.setPadding(padding, padding, padding, padding);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after setData still applies;
                    // with none set, the tap is ignored.
                    if (listener != null) {
                        listener.onCategoryClick(category);
                    }
                }
            });
            grid.addView(cell);
        }
    }
}
