/*
 * Builds script text to inject into pages: the performance script with its config call appended to
 * the caller's script, plus loaders for the open-data and sandbox scripts. Each of these copies a
 * bundled asset to a path from JsUtil and reads it back as text. On failure the two loaders return
 * an empty string, while injectWwPerf returns null.
 */
package unnamed;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.web.JsWwPerfConfigData;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.util.HashMap;
import java.util.Map;

public class WwPerfJsInject {
    /**
     * The leading semicolon ends any unfinished statement in the script before it, and the try
     * block keeps a page without window.wwperf from throwing.
     */
    private static String wwPerfScript = "; (function(window) {\n" +
            "    try {\n" +
            "        window.wwperf.config({{json_data}})\n" +
            "    } catch(e) {\n" +
            "    }\n" +
            "})(this);";

    private static Map<String, Integer> networkTypeCodes = new HashMap<>();

    static {
        networkTypeCodes.put("2G", 1);
        networkTypeCodes.put("3G", 2);
        networkTypeCodes.put("4G", 3);
        networkTypeCodes.put("WIFI", 4);
    }

    /**
     * Returns jsquery untouched when jsapi is null, its session start time is not positive, or
     * both the setting and the build flag are off. Otherwise it returns jsquery (null counts as
     * empty), then the file text, then the filled config call. Any exception gives null, not
     * jsquery.
     */
    public static String injectWwPerf(JsApiHandler2 jsapi, String jsquery) {
        String js = null;
        try {
            if (jsapi == null || jsapi.getSessionStartTime() <= 0 ||
                    (!ISetting.get().getSystemConfig().isReportWebPerformance && !BuildConfig.webPerfEnabled)) {
                return jsquery;
            }

            if (jsquery == null) {
                jsquery = "";
            }

            ConversationService.getService().SetWWPerfConfigEnabled(true);

            FileUtil.copyAssetToFile(JsUtil.getWwperfPath(), "js/wwperf.js", false);
            String wwperfjs = FileUtil.readFileToString(JsUtil.getWwperfPath());

            js = jsquery + wwperfjs;

            JsWwPerfConfigData wwperfconfig = new JsWwPerfConfigData();
            wwperfconfig.ww_corpid = MK.service(IAccount.class).getCorpId();
            wwperfconfig.vid = MK.service(IAccount.class).getVid();
            wwperfconfig.appid = jsapi.getSessionStartTime();
            // Read before setBridgeMode(3) below, so the config reports the mode in effect when
            // injection began.
            wwperfconfig.type = jsapi.getBridgeMode();

            try {
                // Only 2G, 3G, 4G and WIFI have codes, 1 to 4.
                wwperfconfig.network_type = networkTypeCodes.get(NetworkUtil.getNetTypeString(AppContext2.context));
            } catch (Exception e) {
                // 无法识别的网络类型记为 0
                wwperfconfig.network_type = 0;
            }
            wwperfconfig.system_type = 2;

            // 处理模板数据
            String wwperfconfigjson = JsonUtils.toJSONString(wwperfconfig);
            // Fills the template, so the script calls window.wwperf.config with the serialized
            // config as its argument.
            wwperfconfigjson = wwPerfScript.replace("{{json_data}}", wwperfconfigjson);

            // 合成页面内jsquery
            js += wwperfconfigjson;

            // Reached only when every step above succeeded; a failure leaves the mode unchanged.
            jsapi.setBridgeMode(3);
        } catch (Exception e) {
            Logger3.e("WwPerfJsInject", "injectWwPerf err: ", e);
            js = null;
        }

        return js;
    }

    public static String getWwOpenDataJs() {
        String js = "";
        try {
            FileUtil.copyAssetToFile(JsUtil.getWwopendataPath(), "js/wwopendata.js", BuildConfig.isDebug());

            js = FileUtil.readFileToString(JsUtil.getWwopendataPath());

        } catch (Exception e) {
            Logger3.e("WwPerfJsInject", "injectWwOpenDataJs err: ", e);
            js = "";
        }

        return js;
    }

    public static String getWwSandboxJs() {
        String js = "";
        try {
            FileUtil.copyAssetToFile(JsUtil.getWwsandboxPath(), "js/wwsandbox.js", BuildConfig.isDebug());

            // Replaces the placeholder token in the file with SecretHolder.sandboxSecret before
            // returning the script.
            js = FileUtil.readFileToString(JsUtil.getWwsandboxPath())
                    .replace("__WEIXIN_SANDBOX_SECRET_VALUE__", SecretHolder.sandboxSecret);

        } catch (Exception e) {
            Logger3.e("WwPerfJsInject", "injectWwOpenDataJs err: ", e);
            js = "";
        }

        return js;
    }
}
