/*
 * Serves as the native side of a JavaScript bridge for one WebView. It takes queued JSON messages
 * from the page, dispatches each one to a registered JsCommandHandler and returns results by
 * evaluating script. Raw queue strings reach setResultValue, which posts them to the Handler;
 * dealMsgQueue then parses one string at a time into messageList, and dealNextMsg drains that list
 * through handleJsMessage. handleJsMessage lets trusted hosts and checkRegister through, otherwise
 * consults the permission wrapper and then the PermissionChecker, and invokeHandler adds an
 * optional frequency check before running the handler. Results go through onResult or
 * sendCallbackWithCode, which also resume draining, and callbacks and events pass through
 * config.encodeParam before evaluation.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.web.JsApiPermissionWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdeferred.Promise;

public class JsPage implements JsWebPage {

    /**
     * Cap on parsed messages waiting in messageList: 200 before KitKat and 20 from KitKat on.
     * dealMsgQueue shows how the cap is enforced.
     */
    private static final int msgListLimit = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 200 : 20;
    /**
     * Script text taken from config.getReferer() and evaluated unchanged by shouldOverrideUrl.
     */
    private final String JS_FETCH_QUEUE;
    /**
     * Value of config.getWebUrl(), returned by getPageUrl.
     */
    private final String handlerName;
    private WebView webView;
    private Map<String, Object> initParams;
    private JsWebEnvironment config;
    /**
     * Set by init and cleared by detach. doAttachRunOn3rdApis sends its event only while this is
     * true.
     */
    private boolean ready = false;
    /**
     * encodeArgs and randomStr are passed to every JsMessageCodec call in this class and are not
     * assigned anywhere else in it.
     */
    private boolean encodeArgs = false;
    private String randomStr = "";
    private long sessionStartTime = 0;
    private int bridgeMode = 2;
    private String extraData = "";
    private Set<String> whiteHosts = new HashSet<>();

    /**
     * Permission failures send a JsReport only when reportCategory is above zero, and reportAction
     * goes along with it.
     */
    private long reportCategory = 0;
    private long reportAction = 0;

    private long pageId;
    private long conversationId = 0;
    private long corpappid;
    private int apiVersion;
    private long permissionMask;


    /**
     * Holds raw JSON strings from SCENE_FETCHQUEUE results, consumed one per dealMsgQueue call.
     * messageList holds the parsed messages still waiting for dispatch.
     */
    private List<String> pendingMessages = new ArrayList<>();
    private List<JsMessage> messageList = null;

    /**
     * Built with no Looper argument, so it handles messages on the thread that constructed this
     * JsPage. what 1 queues a fetch result and starts processing, what 2 is only logged, and what
     * 0, left by unknown function types, is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // SCENE_FETCHQUEUE
                    String value = (String) msg.obj;
                    // An empty result is not queued, but dealMsgQueue still runs and continues any
                    // earlier backlog.
                    if (!TextHelper.isEmpty(value)) {
                        pendingMessages.add(value);
                    }
                    dealMsgQueue();
                    break;
                case 2:
                    Logger.i("JsApiHandler", "handle msg from wx done, msg = " + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    private Map<String, JsCommandHandler> jsApiHandlers = new HashMap<>();
    private PreCallChecker preCallChecker;
    /**
     * Holds events whose frequency check has failed. Once an event is marked true, its calls fail
     * at once without asking PreCallChecker again, and this class never clears the mark.
     */
    private Map<String, Boolean> freqStatusMap = new LinkedHashMap<>();
    private PermissionChecker permissionChecker;

    public JsPage(WebView webView, Map<String, Object> initParams, JsWebEnvironment config) {
        this.handlerName = config.getWebUrl();
        this.JS_FETCH_QUEUE = config.getReferer();
        this.webView = webView;
        this.initParams = initParams;
        this.config = config;
    }

    /**
     * Runs the handler directly unless a PreCallChecker is set and the handler is a
     * BaseJsInterface that asks for a frequency check. In that case a resolved promise runs it
     * later, while a rejected one blocks the event and answers event:fail_<reason>. A null promise
     * falls through to a direct run.
     */
    private void invokeHandler(final JsCommandHandler commandHandler,
                               final String callbackId,
                               final Bundle bundle) {

        if (preCallChecker != null && commandHandler instanceof BaseJsInterface) {
            final BaseJsInterface jsi = (BaseJsInterface) commandHandler;
            if (jsi.needCheckJSAPIFreq()) {
                Boolean b = freqStatusMap.get(jsi.event);
                if (Boolean.TRUE.equals(b)) {
                    onResult(callbackId, jsi.event + ":fail_out_of_limit", null);
                    return;
                }

                // The checker receives the WebView, the event and the bundle, and its promise
                // decides whether the handler runs.
                Promise<Integer, String, Void> promise = preCallChecker.checkFreq(webView, jsi.event, bundle);
                if (promise != null) {
                    promise.
                            done(new PromiseDoneCallback<Integer>() {
                                @Override
                                public void onDone(Integer integer) {
                                    commandHandler.run((JsApiHandler2) JsPage.this, callbackId, bundle);
                                }
                            }).fail(new PromiseFailCallback<String>() {
                        @Override
                        public void onFail(String s) {
                            freqStatusMap.put(jsi.event, true);
                            onResult(callbackId, jsi.event + ":fail_" + s, null);
                        }
                    });
                    // Returning here leaves the run to the promise callbacks, so the page gets no
                    // answer until the promise settles.
                    return;
                }
            }
        }
        commandHandler.run((JsApiHandler2) JsPage.this, callbackId, bundle);
    }


    /**
     * Sends a result with err_msg set to ret, merged with extendValue; an extendValue entry named
     * err_msg wins because putAll runs last. An empty ret or a null callbackId only logs. The
     * script is built now but evaluated later through ThreadUtil.post, and only if the codec
     * returned text and a WebView is present.
     */
    public void sendCallback(final String callbackId, final String ret, Map<String, Object> extendValue) {
        if (ret == null || ret.length() == 0 || callbackId == null) {
            Logger.e("JsApiHandler", "doCallback, invalid args, ret = " + ret);
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("err_msg", ret);
        if (extendValue != null && extendValue.size() > 0) {
            Logger.v("JsApiHandler", "doCallback, retValue size = " + extendValue.size());
            map.putAll(extendValue);
        }
        final String args = JsMessage.JsMessageCodec.callbackToString(callbackId, map, encodeArgs, randomStr);
        if (args != null && webView != null) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebViewUtils.evaluateScript(webView, config.encodeParam(args), null);
                    } catch (Exception err) {
                        Logger.w("JsApiHandler", "doCallback, ex = %s", err.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Second-chance permission path for handleJsMessage. It returns false, which makes the caller
     * answer fail_nopermission, when there is no URL, no handler for the event, no bundle, no
     * PermissionChecker or no promise. Otherwise it returns true at once and the outcome arrives
     * later.
     */
    private boolean invokeWithPromise(final String event, final String callbackId, final Bundle bundle) {
        if (webView == null || TextUtils.isEmpty(webView.getUrl())) {
            return false;
        }

        final JsCommandHandler commandHandler = jsApiHandlers.get(event);
        if (commandHandler == null) {
            return false;
        }

        if (bundle == null) {
            return false;
        }

        if (permissionChecker == null) {
            return false;
        }

        Promise<Boolean, String, Void> promise = permissionChecker.checkPermission((JsApiHandler2) this, webView, event, bundle);
        if (promise == null) {
            Logger.w("JsApiHandler", "null promise");
            return false;
        }

        // On approval the handler runs through invokeHandler, so the call still passes the
        // frequency check.
        promise.done(new PromiseDoneCallback<Boolean>() {
            @Override
            public void onDone(Boolean aBoolean) {
                invokeHandler(commandHandler, callbackId, bundle);
            }
        }).fail(new PromiseFailCallback<String>() {
            @Override
            public void onFail(String s) {
                onResult(callbackId, event + ":fail_" + s, null);

                if (reportCategory > 0) {
                    JsReport report = new JsReport();
                    report.setCategory(reportCategory);
                    report.setAction(reportAction);
                    report.setEvent(event);
                    report.setUrl(webView.getUrl());
                    report.report();
                }
            }
        });

        return true;
    }


    /**
     * Builds callback JSON by concatenation, and params is inserted verbatim after err_code as
     * member text without outer braces. Example: cmd callback, callbackId 7, errMsg ok, errCode 0
     * and params "a":1 give
     * {"__msg_type":"callback","__callback_id":"7","__params":{"err_msg":"ok","err_code":0,"a":1}}.
     */
    public static String buildMsgJson(String cmd, String callbackId, String errMsg, int errCode, String params) {
        return TextUtils.concat(
                "{\"", "__msg_type", "\":\"", cmd,
                "\",\"", "__callback_id", "\":\"", callbackId,
                "\",\"", "__params", "\":{\"", "err_msg", "\":\"", errMsg, "\",",
                "\"", "err_code", "\":", String.valueOf(errCode), ",",
                params, "}}").toString();
    }

    /**
     * Integer variant of sendCallback: err_code starts as ret, and retValue, copied in last, can
     * replace it or add fields. Only a null callbackId is rejected.
     */
    private void sendCallbackCode(final String callbackId, final int ret, Map<String, Object> retValue) {
        if (callbackId == null) {
            Logger.e("JsApiHandler", "doCallback, invalid args, ret = " + ret);
            return;
        }
        Map<String, Object> map = new HashMap<>();

        map.put("err_code", ret);
        if (retValue != null && retValue.containsKey("err_code")) {
            map.put("err_code", retValue.get("err_code"));
        }

        if (retValue != null && retValue.size() > 0) {
            Logger.v("JsApiHandler", "doCallback, retValue size = " + retValue.size());
            map.putAll(retValue);
        }
        final String args = JsMessage.JsMessageCodec.callbackToString(callbackId, map, encodeArgs, randomStr);
        Logger.v("JsApiHandler", "doCallback, ret = " + ret + ", args = " + args);
        if (args != null && webView != null) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebViewUtils.evaluateScript(webView, config.encodeParam(args), null);
                    } catch (Exception err) {
                        Logger.w("JsApiHandler", "doCallback, ex = %s", err.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Takes the oldest raw string, parses it, appends the messages to messageList and drains them
     * with dealNextMsg. It then posts itself again, so each remaining raw string is handled on a
     * later Handler turn, and the chain ends at the empty check above.
     */
    private void dealMsgQueue() {
        if (pendingMessages.size() <= 0) {
            Logger.v("JsApiHandler", "dealMsgQueue fail, resultValueList is empty");
            return;
        }
        String json = pendingMessages.remove(0);
        List<JsMessage> msgs = JsMessage.JsMessageCodec.parseMessages(json, encodeArgs, randomStr);
        if (messageList == null) {
            // The first parsed list becomes messageList itself. If parsing gave null, messageList
            // stays null, and the next batch is adopted the same way.
            messageList = msgs;
        } else if (msgs != null) {
            Logger.v("JsApiHandler", "now msg list size : %d", messageList.size());
            messageList.addAll(msgs);

            // Only the oldest entry is dropped per batch. Example: with a limit of 20, 18 waiting
            // plus 5 new makes 23, which is trimmed to 22.
            if (messageList.size() > msgListLimit) {
                messageList.remove(0);
            }
        }
        dealNextMsg();
        // Posting instead of looping lets other Handler messages, such as new fetch results, run
        // between raw strings.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dealMsgQueue();
                }
            });
        }

    }

    /**
     * Dispatches the head of messageList and then calls itself, so one call drains the whole list
     * recursively. onResult and sendCallbackWithCode call it too, so a handler that answers
     * synchronously starts the next message from inside its own run.
     */
    private final void dealNextMsg() {
        JsMessage msg = null;
        if (messageList == null || messageList.size() == 0) return;
        // Only the removal is locked, and dispatch happens outside the lock.
        synchronized (messageList) {
            if (messageList.size() == 0) {
                Logger.w("JsApiHandler", "msgList size is 0.");
                return;
            }
            msg = messageList.remove(0);
        }

        if (msg == null) {
            Logger.e("JsApiHandler", "dealNextMsg fail, msg is null");
            dealNextMsg();
            return;
        }

        // Messages missing an event, params or type, and all messages while there is no WebView,
        // are dropped without any answer.
        if (msg.event == null || msg.params == null || msg.type == null || webView == null) {
            dealNextMsg();
            return;
        }

        try {
            JsApiPermissionWrapper permissionWrapper = null;
            permissionWrapper = config.getPermissionWrapper();
            Bundle param = JsMessage.toBundle(msg.params);
            handleJsMessage(msg.type, msg.event, msg.callbackId, permissionWrapper, param);
        } catch (Exception e) {
            // An exception while dispatching one message is logged, and draining continues with
            // the next.
            Logger.w("JsApiHandler", "handleMsg, ex = " + e.getMessage());
        }

        dealNextMsg();
    }

    public static String buildCallbackMsg(String msg, String callbackId, int errCode, String params) {
        return JsPage.buildMsgJson("callback", callbackId, msg, errCode, params);
    }


    private void sendCallbackRaw(final String callbackId, final String ret, final String args) {
        if (ret == null || ret.length() == 0 || callbackId == null) {
            Logger.e("JsApiHandler", "doCallback, invalid args, ret = " + ret);
            return;
        }

        if (args != null && webView != null) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebViewUtils.evaluateScript(webView, config.encodeParam(args), null);
                    } catch (Exception err) {
                        Logger.w("JsApiHandler", "doCallback, ex = %s", err.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Registers under the interface's event name, and a later registration for the same name
     * replaces the earlier one.
     */
    public void addHandler(BaseJsInterface jsInterface) {
        jsApiHandlers.put(jsInterface.event, jsInterface);
    }

    public void setPreCallChecker(PreCallChecker checker) {
        preCallChecker = checker;
    }

    public void setPermissionChecker(PermissionChecker checker) {
        permissionChecker = checker;
    }

    public void registerHandler(String command, JsCommandHandler handler) {
        jsApiHandlers.put(command, handler);
    }

    protected boolean handleJsMessage(final String cmd, final String event, final String callbackId,
                                      JsApiPermissionWrapper permissionWrapper,
                                      final Bundle bundle) {
        boolean skipPermissionCheck = false;
        // By operator precedence this reads as trusted host OR (cmd equals event AND event is
        // checkRegister).
        if (isTrustedHost() || TextHelper.isEqual(cmd, event) && TextHelper.isEqual(event, "checkRegister")) {
            skipPermissionCheck = true;
        }

        if (!skipPermissionCheck) {
            boolean trusted = isTrustedHost();
            // Reached only when skipPermissionCheck is false. Without a wrapper the page URL must
            // pass PrivateJsApiBridge.isAcceptedUrl, and with a wrapper the wrapper must allow the
            // event. A failed check tries invokeWithPromise before answering fail_nopermission.
            if (trusted || (permissionWrapper == null ? !PrivateJsApiBridge.isAcceptedUrl(webView.getUrl()) : !permissionWrapper.canJsCall(event))) {
                Logger.w("JsApiHandler", "handleJsMessage: ", "handleJsMessageNeedCheckPermission", trusted, event);
                if (invokeWithPromise(event, callbackId, bundle)) return true;
                else {
                    onResult(callbackId, event + ":fail_nopermission", null);

                    if (reportCategory > 0) {
                        JsReport report = new JsReport();
                        report.setCategory(reportCategory);
                        report.setAction(reportAction);
                        report.setEvent(event);
                        report.setUrl(webView.getUrl());
                        report.report();
                    }
                    return false;
                }
            }
        }

        // Handlers are looked up by event, not by cmd. A throwable from a synchronous run answers
        // fail_exception but still returns true, and an unknown event answers fail_nosupport.
        JsCommandHandler command = jsApiHandlers.get(event);
        Logger.w("JsApiHandler", "handleJsMessage: ", cmd, event, command);
        if (command != null) {
            try {
                invokeHandler(command, callbackId, bundle);
            } catch (Throwable t) {
                onResult(callbackId, event + ":fail_exception", null);
                Logger.d("JsApiHandler", "handleJsMessage", t);
            }
            return true;
        } else {
            onResult(callbackId, event + ":fail_nosupport", null);
            return false;
        }
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }

    public static interface PreCallChecker {
        Promise<Integer, String, Void> checkFreq(WebView webView, String jsEvent, Bundle params);
    }

    public static interface PermissionChecker {
        Promise<Boolean, String, Void> checkPermission(JsApiHandler2 jsPage, WebView webView, String jsEvent, Bundle params);
    }

    /**
     * A String result goes to sendCallback as err_msg and an Integer goes to sendCallbackCode as
     * err_code. Any other type, or an empty callbackId, sends nothing. dealNextMsg runs in every
     * case, so the queue keeps moving.
     */
    public void onResult(String callbackId, Object result, Map<String, Object> extendValue) {
        if (!TextHelper.isEmpty(callbackId)) {
            if (result instanceof String) {
                sendCallback(callbackId, (String) result, extendValue);
            } else if (result instanceof Integer) {
                sendCallbackCode(callbackId, (int) result, extendValue);
            }
        }
        dealNextMsg();
    }


    /**
     * Receives values decoded by JsSetResultHandler and hands them to the Handler's thread.
     * SCENE_FETCHQUEUE maps to what 1, SCENE_HANDLEMSGFROMWX maps to what 2, and any other type
     * stays at what 0. A null functionType throws here.
     */
    public void setResultValue(String functionType, String value) {
        Logger.v("JsApiHandler", "setResultValue = " + "threadId = " + Thread.currentThread().getId() + ", threadName = " + Thread.currentThread().getName(), functionType, value);
        if (handler != null) {
            Message msg = Message.obtain();
            msg.obj = value;
            if (functionType.equals("SCENE_FETCHQUEUE")) {
                msg.what = 1;
            } else if (functionType.equals("SCENE_HANDLEMSGFROMWX")) {
                msg.what = 2;
            }
            handler.sendMessage(msg);
        }
    }


    @Override
    public String getPageUrl() {
        return handlerName;
    }


    public JsWebEnvironment getConfig() {
        return config;
    }


    public void requestHref() {
        String callback = JsMessage.JsMessageCodec.eventToString("sys:gethref", null, encodeArgs, randomStr);
        WebViewUtils.evaluateScript(this.webView, config.encodeParam(callback), null);
    }

    /**
     * Sends sys:attach_runOn3rd_apis with config.getExtras() only after init. Before init, or
     * after detach, it just logs.
     */
    public void doAttachRunOn3rdApis() {
        Logger.i("JsApiHandler", "doAttachRunOn3rdApis, ready(%s).", ready);
        if (webView == null) return;
        if (ready) {
            String callback = JsMessage.JsMessageCodec.eventToString("sys:attach_runOn3rd_apis", config.getExtras(), encodeArgs, randomStr);
            WebViewUtils.evaluateScript(this.webView, config.encodeParam(callback), null);
        }
    }


    @Override
    public void detach() {
        ready = false;
    }


    public WebView getWebView() {
        return webView;
    }

    public void sendJsEvent(final String eventName, final Map<String, Object> params) {
        Logger.d("JsApiHandler", "sendJsEvent", eventName, params);
        // The event is both encoded and evaluated inside the posted task, so params is read when
        // the task runs, not when this method is called.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                WebViewUtils.evaluateScript(webView, config.encodeParam(JsMessage.JsMessageCodec.eventToString(eventName, params, encodeArgs, randomStr)), null);
            }
        });
    }

    public long getPageId() {
        return pageId;
    }

    public long getCorpAppId() {
        return corpappid;
    }

    public int getApiVersion() {
        return this.apiVersion;
    }

    public long getPermissionMask() {
        // A trusted host gets the fixed mask 0x00FF instead of the stored permissionMask.
        if (isTrustedHost()) {
            return 0x00FF;
        }
        return permissionMask;
    }

    public boolean isTrustedHost() {
        if (FeatureFlags.debugEnabled) {
            return true;
        }

        try {
            Uri uri = Uri.parse(webView.getUrl());
            String url = uri.toString();
            if (url.startsWith("file:///android_asset/")) {
                return true;
            }

            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) return false;

            if (whiteHosts.contains(host)) return true;

            // a host under a white-listed domain is cached as trusted
            for (String s : whiteHosts) {

                if (TextUtils.isEmpty(s)) continue;

                // Entries match as dot suffixes. With example.com listed, api.example.com matches
                // and is added to whiteHosts, so the next check hits the exact lookup;
                // myexample.com does not match.
                String suffix = s.startsWith(".") ? s : "." + s;
                if (host.endsWith(suffix)) {
                    whiteHosts.add(host);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public int getBridgeMode() {
        return bridgeMode;
    }

    public String getExtraData() {
        return extraData;
    }

    public boolean hasHandler(String event) {
        return jsApiHandlers.containsKey(event);
    }

    public void removeHandler(String event) {
        jsApiHandlers.remove(event);
    }


    /**
     * Notifies the handler for api only when it implements PageResumeListener, and unknown apis
     * are ignored.
     */
    public void onPageResume(String api) {
        if (jsApiHandlers == null) return;
        JsCommandHandler jsiHandler = jsApiHandlers.get(api);
        if (jsiHandler == null) return;

        if (jsiHandler instanceof PageResumeListener) {
            ((BaseJsInterface) jsiHandler).notifyPageResume();
        }
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // The url argument is unused: every URL routed here evaluates the stored script and is
        // reported as handled.
        WebViewUtils.evaluateScript(webView, JS_FETCH_QUEUE, null);
        return true;
    }

    public void setSessionStartTime(long sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public Context getContext() {
        return AppUtil.appContext;
    }

    public long getConversationId() {
        return conversationId;
    }


    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Sends sys:init with the constructor's initParams, then sys:bridged, then sets ready so
     * doAttachRunOn3rdApis can send its event right away.
     */
    public void init() {
        Logger.i("JsApiHandler", "jsapi init");
        String callback = JsMessage.JsMessageCodec.eventToString("sys:init", initParams, encodeArgs, randomStr);
        WebViewUtils.evaluateScript(this.webView, config.encodeParam(callback), null);
        callback = JsMessage.JsMessageCodec.eventToString("sys:bridged", null, encodeArgs, randomStr);
        WebViewUtils.evaluateScript(this.webView, config.encodeParam(callback), null);
        ready = true;
        doAttachRunOn3rdApis();
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setCorpAppId(long corpappid) {
        this.corpappid = corpappid;
    }

    public void setPermissionMask(long permissionMask) {
        this.permissionMask = permissionMask;
    }

    public void setReportCategory(long reportCategory) {
        this.reportCategory = reportCategory;
    }

    public void setReportAction(long reportAction) {
        this.reportAction = reportAction;
    }

    /**
     * Callback path for handlers that already hold JSON text. Outer braces are stripped so the
     * object's members join err_msg and err_code inside __params, turning {"a":1} into "a":1. msg
     * must be non-empty for sendCallbackRaw to send, and dealNextMsg runs even when nothing is
     * sent.
     */
    public void sendCallbackWithCode(String callbackId, String msg, int errCode, String params) {
        if (!TextHelper.isEmpty(callbackId)) {
            if (StringUtils.startsWith(params, "{") && StringUtils.endsWith(params, "}")) {
                params = params.substring(1, params.length() - 1);
            }
            sendCallbackRaw(callbackId, msg, buildCallbackMsg(msg, callbackId, errCode, params));
        }
        dealNextMsg();
    }

    public void setApiVersion(int ver) {
        this.apiVersion = ver;
    }

    public void setBridgeMode(int mode) {
        this.bridgeMode = mode;
    }

    /**
     * Entries can be a host or a domain, with or without a leading dot, and a null array is
     * ignored.
     */
    public void addWhiteHosts(String[] hosts) {
        Logger.d("JsApiHandler", "initWhiteHostList", hosts);
        if (hosts == null) {
            return;
        }
        whiteHosts.addAll(Arrays.asList(hosts));
    }


}
