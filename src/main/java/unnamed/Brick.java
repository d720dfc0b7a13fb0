/*
 * Base model of one list row. Subclasses supply the layout, build a holder from the inflated view
 * and fill it in bindHolder. Visibility changes become INSERT or REMOVE updates, sent to the
 * owning BaseToyUI on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.mm.ui.WeUILog;
import com.tencent.toybrick.ui.BaseToyUI;
import com.tencent.toybrick.ui.BaseToyUI.Type;

public abstract class Brick<S extends Brick, T extends BrickHolder> {

    public boolean enabled;
    public String identity;
    /**
     * Created in attach, so requestUpdate and setVisible need attach to have run first.
     */
    private Handler mMainHandler;
    private BrickListener<S> listener;
    private BaseToyUI toyUi;
    private boolean isVisible;
    private Loadable.BooleanLoadable<S> booleanLoader;


    private Runnable updateTask;

    /** Attaches the brick to the screen that shows it: its context, and the main thread its updates post to. */
    public void attach(BaseToyUI toyUi) {
        this.toyUi = toyUi;
        this.mMainHandler = new Handler(Looper.getMainLooper());
    }

    public Loadable.BooleanLoadable<S> getBooleanLoader() {
        return booleanLoader;
    }

    public abstract void bindHolder(T holder);

    public abstract T createHolder(View inflate);

    /**
     * BaseToyUI serves as the Context, so this is null until attach.
     */
    public Context getContext() {
        return toyUi;
    }

    public String getIdentity() {
        return identity;
    }

    public abstract int getLayoutResource();

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        // Setting the same value again sends no update.
        if (this.isVisible != visible) {
            this.isVisible = visible;
            requestUpdate(visible ? Type.INSERT : Type.REMOVE);
        }
    }



    public boolean isEnabled() {
        return enabled;
    }

    public BrickListener<S> getListener() {
        return listener;
    }

    public void requestUpdate(final Type type) {
        // Only the newest pending update survives: calling setVisible(true) then setVisible(false)
        // before the main loop runs delivers only REMOVE.
        mMainHandler.removeCallbacks(updateTask);
        updateTask = new Runnable() {
            @Override
            public void run() {
                toyUi.updateBrick(Brick.this,type);
                WeUILog.d("ToyBrick","requestUpdate! ToyBrick:%s type:%s",getIdentity(),type);
            }
        };
        mMainHandler.post(updateTask);

    }

}
