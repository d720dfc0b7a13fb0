package com.tencent.mail.calendar.model;

/**
 * Stand-in for the mail calendar library (outside code): the status of each day of one month (year, 1-based month),
 * dayStatus[day - 1] being that day's.
 */
public class MonthStatus {

    public enum Status {
        NONE
    }

    public int year;
    public int month;
    public Status[] dayStatus;
}
