package com.tencent.mm.plugin.appbrand.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.mm.plugin.appbrand.AppBrandRuntime;

/** Stand-in for the mini-program host (not rebuilt here): the performance panel shown over a runtime's pages. */
public class AppBrandUIPerformancePanel extends FrameLayout {

    private final AppBrandRuntime runtime;

    public AppBrandUIPerformancePanel(Context context, AppBrandRuntime runtime) {
        super(context);
        this.runtime = runtime;
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
