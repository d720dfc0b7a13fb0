/*
 * Keeps a record of live activities, oldest first, driven by lifecycle callbacks. A start appends
 * the activity's entry or moves it to the tail. Pause, stop and state-saving mark it Background,
 * resume marks it VisibleToUser and possibly Foreground, and destroy removes it. Entries are
 * matched by activity identity, and a per-task table of the last resumed entry feeds the
 * foreground search.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import com.lazzzest.arch.lifecycle.backstack.BackStackEntry;
import com.lazzzest.arch.lifecycle.backstack.BackStackEntry.BackStackState;

import java.util.LinkedList;

public class BackStackLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final LinkedList<BackStackEntry> backStack = new LinkedList<BackStackEntry>();
    /**
     * Keyed by task id; each resume overwrites the slot for its task, and slots stay until a later
     * resume in that task replaces them.
     */
    private final SparseArray<BackStackEntry> foregroundEntries = new SparseArray<BackStackEntry>();

    /**
     * Search order matters: the caller's own task first, then any task's remembered entry, then
     * the back stack from oldest to newest, accepting a foreground or merely visible entry.
     */
    private BackStackEntry findForegroundEntry(Activity activityOnTop) {

        BackStackEntry topEntry = foregroundEntries.get(activityOnTop.getTaskId());
        if (null != topEntry && topEntry.isForeground()) {
            return topEntry;
        }

        // See if we can find a foreground entry in the foreground entries table
        for (int i = 0; i < foregroundEntries.size(); ++i) {
            BackStackEntry foregroundEntry = foregroundEntries.valueAt(i);
            if (foregroundEntry.isForeground()) {
                return foregroundEntry;
            }
        }

        // Fall back to the first back stack entry that is foreground or visible
        try {
            for (BackStackEntry visible : new SnapshotIterable<>(backStack)) {
                if (visible.isForeground()) {
                    return visible;
                }
                if (visible.isVisibleToUser()) {
                    return visible;
                }
            }
        } catch (Exception e) {
            // Any failure while iterating yields no entry
        }
        return null;
    }

    private void pushEntry(Activity activity) {
        // Removing before re-adding moves a restarted activity to the tail, keeps its existing
        // entry and state, and leaves each activity in the list at most once.
        BackStackEntry entry = removeEntry(activity);
        if (null == entry) {
            entry = new BackStackEntry(activity);
        }
        backStack.add(entry);
    }

    private BackStackEntry findEntry(Activity activity) {
        try {
            for (BackStackEntry entry : new SnapshotIterable<>(backStack)) {
                Activity referenced = entry.getActivity();
                // Identity comparison, so only the exact activity instance matches.
                if (referenced == activity) {
                    return entry;
                }
            }
        } catch (Exception e) {
            // Any failure while iterating yields no entry
        }
        return null;
    }

    private BackStackEntry removeEntry(Activity activity) {
        BackStackEntry removeEntry = null;
        try {
            for (final BackStackEntry entry : new SnapshotIterable<>(backStack)) {
                final Activity referenced = entry.getActivity();
                if (referenced == activity) {
                    removeEntry = entry;
                    break;
                }
            }
            // With no match this removes null, which removes nothing since no null is ever added,
            // and null is returned.
            backStack.remove(removeEntry);
        } catch (Exception e) {
            // Any failure while iterating or removing yields no entry
            return null;
        }
        return removeEntry;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        cleanUpActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BackStackEntry entry = findEntry(activity);
        if (entry != null) {
            entry.setState(BackStackState.Background);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BackStackEntry entry = findEntry(activity);
        if (null == entry) {
            return;
        }

        // Stored before the search so findForegroundEntry checks this task's entry first.
        foregroundEntries.put(activity.getTaskId(), entry);
        entry.setState(BackStackState.VisibleToUser);
        // If the search settles on this same entry, it is promoted from VisibleToUser to
        // Foreground; otherwise it stays VisibleToUser.
        BackStackEntry foregroundEntry = findForegroundEntry(activity);
        if (foregroundEntry == entry) {
            entry.setState(BackStackState.Foreground);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        BackStackEntry entry = findEntry(activity);
        if (entry != null) {
            entry.setState(BackStackState.Background);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        pushEntry(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BackStackEntry entry = findEntry(activity);
        if (entry != null) {
            entry.setState(BackStackState.Background);
        }
    }

    public void cleanUpActivity(Activity activityDestroyed) {
        // Under 20 entries only the destroyed activity's entry goes. At 20 or more, a full pass
        // also drops entries reporting isNull, so 25 entries with 3 null and 1 matching leave 21.
        if (backStack.size() < 20) {
            removeEntry(activityDestroyed);
        } else {
            // Large stacks also drop entries whose activity is gone
            LinkedList<BackStackEntry> toRemove = new LinkedList<BackStackEntry>();
            for (BackStackEntry existing : backStack) {
                if (existing.isNull()) {
                    toRemove.add(existing);
                } else if (existing.getActivity() == activityDestroyed) {
                    toRemove.add(existing);
                }
            }
            // Matches are gathered first and removed afterwards because removing from backStack
            // during the for-each would throw ConcurrentModificationException.
            backStack.removeAll(toRemove);
        }
    }
}
