package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** A lifecycle component of a screen (SuperActivity.addLifecycleComponent) that acts when the screen resumes. */
public class ResumeLifecycleComponent implements Application.ActivityLifecycleCallbacks {

    protected final Activity activity;

    public ResumeLifecycleComponent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
