/*
 * Replies to getAppInfo with the app's version name, a combined version string, the platform
 * "android", the device manufacturer and model, the SDK level and a fixed JSApiVersion of 8.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class GetAppInfoJsFunc extends JsApiHandler {
    public GetAppInfoJsFunc(JsApiHandler2 apiHandler2) {
        super(apiHandler2, "wwapp.getAppInfo");
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler2, String str, Bundle bundle) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("versionName", AppContext2.getVersionName());
        StringBuilder sb = new StringBuilder();
        sb.append(AppContext2.getVersionName());
        sb.append("(");
        sb.append(AppContext2.getVersionCode());
        sb.append(")");
        // versionCode is not the bare code but name(code): the version name followed by the
        // numeric code in parentheses.
        hashMap.put("versionCode", sb.toString());
        hashMap.put("platform", "android");
        hashMap.put("manufaturer", AppContext2.getManufaturer());
        hashMap.put("device", AppContext2.getModel());
        hashMap.put("apiLevel", AppContext2.getSdkVersion());
        hashMap.put("JSApiVersion", Integer.valueOf(8));
        notifySuccess(str, hashMap);
    }
}
