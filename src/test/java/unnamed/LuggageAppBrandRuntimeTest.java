/*
 * Tests for LuggageAppBrandRuntime, which is created with an activity and a new container and then
 * loaded with an init config and a stat object. They cover the services available after loading,
 * remote debug that depends on the scene, a restart when a later config switches remote debug on,
 * and relaunching when return data arrives. Each test gets a new runtime from setUp, so no state
 * carries over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.luggage.sdk.config.AppBrandInitConfigLU;
import com.tencent.mm.plugin.appbrand.permission.IJsApiBannedAlertService;
import com.tencent.mm.plugin.appbrand.permission.IJsApiInvokeLogLimiter;
import com.tencent.mm.plugin.appbrand.permission.JsApiInvokeLogLimiterLU;
import com.tencent.mm.plugin.appbrand.report.AppBrandStatObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mini-program runtime, loaded through its container as the host loads it. */
@RunWith(RobolectricTestRunner.class)
public class LuggageAppBrandRuntimeTest {

    private LuggageAppBrandRuntime runtime;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        runtime = new LuggageAppBrandRuntime(activity, new AppBrandRuntimeContainer());
    }

    /**
     * Every config uses app id wx1, which also appears in the scene note checked in the last test.
     */
    private static AppBrandInitConfigLU config(boolean remoteDebug) {
        AppBrandInitConfigLU config = new AppBrandInitConfigLU();
        config.appId = "wx1";
        config.isRemoteDebug = remoteDebug;
        return config;
    }

    private static AppBrandStatObject scene(int scene) {
        AppBrandStatObject stat = new AppBrandStatObject();
        stat.scene = scene;
        return stat;
    }

    @Test
    public void loadingStartsTheRuntimeWithItsServices() {
        runtime.load(config(false), scene(1001));

        // The log limiter service is the shared JsApiInvokeLogLimiterLU instance, not a new one.
        assertSame(JsApiInvokeLogLimiterLU.INSTANCE, runtime.getService(IJsApiInvokeLogLimiter.class));
        assertNotNull(runtime.getService(IJsApiBannedAlertService.class));
        assertEquals(1001, runtime.getStatObject().scene);
    }

    @Test
    public void remoteDebugCountsOnlyWhenOpenedByScanningACode() {
        // With the flag set, scene 1001 leaves remote debug off, while scene 1012 turns it on for
        // a separate runtime.
        runtime.load(config(true), scene(1001));
        assertFalse(runtime.isRemoteDebug());

        LuggageAppBrandRuntime scanned = new LuggageAppBrandRuntime(
                Robolectric.buildActivity(Activity.class).setup().get(), new AppBrandRuntimeContainer());
        scanned.load(config(true), scene(1012));
        assertTrue(scanned.isRemoteDebug());
    }

    @Test
    public void aConfigSwitchingRemoteDebugOnRestartsTheRuntime() {
        AppBrandInitConfigLU early = config(true);
        early.attachStatObject(scene(1011));
        // An update before any load leaves the runtime without an init config.
        runtime.updateConfig(early);
        assertNull(runtime.getInitConfig());

        runtime.load(config(false), scene(1001));
        // Loading alone schedules no restart, so the restart seen below comes from the update.
        assertFalse(runtime.willRestart());
        runtime.updateConfig(early);

        assertTrue(runtime.willRestart());
        assertTrue(runtime.isRemoteDebug());
    }

    @Test
    public void returningDataRelaunchesAsSceneReturnWithANewSession() {
        AppBrandInitConfigLU config = config(false);
        runtime.load(config, scene(1001));
        String session = config.getVisitingSessionId();
        AppBrandInitConfigLU from = config(false);
        // The returning app's config has appServiceType 2.
        from.appServiceType = 2;

        runtime.onReceiveReturnData(from, null);

        AppBrandStatObject stat = runtime.getStatObject();
        assertEquals(1038, stat.scene);
        // The scene note joins the app id, the returning config's session id and 1002 with colons.
        assertEquals("wx1:" + from.getVisitingSessionId() + ":1002", stat.sceneNote);
        // The runtime now has a new session id, yet the config given to load keeps its old one, so
        // the new session is on a different config object.
        assertFalse(session.equals(runtime.getInitConfig().getVisitingSessionId()));
        assertSame(session, config.getVisitingSessionId());
    }
}
