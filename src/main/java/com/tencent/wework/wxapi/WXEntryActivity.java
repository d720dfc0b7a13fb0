package com.tencent.wework.wxapi;

import android.app.Activity;

/**
 * The screen that the messenger's SDK answers a share to; it keeps the last share's result (-2 while one is
 * pending, -1 when there is none to hand on). The messenger is not part of this build, so nothing opens it.
 */
public class WXEntryActivity extends Activity {

    /**
     * The field is volatile, so a result written on one thread is seen by others without a lock.
     * -2 means pending and -1 means nothing to hand on.
     */
    public static volatile int shareResult = -1;
}
