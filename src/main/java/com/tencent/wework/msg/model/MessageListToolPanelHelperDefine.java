package com.tencent.wework.msg.model;

/** What the message list's tool panel shows. */
public class MessageListToolPanelHelperDefine {

    public static class MessageListToolPanelData {

        /**
         * The panel's items, each with the report id that the app dock records when its screen is used. The ids are
         * the program's own: nonzero (0 marks a free dock slot) and apart from the apps' business ids.
         */
        public enum Type {
            /**
             * A new item needs its own nonzero id, unused by the others, because the dock stores
             * the id and 0 marks an empty slot.
             */
            CALENDAR(1),
            TO_DO(2),
            FAVORITE(3);

            private final long reportValue;

            Type(long reportValue) {
                this.reportValue = reportValue;
            }

            public long getReportValue() {
                return reportValue;
            }
        }
    }
}
