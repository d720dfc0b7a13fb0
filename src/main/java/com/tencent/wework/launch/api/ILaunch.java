package com.tencent.wework.launch.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

import android.app.Activity;

/** The app's launch: its main screen, its processes and the schemes it opens. */
public interface ILaunch extends Service {

    static ILaunch get() {
        return MK.service(ILaunch.class);
    }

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
