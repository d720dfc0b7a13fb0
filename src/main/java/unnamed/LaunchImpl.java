package unnamed;

import com.tencent.wework.launch.api.ILaunch;

/** The app's launch (main screen, processes, schemes); none of its members is called by two parts yet. */
public class LaunchImpl implements ILaunch {

    @Override
    public int getPriority() {
        return 1;
    }
}
