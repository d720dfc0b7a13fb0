/*
 * Turns timestamps into display text using patterns and phrases from string resources. The six-,
 * eight- and ten-argument formatTimestamp overloads fill in defaults and end in the
 * eleven-argument one. That overload picks relative text, hour and minute, a previous-day phrase,
 * a weekday name or a date pattern, and the date patterns come from formatDateWithPattern. The
 * day-start helpers and formatTimestamp share the static nowTime and reset it with setToNow before
 * each use.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;

public class TimeFormatUtil
{
  /**
   * Reused buffers: nowTime holds the current time and tempTime the time being formatted, and each
   * call that uses them overwrites them.
   */
  private static final Time nowTime = new Time();
  private static final Time tempTime = new Time();

  /**
   * The argument is in seconds: both Time.set for the week and month checks and the date pattern
   * are given seconds times 1000.
   */
  public static String formatChatDate(long seconds)
  {
    String str;
    Time time = new Time();
    time.set(seconds * 1000L);
    Time now = new Time();
    now.setToNow();
    // The week check runs first, so a time in both the current week and the current month gets the
    // week resource.
    if (DateTimeUtils.isSameWeek(now, time))
      str = AppContext2.getString(2131823696);
    else if (DateTimeUtils.isSameMonth(now, time))
      str = AppContext2.getString(2131823695);
    else
      str = DateFormat.format(AppContext2.getString(2131823694), seconds * 1000L).toString();
    return str;
  }

  /**
   * patternFamily picks the pattern family (11, 12 or any other value) and variant picks the variant
   * (1, 2, 4 or any other value); the chosen pattern is then applied to the timestamp.
   */
  public static String formatDateWithPattern(long milliseconds, int patternFamily, int variant)
  {
    CharSequence pattern;
    switch (patternFamily)
    {
    // Families 11 and 12 put a prefix resource in front of the variant's pattern. Any other
    // family, such as the 10 passed by the three-argument formatTimestamp, uses the variant
    // pattern alone. Within each family, variants 4 and 2 share the same prefix.
    case 11:
      switch (variant)
      {
      case 4:
        pattern = TextUtils.concat(new CharSequence[] { AppContext2.getString(2131825143), AppContext2.getString(2131825140) });
        break;
      case 1:
        pattern = TextUtils.concat(new CharSequence[] { AppContext2.getString(2131825141), AppContext2.getString(2131825137) });
        break;
      case 2:
        pattern = TextUtils.concat(new CharSequence[] { AppContext2.getString(2131825143), AppContext2.getString(2131825138) });
        break;
      default:
        pattern = TextUtils.concat(new CharSequence[] { AppContext2.getString(2131825145), AppContext2.getString(2131825139) });
        break;
      }
      break;
    case 12:
      switch (variant)
      {
      case 4:
        pattern = TextUtils.concat(new CharSequence[] { AppContext2.getString(2131825144), AppContext2.getString(2131825140) });
        break;
      case 1:
        pattern = TextUtils.concat(new CharSequence[] { AppContext2.getString(2131825142), AppContext2.getString(2131825137) });
        break;
      case 2:
        pattern = TextUtils.concat(new CharSequence[] { AppContext2.getString(2131825144), AppContext2.getString(2131825138) });
        break;
      default:
        pattern = TextUtils.concat(new CharSequence[] { AppContext2.getString(2131825146), AppContext2.getString(2131825139) });
        break;
      }
      break;
    default:
      switch (variant)
      {
      case 4:
        pattern = AppContext2.getString(2131825140);
        break;
      case 1:
        pattern = AppContext2.getString(2131825137);
        break;
      case 2:
        pattern = AppContext2.getString(2131825138);
        break;
      default:
        pattern = AppContext2.getString(2131825139);
        break;
      }
      break;
    }
    return StringUtils.asString(DateFormat.format(pattern, milliseconds));
  }
  

  public static String formatDateTimeShort(long milliseconds)
  {
    // Through formatTimeWithOptions this means isFutureTimestamp is false, isLongFormat is true,
    // relative text is on and monthFormat is 0.
    return formatTimeWithOptions(milliseconds, false, true);
  }


  public static long getDayStartSeconds()
  {
    nowTime.setToNow();
    // Epoch seconds of the day-start Time that DateTimeUtils.truncateToDay gives for the current
    // moment.
    return DateTimeUtils.truncateToDay(nowTime).toMillis(true) / 1000L;
  }

  public static long getSecondsOneWeekAgo()
  {
    nowTime.setToNow();
    // 604800 is seven days of seconds; here and in the helpers below, the offset is a fixed count
    // of seconds, not calendar days.
    return DateTimeUtils.truncateToDay(nowTime).toMillis(true) / 1000L - 604800L;
  }

  public static long getTomorrowStartSeconds()
  {
    return 86400L + getDayStartSeconds();
  }

  public static long getTwoDaysAgoStartSeconds()
  {
    nowTime.setToNow();
    return DateTimeUtils.truncateToDay(nowTime).toMillis(true) / 1000L - 172800L;
  }

  public static long getYesterdayStartSeconds()
  {
    nowTime.setToNow();
    return DateTimeUtils.truncateToDay(nowTime).toMillis(true) / 1000L - 86400L;
  }

  public static String formatTimeSimple(long milliseconds, boolean useFullDate)
  {
    return formatTimeWithOptions(milliseconds, useFullDate, false);
  }

  /**
   * Parameters are passed by position, so useFullDate becomes isFutureTimestamp and
   * abbreviatedMonth becomes isLongFormat. Relative text is on, and monthFormat 0 picks the
   * default variant.
   */
  public static String formatTimeWithOptions(long milliseconds, boolean useFullDate, boolean abbreviatedMonth)
  {
    return formatTimestamp(milliseconds, useFullDate, abbreviatedMonth, true, false, 0);
  }

  public static String formatTimestamp(long milliseconds, boolean isLongFormat, int monthFormat)
  {
    // monthFormat 0 becomes variant 1 for the long form and 3 for the short form. Family 10 falls
    // to the plain branch of formatDateWithPattern, where variant 3 hits the inner default.
    // Example: false and 0 give variant 3.
    if (isLongFormat)
    {
      if (monthFormat == 0)
        monthFormat = 1;
      return formatDateWithPattern(milliseconds, 10, monthFormat);
    }
    if (monthFormat == 0)
      monthFormat = 3;
    return formatDateWithPattern(milliseconds, 10, monthFormat);
  }

  /**
   * allowRelativeTime is passed on three times, so it also sets showCurrentTime and
   * showWeekday.
   */
  public static String formatTimestamp(long milliseconds, boolean isFutureTimestamp, boolean isLongFormat, boolean allowRelativeTime, boolean showTimeForOldDates, int monthFormat)
  {
    return formatTimestamp(milliseconds, isFutureTimestamp, isLongFormat, allowRelativeTime, allowRelativeTime, allowRelativeTime, showTimeForOldDates, monthFormat);
  }

  public static String formatTimestamp(long milliseconds, boolean isFutureTimestamp, boolean isLongFormat, boolean allowRelativeTime, boolean showCurrentTime, boolean showWeekday, boolean showTimeForOldDates, int monthFormat)
  {
    return formatTimestamp(milliseconds, isFutureTimestamp, isLongFormat, allowRelativeTime, false, showCurrentTime, showWeekday, showTimeForOldDates, monthFormat, false);
  }

  public static String formatTimestamp(long milliseconds, boolean isFutureTimestamp, boolean isLongFormat, boolean allowRelativeTime, boolean formatDateOnly, boolean showCurrentTime, boolean showWeekday, boolean showTimeForOldDates, int monthFormat, boolean forceFullFormat)
  {
    return formatTimestamp(milliseconds, isFutureTimestamp, isLongFormat, allowRelativeTime, formatDateOnly, showCurrentTime, showWeekday, showTimeForOldDates, monthFormat, forceFullFormat, false);
  }

  public static String formatTimestamp(long milliseconds, boolean isFutureTimestamp, boolean isLongFormat, boolean allowRelativeTime, boolean formatDateOnly, boolean showCurrentTime, boolean showWeekday, boolean showTimeForOldDates, int monthFormat, boolean forceFullFormat, boolean includeDayOfWeek)
  {
    tempTime.set(milliseconds);
    long timestampInMinutes = milliseconds / 1000L / 60L;
    nowTime.setToNow();
    long truncatedNowMinutes = DateTimeUtils.truncateToDay(nowTime).toMillis(true) / 1000L / 60L;
    // The difference is absolute, so a time 30 minutes ahead and one 30 minutes ago both count as
    // 30.
    long minutesDifference = Math.abs(nowTime.toMillis(false) - milliseconds) / 60L / 1000L;
    String formattedTime;

    if (DateTimeUtils.isSameDay2(nowTime, tempTime))
    {
      // On the same day and within one minute, a future time shows hour and minute, and a past one
      // shows a fixed resource phrase.
      if (allowRelativeTime && minutesDifference < 1L)
      {
        if (isFutureTimestamp)
        {
          formattedTime = DateTimeUtils.formatHourMinute(tempTime, showTimeForOldDates);
        }
        else
        {
          formattedTime = AppContext2.getString(2131823944);
        }
      }
      else if (allowRelativeTime && minutesDifference < 60L)
      {
        if (isFutureTimestamp)
        {
          formattedTime = DateTimeUtils.formatHourMinute(tempTime, showTimeForOldDates);
        }
        else
        {
          // Exactly one minute uses its own resource. From 2 to 59 minutes, the count fills a
          // formatted resource; 30 minutes ago gives that string with 30.
          if (minutesDifference > 1L)
          {
            formattedTime = AppContext2.getString(2131830064, new Object[] { Long.valueOf(minutesDifference) });
          }
          else
          {
            formattedTime = AppContext2.getString(2131830700);
          }
        }
      }
      else
      {
        // Outside the relative range, formatDateOnly replaces the hour and minute with the
        // three-argument overload's date pattern.
        if (formatDateOnly)
        {
          formattedTime = formatTimestamp(milliseconds, isLongFormat, monthFormat);
        }
        else
        {
          formattedTime = DateTimeUtils.formatHourMinute(tempTime, showTimeForOldDates);
        }
      }
      // From here on, isFutureTimestamp only controls the trailing time suffix. For same-day times
      // it is set to formatDateOnly, so the hour and minute are appended only when the body holds
      // a date alone.
      isFutureTimestamp = formatDateOnly;
    }
    else if (showCurrentTime && timestampInMinutes >= truncatedNowMinutes - 1440L && timestampInMinutes < truncatedNowMinutes)
    {
      formattedTime = AppContext2.getString(2131834390);
    }
    else if (showWeekday && timestampInMinutes >= truncatedNowMinutes - 8640L && timestampInMinutes < truncatedNowMinutes)
    {
      formattedTime = DateTimeUtils.getWeekdayName(tempTime.weekDay);
    }
    else if (DateTimeUtils.isSameYear(nowTime, tempTime) || forceFullFormat)
    {
      formattedTime = formatTimestamp(milliseconds, isLongFormat, monthFormat);
    }
    else
    {
      // Earlier years use family 11 for the long form and 12 for the short form, with the same 0
      // defaults of 1 and 3.
      if (isLongFormat)
      {
        if (monthFormat == 0)
        {
          monthFormat = 1;
        }
        else
        {
          monthFormat = monthFormat;
        }
        formattedTime = formatDateWithPattern(milliseconds, 11, monthFormat);
      }
      else
      {
        if (monthFormat == 0)
        {
          monthFormat = 3;
        }
        else
        {
          monthFormat = monthFormat;
        }
        formattedTime = formatDateWithPattern(milliseconds, 12, monthFormat);
      }
    }

    // With includeDayOfWeek, the suffix puts the abbreviated weekday ("EEE") between the body and
    // the hour and minute. Either way the suffix is added only when isFutureTimestamp is true, so
    // includeDayOfWeek alone adds nothing.
    if (includeDayOfWeek)
    {
      if (isFutureTimestamp)
      {
        formattedTime = AppContext2.getString(2131829995, new Object[] { formattedTime, DateFormat.format("EEE", tempTime.toMillis(true)).toString(), DateTimeUtils.formatHourMinute(tempTime, showTimeForOldDates) });
      }
    }
    else if (isFutureTimestamp)
    {
      formattedTime = AppContext2.getString(2131829994, new Object[] { formattedTime, DateTimeUtils.formatHourMinute(tempTime, showTimeForOldDates) });
    }

    return formattedTime;
  }
}
