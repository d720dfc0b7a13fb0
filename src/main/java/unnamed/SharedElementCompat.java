/*
 * Adapts a support-library shared-element callback so the platform's transition framework can call
 * it.
 */
package unnamed;

import android.view.View;

import java.util.List;

/**
 * Hands the platform's shared-element callbacks on to a support-library callback.
 */
public final class SharedElementCompat {

    private SharedElementCompat() {
    }

    static class CallbackWrapper extends android.app.SharedElementCallback {
        private final android.support.v4.app.SharedElementCallback callback;

        CallbackWrapper(android.support.v4.app.SharedElementCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSharedElementsArrived(List<String> names, List<View> elements, OnSharedElementsReadyListener listener) {
            // The platform's ready listener is wrapped with this wrapper, since the support
            // callback expects the support library's listener type.
            callback.onSharedElementsArrived(names, elements, new SharedElementReadyListener(this, listener));
        }
    }
}
