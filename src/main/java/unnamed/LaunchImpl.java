package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wework.launch.api.ILaunch;

import android.app.Activity;
import android.os.Build;

/** The service of the app's launch (main screen, processes, schemes), registered at the start. */
public class LaunchImpl implements ILaunch {

    @Override
    public void startFilePreview(Context context, String name, String url, int size, String downloadUrl,
                                 String referer) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl == null ? url : downloadUrl));
        intent.putExtra(Intent.EXTRA_TITLE, name);
        AppContext2.startActivitySafely(context, intent);
    }

    @Override
    public void finishTargetTypeActivityExculde(String activityName, Activity activity, boolean exclude) {
        for (Activity open : AppContext2.getOpenActivities()) {
            if (open.getClass().getSimpleName().equals(activityName) && !(exclude && open == activity)) {
                open.finish();
            }
        }
    }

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
