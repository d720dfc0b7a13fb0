package com.tencent.wework.foundation.common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Observers held weakly, so that a list does not keep them alive; iteration goes over a copy of
 * the references, so observers may be added or removed while they are told.
 */
public class WeakObserverList<T> {

    private final List<WeakReference<T>> observers = new ArrayList<>();

    public synchronized void addObserver(T observer) {
        // Duplicates are not checked, so adding an observer twice tells it twice.
        observers.add(new WeakReference<>(observer));
    }

    /** Removes the observer and any observer that was collected. */
    public synchronized void removeObserver(T observer) {
        Iterator<WeakReference<T>> it = observers.iterator();
        while (it.hasNext()) {
            T held = it.next().get();
            // Collected entries are pruned only here, never on add or iteration.
            if (held == null || held == observer) {
                it.remove();
            }
        }
    }

    public synchronized Iterator<WeakReference<T>> getIterator() {
        // The copy is taken under the lock; a reference in it may still be collected, so callers
        // skip those whose get() is null.
        return new ArrayList<>(observers).iterator();
    }
}
