/*
 * Sets up web views for in-app browsing and loads URLs after an optional OAuth check.
 * setupWebViewClient installs a client that logs page events, records the current http URL and
 * extracts the failing URL on SSL errors. The same client answers some resource requests locally
 * and passes navigations to the given UrlOAuthChecker first. handleWebViewLoadUrl builds that
 * checker, installs the client before any load, and then either loads the URL directly or asks a
 * service for a redirect and loads that instead. isWeixinWorkUrl classifies a URL by host, for a
 * logged-in profile only.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi;

import java.lang.reflect.Field;

public class UrlAuthHelper2 {
  public static void setupWebViewClient(WebView webView, UrlOAuthChecker urlHandler) {
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView webView, String url) {
        Logger.info("UrlAuthHelper", "onPageFinished: ", url);
        super.onPageFinished(webView, url);
      }

      @Override
      public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Only URLs starting with http are recorded, and only on a WwWebView.
        if (StringUtils.startsWith(url, "http") && webView instanceof WwWebView) {
          ((WwWebView) webView).setCurrentUrl(url);
        }
      }

      @Override
      public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        Logger.warn("UrlAuthHelper", "onReceivedError: ", errorCode, description, failingUrl);
      }

      @Override
      public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Logger.info("UrlAuthHelper", "onReceivedHttpError", request, errorResponse);
      }

      @Override
      public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
        try {
          // head starts as the view's URL and is replaced by the failing URL when one can be
          // extracted; it is used only for logging.
          String head = null;

          try {
            head = webView.getUrl();
          }
          catch (Throwable e) {
            // If even the view's URL cannot be read, the request is refused at once.
            handler.cancel();
            Logger.warn("UrlAuthHelper", "onReceivedSslError: ", e);
            return;
          }

          // The failing URL is taken from the error text or from the wrapped platform SslError
          try {
            String url = error.toString();
            if (url.indexOf("on URL:") != -1) {
              int start = url.indexOf("on URL:");
              // The marker is 7 characters and one more is skipped for the following space, so
              // text ending in the marker, a space and an address yields the bare address. The
              // result is kept only if it starts with http and contains no space.
              url = url.substring(start + "on URL:".length() + 1);
              if (url.startsWith("http") && url.indexOf(" ") == -1) {
                head = url;
              }
            }
            else {
              // When the text lacks the marker, the SDK error's own fields are scanned for a
              // wrapped platform SslError, and the first match supplies the URL.
              Field[] fields = error.getClass().getDeclaredFields();
              int fieldCount = fields.length;

              for (int i = 0; i < fieldCount; ++i) {
                Field field = fields[i];

                if (field.getType().getName().equals("android.net.http.SslError")) {
                  field.setAccessible(true);
                  android.net.http.SslError sslError = (android.net.http.SslError) field.get(error);
                  head = sslError.getUrl();
                  break;
                }
              }
            }
          }
          catch (Throwable e) {
            // Extraction failures are only logged; head keeps the view's URL and the error still
            // goes to the base handler.
            Logger.warn("UrlAuthHelper", "onReceivedSslError exception", head, e);
          }

          Logger.warn("UrlAuthHelper", "onReceivedSslError: ", head, error.toString());
          super.onReceivedSslError(webView, handler, error);
        }
        catch (Throwable e) {
          // Any other failure refuses the request.
          handler.cancel();
          Logger.warn("UrlAuthHelper", "onReceivedSslError: ", e);
        }
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
          WebResourceResponse response = null;
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            response = JsUtil.interceptJsRequest(request.getUrl().toString());
          }

          if (response != null) {
            return response;
          }

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            response = LocalIdUtil.createFromLocalId(request.getUrl().toString());
          }

          if (response != null) {
            return response;
          }

          if (response != null) {
            return response;
          }

          Logger.info("UrlAuthHelper", "shouldInterceptRequest", request.getUrl());
        }
        catch (Throwable e) {
          Logger.warn("UrlAuthHelper", "shouldInterceptRequest resp:", request, " err: ", e);
        }

        return super.shouldInterceptRequest(view, request);
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = JsUtil.interceptJsRequest(url);
        if (response != null) {
          return response;
        }
        else {
          LocalIdUtil localId = LocalIdUtil.createFromLocalId(url);
          if (localId != null) {
            return localId;
          }

          Logger.info("UrlAuthHelper", "shouldInterceptRequest22", url);
          return super.shouldInterceptRequest(view, url);
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.info("UrlAuthHelper", "shouldOverrideUrlLoading: ", url);

        // The checker sees every navigation first; true means it handled the URL and the view must
        // not load it.
        if (urlHandler.interceptUrl(url)) {
          return true;
        }

        // After the rewrite, any non-empty scheme that does not contain http is swallowed, so a
        // tel or mailto link loads nothing, while a URL without a scheme continues.
        url = UrlTransHelper.transUrl(url);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
          scheme = scheme.toLowerCase();
          if (!scheme.contains("http")) {
            return true;
          }
        }

        // For the article host, UrlAuthHelper.setCookieForHost gets a wwapp.vid value holding the
        // logged-in user id before the navigation continues.
        if (uri.getHost() != null && uri.getHost().endsWith("mp.weixin.qq.com")) {
          String wwappVid = String.format("wwapp.vid=%1$s", String.valueOf(MK.service(IAccount.class).getLoginUserId()));
          UrlAuthHelper.setCookieForHost(url, wwappVid);
        }

        return super.shouldOverrideUrlLoading(webView, url);
      }
    });
  }

  public static void handleWebViewLoadUrl(final WebView webView, final String url) {
    // Nothing happens for a null view or an empty URL.
    if (webView != null && !StringUtils.isEmpty(url)) {
      UrlOAuthChecker.Params options = new UrlOAuthChecker.Params();
      UrlOAuthChecker checker = new UrlOAuthChecker(new WebViewLoader() {
        public String getLoadUrl() {
          return url;
        }

        public WebView getWebView() {
          return webView;
        }

        public void loadUrl(String uri) {
          webView.loadUrl(uri);
        }
      }, options);
      // The client is installed before the first load, so that load already passes through the
      // checker built here.
      setupWebViewClient(webView, checker);
      if (!checker.shouldCheckOAuth(url)) {
        webView.loadUrl(url);
      }
      else {
        CheckUriOAuth2Callback2 callback = new CheckUriOAuth2Callback2() {
          public void onResult(int errCode, byte[] extra) {
            // The redirect starts as the original URL; a response that fails to parse is logged
            // and leaves it unchanged.
            String redirectUrl = url;
            String extraInfo = null;

            try {
              WwOpenapi.CheckOAuthRsp rsp = WwOpenapi.CheckOAuthRsp.parseFrom(extra);
              extraInfo = StringUtils.decodeString(rsp.redirecturl);
            }
            catch (Exception e) {
              Logger.e("UrlAuthHelper", "handleWebViewLoadUrl error", e.getMessage());
            }

            if (!TextUtils.isEmpty(extraInfo)) {
              redirectUrl = extraInfo;
            }

            if (TextUtils.isEmpty(redirectUrl)) {
              redirectUrl = url;
            }

            // Reaching the continue-visit confirmation page turns off further OAuth checks on the
            // same options object the checker holds.
            if (redirectUrl != null && redirectUrl.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")) {
              options.needOAuthCheck = false;
            }

            Logger.d("UrlAuthHelper", "handleWebViewLoadUrl result", errCode, extraInfo, options.needOAuthCheck);
            // This reads as errCode 1100, or a redirect containing both the checked host and
            // err_type=param_err. In either case the original URL is loaded unchanged.
            if (errCode == 1100 || extraInfo != null && extraInfo.contains("open.work.weixin.qq.com") && extraInfo.contains("err_type=param_err")) {
              webView.stopLoading();
              webView.loadUrl(url);
              return;
            }

            Uri uri = Uri.parse(redirectUrl);
            // Each set option adds one query parameter: with localId and name set and vid
            // positive, the redirect gains localId, name and a current-time timest.
            if (!TextHelper.isEmpty(options.localId)) {
              uri = uri.buildUpon().appendQueryParameter("localId", options.localId).build();
            }

            if (!TextHelper.isEmpty(options.name)) {
              uri = uri.buildUpon().appendQueryParameter("name", options.name).build();
            }

            if (options.vid > 0L) {
              uri = uri.buildUpon().appendQueryParameter("timest", String.valueOf(System.currentTimeMillis())).build();
            }

            String loadUrl = uri.toString();
            // Stopping first cancels whatever the view was loading before the redirect replaces
            // it.
            webView.stopLoading();
            webView.loadUrl(loadUrl);
          }
        };

        // A positive vid sends the check through the profile service; otherwise the open API is
        // asked, with the options' sender, room and message fields.
        if (options.vid > 0L) {
          Logger.d("UrlAuthHelper", "checkAndLoadUrl vid", options.vid, url);
          GrandProfileService.getService().CheckOAuth2URL(options.vid, url, callback);
        }
        else {
          IOpenApi.get().CheckOAuth2URL(url, "", options.senderVid, options.roomId, options.messageId, options.isWxRoom, callback);
        }
      }
    }
  }
  public static boolean isWeixinWorkUrl(String url) {
    // Only a logged-in current profile can match; a parse failure, a null host or an unlisted host
    // gives false.
    if (MK.service(IAccount.class).isProfileExist() && MK.service(IAccount.class).isGrandLogin() && MK.service(IAccount.class).isCurrentProfileLogin()) {
      try {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
          return false;
        }
        else if (!host.endsWith("work.weixin.qq.com") && !host.endsWith("payapp.weixin.qq.com") && !host.endsWith("apptest.wework.qq.com")) {
          // Hosts in this exact-match list match without the redirect-marker and notreplace
          // checks.
          if (!host.equals("mail.qq.com") && !host.equals("doc.qmail.com") && !host.equals("drive.weixin.qq.com") && !host.equals("doc.weixin.qq.com")) {
            return false;
          }
          else {
            return true;
          }
        }
        else {
          // Hosts in the suffix list match only when the URL has neither redirect marker and no
          // non-empty notreplace parameter; a notreplace=1 query gives false.
          if (!url.contains("wechat_redirect") && !url.contains("wxwork_redirect")) {
            return TextUtils.isEmpty(uri.getQueryParameter("notreplace"));
          }

          return false;
        }
      }
      catch (Throwable e) {
        return false;
      }
    }
    else {
      return false;
    }
  }
}
