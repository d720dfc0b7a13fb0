package com.tencent.wework.api;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;

/**
 * Maps the short name of a page to the screen that shows it; a higher priority is asked first.
 */
public interface Transition {
    int getPriority();

    /**
     * Throws ActivityNotFoundException when this transition has no screen for the name.
     */
    ComponentName getComponentName(String shortName) throws ActivityNotFoundException;
}
