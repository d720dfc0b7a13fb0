/*
 * Checks and serves requests that other apps send through an SDK. A map of permission responses is
 * keyed by app id, agent id, package name and signing-certificate digest. The map is seeded
 * statically, filled from the server by checkSSOAuth, and read by hasSdkFunc and getSourceApp. An
 * auth request goes through handleAuthMsg, which opens a web confirmation page and records one
 * pending request in currentAuthReq. Later, handleSsoScheme or handleAuthMsgFinish answers that
 * request by broadcasting a response through sendResp and clearing it. Shared media has its paths
 * stripped and is passed to the share picker, while profile codes from messages or "wxwork" URIs
 * are resolved to contacts asynchronously.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.model.WWBaseMessage;
import com.tencent.wework.api.model.WWBaseRespMessage;
import com.tencent.wework.api.model.WWMediaConversation;
import com.tencent.wework.api.model.WWMediaFile;
import com.tencent.wework.api.model.WWMediaMergedConvs;
import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.api.model.WWOpenProfile;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.callback.GetAuthSDKCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.IGetUserOrWeixinCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeworkApiHelper {
    /**
     * The one auth request in flight. It is set only after handleAuthMsg opens the confirmation
     * page, and is cleared by handleSsoScheme or handleAuthMsgFinish once they send its response.
     * While set, its appPkg holds the caller package taken from the PendingIntent creator, not the
     * package the message claimed.
     */
    public static WWAuthMessage.Req currentAuthReq;
    /**
     * Maps buildKey strings to permission responses. A checkSSOAuth result with the same key as a
     * built-in entry replaces it.
     */
    private static Map<String, WwOpenapi.GetSdkAuthRsp> sdkAuthRspByKey = new HashMap();
    /**
     * Function names that hasSdkFunc compares against the name it chooses from the message type.
     */
    private static final String[] defaultSdkFuncs = new String[]{"WWKSendMessageReq", "WWKSSOReq"};

    // Built-in SDK permissions for known apps
    static {
        WwOpenapi.GetSdkAuthRsp debug_wwapitester = new WwOpenapi.GetSdkAuthRsp();
        // This entry also grants "WWOpenProfile", the name hasSdkFunc uses for WWOpenProfile
        // messages.
        debug_wwapitester.sdkfunc = StringUtil.concat(new String[][]{defaultSdkFuncs, new String[]{"WWOpenProfile"}});
        // One response object is registered under two keys, so a lookup matches whether the
        // caller's app id is empty or the fixed one. The agent id part is empty in both keys.
        sdkAuthRspByKey.put(buildKey("", "", "com.tencent.mm", "18c867f0717aa67b2ab7347505ba07ed"), debug_wwapitester);
        sdkAuthRspByKey.put(buildKey("YOUR_WECHAT_APP_ID", "", "com.tencent.mm", "18c867f0717aa67b2ab7347505ba07ed"), debug_wwapitester);

        WwOpenapi.GetSdkAuthRsp debug_xinwen = new WwOpenapi.GetSdkAuthRsp();
        debug_xinwen.sdkfunc = defaultSdkFuncs;
        sdkAuthRspByKey.put(buildKey("YOUR_NEWS_APP_ID", "", "com.tencent.news", "d2249653327a7ee315865210e74f036b"), debug_xinwen);

        WwOpenapi.GetSdkAuthRsp release_qq_mail = new WwOpenapi.GetSdkAuthRsp();
        release_qq_mail.sdkfunc = defaultSdkFuncs;
        // With empty app id and agent id, this key matches only messages whose appId and agentId
        // are null or empty.
        sdkAuthRspByKey.put(buildKey("", "", "com.tencent.androidqqmail", "b7a2083459d01bb79c3d813242dc1f68"), release_qq_mail);
    }

    /**
     * Returns "" for null or non-WWBaseMessage input. No built-in key is empty, so such messages
     * find no entry. The signature part is computed from the installed package named in the
     * message, never read from the message itself.
     */
    private static String buildKeyFromMessage(BaseMessage msg) {
        if (msg == null || !(msg instanceof WWBaseMessage)) {
            return "";
        }
        WWBaseMessage baseMsg = (WWBaseMessage) msg;
        return buildKey(baseMsg.appId, baseMsg.agentId, baseMsg.appPkg, getPackageSignatureDigest(baseMsg.appPkg));
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, and only the first signature is hashed. Any
     * failure, such as a package that is not installed, yields "", so the key then ends with the
     * bare package name and cannot match an entry that carries a digest.
     */
    private static String getPackageSignatureDigest(String pname) {
        try {
            return Base64Util.getMd5(AppContext2.appContext.getPackageManager().getPackageInfo(pname, 64).signatures[0].toByteArray());
        } catch (Throwable th) {
            Logger3.t("WWAPIHelper", "getSignatureDigest", pname, th);
            return "";
        }
    }

    /**
     * Resolves a profile code to a contact in three async steps: GetContactByCodeReq, then
     * buildUser, then getOutFriendContactList, after which the detail page opens. The callback
     * receives 1 when the profile is null or no account profile exists. Otherwise it receives the
     * first lookup's errorCode, even if a later step fails.
     */
    public static void handleWechatContact(final Context context, WWOpenProfile profile, final int type, final ICommonResultCallback callBack) {
        String profileCode;
        Object[] logArgs = new Object[4];
        logArgs[0] = "handleWechatContact obj";
        if (profile == null) {
            profileCode = "null";
        } else {
            profileCode = profile.profileCode;
        }
        logArgs[1] = profileCode;
        logArgs[2] = "type";
        logArgs[3] = Integer.valueOf(type);
        Logger3.d("WWAPIHelper", logArgs);
        if (profile == null || !MK.service(IAccount.class).isProfileExist()) {
            if (callBack != null) {
                // The 10 ms post means the callback never runs before this method returns, so the
                // caller sees the same asynchronous order as on the server path.
                ThreadUtil.postDelayed(new Runnable() {
                    public void run() {
                        callBack.onResult(1);
                    }
                }, 10);
                return;
            }
            return;
        }
        // The progress shown here is dismissed at the start of onResult, so it closes whenever the
        // lookup reports back, on success or on error.
        SuperActivity.showProgress(context, "");
        // A null code is sent as empty bytes. The same array is passed to the detail page at the
        // end of the chain.
        final byte[] data = profile.profileCode == null ? AppContext2.EMPTY_BYTES : profile.profileCode.getBytes();
        Contact.GetContactByQrcodeReq req = new Contact.GetContactByQrcodeReq();
        req.profileCode = data;
        req.type = type;
        IContactManager.get().GetContactByCodeReq(req, new ContactManagerDefine.GetContactByQrcodeCallback() {
            public void onResult(int errorCode, User user, final Contact.GetContactByQrcodeRsp rsp) {
                Object[] logArgs = new Object[6];
                logArgs[0] = "handleWechatContact onResult errorCode";
                logArgs[1] = Integer.valueOf(errorCode);
                logArgs[2] = "user";
                logArgs[3] = Boolean.valueOf(user != null);
                logArgs[4] = "GetContactByQrcodeRsp";
                logArgs[5] = rsp;
                Logger3.d("WWAPIHelper", logArgs);
                SuperActivity.dismissProgress(context);
                boolean handled = false;
                // Continuing needs all three: errorCode 0, a non-null user and a non-null
                // response. Any other combination goes straight to the callback or toast below.
                if (!(errorCode != 0 || user == null || rsp == null)) {
                    try {
                        IContactManager.get().buildUser(rsp.weixinInfo, user, new IGetUserCallback() {
                            public void onResult(int errorCode, final User friendUser) {
                                if (errorCode != 0 || friendUser == null) {
                                    String toast = AppContext2.getString(2131823869);
                                    // In non-debug builds the error code is appended to the
                                    // message text. For example, errorCode 5 shows the text
                                    // followed by "5".
                                    if (!BuildConfig.isDebug()) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append(toast);
                                        stringBuilder.append(errorCode);
                                        toast = stringBuilder.toString();
                                    }
                                    ToastUtil.showToast(toast);
                                    return ;
                                }
                                int from = 0;
                                // from is 100 only when type is 3 (the "wxhandlefriendapply" host)
                                // and the response's friendType is 2. Every other combination
                                // passes 0 to the detail page.
                                if (type == 3 && rsp.friendType == 2) {
                                    from = 100;
                                }
                                final int startFrom = from;
                                // The errorCode and users from this call are not read. The call
                                // only has to complete before the detail page opens.
                                IContactManager.get().getOutFriendContactList(new IGetUserByIdCallback() {
                                    public void onResult(int errorCode, User[] users) {
                                        IContact.get().startContactDetailForWechatContactAppyActivity(context, friendUser, data, startFrom);
                                    }
                                });
                            }
                        });
                        // handled means buildUser was started without throwing, not that the page
                        // opened. A later buildUser failure shows its own toast above.
                        handled = true;
                    } catch (Exception e) {
                        Logger3.t("WWAPIHelper", "handleWechatUser");
                    }
                }
                // With a callback, the caller gets errorCode and no toast is shown here. Without
                // one, the generic toast appears only when nothing was handled.
                if (callBack != null) {
                    callBack.onResult(errorCode);
                } else if (!handled) {
                    ToastUtil.showToast(2131823869);
                }
            }
        });
    }

    /**
     * Looks up a profile code with type 2 through GetContactByWXCode. A returned User opens the
     * external-app detail page. Otherwise the raw data is parsed as WeixinInfoByQrcode and built
     * into a user for the external contact page. Early exits and the callback work as in
     * handleWechatContact.
     */
    public static void handleWechatProfileCode(final Context context, WWOpenProfile profile, final ICommonResultCallback callBack) {
        String profileCode;
        Object[] logArgs = new Object[2];
        logArgs[0] = "handleWechatProfile obj";
        if (profile == null) {
            profileCode = "null";
        } else {
            profileCode = profile.profileCode;
        }
        logArgs[1] = profileCode;
        Logger3.d("WWAPIHelper", logArgs);
        if (profile == null || !MK.service(IAccount.class).isProfileExist()) {
            if (callBack != null) {
                ThreadUtil.postDelayed(new Runnable() {
                    public void run() {
                        callBack.onResult(1);
                    }
                }, 10);
                return;
            }
            return;
        }
        SuperActivity.showProgress(context, "");
        IContactManager contactManager = IContactManager.get();
        byte[] code = profile.profileCode == null ? AppContext2.EMPTY_BYTES : profile.profileCode.getBytes();
        contactManager.GetContactByWXCode(code, 2, new IGetUserOrWeixinCallback() {
            public void onResult(int errorCode, User user, byte[] data) {
                Object[] logArgs = new Object[6];
                logArgs[0] = "handleWechatProfile onResult errorCode";
                logArgs[1] = Integer.valueOf(errorCode);
                logArgs[2] = "user";
                logArgs[3] = Boolean.valueOf(user != null);
                logArgs[4] = "weixin length";
                logArgs[5] = Integer.valueOf(AppContext2.getLength(data));
                Logger3.d("WWAPIHelper", logArgs);
                SuperActivity.dismissProgress(context);
                boolean handled = false;
                // The returned User takes priority. The data bytes are parsed only when user is
                // null, and a parse failure is logged and leaves handled false.
                if (user != null) {
                    handled = true;
                    IContact.get().startByFriendType_ContactDetailFromExternalAppActivity(null, user, 103);
                } else if (data != null) {
                    try {
                        Contact.WeixinInfoByQrcode weixinData = Contact.WeixinInfoByQrcode.parseFrom(data);
                        IContactManager.get().buildUser(weixinData, null, new IGetUserCallback() {
                            public void onResult(int errorCode, User buildUser) {
                                IContact.get().startByFriendType_ExternalWechatContactDetailActivity(null, buildUser, 103);
                            }
                        });
                        handled = true;
                    } catch (Exception exc) {
                        Logger3.t("WWAPIHelper", "handleWechatUser");
                    }
                }
                if (callBack != null) {
                    callBack.onResult(errorCode);
                } else if (!handled) {
                    ToastUtil.showToast(2131823869);
                }
            }
        });
    }

    /**
     * Fetches the caller's permission response from the server and caches it under the message's
     * key for hasSdkFunc to read. The callback always gets (0,0,0,null,null), whether the request,
     * parsing or caching succeeds, so only a later hasSdkFunc call shows the outcome. A null
     * callback returns before any work.
     */
    public static void checkSSOAuth(final BaseMessage message, Intent intent, final CommonCallbackDefine.CommonCallback callback) {
        Logger3.d("WWAPIHelper", "checkSSOAuth");
        if (callback == null) {
            return;
        } else if (message == null || !(message instanceof WWBaseMessage)) {
            callback.commonCallback(0, 0, 0, null, null);
        } else {
            WWBaseMessage msg = (WWBaseMessage) message;
            WwOpenapi.GetSdkAuthReq req = new WwOpenapi.GetSdkAuthReq();
            req.appid = msg.appId == null ? "" : msg.appId;
            req.agentid = msg.agentId == null ? "" : msg.agentId;
            // getReqPackageName also writes the resolved package into msg.appPkg.
            // buildKeyFromMessage reads that field inside the callback, so the cache key uses the
            // resolved package.
            req.packagename = getReqPackageName(msg, intent);
            // The request carries the full Base64 signature, while the cache key uses its MD5
            // digest from getPackageSignatureDigest.
            req.signatureAndroid = getPackageSignature(req.packagename);
            Object[] logArgs = new Object[5];
            logArgs[0] = "checkSSOAuth";
            logArgs[1] = req.appid;
            logArgs[2] = req.agentid;
            logArgs[3] = req.packagename;
            logArgs[4] = req.signatureAndroid;
            Logger3.d("WWAPIHelper", logArgs);
            IOpenApi.get().GetSDKAuth(req, new GetAuthSDKCallback() {
                public void onResult(int errorCode, byte[] data) {
                    Logger3.d("WWAPIHelper", "checkSSOAuth onResult", Integer.valueOf(errorCode));
                    try {
                        // If parsing throws, for example on null data after a failed request,
                        // nothing is cached. errorCode itself is only logged.
                        WwOpenapi.GetSdkAuthRsp rsp = WwOpenapi.GetSdkAuthRsp.parseFrom(data);
                        // The key is built when the response arrives, from the message's fields at
                        // that moment.
                        WeworkApiHelper.sdkAuthRspByKey.put(WeworkApiHelper.buildKeyFromMessage(message), rsp);
                        // preload the app icon
                        BitmapCache2.getInstance().loadBitmap(rsp.icon, 3, null, new ImageCallback() {
                            public void onCallBack(Object imgKey, int actualSize, BitmapDrawable d) {
                            }
                        });
                        Logger3.d("WWAPIHelper", "checkSSOAuth  onResult 2", rsp.sdkfunc);
                    } catch (Throwable th) {
                    }
                    callback.commonCallback(0, 0, 0, null, null);
                }
            });
        }
    }


    /**
     * Turns the response into an intent and broadcasts it. The attached PendingIntent is created
     * by this app, the same kind of extra this class reads from incoming intents to learn a
     * caller's package. Any failure is logged and the response is dropped.
     */
    public static void sendResp(WWBaseRespMessage msg) {
        Logger3.d("WWAPIHelper", "sendResp", msg.descPkg, msg.transaction);
        try {
            Intent intent = msg.toIntent();
            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent
            // identity pointing at dummyReceiver's class.
            intent.putExtra("PendingIntent", PendingIntent.getBroadcast(AppContext2.appContext, 0, new Intent(AppContext2.appContext, dummyReceiver.getClass()), PendingIntent.FLAG_UPDATE_CURRENT));
            AppContext2.appContext.sendBroadcast(intent);
        } catch (Throwable th) {
            Logger3.t("WWAPIHelper", "sendResp", th);
        }

    }

    /**
     * onReceive does nothing. Only this object's class is used, as the target component of the
     * PendingIntent in sendResp.
     */
    private static BroadcastReceiver dummyReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Strips paths, validates the message, works out the sending app's package and label, updates
     * the share item, and opens the share picker. If checkArgs fails, nothing happens after path
     * stripping.
     */
    public static void handleMediaMsg(WWMediaMessage msg, Intent intent) {
        Logger3.d("WWAPIHelper", "handleMediaMsg", msg);
        sanitizeMediaPaths(msg);
        if (msg.checkArgs()) {
            String appName = msg.appName;
            String appPkg = msg.appPkg;
            // The PendingIntent creator is used only when the message omits its package. This is
            // the reverse of getReqPackageName, where the creator wins.
            if (TextUtils.isEmpty(appPkg)) {
                PendingIntent pendingIntent = (PendingIntent) intent.getParcelableExtra("PendingIntent");
                if (pendingIntent != null && VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR1) {
                    try {
                        appPkg = pendingIntent.getCreatorPackage();
                    } catch (Throwable th) {
                    }
                }
            }
            // No label lookup is done for this app's own package. Flag 128 is
            // PackageManager.GET_META_DATA. An empty or unknown package makes the lookup throw;
            // the error is logged and appName stays as given.
            if (TextUtils.isEmpty(appName) && !TextUtils.equals(appPkg, AppContext2.appContext.getPackageName())) {
                try {
                    appName = AppContext2.appContext.getPackageManager().getApplicationLabel(AppContext2.appContext.getPackageManager().getPackageInfo(appPkg, 128).applicationInfo).toString();
                } catch (Throwable th) {
                    Logger3.t("WWAPIHelper", th);
                }
            }

            boolean authHttpNetCard = IOpenApi.get().isAppAvailable(10034);

            // This reads msg.appPkg as sent, not the appPkg resolved above.
            boolean isFromWechat = TextUtils.equals("com.tencent.mm", msg.appPkg);
            boolean isTypeFile = msg.getType() == 1;
            boolean isPicture = msg.getType() == 5;
            boolean result = ILaunch.get().updateShareItemFromIntent(msg, appName, appPkg);
            // The picker opens only when updateShareItemFromIntent accepts the message. Its last
            // two flags combine the source check with type 1 and the availability check with type
            // 5.
            if (result) {
                boolean canShareToCloudDisk = ILaunch.get().canShareToCloudDisk(msg, appName, appPkg);
                ISelectFactory select = ISelectFactory.get();
                select.openShareSelect(100, canShareToCloudDisk, isFromWechat && isTypeFile, authHttpNetCard && isPicture);
            }
        }
    }

    // Strips "/.." from shared file paths, also inside merged conversations
    private static void sanitizeMediaPaths(WWMediaMessage msg) {
        if (msg != null) {
            if (msg instanceof WWMediaFile) {
                WWMediaFile fileMsg = (WWMediaFile) msg;
                if (fileMsg.filePath != null) {
                    // Looping matters because one replace pass can form a new "/..". For example,
                    // "/x//....y" becomes "/x/..y" on the first pass and "/xy" on the second.
                    while (fileMsg.filePath.contains("/..")) {
                        fileMsg.filePath = fileMsg.filePath.replace("/..", "");
                    }
                }
            }
            if (msg instanceof WWMediaMergedConvs) {
                List<WWMediaConversation> convs = ((WWMediaMergedConvs) msg).messages;
                if (convs != null) {
                    for (WWMediaConversation conv : convs) {
                        // Each nested conversation message goes through the same stripping. A null
                        // nested message stops at the null check.
                        sanitizeMediaPaths(conv.message);
                    }
                }
            }
        }
    }

    /**
     * Always returns true. The caller package comes only from the PendingIntent creator. The
     * message's own appPkg is used only for addressing an error response, or after an exception on
     * SDK versions below 17. Only one request can be pending at a time, held in currentAuthReq.
     */
    public static boolean handleAuthMsg(WWAuthMessage.Req authReq, Intent intent) {
        String callerPkgName = "";
        PendingIntent pendingIntent = (PendingIntent) intent.getParcelableExtra("PendingIntent");
        if (pendingIntent != null) {
            try {
                if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR1) {
                    callerPkgName = pendingIntent.getCreatorPackage();
                }
            } catch (Throwable th) {
                callerPkgName = AppContext2.getSdkVersion() < 17 ? authReq.appPkg : "";
                Logger3.t("WWAPIHelper", "handleAuthMsg", th);
            }
        }
        Logger3.d("WWAPIHelper", "handleAuthMsg", "start", callerPkgName, authReq.appId, authReq.agentId, authReq.appPkg, Integer.valueOf(authReq.sdkVer), authReq.transaction, currentAuthReq == null ? "cango" : "in process");
        // a pending request is cancelled before a new one starts
        if (currentAuthReq != null) {
            // This passes the pending request's own transaction, so the match succeeds. That
            // caller gets a -1 response, currentAuthReq becomes null, and the new request then
            // faces the checks below.
            handleAuthMsgFinish(null, currentAuthReq.transaction);
            AppContext2.getSessionManager().report("WWAPIHelper", 0, 0, 0, null);
        }
        // The request is rejected with errCode -1 when its arguments fail checkArgs or no creator
        // package was found. In that case the response is addressed to the package the message
        // claims.
        if (currentAuthReq != null || !authReq.checkArgs() || TextUtils.isEmpty(callerPkgName)) {
            String finalPkgName = callerPkgName;
            if (TextUtils.isEmpty(callerPkgName)) {
                finalPkgName = authReq.appPkg;
            }
            WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
            resp.errCode = -1;
            resp.schema = authReq.sch;
            resp.appPkg = AppContext2.appContext.getPackageName();
            resp.descPkg = finalPkgName;
            resp.transaction = authReq.transaction;
            sendResp(resp);
            Logger3.t("WWAPIHelper", "handleAuthMsg", "cancel", finalPkgName);
            return true;
        }
        try {
            // The page receives the caller's full Base64 signature and the creator package, not
            // the claimed one. state is passed through from the request.
            String url = String.format("https://open.sso.example/wwopen/sso/confirm?login_type=appsdk&appid=%1$s&signature=%2$s&packagename=%3$s&agentid=%4$s&state=%5$s", new Object[]{authReq.appId, getPackageSignature(callerPkgName), callerPkgName, authReq.agentId, authReq.state});
            JsWebLauncher.openUrl(AppContext2.appContext, "", url, 3, true);
            // The request is stored only after openUrl returns normally. Its appPkg is replaced so
            // the later response goes to the creator package.
            currentAuthReq = authReq;
            currentAuthReq.appPkg = callerPkgName;
            Logger3.d("WWAPIHelper", "handleAuthMsg", "go", callerPkgName, url);
            return true;
        } catch (Throwable th) {
            // callerPkgName cannot be empty here because of the check above, so this response also
            // goes to the creator package.
            if (TextUtils.isEmpty(callerPkgName)) {
                callerPkgName = authReq.appPkg;
            }
            String finalPkgName = callerPkgName;
            WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
            resp.errCode = -1;
            resp.schema = authReq.sch;
            resp.appPkg = AppContext2.appContext.getPackageName();
            resp.descPkg = finalPkgName;
            resp.transaction = authReq.transaction;
            sendResp(resp);
            Logger3.t("WWAPIHelper", "handleAuthMsg", "cancel", finalPkgName);
            return true;
        }
    }

    /**
     * A null url returns false. Otherwise the url is parsed and the result of handleSsoScheme is
     * returned.
     */
    public static boolean handleSsoUrl(String url, Activity activity) {
        if (url == null) {
            return false;
        }
        return handleSsoScheme(Uri.parse(url), activity);
    }

    /**
     * Returns true only when a pending request exists and the URI scheme equals its registered
     * scheme, ignoring case. In that case the response is built from the URI, sent, and the
     * pending request is cleared. Without a signed-in profile, a toast is shown and the pending
     * request is left untouched.
     */
    public static boolean handleSsoScheme(Uri uri, Activity activity) {
        Logger3.d("WWAPIHelper", "handleSsoScheme", uri);

        if (MK.service(IAccount.class).isProfileExist()) {
            if (uri == null) {
                return false;
            }
            if (uri.getScheme() == null) {
                return false;
            }
            if (currentAuthReq != null && uri.getScheme().equalsIgnoreCase(currentAuthReq.sch)) {
                WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
                resp.schema = currentAuthReq.sch;
                resp.fromUri(uri);
                // These three fields are set after fromUri, so they always come from this app and
                // the pending request.
                resp.appPkg = AppContext2.appContext.getPackageName();
                resp.descPkg = currentAuthReq.appPkg;
                resp.transaction = currentAuthReq.transaction;
                sendResp(resp);
                currentAuthReq = null;
                return true;
            }
        } else {
            Logger3.t("WWAPIHelper", "jump ignored: not authed");
            ToastUtil.showToast(2131829115, 3);
        }
        return false;
    }

    /**
     * Returns true only when the cached response for the message's key lists the name that the
     * message type maps to. For example, an entry holding only the defaults accepts a
     * WWMediaMessage ("WWKSendMessageReq") but rejects a WWOpenProfile. Any other message type
     * keeps "" and matches only an empty-string entry.
     */
    public static boolean hasSdkFunc(BaseMessage msg, Intent intent) {
        WwOpenapi.GetSdkAuthRsp rsp = getSdkAuthRsp(msg);
        Logger3.d("WWAPIHelper", "checkSSOAuth", rsp);
        if (rsp == null || rsp.sdkfunc == null || rsp.sdkfunc.length <= 0) {
            return false;
        }
        Logger3.d("WWAPIHelper", "checkSSOAuth", rsp.sdkfunc);
        String sdkFuncName = "";
        if (msg instanceof WWMediaMessage) {
            sdkFuncName = "WWKSendMessageReq";
        } else if (msg instanceof WWAuthMessage.Req) {
            sdkFuncName = "WWKSSOReq";
        } else if (msg instanceof WWOpenProfile) {
            sdkFuncName = "WWOpenProfile";
        }
        for (String funcName : rsp.sdkfunc) {
            if (TextUtils.equals(funcName, sdkFuncName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no entry exists, including for messages that produce the key "".
     */
    private static WwOpenapi.GetSdkAuthRsp getSdkAuthRsp(BaseMessage msg) {
        String key = buildKeyFromMessage(msg);
        Logger3.d("WWAPIHelper", "getSdkAuth", key);
        return sdkAuthRspByKey.get(key);
    }

    /**
     * The PendingIntent creator takes priority and the message's appPkg is the fallback. The
     * result is written back into the message, which changes the key later built from it. intent
     * must be non-null.
     */
    public static String getReqPackageName(BaseMessage msg, Intent intent) {
        String msgPkgName = "";
        if (msg instanceof WWBaseMessage) {
            msgPkgName = ((WWBaseMessage) msg).appPkg;
        }
        String packageName = "";
        PendingIntent pendingIntent = (PendingIntent) intent.getParcelableExtra("PendingIntent");
        if (pendingIntent != null) {
            try {
                if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR1) {
                    packageName = pendingIntent.getCreatorPackage();
                }
            } catch (Throwable th) {
                // Whichever value is chosen here, an empty result falls back to msgPkgName below,
                // so a failure still yields the message's own package.
                packageName = AppContext2.getSdkVersion() < 17 ? msgPkgName : "";
                Logger3.t("WWAPIHelper", "getReqPackageName", th);
            }
        } else {
            Logger3.t("WWAPIHelper", "getReqPackageName no PendingIntent");
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = msgPkgName;
        }
        if (msg instanceof WWBaseMessage) {
            ((WWBaseMessage) msg).appPkg = packageName;
        }
        return packageName;
    }

    /**
     * Unlike getPackageSignatureDigest, this returns the whole first signature in Base64. It
     * returns "" on any failure, for example a package that is not installed.
     */
    public static String getPackageSignature(String pname) {
        try {
            return Base64Util.encode(AppContext2.appContext.getPackageManager().getPackageInfo(pname, 64).signatures[0].toByteArray());
        } catch (Throwable th) {
            Logger3.t("WWAPIHelper", "getSignature", pname, th);
            return "";
        }
    }

    /**
     * Cancels the pending request only if its transaction equals the argument. It then sends a -1
     * response, counts the cancellation in total, per agentId and per appId, and clears
     * currentAuthReq. With no pending request or another transaction, nothing happens.
     */
    public static void handleAuthMsgFinish(Activity activity, String authMsgTransaction) {
        if (currentAuthReq != null && currentAuthReq.transaction.equals(authMsgTransaction)) {
            Logger3.d("WWAPIHelper", "handleAuthMsgFinish canceled");
            WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
            resp.errCode = -1;
            resp.schema = currentAuthReq.sch;
            resp.appPkg = AppContext2.appContext.getPackageName();
            resp.descPkg = currentAuthReq.appPkg;
            resp.transaction = currentAuthReq.transaction;
            sendResp(resp);
            SS.count(78502824, "sso|confirm|mobile|cancel", 1);
            SS.countWithParam(78502824, "sso|confirm|mobile|cancel|app", currentAuthReq.agentId, 1);
            SS.countWithParam(78502824, "sso|confirm|mobile|cancel|corp", currentAuthReq.appId, 1);
            currentAuthReq = null;
        }
    }

    // key = appId + agentId + package name + lower-case signature
    private static String buildKey(String appId, String agentId, String packageName, String signature) {
        // Nulls become "" and parts are joined with no separator, so appId "ab" with agentId ""
        // gives the same key as appId "a" with agentId "b". Only the signature is lower-cased:
        // buildKey("", "", "p.q", "AB1") gives "p.qab1".
        String str = "";
        Object[] logArgs = new Object[5];
        logArgs[0] = "getKey";
        logArgs[1] = appId;
        logArgs[2] = agentId;
        logArgs[3] = packageName;
        logArgs[4] = signature;
        Logger3.d("WWAPIHelper", logArgs);
        StringBuilder key = new StringBuilder().append(appId == null ? str : appId).append(agentId == null ? str : agentId).append(packageName == null ? str : packageName);
        if (signature != null) {
            str = signature.toLowerCase();
        }
        return key.append(str).toString();
    }

    /**
     * Returns null unless a permission entry is cached for the message. Otherwise it fills the
     * source-app record from the message ids and the cached icon and name, using "" for any null.
     */
    public static WwMessage.ExtraSourceApp getSourceApp(WWMediaMessage msg) {
        WwOpenapi.GetSdkAuthRsp sdkAuth = getSdkAuthRsp(msg);
        if (sdkAuth == null) {
            return null;
        }
        WwMessage.ExtraSourceApp sourceapp = new WwMessage.ExtraSourceApp();
        // An empty appId from the hard-coded package is replaced by the fixed app id, the same id
        // as the second built-in key. For example, appId "" from another package stays "".
        if (!TextUtils.isEmpty(msg.appId) || !TextUtils.equals("com.tencent.mm", msg.appPkg)) {
            sourceapp.appid = msg.appId == null ? "" : msg.appId;
        } else {
            sourceapp.appid = "YOUR_WECHAT_APP_ID";
        }
        String str3 = "";
        sourceapp.agentid = msg.agentId == null ? str3 : msg.agentId;
        sourceapp.devinfo = 131073;
        sourceapp.iconurl = sdkAuth.icon == null ? str3 : sdkAuth.icon;
        if (sdkAuth.name != null) {
            str3 = sdkAuth.name;
        }
        sourceapp.name = str3;
        return sourceapp;
    }

    /**
     * Accepts only "wxwork" URIs whose appid query parameter equals the fixed id and whose
     * profilecode is non-empty. The host picks the handler: "wxopencontactprofile" goes to
     * handleWechatProfileCode, "wxhandlefriendapply" to type 3 and "wxhandlefriendadd" to type 4.
     * Any other URI posts 1 to the callback after 10 ms.
     */
    public static void handleWechatProfile(final Context context, Uri uri, final ICommonResultCallback callBack) {
        if (uri == null) {
            Logger3.d("WWAPIHelper", "handleWechatProfile uri is null");
            if (callBack != null) {
                ThreadUtil.postDelayed(new Runnable() {
                    public void run() {
                        callBack.onResult(1);
                    }
                }, 10);
                return;
            }
            return;
        }
        String appid = "";
        String profileCode = "";
        if (TextUtils.equals("wxwork", uri.getScheme())) {
            try {
                appid = uri.getQueryParameter("appid");
                profileCode = uri.getQueryParameter("profilecode");
            } catch (Throwable th) {
                Logger3.d("WWAPIHelper", "handleWechatProfile", th);
            }
        }
        if (TextUtils.equals(appid, "YOUR_WECHAT_APP_ID") && !TextUtils.isEmpty(profileCode)) {
            WWOpenProfile openWwProfile = new WWOpenProfile();
            openWwProfile.profileCode = profileCode;
            String host = StringUtil.normalizeHost(uri.getHost());
            Logger3.d("WWAPIHelper", "handleWechatProfile host", host);
            if (TextUtils.equals("wxopencontactprofile", host)) {
                handleWechatProfileCode(context, openWwProfile, callBack);
            } else if (TextUtils.equals("wxhandlefriendapply", host)) {
                handleWechatContact(context, openWwProfile, 3, callBack);
            } else if (TextUtils.equals("wxhandlefriendadd", host)) {
                handleWechatContact(context, openWwProfile, 4, callBack);
            } else if (callBack != null) {
                ThreadUtil.postDelayed(new Runnable() {
                    public void run() {
                        callBack.onResult(1);
                    }
                }, 10);
            }
        } else if (callBack != null) {
            ThreadUtil.postDelayed(new Runnable() {
                public void run() {
                    callBack.onResult(1);
                }
            }, 10);
        }
    }

    /**
     * Adds one more permission entry, with a non-empty agent id. Because the map is keyed,
     * repeated calls replace the same entry, which then lasts for the rest of the process.
     */
    public static void openSDKDebug() {
        WwOpenapi.GetSdkAuthRsp debug_wwapitester = new WwOpenapi.GetSdkAuthRsp();
        debug_wwapitester.sdkfunc = StringUtil.concat(new String[][]{defaultSdkFuncs, new String[]{"WWOpenProfile"}});
        sdkAuthRspByKey.put(buildKey("YOUR_DEBUG_APP_ID", "1000002", "com.example.dev.apitest", "c8c767fe2be1b6e01acf7db46f245f83"), debug_wwapitester);
    }

}
