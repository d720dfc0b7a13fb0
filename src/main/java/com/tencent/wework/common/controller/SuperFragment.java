package com.tencent.wework.common.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import unnamed.InjectorRegistry;
import unnamed.SuperFragmentCallback;
import unnamed.TpfEventListener;

/**
 * Base of the app's fragments: a support Fragment, hosted by a SuperActivity. The per-screen hooks
 * (InjectorRegistry) hear of its creation and may set its callback, which hears the topics it registers it for.
 */
public class SuperFragment extends Fragment implements TpfEventListener {

    /** Whether a swipe from the screen's edge may close it (SwipeBackUtils). */
    public boolean swipeBackEnabled;
    private SuperFragmentCallback superFragmentCallback;

    public void setSuperFragmentCallback(SuperFragmentCallback callback) {
        superFragmentCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, so the hooks see a fragment already created; a hook may set the
        // callback here, before any event arrives.
        InjectorRegistry.dispatchFragmentCreated(this);
    }

    @Override
    public void onTPFEvent(String topic, int arg1, int arg2, int arg3, Object data) {
        // With no callback set, the event is dropped.
        if (superFragmentCallback != null) {
            superFragmentCallback.onTPFEvent(topic, arg1, arg2, arg3, data);
        }
    }

    /** The app's configuration changed: a subclass shows what depends on it again. */
    public void onConfigChanged() {
    }

    /** A subclass shows or hides its red points again. */
    public void refreshRedPoint() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback hears of the end only after the fragment's own teardown has run.
        if (superFragmentCallback != null) {
            superFragmentCallback.onDestroy();
        }
    }
}
