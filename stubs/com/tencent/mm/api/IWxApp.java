package com.tencent.mm.api;

import com.tencent.wework.api.Service;

/**
 * Stand-in for the mini-program host's entry: the host (its activity transitions and its app-message adapter) is not
 * here, so the services it hands to the start are plain ones that do nothing.
 */
public class IWxApp {

    private static final IWxApp INSTANCE = new IWxApp();

    public static IWxApp get() {
        return INSTANCE;
    }

    /** The host's activity transition configuration, as a service; a plain one here. */
    public Service initActivityTransitionConf() {
        return new Service() {
        };
    }

    /** The host's adapter of app messages, as a service; a plain one here. */
    public Service initAppMessageAdapter() {
        return new Service() {
        };
    }
}
