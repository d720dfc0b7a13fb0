package unnamed;

import com.tencent.wework.foundation.model.pb.WwMail;

/** Rules of a mail's calendar event. */
public final class MailCalendarUtil {

    private MailCalendarUtil() {
    }

    /** An event to show: one with a start, and an end not before it. */
    public static boolean isValid(WwMail.Calendar calendar) {
        // A start of 0 or less means there is no event; an end equal to the start still counts.
        return calendar != null && calendar.startTime > 0 && calendar.endTime >= calendar.startTime;
    }
}
