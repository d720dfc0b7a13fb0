/*
 * Base for objects that handle a SuperActivity's lifecycle and input on its behalf. Every
 * BaseActivityCallback hook is a no-op and the boolean hooks return false, so a subclass overrides
 * only the events it needs. The protected helpers forward to the wrapped activity, letting
 * subclass code call findViewById, finish or startActivity as if it were the activity. The
 * activity is fixed at construction and shared by all helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.tencent.wework.common.controller.SuperActivity;

public class ActivityDelegate
        implements BaseActivityCallback {
    /**
     * The activity every helper forwards to; it may differ from the Activity argument passed to
     * the lifecycle hooks, which these defaults ignore.
     */
    private final SuperActivity activity;

    public ActivityDelegate(SuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * Returning false reports the result as not handled here.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * false means the key is not consumed, so normal handling continues.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Unchecked cast: the type is taken from the assignment target, so a mismatch throws
     * ClassCastException at the caller's line, not here.
     */
    protected <T extends View> T findViewById(int id) {
        return (T) this.activity.findViewById(id);
    }

    protected void finish() {
        this.activity.finish();
    }

    protected Context getApplicationContext() {
        return this.activity.getApplicationContext();
    }

    /**
     * Unlike the other helpers this goes through myActivity(), so a subclass overriding myActivity
     * changes where the intent is read from.
     */
    protected Intent getIntent() {
        return myActivity().getIntent();
    }

    protected Window getWindow() {
        return this.activity.getWindow();
    }

    protected SuperActivity myActivity() {
        return this.activity;
    }

    protected void setContentView(int layoutResId) {
        // Routes to SuperActivity's own setInnerContentView, not Activity.setContentView.
        this.activity.setInnerContentView(layoutResId);
    }

    protected void setIntent(Intent intent) {
        this.activity.setIntent(intent);
    }

    protected void startActivity(Intent intent) {
        this.activity.startActivity(intent);
    }

    protected void startActivityForResult(Intent intent, int requestCode) {
        this.activity.startActivityForResult(intent, requestCode);
    }
}
