package com.tencent.wework.common.controller.base;

import android.support.v4.app.FragmentActivity;

/** Base of the app's screens whose lifecycle outside code follows: SuperActivity builds on it. */
public class LifecycleActivity extends FragmentActivity {
}
