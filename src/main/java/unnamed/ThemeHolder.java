/*
 * Holds colors and fonts for four kinds of day: normal, today, weekend and holiday. All eight
 * slots start as the same two static default objects. Only the normal font can be replaced, so the
 * other slots always return the defaults.
 */
package unnamed;

public class ThemeHolder
{
  /**
   * Shared by every instance through reference, not copied.
   */
  private static final ColorSet DEFAULT_COLORS = new ColorSet();
  private static final LineSegmentDrawer DEFAULT_FONTS = new LineSegmentDrawer();
  private ColorSet holidayColors;
  private LineSegmentDrawer holidayFont;
  private ColorSet normalColors;
  private LineSegmentDrawer normalFont;
  private ColorSet todayColors;
  private LineSegmentDrawer todayFont;
  private ColorSet weekendColors;
  private LineSegmentDrawer weekendFont;

  public ThemeHolder()
  {
    this.normalColors = DEFAULT_COLORS;
    this.todayColors = DEFAULT_COLORS;
    this.weekendColors = DEFAULT_COLORS;
    this.holidayColors = DEFAULT_COLORS;
    this.normalFont = DEFAULT_FONTS;
    this.todayFont = DEFAULT_FONTS;
    this.weekendFont = DEFAULT_FONTS;
    this.holidayFont = DEFAULT_FONTS;
  }

  /**
   * Only the normal font has a setter; today, weekend and holiday fonts stay at the default.
   */
  public void setNormalFont(LineSegmentDrawer paramLineSegmentDrawer)
  {
    this.normalFont = paramLineSegmentDrawer;
  }

  public ColorSet getNormalColors()
  {
    return this.normalColors;
  }

  public ColorSet getTodayColors()
  {
    return this.todayColors;
  }

  public ColorSet getWeekendColors()
  {
    return this.weekendColors;
  }

  public ColorSet getHolidayColors()
  {
    return this.holidayColors;
  }

  public LineSegmentDrawer getNormalFont()
  {
    return this.normalFont;
  }

  public LineSegmentDrawer getTodayFont()
  {
    return this.todayFont;
  }

  public LineSegmentDrawer getWeekendFont()
  {
    return this.weekendFont;
  }

  public LineSegmentDrawer getHolidayFont()
  {
    return this.holidayFont;
  }
}
