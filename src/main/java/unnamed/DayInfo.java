/*
 * Holds one day of a month grid: its day number, grid column, optional lunar data, whether it
 * belongs to the shown month, and a status that defaults to NONE.
 */
package unnamed;

import com.tencent.mail.calendar.model.MonthStatus;

public class DayInfo
{
  /**
   * Labels for Monday through Sunday, in that order.
   */
  public static final String[] WEEK_NAMES = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
  private LunarDay lunar = null;
  private boolean inCurrentMonth;
  private MonthStatus.Status status = MonthStatus.Status.NONE;
  private int day;
  private int dayOfWeek;

  public DayInfo(int day, int dayOfWeek, LunarDay lunar, boolean inCurrentMonth)
  {
    this.day = day;
    this.dayOfWeek = dayOfWeek;
    this.lunar = lunar;
    this.inCurrentMonth = inCurrentMonth;
  }

  public int getDay()
  {
    return this.day;
  }

  public int getDayOfWeek()
  {
    return this.dayOfWeek;
  }

  public String getLunarText()
  {
    // Without lunar data there is no lunar text.
    if (this.lunar == null)
      return null;
    return this.lunar.getLunarText();
  }

  public boolean isFirstDayOfMonth()
  {
    if (this.lunar == null)
      return false;
    return this.lunar.getDay() == 1;
  }

  public boolean isInCurrentMonth()
  {
    return this.inCurrentMonth;
  }

  public void setStatus(MonthStatus.Status status)
  {
    this.status = status;
  }

  public MonthStatus.Status getStatus()
  {
    return this.status;
  }
}
