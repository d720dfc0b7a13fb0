package com.tencent.luggage.sdk.config;

import com.tencent.mm.plugin.appbrand.config.AppBrandInitConfig;
import com.tencent.mm.plugin.appbrand.report.AppBrandStatObject;

import java.util.UUID;

/**
 * Stand-in for the mini-program host (not rebuilt here): a launch config with the visit's session, its start time,
 * the service type, the remote-debug switch and how the mini program was opened.
 */
public class AppBrandInitConfigLU extends AppBrandInitConfig implements Cloneable {

    public boolean isRemoteDebug;
    public int appServiceType;
    public long startTime;
    private String visitingSessionId = UUID.randomUUID().toString();
    private AppBrandStatObject statObject;

    public AppBrandStatObject getStatObject() {
        return statObject;
    }

    public void attachStatObject(AppBrandStatObject statObject) {
        this.statObject = statObject;
    }

    public String getVisitingSessionId() {
        return visitingSessionId;
    }

    /** Starts a new visit: a new session id. */
    public void resetSession() {
        visitingSessionId = UUID.randomUUID().toString();
    }

    @Override
    public AppBrandInitConfigLU clone() {
        try {
            return (AppBrandInitConfigLU) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
