package com.tencent.wework.foundation.model.pb;

/** Attendance messages shared by the member's and the admin's protocols. */
public final class WwAttendanceCommon {

    private WwAttendanceCommon() {
    }

    /** Who a rule applies to: members, departments (parties) and tags, by id. */
    public static final class CheckinRange extends WwAttendance.Message {
        /**
         * Each id list starts empty rather than null, so its length can be read without a check.
         */
        public long[] vid = new long[0];
        public long[] partyId = new long[0];
        public long[] tagid = new long[0];
        /** The tags' names, in the order of their ids. */
        public String[] tags = new String[0];
    }
}
