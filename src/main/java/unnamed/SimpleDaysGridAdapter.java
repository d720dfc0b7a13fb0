package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mail.calendar.view.SimpleDayView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Uses SimpleDayView for every cell whatever the lunar data. It carries view settings that
 * MonthPagerAdapter copies in.
 */
public class SimpleDaysGridAdapter extends DaysGridAdapter
{
  private boolean enableInvalidSelectDate = false;
  private boolean highlightToday = true;
  private long invalidEndTimeStamp = 0L;
  private long invalidStartTimeStamp = 0L;
  private int mType = 1;
  private boolean weekendDifferentColor = true;

  public SimpleDaysGridAdapter(Context paramContext, MonthInfo paramMonthInfo)
  {
    super(paramContext, paramMonthInfo);
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    if (paramView == null)
      localView = new SimpleDayView(this.mContext);
    SimpleDayView localSimpleDayView = (SimpleDayView)localView;
    // Settings are applied before the blank check, so recycled views, blank ones included, always
    // get the current values.
    localSimpleDayView.setType(this.mType);
    localSimpleDayView.setIsWeekendDiffentColor(this.weekendDifferentColor);
    localSimpleDayView.setIsTodayHighLight(this.highlightToday);
    ArrayList localArrayList = this.monthInfo.getDays();
    int i = ((DayInfo)localArrayList.get(0)).getDayOfWeek();
    if ((paramInt >= i) && (paramInt - i < localArrayList.size()))
    {
      localSimpleDayView.setContentVisibility(0);
      DayInfo localDayInfo = (DayInfo)localArrayList.get(paramInt - i);
      localSimpleDayView.setDayInfo(localDayInfo);
      if (TODAY == null)
        TODAY = Calendar.getInstance();
      if ((TODAY.get(Calendar.YEAR) == this.monthInfo.getYear()) && (TODAY.get(Calendar.MONTH) == -1 + this.monthInfo.getMonth()) && (TODAY.get(Calendar.DAY_OF_MONTH) == localDayInfo.getDay()))
        localSimpleDayView.setIsToday(true);
      else
        localSimpleDayView.setIsToday(false);
      // The cell's day timestamp and the invalid range are passed only while invalid-date handling
      // is on.
      if (this.enableInvalidSelectDate)
      {
        localSimpleDayView.setTimeStamp(DateTimeUtil.toDayMillis(this.monthInfo.getYear(), this.monthInfo.getMonth(), localDayInfo.getDay()));
        localSimpleDayView.setInVaildEndTimeStamp(this.invalidEndTimeStamp);
        localSimpleDayView.setInVaildStartTimeStamp(this.invalidStartTimeStamp);
        localSimpleDayView.setEnableInVaildSelectDate(this.enableInvalidSelectDate);
      }
      // Selection is matched by year, 0-based month and day of the shown month.
      if ((this.selectedDay.get(Calendar.YEAR) == this.monthInfo.getYear()) && (this.selectedDay.get(Calendar.MONTH) == -1 + this.monthInfo.getMonth()) && (this.selectedDay.get(Calendar.DAY_OF_MONTH) == localDayInfo.getDay()))
        localSimpleDayView.showSelected(false);
      else
        localSimpleDayView.clearSelected();
      // the first day of a month shows the month (and a differing year) as its label
      if (localDayInfo.getDay() == 1)
      {
        // Types 3 and 4 show a plain 1 with an empty suffix and no year. Each branch returns, so
        // the final return below is not reached for day 1.
        switch (this.mType)
        {
        case 3:
        case 4:
          localSimpleDayView.setMainText(StringUtil2.createSizedText(String.valueOf(1), (int)this.mContext.getResources().getDimension(2131165681), "", (int)this.mContext.getResources().getDimension(2131166896)));
          localSimpleDayView.setYearText("");
          return localSimpleDayView;
        default:
          localSimpleDayView.setMainText(StringUtil2.createSizedText(String.valueOf(this.monthInfo.getMonth()), (int)this.mContext.getResources().getDimension(2131166895), this.mContext.getString(2131823104), (int)this.mContext.getResources().getDimension(2131166896)));
          // Compared with today's year, not the selected day's year.
          if (TODAY.get(Calendar.YEAR) != this.monthInfo.getYear())
          {
            localSimpleDayView.setYearText(this.monthInfo.getYear() + this.mContext.getString(2131823138));
            return localSimpleDayView;
          }
          localSimpleDayView.setYearText("");
          return localSimpleDayView;
        }
      }
      return localSimpleDayView;
    }
    // Blank cells also drop today and selection marks, so recycled views show neither.
    localSimpleDayView.setContentVisibility(8);
    localSimpleDayView.setIsToday(false);
    localSimpleDayView.clearSelected();
    return localSimpleDayView;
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

  public void setType(int paramInt)
  {
    this.mType = paramInt;
  }
}
