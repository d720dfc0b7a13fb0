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

/**
 * One month laid out seven cells per week. Positions before the first day's weekday offset, and
 * after the last day, are blank.
 */
public class DaysGridAdapter extends BaseAdapter
{
  /**
   * Shared by all day adapters and read once when the class loads. This code only reassigns it
   * when it is null.
   */
  protected static Calendar TODAY = Calendar.getInstance();
  protected MonthInfo monthInfo;
  private boolean forceUpdate;
  protected Context mContext;
  /**
   * Until setSelectedDay is called, this is the same object as the shared TODAY.
   */
  protected Calendar selectedDay = TODAY;
  private boolean useLunar;

  public DaysGridAdapter(Context paramContext, MonthInfo paramMonthInfo)
  {
    this.monthInfo = paramMonthInfo;
    this.mContext = paramContext;
    // The cell view type is chosen from the first day's lunar text alone. The day list must not be
    // empty, because get(0) would throw.
    this.useLunar = !StringUtils.isEmpty(((DayInfo)this.monthInfo.getDays().get(0)).getLunarText());
  }

  public void markForceUpdate()
  {
    this.forceUpdate = true;
  }

  public boolean isForceUpdate()
  {
    return this.forceUpdate;
  }

  public void updateMonth(MonthInfo paramMonthInfo)
  {
    Logger3.v("DaysGridAdapter", new Object[] { "DaysGridAdapter.updateMonth", Integer.valueOf(paramMonthInfo.getYear()), Integer.valueOf(paramMonthInfo.getMonth()) });
    // Data is replaced only when forced or when the year or month differs. The force flag covers a
    // single update and is cleared after it.
    if ((this.forceUpdate) || (this.monthInfo.getYear() != paramMonthInfo.getYear()) || (this.monthInfo.getMonth() != paramMonthInfo.getMonth()))
    {
      this.monthInfo = paramMonthInfo;
      notifyDataSetChanged();
      this.forceUpdate = false;
    }
  }

  @Override
  public int getCount()
  {
    // Always whole weeks. For example, a month spanning 5 weeks gives 35 cells.
    return 7 * this.monthInfo.getWeekCount();
  }

  public Object getItem(int paramInt)
  {
    return getDayInfo(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public int getMonth()
  {
    return this.monthInfo.getMonth();
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
    {
      if (this.useLunar)
        paramView = new ScheduleLunarDayView(this.mContext);
      else
        paramView = new ScheduleDayView(this.mContext);
    }
    AbsDayView localAbsDayView = (AbsDayView)paramView;
    ArrayList localArrayList = this.monthInfo.getDays();
    // The first day's weekday is the count of leading blanks. With 2, positions 0 and 1 are blank
    // and position 2 shows day index 0.
    int i = ((DayInfo)localArrayList.get(0)).getDayOfWeek();
    if ((paramInt >= i) && (paramInt - i < localArrayList.size()))
    {
      localAbsDayView.setContentVisibility(0);
      DayInfo localDayInfo = (DayInfo)localArrayList.get(paramInt - i);
      localAbsDayView.setDayInfo(localDayInfo);
      if (TODAY == null)
        TODAY = Calendar.getInstance();
      // Calendar months are 0-based and MonthInfo months are 1-based, hence the -1.
      if ((TODAY.get(Calendar.YEAR) == this.monthInfo.getYear()) && (TODAY.get(Calendar.MONTH) == -1 + this.monthInfo.getMonth()) && (TODAY.get(Calendar.DAY_OF_MONTH) == localDayInfo.getDay()))
        localAbsDayView.setIsToday(true);
      else
        localAbsDayView.setIsToday(false);
      if ((this.selectedDay.get(Calendar.YEAR) == this.monthInfo.getYear()) && (this.selectedDay.get(Calendar.MONTH) == -1 + this.monthInfo.getMonth()) && (this.selectedDay.get(Calendar.DAY_OF_MONTH) == localDayInfo.getDay()))
      {
        localAbsDayView.showSelected(false);
        return paramView;
      }
      localAbsDayView.clearSelected();
      return paramView;
    }
    // cells before the first day or after the last day of the month stay blank
    localAbsDayView.setContentVisibility(8);
    localAbsDayView.clearSelected();
    localAbsDayView.setIsToday(false);
    return paramView;
  }

  public int getYear()
  {
    return this.monthInfo.getYear();
  }

  /**
   * Blank cells are not clickable.
   */
  public boolean isEnabled(int paramInt)
  {
    ArrayList localArrayList = this.monthInfo.getDays();
    int i = ((DayInfo)localArrayList.get(0)).getDayOfWeek();
    return (paramInt >= i) && (paramInt - i < localArrayList.size());
  }

  public DayInfo getDayInfo(int paramInt)
  {
    ArrayList localArrayList = this.monthInfo.getDays();
    int i = ((DayInfo)localArrayList.get(0)).getDayOfWeek();
    if (paramInt < i)
      return null;
    if (paramInt - i >= localArrayList.size())
      return null;
    return (DayInfo)localArrayList.get(paramInt - i);
  }

  public void setSelectedDay(Calendar paramCalendar)
  {
    this.selectedDay = paramCalendar;
  }
}
