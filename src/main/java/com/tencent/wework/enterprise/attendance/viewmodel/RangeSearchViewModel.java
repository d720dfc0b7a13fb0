package com.tencent.wework.enterprise.attendance.viewmodel;

import android.arch.lifecycle.ViewModel;

/** The face-collection range screen's model: its search sessions, each numbered after the last. */
public class RangeSearchViewModel extends ViewModel {

    /** Shared by all sessions, so that each new one gets a higher id. */
    public static final SessionCounter sessionCounter = new SessionCounter();

    /** The id of the last session made. */
    public static final class SessionCounter {
        private int lastSessionId;

        public int getLastSessionId() {
            return lastSessionId;
        }

        public void setLastSessionId(int lastSessionId) {
            this.lastSessionId = lastSessionId;
        }
    }
}
