/*
 * Builds one bridge page for each test, allowing only the names given to JsBridgePage and binding
 * a handler to each, then checks each answer script by substring. Answers that reach the server go
 * through ServerStore, which setUp clears first; the key-value store and the SensorModule
 * singleton are not reset in setUp.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.foundation.logic.ConversationService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import serverstub.ServerStore;

/**
 * The page's device, app and storage JS APIs, registered under the names the web page screen gives them, called
 * through the page's queue; the sensor module's motion events.
 */
@RunWith(RobolectricTestRunner.class)
public class WebDeviceAndStorageJsApiTest {

    /**
     * Built fresh for every test; page.call sends one call to a function by name and returns the
     * answer script, and page.page is the bridge that the handlers are added to.
     */
    private JsBridgePage page;

    @Before
    public void setUp() {
        ServerStore.clear();
        // A function that is not in this list is not open to the page even if a handler is
        // registered for it.
        page = new JsBridgePage("getInstallState", "wwapp.checkJsApi", "wwapp.getAppInfo", "getNetworkType",
                "uploadLog", "kv.contains", "kv.clear", "wwapp.storageGetItem");
        page.page.addHandler(new JsApiGetInstallState(page.page, "getInstallState"));
        page.page.addHandler(new CheckJsApiFunc(page.page));
        page.page.registerHandler("wwapp.getAppInfo", new GetAppInfoJsFunc(page.page));
        page.page.addHandler(new JsApiGetNetworkType(page.page, false));
        page.page.addHandler(new UploadLogJsApi(page.page));
        page.page.registerHandler("kv.contains", new KvContainsHandler());
        page.page.registerHandler("kv.clear", new KvClearHandler());
        page.page.registerHandler("wwapp.storageGetItem", new StorageGetItemHandler(page.page));
    }

    @Test
    public void installStateOfThisAppAndOfAnUnknownOneAndWithoutAPackage() {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        String script = page.call("getInstallState", "1", "{\"packageName\":\"" + own + "\"}");
        assertTrue(script, script.contains("getInstallState:ok") && script.contains("\"is_installed\":true"));
        // A package that is not installed on the test device answers is_installed false, and a
        // call without a packageName fails.
        assertTrue(page.call("getInstallState", "2", "{\"packageName\":\"no.such.app\"}").contains("\"is_installed\":false"));
        assertTrue(page.call("getInstallState", "3", "{}").contains("getInstallState:fail"));
    }

    @Test
    public void checkJsApiAnswersWhetherThePageMayCallTheApi() {
        // uploadLog is allowed and registered here and answers canUse 0; chooseImage is neither
        // and answers -1.
        assertTrue(page.call("wwapp.checkJsApi", "1", "{\"funcName\":\"uploadLog\"}").contains("\"canUse\":0"));
        assertTrue(page.call("wwapp.checkJsApi", "2", "{\"funcName\":\"chooseImage\"}").contains("\"canUse\":-1"));
    }

    @Test
    public void appInfoAndNetworkType() {
        String info = page.call("wwapp.getAppInfo", "1", "{}");
        assertTrue(info, info.contains("\"platform\":\"android\"") && info.contains("\"JSApiVersion\":8"));
        String network = page.call("getNetworkType", "2", "{}");
        // The expected type and subtype come from the test environment's default active network,
        // since nothing about the network is set here.
        assertTrue(network, network.contains("network_type:wwan") && network.contains("\"subtype\":\"2g\""));
    }

    @Test
    public void uploadLogReportsToTheServer() {
        assertTrue(page.call("uploadLog", "1", "{}").contains("uploadLog:ok"));
        // The report is looked up under REPORT_LOG and 10010, and exactly one must be there, since
        // setUp cleared any that earlier tests left.
        List<Map<String, Object>> reports = ServerStore.get(ConversationService.REPORT_LOG, 10010);
        assertEquals(1, reports.size());
    }

    @Test
    public void keyValueStoreContainsGetItemAndClear() {
        // err_code is 1 while the key is absent and 0 once it is present.
        assertTrue(page.call("kv.contains", "1", "{\"key\":\"client\"}").contains("\"err_code\":1"));
        // As the page's console line KV://put/client/stored puts it.
        StorageGetItemHandler.putKvItem("FROM_CONSOL_", "client", "stored");
        assertTrue(page.call("kv.contains", "2", "{\"key\":\"client\"}").contains("\"err_code\":0"));
        String item = page.call("wwapp.storageGetItem", "3", "{\"key\":\"client\"}");
        assertTrue(item, item.contains("wwapp.storageGetItem:ok") && item.contains("\"client\":\"stored\""));
        // Clearing the key succeeds, and the next contains reports it absent again.
        assertTrue(page.call("kv.clear", "4", "{\"key\":\"client\"}").contains("\"err_code\":0"));
        assertTrue(page.call("kv.contains", "5", "{\"key\":\"client\"}").contains("\"err_code\":1"));
    }

    @Test
    public void sensorModuleTellsItsListenerTheMotionStateOfAFullWindow() throws Exception {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // All three sensor types are registered with the shadow SensorManager so the module can
        // find them; isAvailable is checked at the end.
        Sensor linear = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION);
        shadowOf(manager).addSensor(linear);
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        // A plain list is enough, because sendSensorEventToListeners calls the listeners on this
        // thread and the handler's main looper is run here through idleFor.
        final List<MotionEventBase> heard = new ArrayList<>();
        SensorModule module = SensorModule.getInstance();
        module.addListener(new Module.Listener() {
            @Override
            public void onEvent(MotionEventBase event) {
                heard.add(event);
            }
        });
        Handler handler = new Handler(Looper.getMainLooper());
        IntervalConfig config = new IntervalConfig(1000L);
        // The module is started on the main looper's handler, so its timed work only runs when
        // idleFor advances the clock.
        module.start(handler, config);
        // one linear acceleration sample before each of the 20 ticks of a window
        for (int i = 0; i < 20; i++) {
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(linear, new float[]{0F, 0F, 1F}).build(), linear);
            // Advances the main looper's clock by one second on each pass, twenty seconds in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // onStop is given the same handler and config that start got.
        module.onStop(RuntimeEnvironment.getApplication(), handler, config);

        assertTrue(module.isAvailable());
        // The twenty ticks must yield exactly one event, of type 301.
        assertEquals(1, heard.size());
        assertEquals(301, heard.get(0).type);
    }
}
