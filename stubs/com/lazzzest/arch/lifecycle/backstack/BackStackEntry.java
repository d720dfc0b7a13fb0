package com.lazzzest.arch.lifecycle.backstack;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the lifecycle library's back stack entry: an activity (held weakly) and how it is shown.
 */
public class BackStackEntry {

    /** How the entry's activity is shown. */
    public enum BackStackState {
        Background, VisibleToUser, Foreground
    }

    private final WeakReference<Activity> activity;
    private BackStackState state = BackStackState.Background;

    public BackStackEntry(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    /** True once the activity is gone. */
    public boolean isNull() {
        return activity.get() == null;
    }

    public void setState(BackStackState state) {
        this.state = state;
    }

    public boolean isForeground() {
        return state == BackStackState.Foreground;
    }

    public boolean isVisibleToUser() {
        return state == BackStackState.VisibleToUser;
    }
}
