/*
 * Starts a VPN connection for requests with the sfminiconnect scheme. handle registers this object
 * on the topic_jsapi topic and binds a watchdog that unregisters it when the host web view
 * finishes. It then checks the url on a background thread. If that check fails, it fetches a login
 * code on the main thread through VpnSubscription and starts the connection with it. A clear
 * success or failure answers the callback at once, while a STARTING result parks the callback in
 * pendingCallback until onTPFEvent sees a topic_jsapi event with action 100.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sangfor.ssl.vpn.minisdk.DTSangforConnectManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.rpc.RPCResponseObserver;
import com.tencent.wework.foundation.callback.ICommonStringCallback;

public class StartVpnRequest extends RpcComponent implements PstnDataObserver, VpnHandler {

    /**
     * Callback waiting for the later login result; it is set only after a STARTING result and is
     * reset by each handle call.
     */
    private RpcCallback<VpnStateResponse> pendingCallback;

    @Override
    public void handle(final VpnRequest request, final RpcCallback<VpnStateResponse> callback) {

        // Cleared first so that onTPFEvent ignores any event until this request reaches the
        // starting state.
        pendingCallback = null;

        // Registered before anything is started, so the event that follows a STARTING result
        // reaches onTPFEvent.
        AppUtil.getInstance().addObserver(this, "topic_jsapi");

        // onPause keeps the observer registered; only onFinish removes it, so the handler can
        // still receive the result while the page is paused.
        ActivityLifecycleListener watchdog = new ActivityLifecycleListener() {
            @Override
            public void onPause() {
                /* do nothing */
            }

            @Override
            public void onFinish() {
                AppUtil.getInstance().removeObserver(StartVpnRequest.this, "topic_jsapi");
            }
        };

        ActivityLifecycleListener.bind(getHost().service(WebView.class), watchdog);
        // The manager check runs off the main thread; its result decides whether a login code is
        // needed at all.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                DTSangforConnectManager dtSangforConnectManager = DTSangforConnectManager.Ud();
                // When eR returns true for the url, success is reported straight away and no login
                // code is requested.
                if (dtSangforConnectManager.eR(request.url)) {
                    RPCResponseObserver.notifySuccess(callback);
                } else {
                    // The subscription is called on the main thread; its callback delivers an
                    // error code and a login code string.
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            getHost().getComponent(VpnSubscription.class)
                                    .subscribe(new ICommonStringCallback() {
                                        @Override
                                        public void onResult(int errorCode, String s) {
                                            Logger.d("StartVPNImplDefault", "onResult", errorCode, s);
                                            // Only error code 0 with a non-empty string goes on;
                                            // otherwise the string itself becomes the error
                                            // message, so an empty s yields an empty message.
                                            if ((errorCode == 0)
                                                    && (!TextUtils.isEmpty(s))) {

                                                // The returned value picks the outcome: success,
                                                // starting, not installed, or any other value as a
                                                // login error.
                                                int appid = DTSangforConnectManager.Ud().d(getHost().service(Context.class), request.url, s);
                                                if (appid == DTSangforConnectManager.ErrCodeEnum.DTSF_SUCCESS.value()) {
                                                    RPCResponseObserver.notifySuccess(callback);
                                                } else if (appid == DTSangforConnectManager.ErrCodeEnum.DTSF_STARTING.value()) {
                                                    // STARTING means the answer comes later, so the
                                                    // callback is parked for onTPFEvent instead of being
                                                    // answered here.
                                                    pendingCallback = callback;
                                                } else {
                                                    // The code is appended to the message, so a value v
                                                    // that is not otherwise listed gives "vpn app login
                                                    // error v".
                                                    if (appid == DTSangforConnectManager.ErrCodeEnum.DTSF_NOT_INSTALL.value()) {
                                                        RPCResponseObserver.notifyError(callback, "vpn app not installed " + appid);
                                                    } else {
                                                        RPCResponseObserver.notifyError(callback, "vpn app login error " + appid);
                                                    }
                                                }

                                            } else {
                                                RPCResponseObserver.notifyError(callback, s);
                                            }

                                        }
                                    });
                        }
                    });
                }
            }
        });
    }


    @Override
    public boolean accept(String scheme) {
        // Exact, case-sensitive match, which is false for a null scheme.
        return "sfminiconnect".equals(scheme);
    }

    @Override
    public void onTPFEvent(String topic, int action, int appid, int ret, Object commEvent) {
        Logger.d("StartVPNImplDefault", "onTPFEvent", topic, action, appid);
        // With nothing pending, every event is ignored, including those that come before handle
        // reaches STARTING.
        if (pendingCallback == null) {
            return;
        }
        // Only action 100 on topic_jsapi completes the request; other topics and actions leave it
        // pending. Here appid carries the outcome and is compared with DTSF_SUCCESS.
        if (topic.equals("topic_jsapi")
                && action == 100) {
            if (appid == DTSangforConnectManager.ErrCodeEnum.DTSF_SUCCESS.value()) {
                RPCResponseObserver.notifySuccess(pendingCallback);
            } else {
                RPCResponseObserver.notifyError(pendingCallback, "vpn app login error " + appid);
            }

            // Cleared and unregistered after one answer, so a parked callback is notified at most
            // once.
            pendingCallback = null;

            AppUtil.getInstance().removeObserver(this, "topic_jsapi");
        }

    }
}
