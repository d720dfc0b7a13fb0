/*
 * Shows a mail's calendar invitation as a clickable block with its location and a formatted time
 * span. setCalendar validates the event, reveals the root view and writes the location. It then
 * builds a date-time string whose year and end parts depend on how the event's years compare.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.statistics.SS;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MailCalendarView {
    private WwMail.Calendar c;
    private View mRoot;
    private TextView endTimeView;
    private TextView locationView;

    public MailCalendarView(View mRoot, View.OnClickListener onClickListener) {
        this.mRoot = mRoot;

        this.endTimeView = (TextView) this.mRoot.findViewById(R.id.ax7);
        this.locationView = (TextView) this.mRoot.findViewById(R.id.axg);

        mRoot.setOnClickListener(onClickListener);
    }

    public void setCalendar(WwMail.Calendar c) {
        // An invalid event returns before the view is made visible or any text is set.
        if (!MailCalendarUtil.isValid(c)) {
            return;
        }
        SS.e(78502205, "mail_calendar_read_mail", 1);
        Logger.d("ReadMail", "setCalender", c.startTime, c.endTime, c.allDayEvent, c.reminder, c.timeZone);
        this.c = c;

        mRoot.setVisibility(View.VISIBLE);

        locationView.setText(StringUtil.orEmpty(c.location));

        final StringBuilder time = new StringBuilder();
        // Event times are seconds scaled to milliseconds. isYearStart means the start is in the
        // current year; isYearEnd means start and end share a year.
        boolean isYearStart = DateTimeUtil.isSameYear(c.startTime * 1000L, System.currentTimeMillis());
        boolean isYearEnd = DateTimeUtil.isSameYear(c.startTime * 1000L, c.endTime * 1000L);

        final Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(c.startTime * 1000L);
        if (!isYearStart) {
            time.append(DateFormat.format(AppContext2.getString(R.string.f3k), c.startTime * 1000L));
        }
        time.append(DateFormat.format(AppContext2.getString(R.string.f3h), c.startTime * 1000L))
                .append(" ").append(TextFormatUtil.getStatusLabel(calendar.get(Calendar.DAY_OF_WEEK) - 1)).append(" ");
        if (!c.allDayEvent) {
            time.append(DateTimeUtil.formatClock(c.startTime * 1000L)).append(" - ");
            // Within one year, a timed event ends with the end clock only, with no end date; an
            // all-day event shows just the start date and weekday.
            if (isYearEnd) {
                endTimeView.setText(time.append(DateTimeUtil.formatClock(c.endTime * 1000L)));
                return;
            }
        } else if (isYearEnd) {
            endTimeView.setText(time);
            return;
        }
        // The end's year prefix uses the same current-year test as the start's.
        if (!isYearStart) {
            time.append(DateFormat.format(AppContext2.getString(R.string.f3k), c.endTime * 1000L));
        }
        time.append(DateFormat.format(AppContext2.getString(R.string.f3h), c.endTime * 1000L))
                .append(" ");
        calendar.setTimeInMillis(c.endTime * 1000L);
        time.append(TextFormatUtil.getStatusLabel(calendar.get(Calendar.DAY_OF_WEEK) - 1)).append(" ");
        if (!c.allDayEvent) {
            time.append(DateTimeUtil.formatClock(c.endTime * 1000L));
        }
        endTimeView.setText(time);
    }
}
