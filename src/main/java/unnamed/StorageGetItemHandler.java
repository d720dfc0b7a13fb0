/*
 * Stores and reads key-value data in files named by a prefix plus the Base64 of the key, and
 * returns that data to the page. putKvItem writes these files. getKvItems first checks the console
 * prefix and returns its raw text under the client id. Otherwise it checks the open-page prefix,
 * parses that file as a JSON object and copies its entries out. run resolves the client id from
 * the arguments and replies with the resulting map.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class StorageGetItemHandler extends JsApiHandler {
    public StorageGetItemHandler(JsApiHandler2 api) {
        super(api, "wwapp.storageGetItem");
    }

    /**
     * The prefix-plus-Base64 naming must match what getKvItems and the clear and contains handlers
     * build, or written items will not be found.
     */
    public static void putKvItem(String prefix, String key, String result) {
        String filename = FileUtil.on(prefix + Base64Util.encode(key.getBytes()));
        Logger3.debug(".jsapi.JSFuncKvGet", "kvPut", filename);
        FileUtil.writeFile(filename, result.getBytes());
    }

    public static Map<String, Object> getKvItems(String clientId) {
        Map<String, Object> map = new HashMap<>();
        String encodedClientId = Base64Util.encode(clientId.getBytes());
        String filename = FileUtil.on("FROM_CONSOL_" + encodedClientId);
        if (FileUtil.isFileExist(filename)) {
            Logger3.debug(".jsapi.JSFuncKvGet", "kvGet", filename);
            String string = FileUtil.readFileToString(filename);
            // A missing or empty read becomes an empty string, so the client id key is present
            // whenever the console file exists.
            if (TextUtils.isEmpty(string)) {
                string = "";
            }
            map.put(clientId, string);
        } else {
            String filename2 = FileUtil.on("FROM_OPENPAGE_" + encodedClientId);
            if (FileUtil.isFileExist(filename2)) {
                Logger3.debug(".jsapi.JSFuncKvGet", "kvGet", filename2);
                try {
                    String json = FileUtil.readFileToString(filename2);
                    // Top-level JSON entries are copied as is, so nested objects stay JSONObject
                    // values rather than being converted to maps.
                    final JSONObject js = new JSONObject(json);
                    Iterator<String> it = js.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        Object value = js.get(key);
                        map.put(key, value);
                    }
                    return map;
                } catch (Exception e) {
                    Logger3.debug(".jsapi.JSFuncKvGet", "kvGet", e);
                    return map;
                }
            }
            // With no file under either prefix the result is an empty map, which run still reports
            // as success.
            return map;
        }
        return map;
    }

    @Override
    public void run(JsApiHandler2 api, final String callbackId, Bundle args) {
        JsRouteUtils.dispatchBundleRoute(args, new JsRouteUtils.RouteHandler() {
            @Override // unnamed.JsRouteUtils.RouteHandler
            public boolean onRoute(String clientId, String v) {
                // Success is reported for every routed client id, even when nothing is stored for
                // it.
                StorageGetItemHandler.this.notifySuccess(callbackId, StorageGetItemHandler.getKvItems(clientId));
                return true;
            }
        });
    }
}
