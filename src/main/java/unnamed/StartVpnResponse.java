package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.rpc.RPCResponseObserver;
import com.tencent.wework.foundation.callback.ICommonStringCallback;

import java.util.List;

public class StartVpnResponse extends RpcComponent implements PstnDataObserver,
        VpnHandler {

    /**
     * Set only after the intent has been launched; cleared by each handle call and after
     * onTPFEvent answers.
     */
    private RpcCallback<VpnStateResponse> pendingCallback;

    /**
     * Start variant, which puts start=true into the launched uri.
     */
    private static boolean startVpn(Context context, String scheme, String loginCode, RpcCallback<VpnStateResponse> callback) {
        return startVpnWithFlag(context, scheme, loginCode, true, "com.cmgshield.mobile.wxwork.start", callback);
    }

    /**
     * Returns true only when the activity was started; every false return has already sent an
     * error to the callback. Checks run in order: context, url, login code, so the first failing
     * one names the error.
     */
    static boolean startVpnWithFlag(Context context, String scheme, String loginCode, boolean flag, String action, RpcCallback<VpnStateResponse> callback) {

        if (context == null) {
            RPCResponseObserver.notifyError(callback, "bad context");
            return false;
        }

        if (TextUtils.isEmpty(scheme)) {
            RPCResponseObserver.notifyError(callback, "bad argument");
            return false;
        }

        if (TextUtils.isEmpty(loginCode)) {
            RPCResponseObserver.notifyError(callback, "bad code");
            return false;
        }

        if (!scheme.startsWith("https://")) {
            int seperator = scheme.indexOf("//");
            if (seperator == -1) {
                scheme = "https://" + scheme;
            } else {
                scheme = "https:" + scheme.substring(seperator);
            }
        }

        try {
            // Uri.Builder encodes the query values. The start parameter holds "true" or "false"
            // taken from flag, under the same name that onTPFEvent reads.
            Uri.Builder uriBuilder = new Uri.Builder()
                    .scheme("cmgshield")
                    .authority("wxwork")
                    .appendQueryParameter("vpn_url", scheme)
                    .appendQueryParameter("code", loginCode)
                    .appendQueryParameter("start", String.valueOf(flag));

            Logger.t("operateVPN", uriBuilder.toString());

            PackageManager packageManager = context.getPackageManager();

            final Intent intent = new Intent("android.intent.action.VIEW", uriBuilder.build());
            // NEW_TASK allows the launch from a context that is not an activity; CLEAR_TASK clears
            // the target's task before the launch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Resolved before startActivity, so a missing target app yields the specific "target
            // activity not exist" error.
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);

            if (resolveInfos.isEmpty()) {
                RPCResponseObserver.notifyError(callback, "target activity not exist");
                return false;
            }

            intent.putExtra("com.tencent.wework.launch.multitask.interceptor.never", true);
            context.startActivity(intent);

            return true;
        } catch (Throwable t) {
            RPCResponseObserver.notifyError(callback, "unknown error, caused by " + t.getMessage());
            return false;
        }
    }

    @Override
    public void handle(final VpnRequest request, final RpcCallback<VpnStateResponse> callback) {

        pendingCallback = null;

        // Registered before the launch so that the app's answer reaches onTPFEvent.
        AppUtil.getInstance().addObserver(this, "topic_jsapi");

        ActivityLifecycleListener watchdog = new ActivityLifecycleListener() {
            @Override
            public void onPause() {
                /* do nothing */
            }

            // Unregistering on finish keeps the observer from outliving the host web view.
            @Override
            public void onFinish() {
                AppUtil.getInstance().removeObserver(StartVpnResponse.this, "topic_jsapi");
            }
        };

        ActivityLifecycleListener.bind(getHost().service(WebView.class), watchdog);
        getHost().getComponent(VpnSubscription.class)
                .subscribe(new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, String s) {
                        Logger.d("StartVPNImplCmgshield", "onResult", errorCode, s);
                        if ((errorCode == 0)
                                && (!TextUtils.isEmpty(s))) {

                            // The callback is parked only when the launch succeeded; a false
                            // return has already reported its error.
                            if (startVpn(getHost().service(Context.class), request.url, s, callback)) {
                                pendingCallback = callback;
                            }

                        } else {
                            // The fetched string itself is the error message, even when it is
                            // empty.
                            RPCResponseObserver.notifyError(callback, s);
                        }

                    }
                });
    }

    @Override
    public boolean accept(String scheme) {
        // Exact, case-sensitive match on the scheme.
        return "cmgshield".equals(scheme);
    }

    @Override
    public void onTPFEvent(String topic, int action, int appid, int ret, Object commEvent) {
        Logger.d("StartVPNImplCmgshield", "onTPFEvent", topic, action, appid, commEvent);
        // Events that come while nothing is pending are ignored.
        if (pendingCallback == null) {
            return;
        }

        if (topic.equals("topic_jsapi")
                && action == 100) {

            boolean start;
            // commEvent must be a Uri; a null or non-Uri value throws and is caught, and the event
            // is then ignored with the request still pending. Boolean.valueOf treats a missing
            // parameter or anything but "true" (in any case) as false.
            try {
                Uri uri = (Uri) commEvent;
                start = Boolean.valueOf(uri.getQueryParameter("start"));
            } catch (Throwable cast) {
                return;
            }

            // Events whose start parameter is false are skipped, so they cannot complete a pending
            // start.
            if (!start) {
                return;
            }

            // In this path, success means appid equals 0.
            if (appid == 0) {
                RPCResponseObserver.notifySuccess(pendingCallback);
            } else {
                RPCResponseObserver.notifyError(pendingCallback, "vpn app login error " + appid);
            }

            pendingCallback = null;

            AppUtil.getInstance().removeObserver(this, "topic_jsapi");
        }

    }
}
