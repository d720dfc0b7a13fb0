package com.tencent.wework.common.controller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import unnamed.ActivityCallbackManager;
import unnamed.ActivityCallbackRegistry;
import unnamed.ActivityResultCallback;

/**
 * Base of the app's screens: a support FragmentActivity that shows one progress dialog at a time
 * and lets outside code listen for its activity results.
 */
public class SuperActivity extends FragmentActivity implements ActivityCallbackRegistry {
    private final ActivityCallbackManager activityCallbacks = new ActivityCallbackManager();
    private ProgressDialog progressDialog;

    /**
     * Shows the progress dialog with the given message (null or empty shows none), or updates the
     * message of the one already showing. It cannot be cancelled by the user.
     */
    public void showProgress(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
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
        if (activityCallbacks.dispatchActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        progressDialog = null;
        super.onDestroy();
    }
}
