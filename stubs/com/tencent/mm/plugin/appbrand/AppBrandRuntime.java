package com.tencent.mm.plugin.appbrand;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mm.plugin.appbrand.config.AppBrandInitConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-program host (not rebuilt here): the runtime of one mini program. It holds the
 * launch config, the configs and services registered on it, and its content view; init starts it
 * (onCreate), and a config update before that is dropped by the subclass.
 */
public class AppBrandRuntime {

    private final Activity activity;
    private final IRuntimeContainerHandler containerHandler;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Class<?>, Object> configs = new HashMap<>();
    private AppBrandInitConfig initConfig;
    private FrameLayout contentView;
    private boolean initialized;
    private boolean willRestart;

    public AppBrandRuntime(Activity activity, IRuntimeContainerHandler containerHandler) {
        this.activity = activity;
        this.containerHandler = containerHandler;
    }

    public Context getContext() {
        return activity;
    }

    public IRuntimeContainerHandler getRuntimeContainer() {
        return containerHandler;
    }

    /** Starts the runtime with its launch config. */
    public void init(AppBrandInitConfig config) {
        initConfig = config;
        onCreate();
    }

    public void onCreate() {
        initialized = true;
    }

    public boolean initialized() {
        return initialized;
    }

    public void onDestroy() {
        initialized = false;
        services.clear();
    }

    public AppBrandInitConfig getInitConfig() {
        return initConfig;
    }

    public void updateConfig(AppBrandInitConfig config) {
        initConfig = config;
    }

    public void setConfig(Object config) {
        configs.put(config.getClass(), config);
    }

    /** The config of the type; with createIfAbsent, a new one is made and kept when none is set. */
    public Object getConfig(Class<?> type, boolean createIfAbsent) {
        Object config = configs.get(type);
        if (config == null && createIfAbsent) {
            try {
                config = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
            configs.put(type, config);
        }
        return config;
    }

    public Object getSysConfig() {
        return null;
    }

    public <T> void registerService(Class<T> type, T service) {
        services.put(type, service);
    }

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    public void setWillRestart() {
        willRestart = true;
    }

    public boolean willRestart() {
        return willRestart;
    }

    /** The view the mini program's pages and panels go in, over the activity's content. */
    public ViewGroup getContentView() {
        if (contentView == null) {
            contentView = new FrameLayout(activity);
            activity.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return contentView;
    }
}
