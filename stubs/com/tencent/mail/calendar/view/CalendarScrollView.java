package com.tencent.mail.calendar.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.CalendarViewHelper;
import unnamed.DayInfo;
import unnamed.DaysGridAdapter;
import unnamed.MonthPagerAdapter;

/**
 * Stand-in for the mail calendar library (outside code): a scrolling month calendar. It shows the first page (the
 * current month) of its MonthPagerAdapter as a grid of week lines, CalendarViewHelper.lineHeight high each, and
 * scrolls by whole lines. A click on a day selects it, unless the day is invalid: that one goes to the
 * InvalidDateClickListener.
 */
public class CalendarScrollView extends ScrollView {

    /** Told of a click on a day that can't be chosen. */
    public interface InvalidDateClickListener {
        void onInvalidDateClick(Calendar day);
    }

    private final FrameLayout content;
    private MonthPagerAdapter adapter;
    private InvalidDateClickListener invalidDateClickListener;

    public CalendarScrollView(Context context) {
        super(context);
        content = new FrameLayout(context);
        addView(content);
    }

    public void setAdapter(MonthPagerAdapter monthAdapter) {
        adapter = monthAdapter;
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDayClick(parent, view, position);
            }
        });
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showMonth();
            }
        });
        showMonth();
    }

    public void setInvalidDateClickListener(InvalidDateClickListener listener) {
        invalidDateClickListener = listener;
    }

    private void showMonth() {
        View page = adapter.getView(0, content.getChildAt(0), content);
        if (page.getParent() == null) {
            content.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        }
        page.getLayoutParams().height = getCurrentMonthHeight();
        page.requestLayout();
    }

    private void onDayClick(AdapterView<?> parent, View view, int position) {
        DaysGridAdapter days = (DaysGridAdapter) parent.getAdapter();
        DayInfo dayInfo = days.getDayInfo(position);
        if (dayInfo == null) {
            return;
        }
        Calendar day = new GregorianCalendar(days.getYear(), days.getMonth() - 1, dayInfo.getDay());
        if (view instanceof SimpleDayView && ((SimpleDayView) view).isInvalid()) {
            if (invalidDateClickListener != null) {
                invalidDateClickListener.onInvalidDateClick(day);
            }
            return;
        }
        adapter.setSelectedDay(day);
        adapter.notifyDataSetChanged();
    }

    /** The height of the month shown: its week lines, one line high each; 0 before a month is shown. */
    public int getCurrentMonthHeight() {
        View page = content.getChildAt(0);
        if (!(page instanceof DaysGridView)) {
            return 0;
        }
        DaysGridAdapter days = (DaysGridAdapter) ((DaysGridView) page).getAdapter();
        return CalendarViewHelper.calcMonthHeight(days.getYear(), days.getMonth());
    }

    /** Scrolls the line (0 the first week) to the top. */
    public void scrollToLine(int line) {
        scrollTo(0, line * CalendarViewHelper.lineHeight);
    }
}
