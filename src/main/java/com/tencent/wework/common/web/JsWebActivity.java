package com.tencent.wework.common.web;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.CallbackWrapper;
import unnamed.JsApiDispatcher;
import unnamed.JsApiHandler2;
import unnamed.JsApiUtils;
import unnamed.JsLoader;
import unnamed.JsSetResultHandler;
import unnamed.UrlAuthHelper;
import unnamed.JsWebPage;

/**
 * Shows a web page with the JS bridge, its JS APIs registered by the main JS API register: the page's bridge urls go to the {@link JsApiHandler2} (the page asks for
 * its message queue) and to the {@link JsSetResultHandler} (the page hands the queue over), and the bridge script
 * is loaded when the page has loaded. A page opened for authorization gets the login account's authorization on its
 * url first.
 */
public class JsWebActivity extends SuperActivity {

    private WebView webView;
    private JsApiHandler2 jsApi;
    private JsLoader jsLoader;
    private final List<JsWebPage> bridgePages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        setTitle(getIntent().getStringExtra(JsWebLauncher.EXTRA_TITLE));

        jsApi = new JsApiHandler2(webView, new HashMap<String, Object>(), JsApiUtils.create());
        JsApiDispatcher.invokeMainRegister(this, jsApi);
        if (getIntent().hasExtra(JsWebLauncher.EXTRA_VISUAL_RANGE)) {
            JsApiDispatcher.invokeVisualRangeRegister(this, jsApi,
                    getIntent().<OpenApiEngineKey.VisualRange>getParcelableExtra(JsWebLauncher.EXTRA_VISUAL_RANGE));
        }
        bridgePages.add(jsApi);
        bridgePages.add(new JsSetResultHandler(webView, jsApi));
        jsLoader = new JsLoader(webView, jsApi, null, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
        if (getIntent().getBooleanExtra(JsWebLauncher.EXTRA_AUTHORIZE, false)) {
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
            if (url != null && prefix != null && url.startsWith(prefix)) {
                return page.shouldOverrideUrl(url);
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        for (JsWebPage page : bridgePages) {
            page.detach();
        }
        jsLoader.detach();
        Object callback = CallbackWrapper.unwrap(getIntent().getParcelableExtra(JsWebLauncher.EXTRA_CALLBACK));
        if (isFinishing() && callback instanceof ActivityCallback) {
            ((ActivityCallback) callback).onCallback(this);
        }
        super.onDestroy();
    }

    /** The user or conversation that the page acts for (JsWebLauncher.EXTRA_TO_ID); 0 for none. */
    public long getToId() {
        return getIntent().getLongExtra(JsWebLauncher.EXTRA_TO_ID, 0);
    }

    /** The kind of getToId (JsWebLauncher.EXTRA_TO_TYPE). */
    public long getToType() {
        return getIntent().getLongExtra(JsWebLauncher.EXTRA_TO_TYPE, 0);
    }
}
