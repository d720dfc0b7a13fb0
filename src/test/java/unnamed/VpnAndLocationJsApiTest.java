/*
 * Drives the VPN and location JS APIs through the bridge on a plain Activity, reading each answer
 * from the last script the inner web view evaluated. VPN calls need a login code stored for the
 * page's host. They are checked for ok answers, online state and each argument failure.
 * geoLocation goes through a consent dialog and is checked when accepted, declined, and accepted
 * without the permission. Auto-LBS must send fixes to the page until it is stopped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/**
 * The VPN and web location JS APIs, each called as a page's queued call through the bridge, registered under its
 * JS name as JsApiRegistry (VPN, auto-LBS) and WebViewActivity (geoLocation) register them.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnAndLocationJsApiTest {

    private Activity activity;
    private WebView webView;
    private JsApiHandler2 page;
    private JsSetResultHandler queueHandler;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        webView.loadUrl("https://page.example/index.html");
        page = BridgeTestPage.create(webView, "startVPN", "stopVPN", "isVPNOnline", "geoLocation", "startAutoLBS",
                "stopAutoLBS");
        queueHandler = new JsSetResultHandler(webView, page);
        // All six handlers are added before each test, so any test can call any of the events
        // named above.
        page.addHandler(new StartVpnApi(page));
        page.addHandler(new StopVpnApi(page));
        page.addHandler(new IsVpnOnlineApi(page));
        page.addHandler(new JsApiGetLocation(page));
        page.addHandler(new AutoLbs.StartAutoLbsHandler(page, activity));
        page.addHandler(new AutoLbs.StopAutoLbsHandler(page, activity));
    }

    @After
    public void tearDown() {
        ServerStore.clear();
    }

    /**
     * Read from the platform web view at child 0, whose shadow keeps only the latest evaluated
     * script.
     */
    private String lastScript() {
        return shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastEvaluatedJavascript();
    }

    private void queue(String event, String callbackId, String params) {
        BridgeTestPage.queue(queueHandler, event, callbackId, params);
    }

    /** Queues the call, then waits for its callback. */
    private String call(String event, String callbackId, String params) throws InterruptedException {
        queue(event, callbackId, params);
        return await(callbackId);
    }

    /** Waits (up to 5 s, the main looper idling) until the call's callback reaches the page. */
    private String await(String callbackId) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String script = lastScript();
            // The id is matched with its closing quote, so id 1 does not match an answer for id
            // 10.
            if (script != null && script.contains("\"__callback_id\":\"" + callbackId + "\"")) {
                return script;
            }
            Thread.sleep(50);
        }
        // On timeout the last script is returned anyway; it may belong to another call or be null.
        return lastScript();
    }

    @Test
    public void vpnStartsReportsOnlineAndStopsWithThePagesLoginCode() throws Exception {
        // The login code is stored under page.example, the host of the url loaded in setUp.
        ServerStore.put(OpenApiImpl.OAUTH_CODE, "page.example", "code-1");
        String vpn = "{\"scheme\":\"sfminiconnect\",\"vpnUrl\":\"https://vpn.example\"}";

        // The calls must run in this order, because each isVPNOnline answer reflects the start or
        // stop just before it.
        assertTrue(call("startVPN", "1", vpn).contains("\"err_msg\":\"startVPN:ok\""));
        assertTrue(call("isVPNOnline", "2", vpn).contains("\"is_online\":true"));
        assertTrue(call("stopVPN", "3", vpn).contains("\"err_msg\":\"stopVPN:ok\""));
        assertTrue(call("isVPNOnline", "4", vpn).contains("\"is_online\":false"));
    }

    @Test
    public void vpnCallsFailOnMissingOrBadArgumentsUnknownSchemeNoLoginCodeOrNoVpnApp() throws Exception {
        // Missing vpnUrl, missing scheme, a vpnUrl that does not parse and an unknown scheme each
        // fail with a message of their own.
        assertTrue(call("isVPNOnline", "1", "{\"scheme\":\"cmgshield\"}").contains("isVPNOnline:fail_missing vpnUrl"));
        assertTrue(call("startVPN", "2", "{\"vpnUrl\":\"https://vpn.example\"}").contains("startVPN:fail_missing scheme"));
        assertTrue(call("stopVPN", "3", "{\"scheme\":\"cmgshield\",\"vpnUrl\":\"https://vpn example/^\"}")
                .contains("stopVPN:fail_unsupported vpnUrl"));
        assertTrue(call("startVPN", "4", "{\"scheme\":\"other\",\"vpnUrl\":\"https://vpn.example\"}")
                .contains("startVPN:fail_unsupported scheme"));
        // No login code for the page's host: the server refuses, the VPN is not started.
        assertTrue(call("startVPN", "5", "{\"scheme\":\"sfminiconnect\",\"vpnUrl\":\"https://vpn.example\"}")
                .contains("\"err_msg\":\"startVPN:fail"));
        ServerStore.put(OpenApiImpl.OAUTH_CODE, "page.example", "code-1");
        // With the code stored, cmgshield passes the argument checks, but the start fails because
        // the target activity does not exist.
        assertTrue(call("startVPN", "6", "{\"scheme\":\"cmgshield\",\"vpnUrl\":\"vpn.example\"}")
                .contains("startVPN:fail_target activity not exist"));
    }

    private void enableGps() {
        // Grants fine location to the application and enables the GPS provider on the shadowed
        // LocationManager.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager system = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private void simulateFix(double latitude, double longitude) {
        // A GPS fix with 5 m accuracy and the current time, delivered through the shadow to
        // whoever listens for updates.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        LocationManager system = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).simulateLocation(fix);
    }

    @Test
    public void geoLocationAsksConsentThenReportsTheFix() throws Exception {
        enableGps();
        queue("geoLocation", "1", "{\"type\":\"wgs84\"}");
        // button1 is the positive button of the consent dialog; the fix is simulated after it is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        simulateFix(31.5, 121.25);

        String script = await("1");
        assertTrue(script, script.contains("\"err_msg\":\"geoLocation:ok\"") && script.contains("\"latitude\":31.5"));
        // The consent is kept for the host: the next call asks no more.
        assertTrue(AutoLbs.getLastAuthTime("https://page.example/other") > 0);
    }

    @Test
    public void geoLocationDeclinedFailsWithUserDeny() throws Exception {
        // A host other than setUp's, so the decline is checked under a host of its own.
        webView.loadUrl("https://declined.example/");
        queue("geoLocation", "1", "{}");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertTrue(await("1").contains("geoLocation:fail_user deny"));
        // A declined consent stores no auth time, so the host reads 0.
        assertEquals(0, AutoLbs.getLastAuthTime("https://declined.example/"));
    }

    @Test
    public void geoLocationWithThePermissionDeniedOnlyCancels() throws Exception {
        // This test grants no location permission, so no fix can be reported after consent.
        webView.loadUrl("https://denied.example/");
        queue("geoLocation", "1", "{}");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The main looper is advanced by 16 s, and by then the request is expected to have ended
        // with cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(lastScript(), lastScript().contains("\"err_msg\":\"geoLocation:cancel\""));
    }

    @Test
    public void autoLbsSendsEachFixToThePageUntilStopped() throws Exception {
        enableGps();
        webView.loadUrl("https://lbs.example/");
        // A consent time stored just now for the host lets startAutoLBS answer ok without a
        // dialog.
        AutoLbs.saveAuthTime("https://lbs.example/", System.currentTimeMillis());
        assertTrue(call("startAutoLBS", "1", "{\"type\":\"wgs84\"}").contains("startAutoLBS:ok"));
        // The looper is advanced 2 s after the start and idled again after the fix, so the report
        // reaches the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        simulateFix(22.5, 114.0);
        shadowOf(Looper.getMainLooper()).idle();
        String script = lastScript();
        assertNotNull(script);
        // Each fix reaches the page as an auto:location:report event rather than as a callback, so
        // it is read with lastScript.
        assertTrue(script, script.contains("auto:location:report") && script.contains("\"longitude\":114"));

        assertTrue(call("stopAutoLBS", "2", "{}").contains("stopAutoLBS:ok"));
        // After stopAutoLBS, resumeLocationUpdates returns false, as there are no updates left to
        // resume.
        assertTrue(!AutoLbs.resumeLocationUpdates());
    }
}
