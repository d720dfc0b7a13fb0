/*
 * Handles the "openWeApp" JavaScript call from a web view. run first checks the page's host
 * against a fixed allow-list, then copies the call's Bundle arguments into a
 * StartAppBrandUIFromOuterEvent. openAppBrand picks a launch path from the event's openType and
 * returns a promise, which run maps to notifySuccess or notifyFail on the callback id. The normal
 * and debug launch paths also arm a ten-second timer. If the promise is still pending when it
 * fires, the timer resolves it as opened, so whichever of callback, error or timer settles it
 * first wins.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IJsApiDebugPkgOpener;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.mm.autogen.events.StartAppBrandUIFromOuterEvent;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.wework.foundation.callback.CgiError;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class OpenWeAppHandler extends JsApiHandler {
    /**
     * Static and shared by every handler; isUrlAllowed accepts a page host equal to an entry or
     * ending in "." plus an entry.
     */
    private static LinkedHashSet<String> allowedHosts = new LinkedHashSet<>();
    private static final IJsApiDebugPkgOpener debugPkgOpener;

    static {
        allowedHosts.addAll(Arrays.asList("mp.weixin.qq.com", "work.weixin.qq.com", "app.work.weixin.qq.com", "open.work.weixin.qq.com"));
        // Created once when the class loads and shared by all instances and every debug open.
        debugPkgOpener = IWxAppApi.get().new_JsApiDebugPkgOpener();
    }

    public OpenWeAppHandler(JsApiHandler2 api) {
        super(api, "openWeApp");
    }

    private static Promise<StartAppBrandUIFromOuterEvent.Result, CgiError, Void> openAppBrand(final StartAppBrandUIFromOuterEvent event) {
        Deferred<StartAppBrandUIFromOuterEvent.Result, CgiError, Void> deferred = new DeferredObject<>();
        // openType 0 and any unlisted value launch normally, 1 opens a debug package, and 2
        // rejects at once with code -1; for example, openType 7 falls to the default and behaves
        // like 0.
        switch (event.data.openType) {
            case 0:
                launchAppBrand(deferred, event);
                break;
            case 1:
                openDebugUrl(deferred, event);
                break;
            case 2:
                deferred.reject(new CgiError(-1, "not support yet"));
                break;
            default:
                launchAppBrand(deferred, event);
                break;
        }
        return deferred.promise();
    }

    /**
     * Ten seconds after the call, resolves the deferred as opened with the message "maybe timeout
     * cancel" if nothing has settled it yet; the isPending check keeps the timer from settling a
     * deferred that was already resolved or rejected.
     */
    private static void resolveOnTimeout(final Deferred<StartAppBrandUIFromOuterEvent.Result, CgiError, Void> deferred) {
        ThreadUtil.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (deferred.isPending()) {
                    StartAppBrandUIFromOuterEvent.Result result = new StartAppBrandUIFromOuterEvent.Result();
                    result.openOk = true;
                    result.returnMsg = "maybe timeout cancel";
                    deferred.resolve(result);
                }
            }
        }, TimeUnit.SECONDS.toMillis(10L));
    }

    private static void launchAppBrand(final Deferred<StartAppBrandUIFromOuterEvent.Result, CgiError, Void> deferred, StartAppBrandUIFromOuterEvent event) {
        // A launcher error rejects with its code and message, and completion resolves with openOk
        // true; both check isPending because the timer armed below may already have settled the
        // deferred.
        IWxAppApi.get().AppBrandLauncher_launch(AppContext2.context, event.data.userName, event.data.appId, event.data.relativeURL, 0, event.data.appVersion, 1123, IdKey_78503230.FromScene.JSAPI, new FutureCallback() {
            @Override
            public void onError(int code, String errMsg) {
                if (deferred.isPending()) {
                    deferred.reject(new CgiError(code, errMsg));
                }
            }

            @Override // com.tencent.mm.api.FutureCallback
            public void onComplete() {
                if (deferred.isPending()) {
                    StartAppBrandUIFromOuterEvent.Result result = new StartAppBrandUIFromOuterEvent.Result();
                    result.openOk = true;
                    deferred.resolve(result);
                }
            }
        });
        resolveOnTimeout(deferred);
    }

    private static void openDebugUrl(final Deferred<StartAppBrandUIFromOuterEvent.Result, CgiError, Void> deferred, StartAppBrandUIFromOuterEvent event) {
        // Appends every parameter as "&key=value" in insertion order, which the LinkedHashMap
        // keeps; only codeurl is URL-encoded, the other values go in as they are.
        StringBuilder urlBuilder = new StringBuilder("https://mp.weixin.qq.com/a/");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("appid", event.data.appId);
        params.put("username", event.data.userName);
        params.put("path", event.data.relativeURL);
        params.put("codeurl", URLEncoder.encode(event.data.downloadURL));
        params.put("md5", event.data.checkSumMd5);
        // One day in milliseconds, appended as 86400000.
        params.put("test_lifespan", Long.valueOf(TimeUnit.DAYS.toMillis(1L)));
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            urlBuilder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        Logger3.log("JSFuncOpenWeApp", "openWeAppDebug url=", urlBuilder);
        // The opener is handed the same deferred that the timer below may resolve, so its result
        // counts only if it arrives first.
        debugPkgOpener.setCallback(deferred);
        debugPkgOpener.handleQRLink(AppContext2.context, urlBuilder.toString(), 0, null);
        resolveOnTimeout(deferred);
    }

    /**
     * Any exception gives false, including a URL without a host, where getHost returns null and
     * toLowerCase throws.
     */
    private boolean isUrlAllowed() {
        try {
            Uri uri = Uri.parse(getCurrentUrl());
            String host = uri.getHost().toLowerCase();
            Iterator<String> iterator = allowedHosts.iterator();
            while (iterator.hasNext()) {
                String allowedHost = iterator.next();
                // The leading dot blocks bare suffix matches: app.work.weixin.qq.com passes via
                // work.weixin.qq.com, but notwork.weixin.qq.com matches no entry.
                if (host.equals(allowedHost) || host.endsWith("." + allowedHost)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static String getBundleString(Bundle args, String key) {
        // Uses the value's toString for any type, so an Integer 5 becomes "5"; a missing key or a
        // null value both give "", so event fields never get null from here.
        return args.containsKey(key) ? args.get(key) != null ? args.get(key).toString() : "" : "";
    }

    /**
     * Always yields an empty string, so run falls back to the sourceAppId argument.
     */
    private String getCachedAppId(String url) {
        return "";
    }

    private String getCurrentUrl() {
        // A null URL from the web view becomes an empty string.
        return Util.nullAsNil(this.api.getWebView().getUrl());
    }

    @Override
    public void run(JsApiHandler2 api, final String callbackId, Bundle args) {
        // Fails the call before any argument is read when the page host is not allowed.
        if (!isUrlAllowed()) {
            notifyFail(callbackId, "permission denied");
            return;
        }
        StartAppBrandUIFromOuterEvent event = new StartAppBrandUIFromOuterEvent();
        event.data.context = api.getContext();
        event.data.userName = getBundleString(args, "userName");
        event.data.appId = getBundleString(args, "appId");
        event.data.relativeURL = getBundleString(args, "relativeURL");
        event.data.appVersion = JsUtil.getInteger(args, "appVersion", 0);
        // Missing numbers take defaults: appVersion 0, scene 1018, and openType 0, which is the
        // normal launch.
        event.data.scene = JsUtil.getInteger(args, "scene", 1018);
        event.data.sceneNote = getBundleString(args, "sceneNote");
        // Without a sceneNote, the encoded current page URL is used instead.
        if (Util.isNullOrNil(event.data.sceneNote)) {
            event.data.sceneNote = com.tencent.mm.compatible.util.URLEncoder.encode(getCurrentUrl());
        }
        event.data.downloadURL = getBundleString(args, "downloadURL");
        event.data.openType = JsUtil.getInteger(args, "openType", 0);
        event.data.checkSumMd5 = getBundleString(args, "checkSumMd5");
        event.data.showTipsIfNeed = false;
        event.data.launchParamsOptional.extJson = getBundleString(args, "extJsonInfo");
        event.data.webviewOpenSourceAppID = getCachedAppId(getCurrentUrl());
        if (Util.isNullOrNil(event.data.webviewOpenSourceAppID)) {
            event.data.webviewOpenSourceAppID = getBundleString(args, "sourceAppId");
        }
        event.data.webviewOpenSourceUrl = getCurrentUrl();
        event.data.webviewOpenPrivateData = getBundleString(args, "privateExtraData");
        // A resolved result still fails the call when openOk is false, passing returnMsg or an
        // empty string; a rejection passes the CgiError message.
        openAppBrand(event).done(new DoneCallback<StartAppBrandUIFromOuterEvent.Result>() {
            @Override // org.jdeferred.DoneCallback
            public void onDone(StartAppBrandUIFromOuterEvent.Result result) {
                if (result.openOk) {
                    OpenWeAppHandler.this.notifySuccess(callbackId, null);
                } else {
                    OpenWeAppHandler.this.notifyFail(callbackId, Util.nullAsNil(result.returnMsg), null);
                }
            }
        }).fail(new FailCallback<CgiError>() {
            @Override // org.jdeferred.FailCallback
            public void onFail(CgiError err) {
                OpenWeAppHandler.this.notifyFail(callbackId, err.errMsg);
            }
        });
    }
}
