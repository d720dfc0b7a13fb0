/*
 * Keeps one static set of listeners shared by all owners, each tied to its owner through a weak
 * reference, and lets that owner's lifecycle drive them. bind and register store the owner and add
 * the listener. pauseBound and onNavigateBack call onPause or onPageChange on the owner's
 * listeners. finishBound and clear call onFinish and then drop them.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 生命周期绑定辅助类
 * 目的： 同步的在Activity生命周期结束时，Activity 的异步变量绑定
 *
 */
public abstract class ActivityLifecycleListener {
    private static HashSet<ActivityLifecycleListener> registry = new HashSet<>();

    public void onPause() {
    }

    public void onStart() {
    }

    /** The page navigated back within its web view. */
    public void onPageChange() {
    }

    public abstract void onFinish();

    /**
     * Weak, so a bound listener does not keep its owner alive; once the owner is collected,
     * finishBound treats the entry as finished.
     */
    private WeakReference<Object> owner = null;

    public static void bind(Object owner, ActivityLifecycleListener listener) {
        if (listener == null) {
            return;
        }

        listener.owner = new WeakReference<>(owner);
        registry.add(listener);
    }

    public static void register(Object owner, ActivityLifecycleListener listener) {
        bind(owner, listener);
    }

    public static void clear(Object owner) {
        finishBound(owner);
    }

    public static void onNavigateBack(Object owner) {
        // Iterates a copy, so onPageChange may bind or finish listeners without breaking the loop.
        for (ActivityLifecycleListener item : new ArrayList<>(registry)) {
            if (item.owner.get() == owner) {
                item.onPageChange();
            }
        }
    }

    public static void finishBound(Object owner) {
        List<ActivityLifecycleListener> removeList = new ArrayList<>();
        for (ActivityLifecycleListener item : registry) {
            // Owners are compared by identity, and entries whose owner was collected are finished
            // on any owner's call, not only their own.
            if (item == null || item.owner.get() == null || item.owner.get() == owner) {
                removeList.add(item);
                if (item != null) {
                    item.onFinish();
                }
            }
        }
        // Removal waits until after the loop because changing the set while iterating it throws
        // ConcurrentModificationException.
        registry.removeAll(removeList);
    }

  /**
   * 绑定对象 暂停
   */
    public static void pauseBound(Object owner) {
        for (ActivityLifecycleListener item : registry) {
            if (item != null && item.owner != null && item.owner.get() == owner) {
                item.onPause();
            }
        }
    }
}
