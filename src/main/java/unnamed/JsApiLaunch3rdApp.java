/*
 * Lets a page ask to open another installed app after the user confirms in a dialog. run3rdapi
 * reads the request fields, builds a display name, loads a comma-separated package blacklist from
 * the system config and shows the dialog. The page gets RESULT_OK as soon as the dialog is shown,
 * not when the user picks. The click listener then checks that the package is installed and not
 * blacklisted, and launches it with the param value under the launchParam key.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.setting.api.ISetting;

import java.util.Map;

public class JsApiLaunch3rdApp extends JsApi3rdHandler {
    private static final String TAG = ".jsapi3rd.JSFuncLaunch3rdApp";

    private final  SuperActivity activity;
    /**
     * When true, the system config is not read and its blacklist is not applied.
     */
    private boolean skipConfig;

    public JsApiLaunch3rdApp(SuperActivity webActivity, JsApiHandler2 api, String name) {
        super(api, name);
        activity = webActivity;
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 api, String callbackId, Bundle data) {
        try {
            String packageName = "";
            String packageParam = "";
            String appID = "";
            String appName = "";
            // Each field is read in its own try, so one failure only logs and keeps the empty
            // default; getString returns null for a missing key, which replaces that default.
            try {
                packageName = data.getString("packageName");
            } catch (Throwable e) {
                Logger3.error(TAG, new Object[]{"launch3rdApp packageName: ", e});
            }

            try {
                appID = data.getString("appID");
            } catch (Throwable e) {
                Logger3.error(TAG, new Object[]{"launch3rdApp appID: ", e});
            }

            try {
                appName = data.getString("appName");
            } catch (Throwable e) {
                Logger3.error(TAG, new Object[]{"launch3rdApp appName: ", e});
            }

            try {
                packageParam = data.getString("param");
            } catch (Throwable e) {
                Logger3.error(TAG, new Object[]{"launch3rdApp param: ", e});
            }

            // Without a given appName, the name is looked up from the package; if it is still
            // empty, a string resource is shown instead.
            if (TextUtils.isEmpty(appName)) {
                appName = AppContext.getAppName(packageName);
            }

            String realAppName = "";
            if (TextUtils.isEmpty(appName)) {
                realAppName = AppContext.getString(2131829126);
            } else {
                // A known name is shown in quotes; for example Maps becomes "Maps".
                realAppName = "\"" + appName + "\"";
            }

            WwAllconfig.systemconfig config = null;
            if (!skipConfig) {
                config = ISetting.get().getSystemConfig();
            }

            final String launch3rdBlackApp = config != null ? config.launch3RdappBlacklistPackages : "";

            // Example: a config value of a.b,c.d splits into the two entries a.b and c.d, while a
            // null field gives an empty array.
            final String[] apps = launch3rdBlackApp != null ? launch3rdBlackApp.split(",") : new String[0];
            // Copied into final locals so the click listener can capture them; packageName and
            // packageParam are reassigned above and cannot be captured directly.
            final String targetPackage = packageName;
            final String launchParam = packageParam;
            // The dialog is shown without waiting, so the value returned below does not reflect
            // the user's choice.
            DialogUtil.showMessageDialog(activity, (CharSequence)null, (CharSequence)null, AppContext.getString(2131829129, new Object[]{realAppName}), 10, AppContext.getString(2131829128), AppContext.getString(2131829127), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Any other button closes without action.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // An uninstalled package shows a toast and launches nothing.
                            if (!AppContext.isPackageInstalled(targetPackage)) {
                                ToastUtil.show(2131829125);
                            } else {
                                if (apps != null && apps.length > 0) {
                                    String[] blacklist = apps;
                                    int count = blacklist.length;

                                    for(int index = 0; index < count; ++index) {
                                        String app = blacklist[index];
                                        // Matching uses exact string equality; with a.b,c.d and
                                        // target c.d the second entry matches, so a toast is shown
                                        // and nothing is launched.
                                        if (app != null && app.equals(targetPackage)) {
                                            ToastUtil.show(2131829124);
                                            return;
                                        }
                                    }
                                }

                                AppContext.launchApp(targetPackage, "launchParam", launchParam);
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure while checking or launching is logged and skips the debug
                        // log below.
                        Logger3.error(JsApiLaunch3rdApp.TAG, new Object[]{"launch3rdApp onclick ", e});
                        return;
                    }

                    try {
                        // Reached after the button branch unless it returned early for a
                        // blacklisted package or threw.
                        Logger3.d(JsApiLaunch3rdApp.TAG, new Object[]{"launch3rdApp onClick packageName:", targetPackage, " which: ", which, AppContext.isPackageInstalled(targetPackage), launch3rdBlackApp});
                    } catch (Throwable e) {
                        Logger3.error(JsApiLaunch3rdApp.TAG, new Object[]{"launch3rdApp onclick ", e});
                    }

                }
            });
            Logger3.d(TAG, new Object[]{"launch3rdApp packageName: ", packageName, " appName: ", realAppName, " appID: ", appID, " param: ", packageParam});
            return RESULT_OK;
        } catch (Throwable e) {
            Logger3.error(TAG, new Object[]{"launch3rdApp ", e});
            // Any failure before the dialog is shown answers RESULT_CANCEL.
            return RESULT_CANCEL;
        }
    }
}
