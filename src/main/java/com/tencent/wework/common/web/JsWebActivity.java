package com.tencent.wework.common.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.web.jsapi3rd.JSFuncPreVerifyApi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityCallback;
import unnamed.Base64Util;
import unnamed.CallbackWrapper;
import unnamed.CheckJsApiPermission;
import unnamed.GetAppInfoJsFunc;
import unnamed.JsApiDispatcher;
import unnamed.JsApiGetInstallState;
import unnamed.JsApiGetNetworkType;
import unnamed.JsApiHandler2;
import unnamed.JsApiUtils;
import unnamed.IWebPage;
import unnamed.ImageSelectHelper;
import unnamed.JumpUtils;
import unnamed.KvClearHandler;
import unnamed.KvContainsHandler;
import unnamed.JsLoader;
import unnamed.JsPage;
import unnamed.JsSetResultHandler;
import unnamed.UrlAuthHelper;
import unnamed.JsWebPage;
import unnamed.LocalIdUtil;
import unnamed.LogJsApi;
import unnamed.StorageGetItemHandler;
import unnamed.ThirdPartyJsApi;
import unnamed.WebViewActivity;
import unnamed.WebViewPermission;
import unnamed.WxJsApiFreqFuture;

/**
 * Shows a web page with the JS bridge, its JS APIs registered by the main JS API register and the page's own calls
 * (configuration, logs, network type, install state, app info): the page's bridge urls go to the {@link JsApiHandler2} (the page asks for
 * its message queue) and to the {@link JsSetResultHandler} (the page hands the queue over), and the bridge script
 * is loaded when the page has loaded. A page opened for authorization gets the login account's authorization on its
 * url first. A page opened with an auth type ({@link JsWebLauncher#openUrl(android.content.Context, String, String, int,
 * boolean)}, as the SDK's sign-in page is) is shown by the web page screen {@link WebViewActivity} instead, which this
 * screen hosts and hands its lifecycle.
 */
public class JsWebActivity extends SuperActivity {

    /**
     * Both paths of onCreate set this view, and getShareLinkMessage reads it.
     */
    private WebView webView;
    /**
     * jsApi and jsLoader stay null for a hosted page, and onDestroy returns before touching them.
     */
    private JsApiHandler2 jsApi;
    private JsLoader jsLoader;
    /**
     * handleBridgeUrl checks these in list order, and the first whose url prefix matches gets the
     * url.
     */
    private final List<JsWebPage> bridgePages = new ArrayList<>();
    /** The pages waiting for a pick from the gallery, by their callback id. */
    private final Map<String, JsPage> pickCallbacks = new HashMap<>();
    /** The extras of the last pick from the gallery (its most images, ImageSelectHelper.EXTRA_MAX_COUNT). */
    private Bundle pickExtras = new Bundle();
    /** The request code of a page's pick from the gallery. */
    static final int REQUEST_SELECT_IMAGE = 1100;
    /** The request code of chooseImage's pick (ChooseImageJsApi). */
    static final int REQUEST_CHOOSE_IMAGE = 1110;
    /**
     * This is the key of the callback id in the pick's extras.
     */
    static final String EXTRA_CALLBACK_ID = "extra_web_callback_id";
    /** The web page screen that shows a page opened with an auth type; null for the other pages. */
    private WebViewActivity page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An auth type means the hosted page takes over. This branch returns early, and each
        // lifecycle method below hands off to the page instead of the bridge.
        if (getIntent().hasExtra(JsWebLauncher.EXTRA_AUTH_TYPE)) {
            IWebPage.Config config = new IWebPage.Config();
            config.requestUrl = JumpUtils.getWebUrl(getIntent());
            String title = JumpUtils.getWebTitle(getIntent());
            // A missing title becomes empty.
            config.title = title == null ? "" : title;
            config.appId = getIntent().getLongExtra(JsWebLauncher.EXTRA_APP_ID, 0);
            page = new WebViewActivity(this, config);
            // The hosted page gets the activity's creation first, then the top bar.
            page.onActivityCreated(this, savedInstanceState);
            page.onTopBarReady((com.tencent.wework.common.views.TopBarView) findViewById(0x7f0923ef));
            // The page's web view: the menu's share message (getShareLinkMessage) is the page's.
            webView = findViewById(0x7f0923f4);
            return;
        }
        webView = new WebView(this);
        // The bridge needs JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        setTitle(getIntent().getStringExtra(JsWebLauncher.EXTRA_TITLE));

        jsApi = new JsApiHandler2(webView, new HashMap<String, Object>(), JsApiUtils.create());
        jsApi.getConfig().setBridge(new WebViewPermission(webView));
        // A call that the page's permissions leave out is checked on the server by its own signature; some calls'
        // frequency is checked first.
        jsApi.setPermissionChecker(new CheckJsApiPermission());
        jsApi.setPreCallChecker(new WxJsApiFreqFuture());
        // The chat (a conversation) and the app that the opener gave the page, for the sidebar's APIs (the customer,
        // EXTRA_EXTERNAL_VID, goes to its handler through the register); the app is kept where they read it.
        if (getToType() == 1) {
            jsApi.setConversationId(getToId());
        }
        long appId = getIntent().getLongExtra(JsWebLauncher.EXTRA_APP_ID, 0);
        // An app id of 0 means no app.
        if (appId != 0) {
            jsApi.setCorpAppId(appId);
        }
        JsApiDispatcher.invokeMainRegister(this, jsApi);
        // The page's own calls, which the web page screen registers for its pages (WebViewActivity.initJsApis,
        // registerWwappJsApis), and the hosts that the setting trusts, as that screen's (applyTrustDomains).
        jsApi.addHandler(new ThirdPartyJsApi(jsApi));
        jsApi.addHandler(new JSFuncPreVerifyApi(jsApi));
        jsApi.addHandler(new LogJsApi(jsApi));
        jsApi.addHandler(new JsApiGetNetworkType(jsApi, true));
        jsApi.addHandler(new JsApiGetInstallState(jsApi, "getInstallState"));
        jsApi.registerHandler("wwapp.getAppInfo", new GetAppInfoJsFunc(jsApi));
        // The kv calls (initPrivateJsApi's), by which a page that thirdPartyOpenPage opens reads its data by its key.
        jsApi.registerHandler("wwapp.storageGetItem", new StorageGetItemHandler(jsApi));
        jsApi.registerHandler("kv.contains", new KvContainsHandler());
        jsApi.registerHandler("kv.clear", new KvClearHandler());
        String trusted = ISetting.get().getConfigOption("jsapi_trust_domain");
        // The setting is a list split on ";", giving one host per entry. An empty or unset setting
        // passes null.
        jsApi.addWhiteHosts(TextUtils.isEmpty(trusted) ? null : trusted.split(";"));
        if (getIntent().hasExtra(JsWebLauncher.EXTRA_VISUAL_RANGE)) {
            JsApiDispatcher.invokeVisualRangeRegister(this, jsApi,
                    getIntent().<OpenApiEngineKey.VisualRange>getParcelableExtra(JsWebLauncher.EXTRA_VISUAL_RANGE));
        }
        // The handler's prefix is checked before the result handler's.
        bridgePages.add(jsApi);
        bridgePages.add(new JsSetResultHandler(webView, jsApi));
        jsLoader = new JsLoader(webView, jsApi, null, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This returns true when a bridge page took the url, so the view does not navigate
                // to it.
                return handleBridgeUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                jsLoader.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                jsLoader.onPageFinished();
            }
        });
        String url = getIntent().getStringExtra(JsWebLauncher.EXTRA_URL);
        // With no url, the example page is shown.
        if (url == null) {
            url = JsWebLauncher.EXAMPLE_URL;
        }
        if (getIntent().getBooleanExtra(JsWebLauncher.EXTRA_AUTHORIZE, false)) {
            // The page loads only when the authorized url comes back; until then the view stays
            // empty.
            UrlAuthHelper.authorizeUrl(url, IAccount.get().getLoginUserId(),
                    (authedUrl, st) -> webView.loadUrl(authedUrl));
        } else {
            webView.loadUrl(url);
        }
    }

    /** Hands a bridge url to the bridge page it starts with; other urls load as usual. */
    boolean handleBridgeUrl(String url) {
        for (JsWebPage page : bridgePages) {
            String prefix = page.getPageUrl();
            // A null url, or a page with no prefix, never matches.
            if (url != null && prefix != null && url.startsWith(prefix)) {
                return page.shouldOverrideUrl(url);
            }
        }
        // False lets the web view load the url itself.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The agent id file holds the app of the page in front (getCurExternalChat, getCurExternalContact and
        // thirdPartyOpenPage read it): this page's, or none.
        long appId = getIntent().getLongExtra(JsWebLauncher.EXTRA_APP_ID, 0);
        // The file's name is the Base64 of "agentid".
        String agentIdFile = FileUtil.getFilePath(Base64Util.encode("agentid".getBytes()));
        // The file is rewritten on every resume, so coming back here restores this page's app
        // after another page changed it.
        if (appId != 0) {
            FileUtil.writeFile(agentIdFile, String.valueOf(appId).getBytes());
        } else {
            // With no app the file is deleted, so the previous page's app is not read for this
            // one.
            FileUtil.deleteFile(agentIdFile);
        }
        if (page != null) {
            page.onActivityResumed(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (page != null) {
            page.onActivityStopped(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (page != null) {
            page.onActivitySaveInstanceState(this, outState);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes only to the hosted page, not to the activity's own handling.
        if (page != null) {
            page.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A hosted page made no bridge pages or loader, so only the page is told.
        if (page != null) {
            page.onActivityDestroyed(this);
            super.onDestroy();
            return;
        }
        for (JsWebPage page : bridgePages) {
            page.detach();
        }
        jsLoader.detach();
        Object callback = CallbackWrapper.unwrap(getIntent().getParcelableExtra(JsWebLauncher.EXTRA_CALLBACK));
        // The callback runs only when the activity is really closing, not when it is destroyed to
        // be recreated after a configuration change.
        if (isFinishing() && callback instanceof ActivityCallback) {
            ((ActivityCallback) callback).onCallback(this);
        }
        super.onDestroy();
    }

    /**
     * The url a link stands for: a link through the open platform's confirmation page ("uriconfirm") stands for its
     * "uri" parameter; any other url for itself.
     */
    public static String getUnSupportUrl(String url) {
        // A null url comes back null.
        Uri uri = url == null ? null : Uri.parse(url);
        // The link needs that host, that exact path and a uri parameter; the parameter comes back
        // decoded.
        if (uri == null || !"open.work.weixin.qq.com".equals(uri.getHost())
                || !"/wwopen/uriconfirm".equals(uri.getPath()) || uri.getQueryParameter("uri") == null) {
            return url;
        }
        return uri.getQueryParameter("uri");
    }

    /** The link message that shares the page: its title, its url (see {@link #getUnSupportUrl}) and its host. */
    public WwRichmessage.LinkMessage getShareLinkMessage() {
        WwRichmessage.LinkMessage message = new WwRichmessage.LinkMessage();
        // Before a page loads the url may be null; the message then has an empty url and no host.
        String url = getUnSupportUrl(webView.getUrl());
        String title = webView.getTitle();
        // Text fields go as UTF-8 bytes, and a missing title is sent empty.
        message.title = (title == null ? "" : title).getBytes(StandardCharsets.UTF_8);
        message.linkUrl = (url == null ? "" : url).getBytes(StandardCharsets.UTF_8);
        String host = url == null ? null : Uri.parse(url).getHost();
        message.description = (host == null ? "" : host).getBytes(StandardCharsets.UTF_8);
        return message;
    }

    /** Mode 1 shows the page on the whole screen, without the title bar. */
    public void setMode(int mode) {
        // Other modes change nothing, and nothing here leaves full screen.
        if (mode == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // There is no action bar when the theme has none.
            if (getActionBar() != null) {
                getActionBar().hide();
            }
        }
    }

    /** Keeps the page that waits for the gallery's pick under its callback id, which the returned extras hold. */
    public Bundle buildCallbackBundle(String callbackId, JsPage page) {
        // Earlier waiting pages stay, and the next pick answers them all with the same images.
        pickCallbacks.put(callbackId, page);
        // Only the last call's extras are kept, and the maximum count is read from them.
        pickExtras = new Bundle();
        pickExtras.putString(EXTRA_CALLBACK_ID, callbackId);
        // The caller may put ImageSelectHelper.EXTRA_MAX_COUNT in this same bundle;
        // onActivityResult reads the cap from it.
        return pickExtras;
    }

    /**
     * The picked images go to the waiting pages as local ids (code 0); no pick is code 1. chooseImage's pick
     * (ChooseImageJsApi, request 1110) from the system picker is handed on as the album's list of picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The data is rewritten before super, so chooseImage's handler and the hosted page see the
        // picks in the album's form. Every picked image is kept, with no cap.
        if (requestCode == REQUEST_CHOOSE_IMAGE && data != null) {
            ArrayList<MediaSendData> picks = new ArrayList<>();
            for (String path : ImageSelectHelper.getPickedPaths(this, resultCode, data, Integer.MAX_VALUE)) {
                picks.add(new MediaSendData(path));
            }
            data.putExtra("album_extra_key_extra_data", picks);
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Other request codes are not the gallery pick's.
        if (requestCode != REQUEST_SELECT_IMAGE) {
            return;
        }
        // The cap comes from the last extras; if none is set, there is no cap.
        String[] paths = ImageSelectHelper.getPickedPaths(this, resultCode, data,
                pickExtras.getInt(ImageSelectHelper.EXTRA_MAX_COUNT, Integer.MAX_VALUE));
        for (Map.Entry<String, JsPage> waiting : pickCallbacks.entrySet()) {
            Map<String, Object> result = new HashMap<>();
            result.put("localIds", new org.json.JSONArray(java.util.Arrays.asList(LocalIdUtil.toLocalIds(paths))));
            // With any image the page gets code 0 and the local ids; with none it gets code 1 and
            // no result.
            waiting.getValue().onResult(waiting.getKey(), paths.length > 0 ? 0 : 1, paths.length > 0 ? result : null);
        }
        // Clearing means each waiting page is answered only once.
        pickCallbacks.clear();
    }

    /** Opens the work log's settings screen, when the work log has one. */
    public void jumpToJournalSetting() {
        Intent intent = com.tencent.wework.enterprise.worklog.api.IWorkLog.get().obtainIntent_JournalSettingActivity(this);
        // The intent is null when the work log has no such screen.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** The user or conversation that the page acts for (JsWebLauncher.EXTRA_TO_ID); 0 for none. */
    public long getToId() {
        // This is 0 when the opener gave none.
        return getIntent().getLongExtra(JsWebLauncher.EXTRA_TO_ID, 0);
    }

    /** The kind of getToId (JsWebLauncher.EXTRA_TO_TYPE). */
    public long getToType() {
        // This is a long, and onCreate treats 1 as a conversation.
        return getIntent().getLongExtra(JsWebLauncher.EXTRA_TO_TYPE, 0);
    }
}
