package com.tencent.wework.launch.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

/** The app's launch: its main screen, its processes and the schemes it opens. */
public interface ILaunch extends Service {

    static ILaunch get() {
        return MK.service(ILaunch.class);
    }

    /** Whether this is one of the app's background processes (not its main one). */
    boolean isBackProcess();
}
