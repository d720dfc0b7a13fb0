/*
 * Supplies one month's day cells to a grid: getCount covers whole weeks, and the first day's
 * dayOfWeek shifts days into position, leaving blank cells before and after. getView, isEnabled
 * and getDayInfo all use the same offset rule. Cells are marked as today or selected by comparing
 * the 0-based Calendar month with the 1-based month in MonthInfo. updateMonth swaps data only for
 * a different month or after markForceUpdate.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mail.calendar.view.AbsDayView;
import com.tencent.mail.calendar.view.ScheduleDayView;
import com.tencent.mail.calendar.view.ScheduleLunarDayView;

import java.util.ArrayList;
import java.util.Calendar;

public class DaysGridAdapter extends BaseAdapter
{
  /**
   * Captured once for the class and shared by every adapter and subclass.
   */
  protected static Calendar TODAY = Calendar.getInstance();
  protected MonthInfo monthInfo;
  private boolean forceUpdate;
  protected Context mContext;
  /**
   * Starts as the same object as TODAY until setSelectedDay replaces it.
   */
  protected Calendar selectedDay = TODAY;
  private boolean useLunar;

  public DaysGridAdapter(Context context, MonthInfo monthInfo)
  {
    this.monthInfo = monthInfo;
    this.mContext = context;
    // The view type is fixed here from the first day's lunar text; the day list must not be empty.
    this.useLunar = !StringUtils.isEmpty(this.monthInfo.getDays().get(0).getLunarText());
  }

  public void markForceUpdate()
  {
    this.forceUpdate = true;
  }

  public boolean isForceUpdate()
  {
    return this.forceUpdate;
  }

  public void updateMonth(MonthInfo monthInfo)
  {
    Logger3.v("DaysGridAdapter", new Object[] { "DaysGridAdapter.updateMonth", Integer.valueOf(monthInfo.getYear()), Integer.valueOf(monthInfo.getMonth()) });
    // After a forced update the flag is cleared, so one mark forces exactly one refresh.
    if ((this.forceUpdate) || (this.monthInfo.getYear() != monthInfo.getYear()) || (this.monthInfo.getMonth() != monthInfo.getMonth()))
    {
      this.monthInfo = monthInfo;
      notifyDataSetChanged();
      this.forceUpdate = false;
    }
  }

  @Override
  public int getCount()
  {
    // Whole weeks only: 5 weeks give 35 cells.
    return 7 * this.monthInfo.getWeekCount();
  }

  public Object getItem(int position)
  {
    return getDayInfo(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public int getMonth()
  {
    return this.monthInfo.getMonth();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      if (this.useLunar)
        convertView = new ScheduleLunarDayView(this.mContext);
      else
        convertView = new ScheduleDayView(this.mContext);
    }
    AbsDayView dayView = (AbsDayView)convertView;
    ArrayList days = this.monthInfo.getDays();
    // Grid column of the first day: with value 2, positions 0 and 1 stay blank and position 2
    // shows day index 0.
    int i = ((DayInfo)days.get(0)).getDayOfWeek();
    if ((position >= i) && (position - i < days.size()))
    {
      // 0 is View.VISIBLE; the blank branch uses 8, View.GONE.
      dayView.setContentVisibility(0);
      DayInfo dayInfo = (DayInfo)days.get(position - i);
      dayView.setDayInfo(dayInfo);
      if (TODAY == null)
        TODAY = Calendar.getInstance();
      // Calendar.MONTH is 0-based and MonthInfo's month is 1-based, hence the -1.
      if ((TODAY.get(Calendar.YEAR) == this.monthInfo.getYear()) && (TODAY.get(Calendar.MONTH) == -1 + this.monthInfo.getMonth()) && (TODAY.get(Calendar.DAY_OF_MONTH) == dayInfo.getDay()))
        dayView.setIsToday(true);
      else
        dayView.setIsToday(false);
      if ((this.selectedDay.get(Calendar.YEAR) == this.monthInfo.getYear()) && (this.selectedDay.get(Calendar.MONTH) == -1 + this.monthInfo.getMonth()) && (this.selectedDay.get(Calendar.DAY_OF_MONTH) == dayInfo.getDay()))
      {
        dayView.showSelected(false);
        return convertView;
      }
      dayView.clearSelected();
      return convertView;
    }
    // cells before the first day or after the last day of the month stay blank
    dayView.setContentVisibility(8);
    dayView.clearSelected();
    dayView.setIsToday(false);
    return convertView;
  }

  public int getYear()
  {
    return this.monthInfo.getYear();
  }

  /**
   * Blank padding cells report disabled, so they take no clicks.
   */
  public boolean isEnabled(int position)
  {
    ArrayList days = this.monthInfo.getDays();
    int i = ((DayInfo)days.get(0)).getDayOfWeek();
    return (position >= i) && (position - i < days.size());
  }

  public DayInfo getDayInfo(int position)
  {
    ArrayList days = this.monthInfo.getDays();
    int i = ((DayInfo)days.get(0)).getDayOfWeek();
    if (position < i)
      return null;
    // Positions past the last day give null, as do those before the first.
    if (position - i >= days.size())
      return null;
    return (DayInfo)days.get(position - i);
  }

  public void setSelectedDay(Calendar day)
  {
    this.selectedDay = day;
  }
}
