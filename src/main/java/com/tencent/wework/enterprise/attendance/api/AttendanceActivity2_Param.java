package com.tencent.wework.enterprise.attendance.api;

import java.io.Serializable;

/**
 * How the check-in screen was opened: from (1 a notification, 2 a card, 3 the table, 4 the attendance settings),
 * whether from a notification, and whether it starts a check-in at once.
 */
public class AttendanceActivity2_Param implements Serializable {
    /**
     * This is 0 when the screen opens without a parameter, which matches none of the four sources.
     */
    public int from;
    public boolean fromNotification;
    public boolean startCheckin;
}
