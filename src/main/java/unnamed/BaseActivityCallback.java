/*
 * Combines Application lifecycle callbacks and activity-result handling with back-press and key
 * down/up hooks, where the key hooks return a boolean.
 */
package unnamed;

import android.app.Application;
import android.view.KeyEvent;

public interface BaseActivityCallback extends Application.ActivityLifecycleCallbacks,ActivityResultCallback{
    void onBackPressed();

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);
}
