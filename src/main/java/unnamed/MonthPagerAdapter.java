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

/**
 * Each pager position is a month offset from currentMonth. getCount and getItem throw, so the host
 * must not call them. Every day adapter created is kept so that force and change notifications
 * reach all pages.
 */
public class MonthPagerAdapter extends BaseAdapter
{
  private ArrayList<DaysGridAdapter> dayAdapters;
  private boolean enableInvalidSelectDate = false;
  private boolean highlightToday = true;
  private long invalidEndTimeStamp = 0L;
  private long invalidStartTimeStamp = 0L;
  private Calendar currentMonth;
  private Calendar selectedDay;
  private Context mContext;
  private AdapterView.OnItemClickListener mOnItemClickListener;
  private AdapterView.OnItemLongClickListener onItemLongClickListener;
  private ArrayList<MonthInfo> monthInfos = null;
  private MonthStatus monthStatus = null;
  private boolean showWeekNames = true;
  private int type = 1;
  private boolean weekendDifferentColor = true;

  public MonthPagerAdapter(Context paramContext)
  {
    this.mContext = paramContext;
    this.currentMonth = Calendar.getInstance();
    // The selection starts as the same Calendar object as currentMonth, not a copy.
    this.selectedDay = this.currentMonth;
    this.dayAdapters = new ArrayList();
  }

  public void setSelectedDate(int paramInt1, int paramInt2, int paramInt3)
  {
    // The month argument is 1-based and is converted to Calendar's 0-based month.
    setSelectedDay(new GregorianCalendar(paramInt1, paramInt2 - 1, paramInt3));
  }

  public void markAllForceUpdate()
  {
    Iterator localIterator = this.dayAdapters.iterator();
    while (localIterator.hasNext())
      ((DaysGridAdapter)localIterator.next()).markForceUpdate();
  }

  public void setMonthStatus(MonthStatus paramMonthStatus)
  {
    this.monthStatus = paramMonthStatus;
  }

  public void setYearMonth(int paramInt1, int paramInt2)
  {
    setCurrentMonth(new GregorianCalendar(paramInt1, paramInt2 - 1, 1));
  }

  @Deprecated
  public void setShowWeekNames(boolean paramBoolean)
  {
    this.showWeekNames = paramBoolean;
  }

  public void setCurrentMonth(Calendar paramCalendar)
  {
    this.currentMonth = paramCalendar;
  }

  @Override
  public int getCount()
  {
    throw new UnsupportedOperationException();
  }

  public Object getItem(int paramInt)
  {
    throw new UnsupportedOperationException();
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public Calendar getSelectedDay()
  {
    // Returns a copy, so changes made by the caller do not alter the selection.
    return (Calendar)this.selectedDay.clone();
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // the page at this position shows the month paramInt months after currentMonth
    Calendar localCalendar = (Calendar)this.currentMonth.clone();
    // The day is set to 1 after adding months, so the whole target month is built. Jan 31 plus 1
    // month becomes Feb 28 and then Feb 1.
    localCalendar.add(Calendar.MONTH, paramInt);
    localCalendar.set(Calendar.DAY_OF_MONTH, 1);
    int j = localCalendar.get(Calendar.MONTH);
    int i = localCalendar.get(Calendar.YEAR);
    View localView;
    DaysGridAdapter localObject2;
    if (paramView == null)
    {
      DaysGridView localDaysGridView = new DaysGridView(this.mContext);
      DaysGridAdapter localObject1;
      // Type 2 uses the plain adapter. Types 3 and 4 build day status from monthStatus. Any other
      // value gets the simple adapter with the highlight and invalid-range settings.
      switch (this.type)
      {
      case 2:
        // Start and end are the same month, so only the first built entry is used.
        this.monthInfos = CalendarMonthUtils.buildMonths(localCalendar, localCalendar);
        localObject1 = new DaysGridAdapter(this.mContext, (MonthInfo)this.monthInfos.get(0));
        break;
      case 3:
        this.monthInfos = CalendarMonthUtils.buildMonthsWithStatus(localCalendar, localCalendar, this.monthStatus);
        localObject1 = new SimpleDaysGridAdapter(this.mContext, (MonthInfo)this.monthInfos.get(0));
        ((SimpleDaysGridAdapter)localObject1).setType(3);
        break;
      case 4:
        this.monthInfos = CalendarMonthUtils.buildMonthsWithStatus(localCalendar, localCalendar, this.monthStatus);
        localObject1 = new SimpleDaysGridAdapter(this.mContext, (MonthInfo)this.monthInfos.get(0));
        ((SimpleDaysGridAdapter)localObject1).setType(4);
        break;
      default:
        this.monthInfos = CalendarMonthUtils.buildMonths(localCalendar, localCalendar);
        SimpleDaysGridAdapter localSimpleDaysGridAdapter = new SimpleDaysGridAdapter(this.mContext, (MonthInfo)this.monthInfos.get(0));
        localSimpleDaysGridAdapter.setIsWeekendDiffentColor(this.weekendDifferentColor);
        localSimpleDaysGridAdapter.setEnableInVaildSelectDate(this.enableInvalidSelectDate);
        localSimpleDaysGridAdapter.setInVaildEndTimeStamp(this.invalidEndTimeStamp);
        localSimpleDaysGridAdapter.setInVaildStartTimeStamp(this.invalidStartTimeStamp);
        localSimpleDaysGridAdapter.setIsTodayHighLight(this.highlightToday);
        localObject1 = localSimpleDaysGridAdapter;
        break;
      }
      // Adapters are appended here and never removed, so the list grows with every new page view.
      this.dayAdapters.add(localObject1);
      localDaysGridView.setAdapter(localObject1);
      localDaysGridView.setNumColumns(7);
      switch (this.type)
      {
      case 3:
      case 4:
        localDaysGridView.setBackgroundColor(this.mContext.getResources().getColor(2131099970));
        break;
      default:
        localDaysGridView.setHorizontalSpacing(1);
        localDaysGridView.setVerticalSpacing(1);
        localDaysGridView.setBackgroundColor(this.mContext.getResources().getColor(2131100132));
        break;
      }
      localDaysGridView.setSelector(17170445);
      localDaysGridView.setOnItemClickListener(this.mOnItemClickListener);
      localDaysGridView.setOnItemLongClickListener(this.onItemLongClickListener);
      localDaysGridView.setVerticalScrollBarEnabled(false);
      localObject2 = localObject1;
      localView = localDaysGridView;
    }
    else
    {
      DaysGridAdapter localObject1 = (DaysGridAdapter)((DaysGridView)paramView).getAdapter();
      // A recycled page that already shows this month and is not marked for update only takes the
      // new selection. getMonth is 1-based and j is 0-based.
      if ((!localObject1.isForceUpdate()) && (localObject1.getYear() == i) && (localObject1.getMonth() == j + 1))
      {
        localObject1.setSelectedDay(this.selectedDay);
        return paramView;
      }
      switch (this.type)
      {
      case 3:
      case 4:
        this.monthInfos = CalendarMonthUtils.buildMonthsWithStatus(localCalendar, localCalendar, this.monthStatus);
        localObject1.updateMonth((MonthInfo)this.monthInfos.get(0));
        break;
      default:
        this.monthInfos = CalendarMonthUtils.buildMonths(localCalendar, localCalendar);
        // On reuse, the weekend colour and invalid-range settings are copied again only into
        // simple adapters.
        if (localObject1 instanceof SimpleDaysGridAdapter)
        {
          SimpleDaysGridAdapter localSimpleDaysGridAdapter = (SimpleDaysGridAdapter)localObject1;
          localSimpleDaysGridAdapter.setIsWeekendDiffentColor(this.weekendDifferentColor);
          localSimpleDaysGridAdapter.setEnableInVaildSelectDate(this.enableInvalidSelectDate);
          localSimpleDaysGridAdapter.setInVaildEndTimeStamp(this.invalidEndTimeStamp);
          localSimpleDaysGridAdapter.setInVaildStartTimeStamp(this.invalidStartTimeStamp);
        }
        localObject1.updateMonth((MonthInfo)this.monthInfos.get(0));
        break;
      }
      localObject2 = localObject1;
      localView = paramView;
    }
    // Every page, new or reused, shares the same selectedDay object.
    localObject2.setSelectedDay(this.selectedDay);
    return localView;
  }

  @Override
  public void notifyDataSetChanged()
  {
    // Also refreshes every grid ever created, including pages not currently shown.
    super.notifyDataSetChanged();
    Iterator localIterator = this.dayAdapters.iterator();
    while (localIterator.hasNext())
      ((DaysGridAdapter)localIterator.next()).notifyDataSetChanged();
  }

  public void setEnableInVaildSelectDate(boolean paramBoolean)
  {
    this.enableInvalidSelectDate = paramBoolean;
  }

  public void setInVaildEndTimeStamp(long paramLong)
  {
    this.invalidEndTimeStamp = paramLong;
  }

  public void setInVaildStartTimeStamp(long paramLong)
  {
    this.invalidStartTimeStamp = paramLong;
  }

  public void setIsTodayHighLight(boolean paramBoolean)
  {
    this.highlightToday = paramBoolean;
  }

  public void setIsWeekendDiffentColor(boolean paramBoolean)
  {
    this.weekendDifferentColor = paramBoolean;
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener paramOnItemClickListener)
  {
    this.mOnItemClickListener = paramOnItemClickListener;
  }

  public void setSelectedDay(Calendar paramCalendar)
  {
    // Reading the fields makes the Calendar compute them before it is stored. The results are
    // discarded.
    paramCalendar.get(Calendar.YEAR);
    paramCalendar.get(Calendar.MONTH);
    paramCalendar.get(Calendar.DAY_OF_MONTH);
    this.selectedDay = paramCalendar;
  }

  public void setType(int paramInt)
  {
    this.type = paramInt;
  }
}
