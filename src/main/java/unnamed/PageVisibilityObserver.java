/*
 * Reports page visibility to the web page. Each call records the bridge, creates one lifecycle
 * observer if none exists and, for a JsWebActivity, registers that observer with the activity. The
 * observer then sends wwapp.onPageVisibility events, with visible "true" on resume and "false" on
 * pause, each posted to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebActivity;

import java.util.HashMap;
import java.util.Map;

public class PageVisibilityObserver implements JsCommandHandler {

    private SuperActivity activity;

    /**
     * Created once by initObserver and reused, so the same instance can be removed and added
     * again.
     */
    ActivityLifecycleCallbacks observer;

    private String mCallbackId;

    /**
     * Replaced on every call; the observer reads this field when an event fires, so events go to
     * the bridge of the latest call.
     */
    private JsApiHandler2 jsBridge;

    public PageVisibilityObserver(SuperActivity activity) {
        this.activity = activity;
    }

    private void initObserver() {
        // Repeat calls keep the first observer, so the remove in run finds the instance that was
        // registered.
        if (observer != null) {
            return;
        }
        observer = new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Send errors are caught and logged inside the posted task rather than
                        // thrown from it.
                        try {
                            Map<String, Object> param = new HashMap<>();
                            param.put("visible", "true");
                            jsBridge.sendJsEvent("wwapp.onPageVisibility", param);
                        } catch (Throwable e) {
                            Logger3.warn("JsFuncCheckWebActivityVisible", "wwapp.pageVisibility", "onActivityResumed", e);
                        }
                    }
                });
            }

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Map<String, Object> param = new HashMap<>();
                            param.put("visible", "false");
                            jsBridge.sendJsEvent("wwapp.onPageVisibility", param);
                        } catch (Throwable e) {
                            Logger3.warn("JsFuncCheckWebActivityVisible", "wwapp.pageVisibility", "onActivityPaused", e);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle json) {
        Logger3.debug("JsFuncCheckWebActivityVisible", "wwapp.pageVisibility");

        this.mCallbackId = callbackId;
        this.jsBridge = api;
        initObserver();
        if (activity instanceof JsWebActivity) {
            // Removing before adding keeps repeated calls from registering the observer more than
            // once.
            activity.removeLifecycleComponent(observer);
            activity.addLifecycleComponent(observer);
        }
    }
}
