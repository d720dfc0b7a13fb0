package com.tencent.wework.launch.api;

import android.app.Activity;
import android.content.Context;
import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

import android.app.Activity;

/** The app's launch: its main screen, its processes and the schemes it opens. */
public interface ILaunch extends Service {

    static ILaunch get() {
        return MK.service(ILaunch.class);
    }

    /** Shows the remote file (its name, url and size) for preview, fetched from the download url with the referer. */
    void startFilePreview(Context context, String name, String url, int size, String downloadUrl, String referer);

    /**
     * Finishes the open screens whose class has that simple name: all but the given one with exclude, all of
     * them without.
     */
    void finishTargetTypeActivityExculde(String activityName, Activity activity, boolean exclude);
    /** Whether this is one of the app's background processes (not its main one). */
    boolean isBackProcess();
    /** The activity is the app's main screen. */
    boolean instanceofWwMainActivity(Activity activity);

    /** The phone's system is too old for the mini-programs. */
    boolean isSystemVersionNotSupport();


    /** The context is the app's main screen. */
    default boolean instanceofWwMainActivity(android.content.Context context) {
        return context instanceof Activity && instanceofWwMainActivity((Activity) context);
    }

    /** The contact item is selected in the main screen's contact list. */
    boolean isContactItemSelected_WwMainActivity(android.content.Context context, Object item);

    /** The items selected in the main screen's contact list. */
    java.util.List<?> getSelectedList_WwMainActivity(android.content.Context context);
}
