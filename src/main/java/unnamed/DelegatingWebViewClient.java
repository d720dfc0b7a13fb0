/*
 * Passes each web view client callback it overrides to one wrapped WebViewClient, and returns the
 * wrapped client's answer where the callback has one. Every override reads the delegate, checks it
 * for null and calls the same overload on it. None of them calls the base class, so with a null
 * delegate the void callbacks do nothing, the intercept overloads return null and the override and
 * key methods return false. Subclasses can override any callback and call super to keep the
 * forwarding, and they can call interrupt to abort processing with an exception.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.common.web.base.ProcessingInterruptedException;

public class DelegatingWebViewClient extends WebViewClient {
    /**
     * The constructor does not reject null, so every callback checks this field before use.
     */
    private final WebViewClient delegate;

    /**
     * Stores the client to forward to; that one instance receives every later callback made on
     * this wrapper.
     */
    public DelegatingWebViewClient(WebViewClient client) {
        this.delegate = client;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.doUpdateVisitedHistory(webView, url, isReload);
        }
    }

    /**
     * The url and status are forwarded exactly as received, and the status value is not inspected
     * here.
     */
    @Override
    public void onDetectedBlankScreen(String url, int status) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onDetectedBlankScreen(url, status);
        }
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onFormResubmission(webView, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onLoadResource(webView, url);
        }
    }

    /**
     * Page lifecycle callbacks such as this one and onPageStarted are forwarded as they arrive;
     * this class keeps no state about the page.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onPageFinished(webView, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onPageStarted(webView, url, bitmap);
        }
    }

    /**
     * With no delegate the client certificate request is left unanswered here: neither proceed,
     * ignore nor cancel is called on it.
     */
    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedClientCertRequest(webView, clientCertRequest);
        }
    }

    /**
     * Each onReceivedError overload forwards to the same overload on the delegate; neither
     * overload is translated into the other.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }

    /**
     * With no delegate the auth handler is neither given credentials nor cancelled here.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, host,realm);
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        WebViewClient webViewClient = delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedLoginRequest(webView, realm, account, args);
        }
    }

    /**
     * With no delegate the SSL error handler gets neither proceed nor cancel from this method.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onScaleChanged(webView, oldScale, newScale);
        }
    }

    /**
     * The cancel and continue messages both go to the delegate; with no delegate neither message
     * is sent from here.
     */
    @Override
    public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onTooManyRedirects(webView, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onUnhandledKeyEvent(webView, keyEvent);
        }
    }

    /**
     * The three shouldInterceptRequest overloads each forward to their own counterpart and pass
     * its result through. With no delegate they return null and supply no response.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebViewClient webViewClient = delegate;
        if (webViewClient != null) {
            return webViewClient.shouldInterceptRequest(webView, webResourceRequest);
        }
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            return webViewClient.shouldInterceptRequest(webView, webResourceRequest, bundle);
        }
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            return webViewClient.shouldInterceptRequest(webView, url);
        }
        return null;
    }

    /**
     * Returns the delegate's decision about the key event, or false when there is no delegate.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            return webViewClient.shouldOverrideKeyEvent(webView, keyEvent);
        }
        return false;
    }

    /**
     * Both URL-loading overloads return the delegate's answer unchanged, and they return false
     * when there is no delegate.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            return webViewClient.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            return webViewClient.shouldOverrideUrlLoading(webView, url);
        }
        return false;
    }

    /**
     * Never returns normally: it always throws ProcessingInterruptedException with the given
     * reason and a null second argument. The method declares RuntimeException, so that exception
     * is unchecked: callers need no try block, and any code after the call does not run.
     */
    public final void interrupt(int reason) throws RuntimeException {
        throw new ProcessingInterruptedException(reason, null);
    }
}
