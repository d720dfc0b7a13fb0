/*
 * Takes a one-time snapshot of device, network and screen details and keeps it, with the
 * application context, in static fields. init must run first, and until then both getters return
 * null. After collecting the snapshot, init starts the native bridge with the same context.
 */
package unnamed;

import android.content.Context;

import com.tencent.tcd.bean.DeviceInfo;
import com.tencent.tcd.util.NetworkUtil;

public class DeviceInfoCollector {
    private static Context appContext;
    private static DeviceInfo deviceInfo;

    public static void init(Context context) {
        // Later calls do nothing, so any context passed after the first call is ignored.
        if (appContext == null) {
            appContext = context.getApplicationContext();
            collectDeviceInfo();
            JavaCppBridge.init(appContext, true);
        }
    }

    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getSdkVersion() {
        return "2.2.6.47";
    }

    private static void collectDeviceInfo() {
        deviceInfo = new DeviceInfo();
        deviceInfo.androidId = DeviceInfo2.getAndroidId(appContext);
        deviceInfo.model = DeviceInfo2.getDeviceModel();
        deviceInfo.osVersion = DeviceInfo2.getOsVersion();
        deviceInfo.netType = NetworkUtil.getNetType(appContext);
        deviceInfo.mac = DeviceInfo2.getWlanMacAddress();
        deviceInfo.wiredMac = DeviceInfo2.getEthMacAddress();
        deviceInfo.rom = DeviceInfo2.getStorageSize();
        deviceInfo.ram = DeviceInfo2.getMemorySize();
        deviceInfo.cpu = DeviceInfo2.getCpuHardware();
        // The GPU value arrives through a callback, so it may still be null after init returns if
        // the callback runs later.
        DeviceInfo2.getGlInfo(new DeviceInfo2.Callback2() {
            @Override
            public void onResult(String gpu) {
                DeviceInfoCollector.deviceInfo.gpu = gpu;
            }
        });
        deviceInfo.res = DeviceInfo2.getScreenSize(appContext);
        // SSID and MAC are read only when the network type is exactly "wifi"; in every other case
        // both are set to "-".
        boolean equals = "wifi".equals(deviceInfo.netType);
        deviceInfo.wfSSID = equals ? NetworkUtil.getWifiSsid(appContext) : "-";
        deviceInfo.wfMac = equals ? NetworkUtil.getWifiMac(appContext) : "-";
    }
}
