/*
 * Helpers for routing links and scanned codes. buildUrl packs title, URL, auth type and id into an
 * extra string, and the getters read the matching extras back from an Intent. checkBlockedDomain
 * shows an alert and refuses URLs from the two domain lists. jumpWxCodeScan hands trial links and
 * wx_code scans to the IWxAppApi loader and, on some failures, resolves the code through getA8Key
 * and launches it with a scene chosen from scanSource. Otherwise it falls back to a dialog
 * offering launchBizShortcut. jumpToWechat and launchBizShortcut both require WxPayManager to
 * report the app installed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.api.FailFutureCallback;
import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.model.pb.WwRichmessage.KeyValuePair;
import com.tencent.wework.foundation.model.pb.WwRichmessage.WxAppUrlMessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.statistics.SS;

import java.util.HashMap;
import java.util.Map;

import org.jdeferred.Promise;

public class JumpUtils {
    /**
     * WeChat domains.
     */
    public static final String[] WECHAT_DOMAINS = new String[] { "weixin.qq.com", "wx.tenpay.com", "login.weixin.qq.com" };
    /**
     * Domains for which checkBlockedDomain shows a cannot-handle alert with QQ filled into its
     * texts.
     */
    public static final String[] QQ_DOMAINS = new String[] { "qm.qq.com", "vac.qq.com" };

    /**
     * Builds the extra string for a common url jump.
     */
    public static String buildUrl(String title, String url, int authType, long id, String separator) {
        // Null inputs are replaced by empty strings before formatting. The template receives key,
        // value pairs in the order title, url, auth type, id, then the separator last, with
        // authType and id turned into decimal strings; for example, authType 2 and id 0 become "2"
        // and "0".
        title = StringUtils.nullToEmpty(title);
        url = StringUtils.nullToEmpty(url);
        separator = StringUtils.nullToEmpty(separator);
        String result = AppContext.getString(R.string.work_wx_url_jump_extra, "extra_web_title", title, "extra_web_url", url, "extra_auth_type", authType + "", "extra_id", id + "", separator);
        Logger.debug("JumpUtils", "formatCommonUrlJumpIntent", result);
        return result;
    }

    /**
     * Returns the extra_web_url extra, or an empty string when the intent is null or lacks that
     * extra.
     */
    public static String getWebUrl(Intent intent) {
        String result = "";
        if (intent != null) {
            result = intent.getStringExtra("extra_web_url");
        }

        return StringUtils.nullToEmpty(result);
    }

    /**
     * The result is not null-normalized as in getWebUrl: a null intent gives an empty string, but
     * a missing extra gives null.
     */
    public static String getWebTitle(Intent intent) {
        String result = "";
        if (intent != null) {
            result = intent.getStringExtra("extra_web_title");
        }

        return result;
    }

    /**
     * Both a null intent and a missing extra yield auth type 0.
     */
    public static int getAuthType(Intent intent) {
        int result = 0;
        if (intent != null) {
            result = intent.getIntExtra("extra_auth_type", 0);
        }

        return result;
    }

    /**
     * Overload that fixes the id to 0.
     */
    public static String buildUrl(String title, String url, int authType, String separator) {
        return buildUrl(title, url, authType, 0L, separator);
    }

    public static String buildUrl(String url) {
        return buildUrl("0", "0", 0, 0, url);
    }

    /**
     * Returns false after showing an alert when apiUrl matches an entry of WECHAT_DOMAINS (checked
     * first) or QQ_DOMAINS, and true otherwise; confirmListener is handed to whichever alert is
     * shown.
     */
    public static boolean checkBlockedDomain(Context context, String apiUrl, DialogInterface.OnClickListener confirmListener) {
        if (AppContext.matchDomain(WECHAT_DOMAINS, apiUrl, true)) {
            DialogUtil.showAlert(context,
                    null,
                    AppContext.getString(R.string.info_not_support_wchat_tips),
                    AppContext.getString(R.string.confirm),
                    null,
                    confirmListener);
            return false;
        }

        if (AppContext.matchDomain(QQ_DOMAINS, apiUrl, true)) {
            DialogUtil.showAlert(context,
                    AppContext.getString(R.string.transfer_text_cannot_handle, "QQ"),
                    AppContext.getString(R.string.third_party_cannot_handle_tips, "QQ"),
                    AppContext.getString(R.string.ok),
                    null,
                    confirmListener);
            return false;
        }

        return true;
    }

    public static boolean isNonHttpWxCode(String scanType, String url) {
        if (scanType != null && scanType.toLowerCase().equals("wx_code")) {
            if (StringUtil2.isEmpty(url)) {
                return false;
            }
            try {
                return !url.toLowerCase().startsWith("http");
            } catch (Exception ignore) {
                return false;
            }
        }
        return false;
    }

    /**
     * errMsg must be non-null because startsWith is called on it directly; callers pass url after
     * its null check or nullToEmpty(errMsg). Returns true with a dialog only when errMsg begins
     * with the loader's trial error prefix; otherwise nothing is shown.
     */
    private static boolean showLaunchError(final Activity activity, String errMsg, final Runnable onConfirm) {
        if (errMsg.startsWith(IWxAppApi.get().WxAppDebugPkgLoader_TRIAL_ERROR_PREFIX())) {
            // errMsg is parsed as a URI and its errcode query parameter picks the message; a
            // missing or unlisted errcode keeps the default string.
            String errId = Uri.parse(errMsg).getQueryParameter("errcode");
            String launchErrorMsg = AppContext2.getString(2131829284);
            if ("-6110003".equals(errId)) {
                launchErrorMsg = AppContext2.getString(2131821438);
            } else if ("-14000020".equals(errId)) {
                launchErrorMsg = AppContext2.getString(2131821439);
            } else if ("-14000021".equals(errId)) {
                launchErrorMsg = AppContext2.getString(2131821440);
            }
            // onConfirm, when given, runs from the dialog's click listener.
            DialogUtil.showDialog(activity, null, launchErrorMsg, AppContext2.getString(2131823994), null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Returns true when this method takes over the link (trial link, wx_code scan, or the fixed
     * URL prefix below). It returns false when any argument is null or the scan is of another
     * kind, so the caller can handle it. Launches are asynchronous, so true does not mean success;
     * outcomes arrive in the callbacks.
     */
    public static boolean jumpWxCodeScan(final Activity activity, final String scanType, final String url, final boolean finishOnSuccess, final Runnable onConfirm, final int scanSource) {
        if (scanType == null || activity == null || url == null) {
            return false;
        }
        // Trial (debug) package links are handled by the debug package loader
        if (url.startsWith(IWxAppApi.get().WxAppDebugPkgLoader_TRIAL_PREFIX())) {
            // If the trial link already carries the trial error prefix, only the error dialog is
            // shown and the loader is never called.
            if (!showLaunchError(activity, url, onConfirm)) {
                FutureCallback callback = new FutureCallback() {
                    // The scanning activity is closed once the loader reports completion.
                    public void onComplete() {
                        activity.finish();
                    }

                    public void onError(int errCode, String errMsg) {
                        // errCode 0 is handled here: an empty errMsg shows the generic
                        // launch-error dialog, otherwise errMsg is opened as a web page through
                        // JsWebLauncher. Any other code goes to showLaunchError, which shows
                        // nothing unless errMsg has the trial error prefix.
                        if (errCode == 0) {
                            if (StringUtils.isEmpty(errMsg)) {
                                DialogUtil.showDialog(activity, null, AppContext2.getString(2131829284), AppContext2.getString(2131823994), null, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (onConfirm != null) {
                                            onConfirm.run();
                                        }
                                    }
                                });
                                return;
                            }
                            activity.startActivity(JsWebLauncher.createIntent(activity, "", errMsg));
                            return;
                        }
                        JumpUtils.showLaunchError(activity, StringUtils.nullToEmpty(errMsg), onConfirm);
                    }
                };
                IWxAppApi.get().WxAppDebugPkgLoader_launch(activity, url, true, callback);
            }
            return true;
        } else if (!TextUtils.equals(scanType.toLowerCase(), "wx_code") && !url.startsWith("https://mp.weixin.qq.com/a/~~")) {
            return false;
        } else {
            FutureCallback futureCallback = new FutureCallback() {
                public void onComplete() {
                    activity.finish();
                }

                public void onError(int errCode, String errMsg) {
                    Logger3.t("JumpUtils", "jumpWxCodeScan FutureCallback onError errcode:", Integer.valueOf(errCode));
                    // Non-negative codes and empty messages lead to the fallback resolution
                    // through getA8Key; a negative code with a message only shows that message in
                    // a dialog.
                    if (errCode >= 0 || StringUtil2.isEmpty(errMsg)) {
                        // Shared fallback that offers to open the external app; it runs on
                        // unsupported system versions, when getA8Key fails, and when the later
                        // launch reports 503.
                        final Runnable showOpenWechatDialog = new Runnable() {
                            public void run() {
                                DialogUtil.showDialog(activity, null, AppContext2.getString(2131831137), AppContext2.getString(2131831130), AppContext2.getString(2131823783), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Only the positive button tries to open WeChat; any other button
                                        // just runs onConfirm.
                                        if (i != DialogInterface.BUTTON_POSITIVE) {
                                            if (onConfirm != null) {
                                                onConfirm.run();
                                            }
                                        } else if (!JumpUtils.launchBizShortcut()) {
                                            ToastUtil.showToast(2131829385);
                                            if (onConfirm != null) {
                                                onConfirm.run();
                                            }
                                        } else if (finishOnSuccess) {
                                            activity.finish();
                                        }
                                    }
                                });
                            }
                        };
                        // On unsupported system versions getA8Key is skipped and the fallback
                        // dialog is shown at once.
                        if (ILaunch.get().isSystemVersionNotSupport()) {
                            showOpenWechatDialog.run();
                            return;
                        }
                        Promise a8KeyProise;
                        PromiseDoneCallback<String> onA8KeyDone;
                        // isUrlCode is true unless the scan is a wx_code with a non-empty,
                        // non-http url, so a scan reaching here only through the URL prefix counts
                        // as a URL code.
                        final boolean isUrlCode = !JumpUtils.isNonHttpWxCode(scanType, url);
                        a8KeyProise = IWxAppApi.get().WxAppAccount_getA8Key(activity, url);
                        onA8KeyDone = new PromiseDoneCallback<String>() {
                            public void onDone(String result) {
                                Throwable th;
                                boolean jumpResult = false;
                                try {
                                    int scene;
                                    // The getA8Key result is read as a URI whose username,
                                    // version, path and type query parameters feed the launch;
                                    // type is read with a fallback of 0.
                                    Uri wxacodeUri = Uri.parse(result);
                                    String userName = wxacodeUri.getQueryParameter("username");
                                    int miniprogramVer = IntUtils.optInt(wxacodeUri.getQueryParameter("version"));
                                    String path = wxacodeUri.getQueryParameter("path");
                                    int msgAction = IntUtils.optInt(wxacodeUri.getQueryParameter("type"), 0);
                                    // Launch scene depends on the scan source and on whether the code is a URL code
                                    switch (scanSource) {
                                        // Example: scanSource 2 with a URL code gives scene 1013
                                        // and with a non-http wx_code gives 1049; sources 3 and 4
                                        // share 1012/1048, while source 1 and any other source
                                        // give 1011/1047.
                                        case 1:
                                            if (isUrlCode) {
                                                scene = 1011;
                                                break;
                                            }
                                            scene = 1047;
                                            break;
                                        case 2:
                                            if (isUrlCode) {
                                                scene = 1013;
                                                break;
                                            }
                                            scene = 1049;
                                            break;
                                        case 3:
                                        case 4:
                                            if (isUrlCode) {
                                                scene = 1012;
                                                break;
                                            }
                                            scene = 1048;
                                            break;
                                        default:
                                            if (isUrlCode) {
                                                scene = 1011;
                                                break;
                                            }
                                            scene = 1047;
                                            break;
                                    }
                                    // Launch failures arrive later through this callback; only
                                    // errCode 503 reaches the fallback dialog, and other codes get
                                    // no handling here.
                                    IWxAppApi.get().AppBrandLauncher_launch(activity.getApplicationContext(), userName, null, path, msgAction, miniprogramVer, scene, IdKey_78503230.FromScene.WXCODE, new FailFutureCallback() {
                                        public void onError(int errCode, String errMsg) {
                                            if (errCode == 503) {
                                                showOpenWechatDialog.run();
                                            }
                                        }
                                    });
                                    // jumpResult turns true once the launch call returns without
                                    // throwing, before its asynchronous outcome is known, so the
                                    // success report can precede a 503 failure.
                                    jumpResult = true;
                                    if (finishOnSuccess) {
                                        activity.finish();
                                    }
                                } catch (Throwable th2) {
                                    th = th2;
                                    Logger3.t("JumpUtils", "jumpWxCodeScan getA8Key onDone, err: ", th);
                                    if (onConfirm != null) {
                                        onConfirm.run();
                                    }
                                }
                                if (jumpResult) {
                                    // Success is reported under a separate key for each scanSource
                                    // 1 to 4, and other sources report nothing; failure always
                                    // reports one common key.
                                    switch (scanSource) {
                                        case 1:
                                            SS.report(79503255, "miniprogram_code_scan_suc_from_qrscan", 1);
                                            return;
                                        case 2:
                                            SS.report(79503255, "miniprogram_code_scan_suc_from_qrscan_album", 1);
                                            return;
                                        case 3:
                                            SS.report(79503255, "miniprogram_code_scan_suc_from_picpress_meg", 1);
                                            return;
                                        case 4:
                                            SS.report(79503255, "miniprogram_code_scan_suc_from_picpress_web", 1);
                                            return;
                                        default:
                                            return;
                                    }
                                } else {
                                    SS.report(79503255, "miniprogram_code_scan_fail", 1);
                                }
                            }
                        };
                        // A failed getA8Key request also ends at the fallback dialog.
                        a8KeyProise.done(onA8KeyDone).fail(new PromiseFailCallback<CgiError>() {
                            public void onFail(CgiError cgiError) {
                                showOpenWechatDialog.run();
                            }
                        });
                        return;
                    }
                    // A negative errCode with a non-empty message shows errMsg itself, and the
                    // dialog button runs onConfirm.
                    DialogUtil.showDialog(activity, null, errMsg, AppContext2.getString(2131823994), null, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (onConfirm != null) {
                                onConfirm.run();
                            }
                        }
                    });
                }
            };
            // This non-trial launch passes false where the trial branch passed true;
            // futureCallback above handles its outcome.
            IWxAppApi.get().WxAppDebugPkgLoader_launch(activity, url, false, futureCallback);
            return true;
        }
    }

    /**
     * Returns false when the message is null, or when the app is not installed (after showing a
     * dialog); otherwise it returns jumpByBusinessType's result for the message's business type
     * and params.
     */
    public static boolean jumpToWechat(Activity activity, WxAppUrlMessage wxAppUrlMessage) {
        if (wxAppUrlMessage == null) {
            Logger3.t("JumpUtils", "jumpToWechat arg is null");
            return false;
        }
        if (!WxPayManager.getInstance().isWechatInstalled()) {
            DialogUtil.showDialogWithListeners(activity, null, AppContext2.getString(2131829385), AppContext2.getString(2131823994), null, null, null);
            return false;
        }
        int businessType = wxAppUrlMessage.businessType;
        Map<String, String> map = new HashMap();
        KeyValuePair[] keyValuePairArr = wxAppUrlMessage.params;
        // Each pair is converted with StringUtil.asString; a repeated key keeps the value of its
        // last pair, since HashMap.put overwrites.
        if (keyValuePairArr != null && keyValuePairArr.length > 0) {
            for (int i = 0; i < keyValuePairArr.length; i++) {
                map.put(StringUtil.asString(keyValuePairArr[i].key), StringUtil.asString(keyValuePairArr[i].value));
            }
        }
        return WxPayManager.getInstance().jumpByBusinessType(businessType, map);
    }

    /**
     * Starts an explicit launcher intent carrying the shortcut action; returns false if the app is
     * not installed, else whatever startActivitySafely reports.
     */
    public static boolean launchBizShortcut() {
        if (!WxPayManager.getInstance().isWechatInstalled()) {
            return false;
        }
        Intent intent = new Intent();
        intent.setAction("com.tencent.mm.action.BIZSHORTCUT");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        return AppContext2.startActivitySafely(intent);
    }
}
