/*
 * Registers a fresh lifecycle tracker on the application; each call adds another independent
 * tracker.
 */
package unnamed;

import android.app.Application;

public class BackStackRegistrar {

    public static void registerCallbacks(final Application application) {
        application.registerActivityLifecycleCallbacks(new BackStackLifecycleCallbacks());
    }
}
