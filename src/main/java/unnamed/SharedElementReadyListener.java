/*
 * Puts a platform OnSharedElementsReadyListener behind the support-library interface of the same
 * name and forwards onSharedElementsReady to it. It also holds a reference to the CallbackWrapper
 * it was created for.
 */
package unnamed;

import android.app.SharedElementCallback.OnSharedElementsReadyListener;
import android.support.v4.app.SharedElementCallback;

class SharedElementReadyListener implements SharedElementCallback.OnSharedElementsReadyListener {
    final OnSharedElementsReadyListener listener;
    final SharedElementCompat.CallbackWrapper owner;

    SharedElementReadyListener(SharedElementCompat.CallbackWrapper callbackWrapper, OnSharedElementsReadyListener onSharedElementsReadyListener) {
        this.owner = callbackWrapper;
        this.listener = onSharedElementsReadyListener;
    }

    /**
     * Forwards directly, so the wrapped listener must not be null.
     */
    public void onSharedElementsReady() {
        this.listener.onSharedElementsReady();
    }
}
