/*
 * Answers the page's "launchApplication" call by asking the user to confirm before opening another
 * installed app. It reads packageName, packageID, appName and extraParam from the bundle, each in
 * its own try so that one failure leaves only that value empty; packageID is only logged. A
 * display name and a comma-separated blocklist from the system config are prepared first, and the
 * dialog's click listener does the rest. Cancel, not installed, blocklisted or a throw answers the
 * page with cancel or fail; otherwise the app is launched with extraParam and the page gets
 * success.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.setting.api.ISetting;

public class LaunchApplicationJsApi extends JsApiHandler {


    private final SuperActivity activity;

    public LaunchApplicationJsApi(SuperActivity activity, JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "launchApplication");
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler, final String callbackId, Bundle params) {
        String packageName = "";
        String appID = "";
        String appName = "";
        String param = "";
        try {
            try {
                // If params itself is null, each read throws, is logged and leaves the value at
                // ""; a missing key instead yields null from Bundle.getString.
                packageName = params.getString("packageName");
            } catch (Throwable e) {
                Logger3.info("JsLaunchApplication", "launch3rdApp packageName: ", e);
            }

            try {
                appID = params.getString("packageID");
            } catch (Throwable e) {
                Logger3.info("JsLaunchApplication", "launch3rdApp appID: ", e);
            }

            try {
                appName = params.getString("appName");
            } catch (Throwable e) {
                Logger3.info("JsLaunchApplication", "launch3rdApp appName: ", e);
            }

            try {
                param = params.getString("extraParam");
            } catch (Throwable e) {
                Logger3.info("JsLaunchApplication", "launch3rdApp param: ", e);
            }

            //确认对话框
            if (TextUtils.isEmpty(appName)) {
                // When the page sends no name, the name is looked up by package; if that is also
                // empty, the generic string below is used.
                appName = AppContext2.getAppName(packageName);
            }

            //appName获取失败时使用通用名称
            if (TextUtils.isEmpty(appName)) {
                appName = AppContext2.getString(2131829126);
            } else {
                // A found name is wrapped in double quote characters for the dialog message, so
                // Foo shows as "Foo", while the generic fallback stays unquoted.
                appName = "\"" + appName + "\"";
            }

            //包名黑名单实现
            final String blacklistPackageNames;
            final String[] blacklistPackages;

            // A null config becomes "", which String.split turns into one empty entry; a null
            // config field skips split and gives an empty array.
            WwAllconfig.systemconfig configItem = ISetting.get().getSystemConfig();
            if (configItem == null) {
                blacklistPackageNames = "";
            } else {
                blacklistPackageNames = configItem.launch3RdappBlacklistPackages;
            }

            if (blacklistPackageNames != null) {
                // Entries are split on commas only and not trimmed, so "a, b" yields "a" and " b",
                // and " b" never equals package "b".
                blacklistPackages = blacklistPackageNames.split(",");
            } else {
                blacklistPackages = new String[0];
            }

            final String pName = packageName;
            final String pExtraParam = param;
            // Returns once the dialog is shown. The page is answered later from the click
            // listener, or by the outer catch if building the dialog throws.
            DialogUtil.showMessageDialog(activity,
                    null,
                    null,
                    AppContext2.getString(2131829129, appName),
                    10,
                    AppContext2.getString(2131829128),
                    AppContext2.getString(2131829127),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Every button other than the positive one, including the negative
                                // button, counts as a cancel.
                                if (which != DialogInterface.BUTTON_POSITIVE) {
                                    notifyCancel(callbackId);
                                } else if (AppContext2.isPackageInstalled(pName) == false) {
                                    //未安装则提示失败
                                    ToastUtil.showToast(2131829125);
                                    notifyFail(callbackId);
                                } else {
                                    //包名黑名单判断
                                    if(blacklistPackages!=null){
                                        // The blocklist is checked only after the user confirms
                                        // and the package is installed. A match needs exact
                                        // equality; it shows a toast, fails the call and returns
                                        // before the debug log.
                                        for (String blacklistPackage : blacklistPackages) {
                                            if (null != blacklistPackage && blacklistPackage.equals(pName)) {
                                                ToastUtil.showToast(2131829124);
                                                notifyFail(callbackId);
                                                return;
                                            }
                                        }
                                    }
                                    //已安装时则存储extraParam
                                    AppContext2.launchApp(pName, "extraParam", pExtraParam);
                                    notifySuccess(callbackId, null);
                                }
                                Logger3.debug("JsLaunchApplication", "launch3rdApp onClick packageName:", pName, " which: ", which, AppContext2.isPackageInstalled(pName), blacklistPackageNames);
                            } catch (Throwable e) {
                                Logger3.info("JsLaunchApplication", "launch3rdApp onclick ", e);
                                notifyFail(callbackId);
                            }
                        }

                    });

            Logger3.debug("JsLaunchApplication", "launch3rdApp packageName: ", packageName, " appName: ", appName, " appID: ", appID, " param: ", param);
        } catch (Throwable e) {
            Logger3.info("JsLaunchApplication", "launch3rdApp ", e);
            notifyFail(callbackId);
        }
    }
}
