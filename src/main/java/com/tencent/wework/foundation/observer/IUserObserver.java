package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.User;

/**
 * Told of changes to a user that it was added to ({@link User#AddObserver}).
 */
public interface IUserObserver {

    /** The user's online status (0 offline, 1 online on a PC, 2 online elsewhere) changed. */
    void onOnlineStatusChange(User user, int onlineStatus);

    /** The user's work status (at rest, busy, ...) changed. */
    void onWorkStatusChange(User user);

    /**
     * Any other property changed, so re-read whatever is needed from the user.
     */
    void onPropertyChanged(User user);
}
