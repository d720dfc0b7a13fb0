/*
 * Supplies month pages, each a 7-column DaysGridView whose grid adapter shows the month that is
 * position months after currentMonth. The type field picks the grid adapter and background: types
 * 3 and 4 build days with status, other types build plain days. A new page copies the display
 * flags into its adapter and is recorded in dayAdapters. A recycled page already showing the right
 * month, and not marked for update, only takes the new selection; otherwise its month is rebuilt.
 * markAllForceUpdate and notifyDataSetChanged reach every recorded grid adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tencent.mail.calendar.model.MonthStatus;
import com.tencent.mail.calendar.view.DaysGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class MonthPagerAdapter extends BaseAdapter
{
  /**
   * Grows by one for each page created and is never trimmed; used to broadcast updates.
   */
  private ArrayList<DaysGridAdapter> dayAdapters;
  private boolean enableInvalidSelectDate = false;
  private boolean highlightToday = true;
  private long invalidEndTimeStamp = 0L;
  private long invalidStartTimeStamp = 0L;
  /**
   * Month of the page at position 0.
   */
  private Calendar currentMonth;
  /**
   * Passed by reference to each grid adapter, not copied.
   */
  private Calendar selectedDay;
  private Context mContext;
  private AdapterView.OnItemClickListener mOnItemClickListener;
  private AdapterView.OnItemLongClickListener onItemLongClickListener;
  /**
   * Overwritten on each getView; holds only the last month built.
   */
  private ArrayList<MonthInfo> monthInfos = null;
  private MonthStatus monthStatus = null;
  private boolean showWeekNames = true;
  /**
   * 2 uses the plain DaysGridAdapter; 3 and 4 build status-based SimpleDaysGridAdapters; any other
   * value builds a plain SimpleDaysGridAdapter with the display flags.
   */
  private int type = 1;
  private boolean weekendDifferentColor = true;

  public MonthPagerAdapter(Context context)
  {
    this.mContext = context;
    this.currentMonth = Calendar.getInstance();
    this.selectedDay = this.currentMonth;
    this.dayAdapters = new ArrayList();
  }

  public void setSelectedDate(int year, int month, int day)
  {
    // month is 1-based here and converted to Calendar's 0-based month.
    setSelectedDay(new GregorianCalendar(year, month - 1, day));
  }

  public void markAllForceUpdate()
  {
    Iterator iterator = this.dayAdapters.iterator();
    while (iterator.hasNext())
      ((DaysGridAdapter)iterator.next()).markForceUpdate();
  }

  public void setMonthStatus(MonthStatus monthStatus)
  {
    this.monthStatus = monthStatus;
  }

  public void setYearMonth(int year, int month)
  {
    // 1-based month; the stored calendar is set to day 1 of it.
    setCurrentMonth(new GregorianCalendar(year, month - 1, 1));
  }

  @Deprecated
  public void setShowWeekNames(boolean showWeekNames)
  {
    this.showWeekNames = showWeekNames;
  }

  public void setCurrentMonth(Calendar month)
  {
    this.currentMonth = month;
  }

  @Override
  public int getCount()
  {
    // Both count and item lookup throw, so only getView and getItemId can be used.
    throw new UnsupportedOperationException();
  }

  public Object getItem(int position)
  {
    throw new UnsupportedOperationException();
  }

  public long getItemId(int position)
  {
    return position;
  }

  public Calendar getSelectedDay()
  {
    // A clone, so callers cannot change the stored selection.
    return (Calendar)this.selectedDay.clone();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // the page at this position shows the month that many months after currentMonth
    Calendar pageMonth = (Calendar)this.currentMonth.clone();
    // Adding months rolls the year: a 0-based month 10 plus position 3 gives month 1 of the next
    // year.
    pageMonth.add(Calendar.MONTH, position);
    // Set to day 1 after the add, whatever day the add clamped to.
    pageMonth.set(Calendar.DAY_OF_MONTH, 1);
    int month = pageMonth.get(Calendar.MONTH);
    int year = pageMonth.get(Calendar.YEAR);
    View pageView;
    DaysGridAdapter adapter;
    if (convertView == null)
    {
      DaysGridView gridView = new DaysGridView(this.mContext);
      DaysGridAdapter gridAdapter;
      switch (this.type)
      {
      case 2:
        // Start and end are the same month, so the list holds one MonthInfo, read at index 0.
        this.monthInfos = CalendarMonthUtils.buildMonths(pageMonth, pageMonth);
        gridAdapter = new DaysGridAdapter(this.mContext, this.monthInfos.get(0));
        break;
      case 3:
        this.monthInfos = CalendarMonthUtils.buildMonthsWithStatus(pageMonth, pageMonth, this.monthStatus);
        gridAdapter = new SimpleDaysGridAdapter(this.mContext, this.monthInfos.get(0));
        ((SimpleDaysGridAdapter)gridAdapter).setType(3);
        break;
      case 4:
        this.monthInfos = CalendarMonthUtils.buildMonthsWithStatus(pageMonth, pageMonth, this.monthStatus);
        gridAdapter = new SimpleDaysGridAdapter(this.mContext, this.monthInfos.get(0));
        ((SimpleDaysGridAdapter)gridAdapter).setType(4);
        break;
      default:
        this.monthInfos = CalendarMonthUtils.buildMonths(pageMonth, pageMonth);
        // Display flags are copied only when the page is created or rebuilt; changing them later
        // leaves unchanged pages as they were.
        SimpleDaysGridAdapter simpleAdapter = new SimpleDaysGridAdapter(this.mContext, this.monthInfos.get(0));
        simpleAdapter.setIsWeekendDiffentColor(this.weekendDifferentColor);
        simpleAdapter.setEnableInVaildSelectDate(this.enableInvalidSelectDate);
        simpleAdapter.setInVaildEndTimeStamp(this.invalidEndTimeStamp);
        simpleAdapter.setInVaildStartTimeStamp(this.invalidStartTimeStamp);
        simpleAdapter.setIsTodayHighLight(this.highlightToday);
        gridAdapter = simpleAdapter;
        break;
      }
      this.dayAdapters.add(gridAdapter);
      gridView.setAdapter(gridAdapter);
      // Seven columns to match the adapter's 7 × weekCount cells.
      gridView.setNumColumns(7);
      switch (this.type)
      {
      case 3:
      case 4:
        gridView.setBackgroundColor(this.mContext.getResources().getColor(2131099970));
        break;
      default:
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setBackgroundColor(this.mContext.getResources().getColor(2131100132));
        break;
      }
      gridView.setSelector(17170445);
      gridView.setOnItemClickListener(this.mOnItemClickListener);
      gridView.setOnItemLongClickListener(this.onItemLongClickListener);
      gridView.setVerticalScrollBarEnabled(false);
      adapter = gridAdapter;
      pageView = gridView;
    }
    else
    {
      // A recycled view must be a DaysGridView whose adapter is a DaysGridAdapter.
      DaysGridAdapter gridAdapter = (DaysGridAdapter)((DaysGridView)convertView).getAdapter();
      // A recycled page that already shows this month and is not marked for update only takes the
      // new selection. getMonth is 1-based and month is 0-based.
      if ((!gridAdapter.isForceUpdate()) && (gridAdapter.getYear() == year) && (gridAdapter.getMonth() == month + 1))
      {
        gridAdapter.setSelectedDay(this.selectedDay);
        return convertView;
      }
      switch (this.type)
      {
      case 3:
      case 4:
        this.monthInfos = CalendarMonthUtils.buildMonthsWithStatus(pageMonth, pageMonth, this.monthStatus);
        gridAdapter.updateMonth(this.monthInfos.get(0));
        break;
      default:
        this.monthInfos = CalendarMonthUtils.buildMonths(pageMonth, pageMonth);
        // Type 2 pages hold a plain DaysGridAdapter and skip the flag copy.
        if (gridAdapter instanceof SimpleDaysGridAdapter)
        {
          SimpleDaysGridAdapter simpleAdapter = (SimpleDaysGridAdapter)gridAdapter;
          simpleAdapter.setIsWeekendDiffentColor(this.weekendDifferentColor);
          simpleAdapter.setEnableInVaildSelectDate(this.enableInvalidSelectDate);
          simpleAdapter.setInVaildEndTimeStamp(this.invalidEndTimeStamp);
          simpleAdapter.setInVaildStartTimeStamp(this.invalidStartTimeStamp);
        }
        // Reached only for a different month or a forced update, so updateMonth always swaps the
        // data and clears the flag.
        gridAdapter.updateMonth(this.monthInfos.get(0));
        break;
      }
      adapter = gridAdapter;
      pageView = convertView;
    }
    // Every page path shares the same selectedDay object.
    adapter.setSelectedDay(this.selectedDay);
    return pageView;
  }

  @Override
  public void notifyDataSetChanged()
  {
    // Also refreshes every grid adapter created so far, not just the pages.
    super.notifyDataSetChanged();
    Iterator iterator = this.dayAdapters.iterator();
    while (iterator.hasNext())
      ((DaysGridAdapter)iterator.next()).notifyDataSetChanged();
  }

  public void setEnableInVaildSelectDate(boolean enable)
  {
    this.enableInvalidSelectDate = enable;
  }

  public void setInVaildEndTimeStamp(long timeStamp)
  {
    this.invalidEndTimeStamp = timeStamp;
  }

  public void setInVaildStartTimeStamp(long timeStamp)
  {
    this.invalidStartTimeStamp = timeStamp;
  }

  public void setIsTodayHighLight(boolean highlight)
  {
    this.highlightToday = highlight;
  }

  public void setIsWeekendDiffentColor(boolean differentColor)
  {
    this.weekendDifferentColor = differentColor;
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
  {
    this.mOnItemClickListener = listener;
  }

  public void setSelectedDay(Calendar day)
  {
    // These reads make the Calendar compute its fields before the reference is stored.
    day.get(Calendar.YEAR);
    day.get(Calendar.MONTH);
    day.get(Calendar.DAY_OF_MONTH);
    this.selectedDay = day;
  }

  public void setType(int type)
  {
    this.type = type;
  }
}
