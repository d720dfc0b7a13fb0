package com.tencent.wework.foundation.notification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adds observers of the app's notifications by code; {@link #notify(int, Object)} tells the observers of the code.
 * Code {@link #FILE_TRANSMISSION} tells of a file transfer's progress.
 */
public class WeworkNotificationListener {

    /** A file transfer's progress; its detail is an FtnTransmissionJob. */
    public static final int FILE_TRANSMISSION = 14;

    /**
     * The list is static, so every listener instance shares it. Being copy-on-write, notify can
     * loop over it while observers are added or removed.
     */
    private static final List<Entry> ENTRIES = new CopyOnWriteArrayList<>();

    private static final class Entry {
        final int code;
        final INotificationObserver observer;

        Entry(int code, INotificationObserver observer) {
            this.code = code;
            this.observer = observer;
        }
    }

    public void addObserver(int code, INotificationObserver observer) {
        // Duplicates are kept, so an observer added twice is told twice.
        ENTRIES.add(new Entry(code, observer));
    }

    public void removeObserver(int code, INotificationObserver observer) {
        // This removes every matching entry. The loop walks a snapshot, so removing during it is
        // allowed.
        for (Entry entry : ENTRIES) {
            if (entry.code == code && entry.observer == observer) {
                ENTRIES.remove(entry);
            }
        }
    }

    /** Tells the observers of the code. */
    public static void notify(int code, Object detail) {
        // A single info is shared by all observers of the code.
        NotificationInfo info = new NotificationInfo(detail);
        for (Entry entry : ENTRIES) {
            if (entry.code == code) {
                entry.observer.onObserve(code, info);
            }
        }
    }
}
