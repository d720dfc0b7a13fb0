/*
 * Adds a one-shot observe: the wrapper passes the first value it receives to the given observer
 * and then removes itself from the LiveData.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

public final class LiveDataExtensionsKt {
    public static final <T extends Object> void observeOnce(final LiveData<T> liveData, LifecycleOwner lifecycleOwner, final Observer<T> observer) {
        liveData.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                observer.onChanged(t);
                liveData.removeObserver(this);
            }
        });
    }
}
