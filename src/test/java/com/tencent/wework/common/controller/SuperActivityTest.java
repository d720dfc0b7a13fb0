/*
 * Checks three behaviours of SuperActivity under Robolectric. Result callbacks run in the order
 * they were added, until one returns true. The dialog from showProgress closes on dismissProgress.
 * A lifecycle component hears the activity's events until it removes itself from inside a
 * callback.
 */
package com.tencent.wework.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityResultCallback;

@RunWith(RobolectricTestRunner.class)
public class SuperActivityTest {

    @Test
    public void activityResultsReachListenersInOrderUntilOneTakesThem() {
        // setup() takes the activity through create, start and resume, so it is live before any
        // callback is added.
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        ActivityResultCallback passes = new ActivityResultCallback() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                heard.add("passes " + requestCode);
                return false;
            }
        };
        ActivityResultCallback takes = new ActivityResultCallback() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                heard.add("takes " + requestCode);
                return true;
            }
        };
        ActivityResultCallback late = new ActivityResultCallback() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                heard.add("late " + requestCode);
                return false;
            }
        };
        activity.addActivityCallbacks(passes);
        activity.addActivityCallbacks(takes);
        activity.addActivityCallbacks(late);
        // For request 7, passes returns false and delivery goes on, then takes returns true and
        // stops it, so late never hears 7.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        activity.removeActivityCallbacks(takes);
        // With takes removed, request 8 goes from passes on to late. This shows that removal works
        // and that only the taker held late back.
        activity.onActivityResult(8, Activity.RESULT_OK, null);

        assertEquals("[passes 7, takes 7, passes 8, late 8]", heard.toString());
    }

    @Test
    public void progressShowsUntilDismissed() {
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        activity.showProgress("loading");
        // The dialog comes from Robolectric's record of the latest shown dialog, not from
        // SuperActivity's own fields.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        activity.dismissProgress();
        // The same dialog object found above must now be closed.
        assertFalse(progress.isShowing());
    }

    @Test
    public void aLifecycleComponentHearsTheScreenUntilItRemovesItself() {
        // setup() has already resumed the activity before the component is added, so that first
        // resume is not heard.
        ActivityController<SuperActivity> controller = Robolectric.buildActivity(SuperActivity.class).setup();
        final SuperActivity activity = controller.get();
        final List<String> heard = new ArrayList<>();
        activity.addLifecycleComponent(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {
                heard.add("resumed");
                // The component removes itself while the resume event is being delivered; from
                // then on no event reaches it.
                activity.removeLifecycleComponent(this);
            }
            public void onActivityPaused(Activity a) {
                heard.add("paused");
            }
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle state) {}
            public void onActivityDestroyed(Activity a) {}
        });

        // Of pause, resume, pause and resume, only the first pause and the first resume are heard,
        // hence exactly [paused, resumed].
        controller.pause().resume().pause().resume();

        assertEquals("[paused, resumed]", heard.toString());
    }
}
