package com.tencent.wework.common.controller;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.support.v4.app.FragmentActivity;

import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.logic.ToDoService;
import com.tencent.wework.foundation.model.pb.WwTodo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbackManager;
import unnamed.ActivityCallbackRegistry;
import unnamed.ActivityResultCallback;
import unnamed.InjectorRegistry;
import unnamed.SuperActivityCallback;
import unnamed.LoadingDialog;
import unnamed.R;

/**
 * Base of the app's screens: a support FragmentActivity that shows one progress dialog at a time
 * and lets outside code listen for its activity results and its lifecycle.
 */
public class SuperActivity extends FragmentActivity implements ActivityCallbackRegistry {
    private final ActivityCallbackManager activityCallbacks = new ActivityCallbackManager();
    private final List<Application.ActivityLifecycleCallbacks> lifecycleComponents = new ArrayList<>();
    private LoadingDialog progressDialog;
    private boolean swipeBackEnabled = true;
    private boolean dismissProgressOnResume;
    private SuperActivityCallback superActivityCallback;
    private Dialog dialog;
    /** The setting keys whose red points this screen shows (SuperActivityCallback.markRedRead). */
    public String[] mSuperSettingCanShowRedItem;

    /** Set by the per-screen hooks (InjectorRegistry) when the screen is created. */
    public void setSuperActivityCallback(SuperActivityCallback callback) {
        superActivityCallback = callback;
    }

    public IToDoService getTodoService() {
        return ToDoService.getService();
    }

    /** The one dialog the screen keeps (besides the progress dialog). */
    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only a showing dialog is dismissed, and the reference is kept.
     */
    public void dissmissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The reminders of these to-dos were shown: they are not shown again. */
    public void markTodoRemindOperated(WwTodo.TodoRecord[] records) {
        getTodoService().MarkRemindOperated(records);
    }

    /**
     * Shows the progress dialog with the given message (null or empty shows none), or updates the
     * message of the one already showing, and returns it (null while finishing). It cannot be cancelled by the user.
     */
    public LoadingDialog showProgress(String message) {
        // A dialog shown on a finishing activity can leak its window, so none is made.
        if (isFinishing()) {
            return null;
        }
        // One dialog per screen: made on first use, then reused for later messages.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Also set when the dialog is already showing, so a second call only changes the text.
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    /** Shows the progress dialog on the context when it is a SuperActivity. */
    public static void showProgress(Context context, String message) {
        if (context instanceof SuperActivity) {
            ((SuperActivity) context).showProgress(message);
        }
    }

    /** Hides the progress dialog of the context when it is a SuperActivity. */
    public static void dismissProgress(Context context) {
        if (context instanceof SuperActivity) {
            ((SuperActivity) context).dismissProgress();
        }
    }

    /** Hides the progress dialog if it is showing. */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void addActivityCallbacks(ActivityResultCallback callback) {
        activityCallbacks.addActivityCallbacks(callback);
    }

    @Override
    public void removeActivityCallbacks(ActivityResultCallback callback) {
        activityCallbacks.removeActivityCallbacks(callback);
    }

    /** The listeners see each result first; one that returns true keeps it from the screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A listener that handles the result stops it here, and the screen's own handling never
        // runs.
        if (activityCallbacks.dispatchActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** The component hears this screen's lifecycle from now on; adding it twice has no effect. */
    public void addLifecycleComponent(Application.ActivityLifecycleCallbacks component) {
        // contains() uses equals, so two equal components count as one.
        if (component != null && !lifecycleComponents.contains(component)) {
            lifecycleComponents.add(component);
        }
    }

    /** May be called from within one of the component's own callbacks. */
    public void removeLifecycleComponent(Application.ActivityLifecycleCallbacks component) {
        // Works even during a dispatch, because each dispatch loops over a copy from components().
        lifecycleComponents.remove(component);
    }

    private List<Application.ActivityLifecycleCallbacks> components() {
        // A copy, so components may add or remove themselves while they are being called.
        return new ArrayList<>(lifecycleComponents);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The per-screen hooks run after the framework's onCreate and before the components.
        InjectorRegistry.dispatchActivityCreated(this);
        for (Application.ActivityLifecycleCallbacks component : components()) {
            component.onActivityCreated(this, savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (Application.ActivityLifecycleCallbacks component : components()) {
            component.onActivityStarted(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before dismissing, so each setDismissProgressOnResume(true) acts on one resume
        // only.
        if (dismissProgressOnResume) {
            dismissProgressOnResume = false;
            dismissProgress();
        }
        if (superActivityCallback != null) {
            // Runs on every resume, so a to-do alarm can show whenever the user comes back to the
            // screen.
            superActivityCallback.doCheckToShowTodoAlarmDialog();
        }
        for (Application.ActivityLifecycleCallbacks component : components()) {
            component.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (Application.ActivityLifecycleCallbacks component : components()) {
            component.onActivityPaused(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (Application.ActivityLifecycleCallbacks component : components()) {
            component.onActivityStopped(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (superActivityCallback != null) {
            superActivityCallback.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Application.ActivityLifecycleCallbacks component : components()) {
            component.onActivitySaveInstanceState(this, outState);
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are closed before super.onDestroy, so their windows are not left on a
        // destroyed activity.
        dismissProgress();
        dissmissDialog();
        // Dropped so that any later showProgress builds a new dialog.
        progressDialog = null;
        super.onDestroy();
        // Components hear onActivityDestroyed after the framework's onDestroy has run.
        for (Application.ActivityLifecycleCallbacks component : components()) {
            component.onActivityDestroyed(this);
        }
    }

    /** Closes the progress dialog the next time the screen comes back to the foreground. */
    public void setDismissProgressOnResume(boolean dismiss) {
        dismissProgressOnResume = dismiss;
    }

    /**
     * Colours the status bar, and the view standing in for it when one is given; lightStatusBar (when given)
     * asks for dark status bar icons on a light colour or light ones on a dark colour.
     */
    public void adjustSystemStatusBar(View statusBarView, Integer color, Boolean lightStatusBar) {
        if (color != null) {
            // Needs API 21 or later.
            getWindow().setStatusBarColor(color);
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(color);
            }
        }
        if (lightStatusBar != null) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Needs API 23 or later. Only the light-status-bar bit (0x2000) changes and the other
            // flags are kept. For example, flags 0x100 with true give 0x2100.
            decor.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void adjustSystemStatusBar(View statusBarView, Integer color) {
        // Leaves the status bar icons as they are.
        adjustSystemStatusBar(statusBarView, color, null);
    }

    /** Shows the layout as the screen's content. */
    public void setInnerContentView(int layoutResId) {
        setContentView(layoutResId);
    }

    /** Lets a swipe from the edge close the screen, or not. */
    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    /** As showProgress(message); the delay (ms) that a slow answer waits before it shows is not kept. */
    public void showProgress(String message, int delay) {
        showProgress(message);
    }
}
