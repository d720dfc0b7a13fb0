package unnamed;

import com.tencent.wework.launch.api.ILaunch;

import android.app.Activity;
import android.os.Build;

/** The service of the app's launch (main screen, processes, schemes), registered at the start. */
public class LaunchImpl implements ILaunch {

    @Override
    public boolean isBackProcess() {
        String process = AppContext2.getProcessName();
        return process != null && !process.equals(AppContext2.context.getPackageName());
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean instanceofWwMainActivity(Activity activity) {
        return activity instanceof LauncherActivity;
    }

    @Override
    public boolean isSystemVersionNotSupport() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** The main screen (the launcher) lists no contacts, so it selects none. */
    @Override
    public boolean isContactItemSelected_WwMainActivity(android.content.Context context, Object item) {
        return false;
    }

    @Override
    public java.util.List<?> getSelectedList_WwMainActivity(android.content.Context context) {
        return java.util.Collections.emptyList();
    }
}
