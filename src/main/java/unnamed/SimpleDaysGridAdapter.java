/*
 * Grid adapter that binds SimpleDayView cells, adding a style type, weekend and today
 * highlighting, an optional invalid-date range, and a special label for day 1. Cell placement, the
 * today check and the selection check follow the same offset and month rules as the parent. For
 * day 1, types 3 and 4 show a plain "1" with no year text. Other types show the month number and a
 * suffix, plus a year label when the month's year differs from the current year.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mail.calendar.view.SimpleDayView;

import java.util.ArrayList;
import java.util.Calendar;

public class SimpleDaysGridAdapter extends DaysGridAdapter
{
  private boolean enableInvalidSelectDate = false;
  private boolean highlightToday = true;
  private long invalidEndTimeStamp = 0L;
  private long invalidStartTimeStamp = 0L;
  /**
   * 3 and 4 change only how day 1 is labelled here; the value is also passed to each view.
   */
  private int mType = 1;
  private boolean weekendDifferentColor = true;

  public SimpleDaysGridAdapter(Context context, MonthInfo monthInfo)
  {
    super(context, monthInfo);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (convertView == null)
      view = new SimpleDayView(this.mContext);
    SimpleDayView dayView = (SimpleDayView)view;
    // Style is set on every bind, since recycled views may carry another page's settings.
    dayView.setType(this.mType);
    dayView.setIsWeekendDiffentColor(this.weekendDifferentColor);
    dayView.setIsTodayHighLight(this.highlightToday);
    ArrayList days = this.monthInfo.getDays();
    // First day's grid column: positions before it, and past the last day, are hidden.
    int firstDayOffset = ((DayInfo)days.get(0)).getDayOfWeek();
    if ((position >= firstDayOffset) && (position - firstDayOffset < days.size()))
    {
      dayView.setContentVisibility(0);
      DayInfo dayInfo = (DayInfo)days.get(position - firstDayOffset);
      dayView.setDayInfo(dayInfo);
      if (TODAY == null)
        TODAY = Calendar.getInstance();
      if ((TODAY.get(Calendar.YEAR) == this.monthInfo.getYear()) && (TODAY.get(Calendar.MONTH) == -1 + this.monthInfo.getMonth()) && (TODAY.get(Calendar.DAY_OF_MONTH) == dayInfo.getDay()))
        dayView.setIsToday(true);
      else
        dayView.setIsToday(false);
      // Only when enabled: views bound while it is off get none of these setters.
      if (this.enableInvalidSelectDate)
      {
        // Millis for this day, from the year, the 1-based month and the day number.
        dayView.setTimeStamp(DateTimeUtil.toDayMillis(this.monthInfo.getYear(), this.monthInfo.getMonth(), dayInfo.getDay()));
        dayView.setInVaildEndTimeStamp(this.invalidEndTimeStamp);
        dayView.setInVaildStartTimeStamp(this.invalidStartTimeStamp);
        dayView.setEnableInVaildSelectDate(this.enableInvalidSelectDate);
      }
      // Calendar.MONTH is 0-based, hence the -1 on the 1-based month.
      if ((this.selectedDay.get(Calendar.YEAR) == this.monthInfo.getYear()) && (this.selectedDay.get(Calendar.MONTH) == -1 + this.monthInfo.getMonth()) && (this.selectedDay.get(Calendar.DAY_OF_MONTH) == dayInfo.getDay()))
        dayView.showSelected(false);
      else
        dayView.clearSelected();
      // the first day of a month shows the month (and a differing year) as its label
      if (dayInfo.getDay() == 1)
      {
        switch (this.mType)
        {
        case 3:
        case 4:
          dayView.setMainText(StringUtil2.createSizedText(String.valueOf(1), (int)this.mContext.getResources().getDimension(2131165681), "", (int)this.mContext.getResources().getDimension(2131166896)));
          dayView.setYearText("");
          return dayView;
        default:
          // Month number at one text size, followed by a suffix string at another.
          dayView.setMainText(StringUtil2.createSizedText(String.valueOf(this.monthInfo.getMonth()), (int)this.mContext.getResources().getDimension(2131166895), this.mContext.getString(2131823104), (int)this.mContext.getResources().getDimension(2131166896)));
          // Year text appears only when this month's year differs from today's year.
          if (TODAY.get(Calendar.YEAR) != this.monthInfo.getYear())
          {
            dayView.setYearText(this.monthInfo.getYear() + this.mContext.getString(2131823138));
            return dayView;
          }
          dayView.setYearText("");
          return dayView;
        }
      }
      return dayView;
    }
    // 8 is View.GONE: padding cells are hidden and lose any today or selected marks.
    dayView.setContentVisibility(8);
    dayView.setIsToday(false);
    dayView.clearSelected();
    return dayView;
  }

  public void setEnableInVaildSelectDate(boolean enabled)
  {
    this.enableInvalidSelectDate = enabled;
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

  public void setType(int type)
  {
    this.mType = type;
  }
}
