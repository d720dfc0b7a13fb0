/*
 * Holds one month for the grid: year, 1-based month, its days in order, and the number of week
 * rows to show.
 */
package unnamed;

import java.util.ArrayList;

public class MonthInfo
{
  private ArrayList<DayInfo> days;
  private int month;
  private int weekCount;
  private int year;

  public MonthInfo()
  {
    // Year, month and week count stay 0, and the list is empty; grid adapters read
    // getDays().get(0), so they need a filled instance.
    this.days = new ArrayList();
  }

  public MonthInfo(int year, int month, ArrayList<DayInfo> days, int weekCount)
  {
    this.year = year;
    this.month = month;
    this.days = days;
    this.weekCount = weekCount;
  }

  public ArrayList<DayInfo> getDays()
  {
    return this.days;
  }

  public int getMonth()
  {
    return this.month;
  }

  public int getWeekCount()
  {
    return this.weekCount;
  }

  public int getYear()
  {
    return this.year;
  }
}
