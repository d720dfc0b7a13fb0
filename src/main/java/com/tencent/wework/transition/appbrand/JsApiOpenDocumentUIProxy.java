package com.tencent.wework.transition.appbrand;

import android.app.Activity;

/**
 * The screen that the mini-program runtime opens for one of its JS APIs (TransitionConfig names
 * it). The runtime is a host that is not part of this program, so the screen holds no work of its
 * own.
 */
public class JsApiOpenDocumentUIProxy extends Activity {
}
