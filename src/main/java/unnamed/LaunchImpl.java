package unnamed;

import com.tencent.wework.launch.api.ILaunch;

import android.app.Activity;

/** The service of the app's launch (main screen, processes, schemes), registered at the start. */
public class LaunchImpl implements ILaunch {

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean instanceofWwMainActivity(Activity activity) {
        return activity instanceof LauncherActivity;
    }
}
