package unnamed;

import android.app.Activity;

/** A lifecycle component of a screen (SuperActivity.addLifecycleComponent) that acts when the screen resumes. */
public class ResumeLifecycleComponent extends ActivityLifecycleCallbacks {

    protected final Activity activity;

    /**
     * The activity is held strongly for as long as this component lives.
     */
    public ResumeLifecycleComponent(Activity activity) {
        this.activity = activity;
    }
}
