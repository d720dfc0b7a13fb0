/*
 * Hosts one in-app web page for an Activity: it builds the page's JavaScript bridges and menus,
 * loads a URL after optional authorization and OpenAPI redirect checks, and handles the page's
 * forward, share, favorite and file actions. onActivityCreated runs initLayout, bindView, initData
 * and initView in that order; initView ends in initWebView, which sets up the WebView clients and
 * starts the first load. The WebViewClient sends each navigation through a chain of native
 * handlers, plugin handlers, an asynchronous OAuth2 check and a scheme whitelist before the
 * WebView may load it. Page metadata gathered while loading (title, icon, description, image URL)
 * feeds the link messages built for forwarding, sharing and favorites. Event-center topics are
 * subscribed in initData and unsubscribed in finish and onActivityDestroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wecomponent.MK;
import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.common.web.jsapi3rd.JSFuncPreVerifyApi;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.ISilkPlayer;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.wxapi.WXEntryActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends ActivityDelegate implements IWebPage {
  private static final String TAG = "JsWebActivity2";
  /**
   * Topics that TopicSubscription listens on: the static event triggers onRefreshH5, the web-view
   * event is passed to the page as "webView.lpc", and the third topic finishes the screen when
   * authType is 3.
   */
  private static String[] TOPICS = new String[] { "topic_web_view_event", "TOPIC_STATIC_EVENT", "WWAPIHelper" };
  /**
   * Request codes for startActivityForResult; onActivityResult dispatches on them, and any other
   * code goes to the superclass.
   */
  private static final int REQUEST_CODE_CHOOSE_FILE = 1106;
  private static final int REQUEST_FORWARD_MESSAGE = 102;
  private static final int REQUEST_SHARE_MESSAGE = 113;
  private static final String FROM_CONSOL_ = "FROM_CONSOL_";
  /**
   * Extra keys read by readRelatedIntentExtras; a positive related message id makes forwarding go
   * through REQUEST_FORWARD_MESSAGE and handleForwardResult.
   */
  private static final String KEY_RELATED_MESSAGE_ID = "extra_related_message_id";
  private static final String KEY_RELATED_REMOTE_MESSAGE_ID = "extra_related_remote_message_id";
  private static final String KEY_RELATED_MESSAGE_SUB_ID = "extra_related_message_sub_id";
  private static final String KEY_RELATED_CONV_ID = "extra_related_conv_id";
  private static final String KEY_FROM_TYPE = "extra_from_type";
  /**
   * Intent extra read into authType. Value 3 switches on the auth flow: a refresh button at 128,
   * finishing on stop or on the helper topic, and handleAuthMsgFinish in finish. Values 1 and 3
   * also force UrlAuthHelper.authorizeUrl in initWebView.
   */
  private static final String AUTH_TYPE = "extra_auth_type";
  /**
   * Read into jsFromPage (default 1); checkInvoiceUrl opens the receipt confirm screen when it is
   * 2 and the select list otherwise.
   */
  private static final String CO_GUIDE_FILE_MSG_FLAG = "extra_key_js_from_page";
  /**
   * Holds the current page URL in the saved-state bundle; onActivityCreated copies that bundle
   * into the intent extras, where loadInitialUrl prefers it over mUrl.
   */
  private static final String KEY_SAVE_URL = "save_key_url";
  /**
   * Window in milliseconds: an HTTP auth request that arrives within 2000 ms of the last answer
   * blanks the stored credentials, so the user is asked again instead of the same credentials
   * being replayed.
   */
  private static final long AUTH_CACHE_EXPIRED_MILLIS = 2000;
  /**
   * Error types for showErrorPage: 0 shows the web view and restores the title; 1, 2 and 3 show
   * the error view; 3 also takes its detail text from JsUtil.getStatusString.
   */
  private static final int ERROR_TYPE_HTTP_ERROR = 0;
  private static final int ERROR_TYPE_HTTP_ERROR_ENABLE_RETRY = 1;
  private static final int ERROR_TYPE_HTTP_ERROR_DISABLE_RETRY = 2;
  private static final int ERROR_TYPE_SSL_ERROR_DISABLE_RETRY = 3;

  protected TopBarView topBar = null;
  private MenuController menuController = null;
  /**
   * One-element array so the option-menu JS APIs and showPopupMenu share the same menu reference;
   * showPopupMenu builds it on first use.
   */
  private MenuItem[] popupMenus = new MenuItem[]{null};
  private ProgressBar mProgressBar = null;
  private EmptyViewStub errorView;
  private View emptyContainer;
  private TextView emptyText;
  private View retryButton = null;
  /**
   * Retry runs onRefresh and then clears failUrl, so titles and finish handling for the failed URL
   * are no longer suppressed after the retry.
   */
  private View.OnClickListener retryClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      onRefresh();
      failUrl = null;
    }
  };
  private WwWebView webView = null;

  /**
   * Every bridge and result handler created in initJsBridges; shouldOverrideUrlLoading offers URLs
   * to them by page-URL prefix, and onActivityDestroyed detaches and clears them.
   */
  private List<JsWebPage> pluginHandlers = new ArrayList<>();
  protected JsApiHandler2 jsBridge = null;
  /**
   * Created only when isLishiPage() is true, with the private API set from initPrivateJsApi.
   */
  protected JsApiHandler2 privateJsBridge = null;
  private JsSetResultHandler jsEventBridge = null;
  /**
   * Page loaders told about page start and finish by the WebViewClient, one per bridge.
   */
  private ArrayList<JsLoader> loadCallbacks = new ArrayList<>();
  private WebViewPermission webViewHelper;

  private String mUrl;
  private String mUserAgent = null;
  private String mTitle = null;
  private String pageImageUrl = null;
  private boolean menuEnabled;
  private Bitmap pageIcon = null;
  private int authType = -1;
  /**
   * Becomes true at the first onPageStarted; from then on onRefresh reloads the WebView instead of
   * running loadInitialUrl.
   */
  private boolean pageLoaded = false;
  private boolean isPrivateMode = false;
  private String jumpUrl = null;
  private int applyType;
  /**
   * Identifies the chat message this page shows; handleForwardResult looks it up with all four
   * related ids.
   */
  private long relatedConvId = 0;
  private long relatedMessageId;
  private int relatedMessageSubId;
  private long relatedRemoteMessageId;
  private int fromType;
  private String pageDescription;
  /**
   * When set, forwarding sends the attachment at attachIndex as a file and addToFavorites collects
   * that attachment.
   */
  private Mail mail;
  private int attachIndex;
  /**
   * Text for the banner view; OAuth2 checks reset it and fill it only when the response's
   * filterType is 2.
   */
  private String bannerMsg = "";
  private String cookie = "";

  private JsApiBase currentJsHandler = null;
  private String transaction = "";
  private int jsFromPage = 1;

  /**
   * Shared with the JS permission handlers; onPageStarted resets its closed flag, and handleBack
   * finishes instead of navigating once it is set.
   */
  private WebViewState jsPermissionState = new WebViewState();
  /**
   * Passed to every CheckOAuth2URL call made from this page.
   */
  private long webHashId = IOpenApi.get().getWebHashId();
  /**
   * Kept so a hideTopBar call made before bindView still applies when bindView finds the top bar.
   */
  private int topBarVisibility = 0;
  /**
   * Set by the "utility.shareToWeixin" handler; onActivityResumed answers this callback from
   * WXEntryActivity.shareResult.
   */
  private String wechatCallbackId = null;
  /**
   * When non-null, onRefreshH5 resolves this JS callback with code 0.
   */
  private String refreshCallbackId = null;
  /**
   * Set by the approval JS APIs; top bar button 8 sends approvalShareMessage first if set,
   * otherwise loads approvalRecordUrl.
   */
  private String approvalRecordUrl = null;
  private WwRichmessage.LinkMessage approvalShareMessage = null;
  /**
   * OpenAPI URLs whose check already chose to load them; shouldOverrideUrlLoading skips the check
   * for these, so a later navigation to the same URL loads directly.
   */
  private HashSet<String> allowedUrls = new HashSet<String>();
  /**
   * Invoice URLs whose CheckURL failed; checkInvoiceUrl is skipped for them so reloading the URL
   * is not intercepted again.
   */
  private HashSet<String> rejectedUrls = new HashSet<String>();
  /**
   * URL schemes opened with an external ACTION_VIEW intent instead of in the WebView; filled by
   * loadSchemeWhitelist.
   */
  private HashSet<String> schemeWhitelist = new HashSet<String>();
  private long lastAuthTime = 0;
  /**
   * URL of the last non-offline error page; onReceivedTitle ignores titles for it and
   * onPageFinished does not call loadErrorPage for it, so the error view stays up.
   */
  private String failUrl = null;
  private final IWebPage.Config config;
  private ImageSaver imageSaver;
  private String currentUrl = "";
  /**
   * Pending file-chooser callbacks, one per WebChromeClient entry point; onActivityResult answers
   * and clears whichever is set.
   */
  private ValueCallback<Uri> fileUploadCallback;
  private ValueCallback<Uri[]> fileUploadCallbackArray;
  /**
   * Starts true and becomes false once a resolved URL is the continue-visit confirm page; after
   * that a redirect back to that page is not followed in shouldOverrideUrlLoading.
   */
  private boolean urlAllowed = true;

  private TopicSubscription topicSubscription = new TopicSubscription();
  private IWebPage.ErrorListener errorListener;

  public WebViewActivity(SuperActivity sa, IWebPage.Config config) {
    super(sa);
    this.config = config;
    imageSaver = ImageSaver.of(sa);
  }

  private void saveImage(Bitmap bitmap) {
    imageSaver.save(bitmap);
  }

  /**
   * Returns the step count for goBackOrForward, starting from targetSteps. When going back and the
   * target history entry is the continue-visit confirm page, one more step is taken. Example:
   * history [A, confirm, B] with current index 2 and targetSteps -1: entry 1 is the confirm page,
   * so -2 is returned and A is reached. With no WebView or no history list, targetSteps comes back
   * unchanged.
   */
  private int calcBackSteps(WebView webView, int targetSteps) {
    if (webView == null) {
      return targetSteps;
    }
    int offset = targetSteps;
    WebBackForwardList history = webView.copyBackForwardList();
    if (history != null) {
      int cur = history.getCurrentIndex();
      int size = history.getSize();
      // Walks every entry so the whole history is logged, not only the target.
      for (int i = 0; i != size; ++i) {
        WebHistoryItem item = history.getItemAtIndex(i);
        if (item == null) {
          Logger3.d(TAG, (Object) String.format("History#%1$d: null url", i));
          continue;
        }
        Logger3.d(TAG, (Object) String.format("History#%1$d: %2$s - %3$s",
            i, item.getTitle(), item.getUrl()));
        if (i == cur) {
          Logger3.u(TAG, (Object) String.format("History#%1$d: [current] %2$s", i, item.getUrl()));
        }
        // Only the entry exactly targetSteps away is tested, so at most one extra step is added.
        if (i == cur + targetSteps) {
          Logger3.u(TAG, (Object) String.format("History#%1$d: [target] %2$s", i, item.getUrl()));
          // skip the "continue visit" confirmation page when going back
          if (offset < 0 && item.getUrl() != null
              && item.getUrl().contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")) {
            offset--;
          }
        }
      }
    }
    return offset;
  }

  /**
   * Switches the screen between the web view and the error view. For offline codes it offers a
   * retry; for other errors it shows a title and a tappable detail line and records failUrl. The
   * tap swaps in the detail text for errorCode.
   */
  private void showErrorPage(final int type, int errorCode, final String errorMessage, final String targetUrl, SslErrorHandler sslErrorHandler) {
    Logger3.d(TAG + ".Url", (Object) "setErrorPageMode",
        type, errorCode, errorMessage, targetUrl);
    switch (type) {
      // No error: the web view is shown again, retry is unhooked and the top bar title returns to
      // mTitle.
      case ERROR_TYPE_HTTP_ERROR: {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(null);
        topBar.setButton(2, -1, mTitle);
        break;
      }
      case ERROR_TYPE_HTTP_ERROR_ENABLE_RETRY:
      case ERROR_TYPE_HTTP_ERROR_DISABLE_RETRY:
      case ERROR_TYPE_SSL_ERROR_DISABLE_RETRY: {
        // Error types replace the title with a fixed string. The web view is made INVISIBLE rather
        // than GONE, so its layout is kept.
        topBar.setButton(2, -1, AppContext.getString(2131824101));
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.GONE);

        // Offline error: only the offline text and image are shown, retry is hooked up, and
        // failUrl is left alone so later titles still show.
        if (JsUtil.isOfflineError(errorCode)) {
          errorView.setImage(EmptyViewStub.ID_IMAGE, 2131236719);
          errorView.setVisible(EmptyViewStub.ID_OFFLINE_TEXT, true);
          errorView.setVisible(EmptyViewStub.ID_DETAIL_TEXT, false);
          errorView.setVisible(EmptyViewStub.ID_TITLE_TEXT, false);
          errorView.setVisible(EmptyViewStub.ID_EXTRA_TEXT, false);
          errorView.setVisible(EmptyViewStub.ID_EXTRA_VIEW, false);
          retryButton.setOnClickListener(retryClickListener);

          View iconView = findViewById(EmptyViewStub.ID_IMAGE);
          ((RelativeLayout.LayoutParams) iconView.getLayoutParams()).topMargin = AppContext.dip2px(160.67f);
          iconView.setLayoutParams(iconView.getLayoutParams());

          SS.reportKv(78503131, "open_url_error_common", 1);
        } else {
          errorView.setImage(EmptyViewStub.ID_IMAGE, 2131236718);
          errorView.setVisible(EmptyViewStub.ID_OFFLINE_TEXT, false);
          errorView.setVisible(EmptyViewStub.ID_DETAIL_TEXT, true);
          errorView.setVisible(EmptyViewStub.ID_TITLE_TEXT, true);
          errorView.setVisible(EmptyViewStub.ID_EXTRA_TEXT, false);
          errorView.setVisible(EmptyViewStub.ID_EXTRA_VIEW, false);
          errorView.setText(EmptyViewStub.ID_TITLE_TEXT, 2131829088);

          View iconView = findViewById(EmptyViewStub.ID_IMAGE);
          ((RelativeLayout.LayoutParams) iconView.getLayoutParams()).topMargin = AppContext.dip2px(71.33f);
          iconView.setLayoutParams(iconView.getLayoutParams());

          View textContainer = findViewById(EmptyViewStub.ID_DETAIL_TEXT);
          ((RelativeLayout.LayoutParams) textContainer.getLayoutParams()).getRules()[RelativeLayout.BELOW] = EmptyViewStub.ID_TITLE_TEXT;
          textContainer.setLayoutParams(textContainer.getLayoutParams());

          SS.reportKv(78503131, "open_url_error_unable", 1);

          failUrl = targetUrl;
        }
        // The detail line first shows a generic message with a small trailing icon sized 5 x 10.2
        // dp.
        final TextView errorText = (TextView) findViewById(EmptyViewStub.ID_DETAIL_TEXT);
        errorText.setText(2131829087);
        Drawable errorIcon = myActivity().getResources().getDrawable(2131236717);
        Rect p = errorIcon.getBounds();
        errorIcon.setBounds(p.left, p.top, p.left + AppContext.dip2px(5.0f), p.top + AppContext.dip2px(10.2f));
        errorText.setCompoundDrawables(null, null, errorIcon, null);

        // Computed once, outside the listener, so the tap shows the detail for this error even if
        // the fields change later.
        final String finalErrorDetails = (ERROR_TYPE_SSL_ERROR_DISABLE_RETRY == type ? JsUtil.getStatusString(errorCode) : getErrorMessage(errorCode));
        errorText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            errorText.setText(finalErrorDetails);
            errorText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (ERROR_TYPE_SSL_ERROR_DISABLE_RETRY == type) {
              SS.reportKv(78503131, "open_url_error_http_certificate_show_message", 1);
            } else {
              SS.reportKv(78503131, "open_url_error_unable_show_message", 1);
            }
          }
        });

        break;
      }

    }
  }

  /**
   * Returns "" when there is no WebView or no title, so callers can call getBytes without a null
   * check.
   */
  private String getPageTitle() {
    return webView != null ? (webView.getTitle() == null ? "" : webView.getTitle()) : "";
  }

  /**
   * Fallback chain: the WebView's content description, then pageDescription from script or prompt,
   * then the page URL; the result is cut to 50 characters. Example: with both descriptions blank
   * and an 80-character URL, the first 50 characters of the URL are returned.
   */
  private String getPageDescription() {
    String description = "";
    if (webView != null && !TextUtils.isEmpty(webView.getContentDescription())) {
      description = webView.getContentDescription().toString();
    }
    if (StringUtils.isBlank(description)) {
      description = pageDescription;
    }
    if (StringUtils.isBlank(description)) {
      description = getPageUrl();
    }
    int interceptLength = description.length() > 50 ? 50 : description.length();
    description = description.substring(0, interceptLength);
    return description;
  }

  /**
   * Prefers the URL the WebView currently shows and falls back to mUrl before anything has loaded.
   */
  private String getPageUrl() {
    if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
      return webView.getUrl();
    }
    return mUrl;
  }

  /**
   * Returns the approval share message when a page set one. Otherwise it builds a link message
   * from the page title, the page URL unwrapped from the confirm page, and the description; an
   * image URL is preferred over the favicon encoded as PNG. If a step throws, the error is logged
   * and the partly filled message is returned.
   */
  private WwRichmessage.LinkMessage buildLinkMessage() {
    if (approvalShareMessage != null) {
      return approvalShareMessage;
    }

    WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
    try {
      linkMessage.title = getPageTitle().getBytes();
      linkMessage.linkUrl = getUnSupportUrl(getPageUrl()).getBytes();
      linkMessage.description = getPageDescription().getBytes();
      // An empty description is replaced by the host of the page URL.
      if (linkMessage.description == null || linkMessage.description.length <= 0) {
        linkMessage.description = getDomain(getPageUrl());
      }
      if(!TextUtils.isEmpty(getImageUrl())){
        linkMessage.imageUrl = getImageUrl().getBytes();
      } else if(pageIcon != null) {
        linkMessage.imageData = ImageUtils.bitmapToBytes(Bitmap.CompressFormat.PNG, pageIcon);
      }
    } catch (Exception e) {
      Logger3.e(TAG, (Object) "linkMsgBuilder err", e);
    }

    return linkMessage;
  }

  /**
   * Without a mail, the related chat message is looked up by the four related ids; if that fails
   * and fromType is 3, the selected favorites entity is used; failing that, the selected image
   * item. A found item is forwarded singly, otherwise the generic forward runs. With a mail, the
   * attachment is sent as a file to the first selected contact only. A toast shows when the send
   * reports success.
   */
  private void handleForwardResult(Intent intent) {
    if (intent == null) {
      return;
    }

    IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(intent);
    if (items == null) {
      return;
    }
    boolean result = false;
    if (mail == null) {
      ChatMessageItem chatMessageItem = IMsg.get().getMessageItem(relatedConvId, relatedRemoteMessageId, relatedMessageId, relatedMessageSubId);
      if (chatMessageItem == null && fromType == 3) {
        SS.reportKv(78502182, "my_favorite_send", 1);
        CollectionItem selectItem = ICollectionFile.get().getSelectedMessageEntity();
        if(selectItem != null) {
          chatMessageItem = selectItem.getMessageItem();
        }
      }
      if (chatMessageItem == null) {
        chatMessageItem = ICollectionFile.get().getSelectedImageItem();
      }

      if (chatMessageItem != null) {
        result = IMsg.get().forwardMessageSingle(myActivity(), intent, chatMessageItem, false, -1);
      } else {
        result = IMsg.get().forwardMessage(myActivity(), intent, null, false, -1);
      }
    } else {
      if (items != null && items.length > 0) {
        String filePath = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailAttachmentSavePath(mail.getInfo().attachList[attachIndex]);
        result = IMsg.get().sendFileMessage(myActivity(), items[0].getItemId(), filePath, false, null);
      }
    }
    if (result) {
      ToastUtil.show(2131828134, 1);
    }
  }

  /**
   * Sends the page's link message (content type 13) to every picked target. Type 1 items are
   * collected and sent in one batch at the end; type 3 items are forwarded one by one with a toast
   * each. If checkSelfExit returns true for any type 3 item, the method returns at once, so later
   * items and the batched users are not sent.
   */
  private void handleShareResult(Intent intent) {
    if (intent == null) {
      return;
    }

    WwRichmessage.LinkMessage message = buildLinkMessage();
    IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(intent);
    ChatMessageItem msgItem = IMsg.get().initMsgItem();
    msgItem.setContentType(13);
    msgItem.setLinkMessage(message);
    List<User> conversations = new ArrayList<>();

    if (fromType == 3) {
      SS.reportKv(78502182, "my_favorite_send", 1);
    }

    // Parsed once from the picker result and reused for every send below.
    SendExtraInfo extra = new SendExtraInfo(IMsg.get().parseRichMessage(intent));

    for (IContactItem item : items) {
      switch (item.getType()) {
        case 1: {
          conversations.add(item.getUser());
          break;
        }
        case 3: {
          if (IMsg.get().checkSelfExit(myActivity(), item.getItemId())) {
            return;
          }
          IMsg.get().forwardMessage(myActivity(), item.getItemId(), msgItem, -1L, extra, null);
          ToastUtil.show(2131828134, 1);
          break;
        }
      }
    }

    if (!AppContext.isEmpty(conversations)) {
      User[] receivers = conversations.toArray(new User[conversations.size()]);
      IMsg.get().forwardMessage(myActivity(), receivers, msgItem, extra, null);
      ToastUtil.show(2131828134, 1);
    }
  }

  /**
   * Any value below 0 or at 100 or above hides the bar. Example: 42 shows the bar at 42; 100 hides
   * it.
   */
  private void updateProgress(String from, int progress) {
    Logger3.u(TAG, (Object) from, " updateProgress: ", progress);
    if (progress < 0 || progress >= 100) {
      mProgressBar.setVisibility(View.GONE);
    } else {
      mProgressBar.setVisibility(View.VISIBLE);
      mProgressBar.setProgress(progress);
    }
  }

  /**
   * Sets the vid cookie for matching URLs, then loads non-OpenAPI URLs directly. For OpenAPI URLs
   * it waits for CheckOAuth2URL. In the callback, a 1100 result or a param_err redirect while the
   * user agent was modified resets the user agent and reloads mUrl unchanged. Any other result
   * adopts the redirect, when present, as mUrl and runs loadInitialUrl.
   */
  private void checkOAuthAndLoad() {
    boolean isOpenAPIUrl = IOpenApi.get().IsOpenAPIRedirectURL(mUrl);
    // Runs before the branch, so the cookie is set even when no OAuth2 check follows.
    appendVidParam(mUrl);
    if (!isOpenAPIUrl) {
      loadInitialUrl();
      return;
    }

    IOpenApi.get().CheckOAuth2URL(mUrl, "", 0, 0, webHashId, false, new CheckUriOAuth2Callback2() {
      public void onResult(int result, byte[] data) {
        bannerMsg = "";
        String redirectUrl = null;
        try {
          // If parsing fails, redirectUrl stays null and bannerMsg stays empty, so the callback
          // falls back to mUrl with no banner.
          WwOpenapi.CheckOAuthRsp rsp = WwOpenapi.CheckOAuthRsp.parseFrom(data);
          redirectUrl = StringUtils.bytesToString(rsp.redirecturl);
          if (rsp.filterType == 2) {
            bannerMsg = rsp.bannerMsg;
          }
        } catch (Throwable ignore) {
        }
        updateBanner();
        String finalUrl = TextUtils.isEmpty(redirectUrl) ? mUrl : redirectUrl;
        finalUrl = TextUtils.isEmpty(finalUrl) ? mUrl : finalUrl;
        if (finalUrl.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")) {
          urlAllowed = false;
        }
        Logger3.d(TAG, (Object) "initweb", "CheckOAuth2URL  result", result, redirectUrl, bannerMsg, urlAllowed);
        if (result == 1100
            || (redirectUrl != null && redirectUrl.contains("open.work.weixin.qq.com")
            && redirectUrl.contains("err_type=param_err"))) {
          // The user agent is rebuilt with JsUtil.appendUserAgent from the original agent without
          // the extra token added in initJsApis, then mUrl is reloaded.
          if (isUserAgentChanged()) {
            webView.getSettings().setUserAgentString(JsUtil.appendUserAgent(mUserAgent));
            webView.stopLoading();
            if (mUrl != null) {
              loadUrlInWebView(mUrl);
            }
            // Returning here leaves mUrl unchanged; the redirect from this check is not used.
            return;
          }
        }

        mUrl = finalUrl;
        webView.stopLoading();
        loadInitialUrl();
      }
    });
  }

  /**
   * Shows error type 2 with code -12 for an empty mUrl and error type 1 with code -1 when offline.
   * Otherwise it loads the saved URL if one was restored, else mUrl. For private-mode or lishi
   * pages, vid, corpid and termid query parameters are appended, each only when missing, so a
   * saved URL that already carries them is loaded as is.
   */
  private void loadInitialUrl() {
    if (TextUtils.isEmpty(mUrl)) {
      Logger3.t(TAG + ".Url", (Object) "loadUrl empty url");
      showErrorPage(ERROR_TYPE_HTTP_ERROR_DISABLE_RETRY, -12, null, null, null);
      return;
    }

    if (!NetworkUtil.isNetworkConnected()) {
      showErrorPage(ERROR_TYPE_HTTP_ERROR_ENABLE_RETRY, -1, null, null, null);
      return;
    }

    boolean isSaveInstance = false;
    if (getIntent() != null) {
      isSaveInstance = !TextUtils.isEmpty(getIntent().getStringExtra(KEY_SAVE_URL));
    }
    // KEY_SAVE_URL is only in the extras after a restore, because onActivityCreated copies the
    // saved bundle into the intent.
    String url = isSaveInstance ? getIntent().getStringExtra(KEY_SAVE_URL) : mUrl;
    if (isLishiPage() || isPrivateMode) {
      Uri uri = Uri.parse(url);
      if (TextUtils.isEmpty(uri.getQueryParameter("vid"))) {
        uri = uri.buildUpon().appendQueryParameter("vid",
            String.valueOf(MK.service(IAccount.class).getVid())).build();
      }
      if (TextUtils.isEmpty(uri.getQueryParameter("corpid"))) {
        uri = uri.buildUpon().appendQueryParameter("corpid",
            String.valueOf(MK.service(IAccount.class).getCorpId())).build();
      }
      if (TextUtils.isEmpty(uri.getQueryParameter("termid"))) {
        uri = uri.buildUpon().appendQueryParameter("termid",
            String.valueOf(131073)).build();
      }

      url = uri.toString();
      loadUrlInWebView(url);
    } else {
      if (url != null) {
        loadUrlInWebView(url);
      }
    }
  }

  /**
   * Opens the contact picker to forward what the page shows: the related message or mail attachment when the page
   * shows one (handleForwardResult), else a link to the page (handleShareResult).
   */
  private void onForwardMsg() {
    // Example: a plain link page has relatedMessageId 0 and no mail, so code 113 is used.
    int requestCode = relatedMessageId > 0 || mail != null ? REQUEST_FORWARD_MESSAGE : REQUEST_SHARE_MESSAGE;
    ISelectFactory.get().openSelectForMsgForward(myActivity(), requestCode, 0,
        ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), null);
  }

  /**
   * Does nothing when config.appId is 0 or negative; setupMenu binds this to menu item 4002.
   */
  private void openApp() {
    long appId = config.appId;
    Logger3.d(TAG, (Object) "onOpenApp", "appId", appId);
    if (appId > 0) {
      IConversation.get().startOpenApiConversation(myActivity(), appId, -1);
    }
  }

  /**
   * Runs for the static-event topic with wParam 0, and only after refreshCallbackId is set;
   * failures of the JS call are logged and dropped.
   */
  private void onRefreshH5() {
    if (refreshCallbackId != null && jsBridge != null) {
      try {
        jsBridge.onResult(refreshCallbackId, 0, null);
      } catch (Throwable e) {
        Logger3.t(TAG, (Object) "onLishiH5BtnRefresh err:", e.getMessage());
      }
    }
  }

  /**
   * Called after each OAuth2 check and from initData. A non-empty bannerMsg shows the banner with
   * that text and hides it on tap; an empty one hides it.
   */
  private void updateBanner() {
    if (!TextUtils.isEmpty(bannerMsg)) {
      findViewById(2131297060).setVisibility(View.VISIBLE);
      ((TextView) findViewById(2131297067)).setText(bannerMsg);
      findViewById(2131297060).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          findViewById(2131297060).setVisibility(View.GONE);
        }
      });
    } else {
      findViewById(2131297060).setVisibility(View.GONE);
    }
  }

  /**
   * Must run after authType is set, because the transaction is copied only when authType is 3 and
   * an auth request is pending.
   */
  private void readRelatedIntentExtras() {
    relatedMessageId = getIntent().getLongExtra(KEY_RELATED_MESSAGE_ID, 0);
    try {
      relatedMessageSubId = getIntent().getIntExtra(KEY_RELATED_MESSAGE_SUB_ID, 0);
    } catch (Exception e) {
      try {
        relatedMessageSubId = (int) getIntent().getLongExtra(KEY_RELATED_MESSAGE_SUB_ID, 0);
      } catch (Exception e2) {

      }
    }
    relatedConvId = getIntent().getLongExtra(KEY_RELATED_CONV_ID, 0);
    fromType = getIntent().getIntExtra(KEY_FROM_TYPE, -1);
    // Registers the related message id and sub id with ILaunch before the remote id is read.
    ILaunch.get().setRelativeMessageID(myActivity(), relatedMessageId, relatedMessageSubId);
    relatedRemoteMessageId = getIntent().getLongExtra(KEY_RELATED_REMOTE_MESSAGE_ID, 0);

    if (authType == 3 && WeworkApiHelper.currentAuthReq != null) {
      transaction = WeworkApiHelper.currentAuthReq.transaction;
    }
  }

  /**
   * True for URLs PrivateJsApiBridge accepts; such pages get the private bridge and the extra
   * query parameters, and lose the right button unless they are hongbao URLs.
   */
  private boolean isLishiPage() {
    return PrivateJsApiBridge.isAcceptedUrl(mUrl);
  }

  /**
   * Turns off the user-gesture requirement for media only on hongbao URLs and API 17 or higher;
   * any error from the setting is ignored.
   */
  private void enableMediaAutoplay() {
    int api = AppContext.getSdkVersion();
    if (api >= 17 && isHongbaoLishiUrl(mUrl)) {
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
      } catch (Throwable e) {

      }
    }
  }

  /**
   * Reload is offered only for pages opened with an app id; item 4002 opens that app's
   * conversation.
   */
  private void setupMenu() {
    menuController.setReloadEnabled(config.appId > 0);

    menuController.setItemHandler(4002, new MenuController.MenuItemListener() {
      @Override
      public boolean onMenuItemClick(MenuController menuController, int menuID) {
        openApp();
        return true;
      }
    });
  }

  /**
   * Binds menu items only for hongbao URLs. It runs after initJsApis, so its item 2003 handler is
   * set after the generic favorites handler.
   */
  private void registerLishiMenus() {
    if (isHongbaoLishiUrl(mUrl)) {
      menuController.setItemHandler(2000, new MenuController.MenuItemListener() {
        @Override
        public boolean onMenuItemClick(MenuController controller, int menuID) {
          SS.report(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_FORWARD, 1);
          onForwardMsg();
          return true;
        }
      });

      menuController.setItemHandler(2001, new MenuController.MenuItemListener() {
        @Override
        public boolean onMenuItemClick(MenuController controller, int menuID) {
          SS.report(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_WXSHARE, 1);
          ShareUtil.shareToWechat(myActivity(), mUrl, getPageTitle(), getPageDescription(), getImageUrl(), null, false, null);
          return true;
        }
      });

      menuController.setItemHandler(2003, new MenuController.MenuItemListener() {
        @Override
        public boolean onMenuItemClick(MenuController controller, int menuID) {
          SS.report(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_COLLECT, 1);
          addToFavorites();
          return true;
        }
      });

      // Items 3002 and 3001 only count the click and hand it back to the controller through
      // dispatchItemClick.
      menuController.setItemHandler(3002, new MenuController.MenuItemListener() {
        @Override
        public boolean onMenuItemClick(MenuController controller, int menuId) {
          SS.report(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_COPYADD, 1);
          menuController.dispatchItemClick(3002);
          return true;
        }
      });

      menuController.setItemHandler(3001, new MenuController.MenuItemListener() {
        @Override
        public boolean onMenuItemClick(MenuController controller, int menuID) {
          SS.report(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_BROWSER, 1);
          menuController.dispatchItemClick(3001);
          return true;
        }
      });
    }
  }

  /**
   * The right button is hidden only for lishi pages that are not hongbao URLs.
   */
  private boolean shouldShowRightButton() {
    if (isLishiPage() && !isHongbaoLishiUrl(mUrl)) {
      return false;
    }
    return true;
  }

  /**
   * Runs after each page finishes, only while the WebView has no content description, and needs
   * API 19 for evaluateJavascript. One script returns the meta description or, failing that, the
   * whole page text; the other returns the first image at least 320 pixels wide, or "". Both
   * results arrive as quoted strings, so the text between the first pair of quotes is kept.
   * Example: "\"Hello\\nWorld\"" becomes "Hello World".
   */
  private void fetchPageMetadata() {
    if (webView.getContentDescription() == null || webView.getContentDescription().length() <= 0) {
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          webView.evaluateJavascript("var getDescription = function(){" +
                  "var nodeList = document.getElementsByName(\"description\"); " +
                  "if(nodeList.length > 0) return nodeList[0].getAttribute(\"content\"); " +
                  " else return   document.documentElement.innerText;" +
                  "}; getDescription()",
              new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String res) {
                  if (!StringUtils.isBlank(res)) {
                    if (res.startsWith("\"")) {
                      try {
                        String[] splits = res.split("\"");
                        String result = splits[1].trim();
                        // The literal backslash-n sequences of the encoded string become spaces.
                        pageDescription = result.replace("\\n", " ");
                      } catch (Throwable e) {

                      }
                    } else {
                      pageDescription = res;
                    }
                  }
                }
              });
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          webView.evaluateJavascript("var getImageUrl = function(){ " +
                  "var nodeList = document.getElementsByTagName(\"img\");" +
                  "for (var i = 0; i < nodeList.length; i++) { " +
                  "if (nodeList[i].naturalWidth >= 320) return nodeList[i].src; " +
                  "}" +
                  " return \"\";" +
                  "}; getImageUrl()",
              new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String res) {
                  if (!StringUtils.isBlank(res)) {
                    // An empty script result "\"\"" splits into no pieces, so splits[1] throws and
                    // pageImageUrl keeps its earlier value.
                    if (res.startsWith("\"")) {
                      try {
                        String[] splits = res.split("\"");
                        String result = splits[1].trim();
                        pageImageUrl = result;
                      } catch (Throwable e) {

                      }
                    } else {
                      pageImageUrl = res;
                    }
                  }
                }
              });
        }
      } catch (Throwable e) {

      }
    }
  }

  /**
   * The public bridge, its result handler and its loader are created first, then its APIs are
   * registered. The private bridge follows for lishi pages only. onJsBridgeReady and the trust
   * domains are applied to the public bridge alone.
   */
  private void initJsBridges() {
    jsBridge = new JsApiHandler2(webView, null, JsApiUtils.create());
    jsBridge.getConfig().setBridge(webViewHelper);
    pluginHandlers.add(jsBridge);
    jsEventBridge = new JsSetResultHandler(webView, jsBridge);
    pluginHandlers.add(jsEventBridge);
    loadCallbacks.add(new JsLoader(webView, jsBridge, new JsLoader.PageLoadListener() {
      @Override
      public void onJsLoaded() {
        Logger3.v(TAG + ".Url", (Object) "IOnJsLoadCallback done");
      }

      @Override
      public void onLoadStarted() {
        Logger3.v(TAG + ".Url", (Object) "onLoadStarted");
      }
    }, null));
    initJsApis();

    if (isLishiPage()) {
      privateJsBridge = new JsApiHandler2(webView, null, PrivateJsApiBridge.create());
      privateJsBridge.getConfig().setBridge(webViewHelper);
      pluginHandlers.add(privateJsBridge);
      pluginHandlers.add(new JsSetResultHandler(webView, privateJsBridge));
      loadCallbacks.add(new JsLoader(webView, privateJsBridge, new JsLoader.PageLoadListener() {
        @Override
        public void onJsLoaded() {
          Logger3.v(TAG + ".Url", (Object) "IOnJsLoadCallback private done");
        }

        @Override
        public void onLoadStarted() {
          Logger3.v(TAG + ".Url", (Object) "onLoadStarted private");
        }
      }, null));
      initPrivateJsApi(privateJsBridge);
      registerLishiMenus();
    }
    onJsBridgeReady(jsBridge);
    applyTrustDomains(jsBridge);

  }

  /**
   * The user agent is read before it is changed, so mUserAgent holds the original;
   * isUserAgentChanged and the OAuth2 callbacks compare against it. Multiple windows are turned
   * off for the page.
   */
  private void initJsApis() {
    Logger3.d(TAG, (Object) "init3rdJsApi");
    WebSettings ws = webView.getSettings();
    String userAgent = ws.getUserAgentString();
    if (userAgent == null) {
      userAgent = "";
    }
    mUserAgent = userAgent;
    ws.setUserAgentString(JsUtil.appendUserAgent(mUserAgent + " MicroMessenger/6.3.22"));
    ws.setSupportMultipleWindows(false);

    JsApiDispatcher.invokeSecondaryRegister(myActivity(), jsBridge);
    jsBridge.addHandler(new SetSwipeEnableJsFunc(myActivity(), jsBridge, "setWebSwipeEnable"));
    jsBridge.addHandler(new ThirdPartyJsApi(jsBridge));
    jsBridge.addHandler(new JSFuncPreVerifyApi(jsBridge));
    jsBridge.addHandler(new LogJsApi(jsBridge));
    jsBridge.registerHandler("jsLogInternal", new JsFuncJsLogInternal());
    jsBridge.addHandler(new JsFuncQueryCurrHwOpenTalk(jsBridge));
    jsBridge.addHandler(new EnterHwOpenTalkApi(jsBridge));
    jsBridge.registerHandler("realNameCheck", new JsFuncRealNameCheck(myActivity()));
    jsBridge.addHandler(new ChooseImageJsApi(myActivity(), jsBridge));
    ImagePreviewJsApi previewJsApi = new ImagePreviewJsApi(myActivity(), jsBridge);
    // One preview instance serves both JS names.
    jsBridge.registerHandler("previewImage", previewJsApi);
    jsBridge.registerHandler("imagePreview", previewJsApi);
    jsBridge.registerHandler("previewFile", new PreviewFileJsApi(myActivity(), jsBridge, "previewFile"));
    jsBridge.registerHandler("appmarketViewDetail", new AppMarketViewDetailApi(myActivity(), jsBridge, "appmarketViewDetail"));
    jsBridge.registerHandler("launch3rdApp", new JsApiLaunch3rdApp(myActivity(), jsBridge, "launch3rdApp"));
    jsBridge.registerHandler("uploadImage", new UploadImageApi(myActivity(), jsBridge));
    jsBridge.registerHandler("uploadFile", new UploadFileApi(myActivity(), jsBridge));
    jsBridge.registerHandler("downloadImage", new DownloadImageApi(myActivity(), jsBridge));
    jsBridge.registerHandler("downloadFile", new DownloadFileApi(myActivity(), jsBridge));
    jsBridge.registerHandler("downloadMedia", new DownloadMediaApi(jsBridge, "downloadMedia", myActivity()));
    jsBridge.addHandler(new CloseWindowJsApi(myActivity(), jsBridge));
    jsBridge.addHandler(new JsApiGetNetworkType(jsBridge, true));
    jsBridge.addHandler(new OpenLocationJsApi(myActivity(), jsBridge));
    jsBridge.addHandler(new JsApiGetLocation(jsBridge));
    jsBridge.addHandler(new UploadLogJsApi(jsBridge));
    jsBridge.addHandler(new PerformanceReportJsApi(jsBridge));
    jsBridge.addHandler(new JsShareAppMessage(jsBridge, menuController));
    jsBridge.addHandler(new ShareAppMessageHandler(jsBridge, menuController));
    jsBridge.addHandler(new ShareWechatMessage(jsBridge));
    jsBridge.addHandler(new LaunchApplicationJsApi(myActivity(), jsBridge));
    jsBridge.addHandler(new OpenWeAppHandler(jsBridge));
    jsBridge.addHandler(new OpenUrlJsFunc(myActivity(), jsBridge));
    jsBridge.addHandler(new JsApiHideOptionMenu(jsBridge, menuController, popupMenus));
    jsBridge.addHandler(new ShowOptionMenuJsApi(jsBridge, menuController, popupMenus));
    jsBridge.addHandler(new JsApiHideAllNonBaseMenuItem(jsBridge, menuController, popupMenus));
    jsBridge.addHandler(new ShowAllNonBaseMenuItemJsApi(jsBridge, menuController, popupMenus));
    jsBridge.addHandler(new ShowMenuItemsJsApi(jsBridge, menuController, popupMenus));
    jsBridge.addHandler(new JsApiHideMenuItems(jsBridge, menuController, popupMenus));

    // Closes the screen directly; returning true reports the call as handled.
    jsBridge.registerHandler("wwapp.closeCurrentWebview", new JsBooleanRunnable() {
      @Override
      protected boolean checkArgs(Bundle args) {
        finish();
        return true;
      }
    });

    // A null bundle fails. menuKey "hide" hides top bar button 8; any other key succeeds without a
    // change.
    jsBridge.registerHandler("wwapp.showWebviewRightMenu", new JsApiBase(jsBridge, "wwapp.showWebviewRightMenu") {
      @Override
      public void run(JsApiHandler2 jsHandler2, String jsCallbackId, Bundle bundle) {
        if (bundle == null) {
          notifyFail(jsCallbackId);
          return;
        }
        Logger3.u("I3rdJsInterface", (Object) "showRightMenu", bundle);
        String menuKey = bundle.getString("menuKey");
        if (TextUtils.equals(menuKey, "hide")) {
          topBar.setButton(8, 0, 0, false);
        }
        Map<String, Object> result = new HashMap<String, Object>();
        notifySuccess(jsCallbackId, result);
      }
    });

    jsBridge.registerHandler("wwapp.openUrl", new OpenUrlHandler(jsBridge, myActivity()));

    // Stores the record link and shows button 8; a tap then loads that link through
    // checkOAuthAndLoad. A missing bundle throws and is reported as a failure.
    jsBridge.registerHandler("wwapp.approval.showApprovalRecordListEntrance", new JsApiBase(jsBridge, "wwapp.approval.showApprovalRecordListEntrance") {
      @Override
      public void run(JsApiHandler2 jsHandler2, String jsCallbackId, Bundle bundle) {
        Logger3.d("I3rdJsInterface", (Object) "wwapp.approval.showApprovalRecordListEntrance");
        try {
          Bundle args = bundle;
          String link = args.getString("linkUrl");
          approvalRecordUrl = link;
          topBar.setButton(8, 2131236411, 0, false);
          Map<String, Object> result = new HashMap<>();
          notifySuccess(jsCallbackId, result);
        } catch (Throwable e) {
          Logger3.t("I3rdJsInterface", (Object) "wwapp.approval.showApprovalRecordListEntrance", e);
          notifyFail(jsCallbackId);
        }
      }
    });

    // Builds the link message that buildLinkMessage returns from then on; missing fields become
    // empty bytes. An empty detail is replaced by the host of the page URL. The approval extension
    // carries the current vid. Button 8 then opens the picker with REQUEST_SHARE_MESSAGE.
    jsBridge.registerHandler("wwapp.approval.showForwardApprovalDataEntrance", new JsApiBase(jsBridge, "wwapp.approval.showForwardApprovalDataEntrance") {
      @Override
      public void run(JsApiHandler2 jsHandler2, String jsCallbackId, Bundle bundle) {
        Logger3.d("I3rdJsInterface", (Object) "wwapp.approval.showForwardApprovalDataEntrance");
        try {
          Bundle args = bundle;
          String title = args.getString("title");
          String detail = args.getString("detail");
          String link = args.getString("linkUrl");
          String iconUrl = args.getString("iconUrl");
          WwRichmessage.LinkMessage message = new WwRichmessage.LinkMessage();
          message.title = title == null ? new byte[0] : title.getBytes();
          link = getUnSupportUrl(link);
          message.linkUrl = link == null ? new byte[0] : link.getBytes();
          message.description = detail == null ? new byte[0] : detail.getBytes();
          if (!TextUtils.isEmpty(iconUrl)) {
            message.imageUrl = iconUrl.getBytes();
          }
          WwRichmessage.ApprovalShareMessage shareExtension = new WwRichmessage.ApprovalShareMessage();
          shareExtension.sharedVid = MK.service(IAccount.class).getVid();
          message.setExtension(WwRichmessage.aPPROVALSHAREDMESSAGE, shareExtension);

          if (message.description == null || message.description.length <= 0) {
            message.description = getDomain(getPageUrl());
          }
          approvalShareMessage = message;
          topBar.setButton(8, 2131234026, 0, false);
          Map<String, Object> result = new HashMap<>();
          notifySuccess(jsCallbackId, result);
        } catch (Throwable e) {
          Logger3.t("I3rdJsInterface", (Object) "wwapp.approval.showForwardApprovalDataEntrance", e);
          notifyFail(jsCallbackId);
        }
      }
    });
    // A menu tap first removes the "checkRegister" handler. If the page can take "sendAppMessage",
    // its JS callback runs; otherwise the native forward in onForwardMsg runs. handleMenuClick
    // forwards the page-supplied title, link, desc and imgUrl, with the link unwrapped from the
    // confirm page.
    jsBridge.addHandler(new BaseMenuInterface(jsBridge, "sendAppMessage", menuController, "menu:share:appmessage") {
      @Override
      public boolean onMenuItemClick(MenuController menuController, int menuId) {
        Logger3.t(WebViewActivity.TAG, (Object) "onInterruptMenuItemClick: ", menuId);
        SS.reportKv(78502671, "JSAPI_onMenuShareAppMessage", 1);
        jsBridge.removeHandler("checkRegister");
        if (canJsCall("sendAppMessage")) {
          callJsCallback();
        } else {
          onForwardMsg();
        }
        return true;
      }

      @Override
      public void handleMenuClick(JsApiHandler2 jsApiHandler2, final String callbackId, Bundle bundles, MenuController menuController) {
        link = getUnSupportUrl(link);
        menuController.forwardPage(title, new MenuController.ShareCallback() {
          @Override
          public WwRichmessage.LinkMessage getMessage() {
            WwRichmessage.LinkMessage media = new WwRichmessage.LinkMessage();
            try {
              media.title = title.getBytes();
              media.linkUrl = link.getBytes();
              media.description = desc.getBytes();
              String imgUrl1 = imgUrl;
              // The page's imgUrl falls back to the scraped pageImageUrl and then to "", so
              // getBytes is not called on null.
              if (TextUtils.isEmpty(imgUrl1)) {
                imgUrl1 = pageImageUrl;
              }
              if (imgUrl1 == null) {
                imgUrl1 = "";
              }
              media.imageUrl = imgUrl1.getBytes();
            } catch (Exception e) {
              Logger3.t(WebViewActivity.TAG, (Object) "getPageShareLinkMessage err", e);
              // Returning null tells forwardPage that no message could be built.
              return null;
            }

            return media;
          }

          @Override
          public void onCancel() {
            notifyCancel(callbackId);
          }

          @Override
          public void onFail() {
            notifyFail(callbackId);
          }

          @Override
          public void onSuccess() {
            notifySuccess(callbackId, null);
          }
        });
      }
    });
    // Favorites menu item; lishi hongbao pages bind 2003 again later in registerLishiMenus.
    menuController.setItemHandler(2003, new MenuController.MenuItemListener() {
      @Override
      public boolean onMenuItemClick(MenuController menuController, int menuID) {
        addToFavorites();
        return true;
      }
    });

    // Same flow as sendAppMessage: the page's callback when it can take "shareWechat", else a
    // native share of the current page with the scraped image and favicon.
    jsBridge.addHandler(new BaseMenuInterface(jsBridge, "shareWechat", menuController, "menu:share:wechat") {
      @Override
      public boolean onMenuItemClick(MenuController menuController, int menuId) {
        Logger3.t(WebViewActivity.TAG, (Object) "onInterruptMenuItemClick: ", menuId);
        SS.reportKv(78502671, "JSAPI_onMenuShareWechat", 1);
        jsBridge.removeHandler("checkRegister");
        if (canJsCall("shareWechat")) {
          callJsCallback();
        } else {
          ShareUtil.shareToWechat(myActivity(), getUnSupportUrl(getPageUrl()), getPageTitle(), getPageDescription(), pageImageUrl, pageIcon, false, null);
        }
        return true;
      }

      @Override
      public void handleMenuClick(JsApiHandler2 jsApiHandler2, final String callbackId, Bundle bundles, MenuController menuController) {
        bundles.getString("type");
        bundles.getString("dataUrl");

        String imgUrl1 = imgUrl;
        if (TextUtils.isEmpty(imgUrl1)) {
          imgUrl1 = pageImageUrl;
        }
        link = getUnSupportUrl(link);
        ShareUtil.shareToWechatWithResult(myActivity(), link, title, desc, imgUrl1, pageIcon, false, new ShareUtil.ShareCallback() {
          @Override
          protected void onCancel() {
            notifyCancel(callbackId);
          }

          @Override
          protected void onFail() {
            notifyFail(callbackId, "wechat not installed");
          }

          @Override
          protected void onSuccess() {
            notifySuccess(callbackId, null);
          }
        });
        // Set after the share starts. onActivityResumed acts only on 0 or 1 and then writes -1, so
        // a resume that sees -2 answers no callback.
        WXEntryActivity.shareResult = -2;
      }
    });
    jsBridge.addHandler(new ShareWeChatJsApi(jsBridge, "shareTimeline", menuController, "menu:share:timeline", pageIcon, myActivity()));
    jsBridge.addHandler(new ShareQqJsApi(jsBridge, "shareQQ", menuController, "menu:share:qq"));
    jsBridge.addHandler(new ShareQZoneJsApi(jsBridge, "shareQZone", menuController, "menu:share:QZone"));
    jsBridge.addHandler(new ShareWeiboAppJsApi(jsBridge, "shareWeiboApp", menuController, "menu:share:weiboApp"));

    // Kept in a local so stopRecord below can read the id of the last recording.
    final VoiceRecordHandler recordHandler = new VoiceRecordHandler(jsBridge, "startRecord");
    jsBridge.addHandler(recordHandler);
    jsBridge.addHandler(new JsApiBase(jsBridge, "stopRecord") {
      @Override
      public void run(JsApiHandler2 jsHandler2, String jsCallbackId, Bundle bundle) {
        Logger3.t("Wx3rdJsApi", (Object) "stopRecord");
        SS.reportKv(78502671, "JSAPI_stopRecord", 1);
        IVoip.get().stopRecord();
        // The voice file path comes from the recorder's current id; if no file exists, the call
        // fails with an empty message.
        String localId = IVoip.get().getVoiceMsgFilePath(recordHandler.recordLocalId);
        if (!FileUtil.isFileExist(localId)) {
          notifyFail(jsCallbackId, "");
          return;
        }

        Map<String, Object> result = new HashMap<>();
        result.put("localId", localId);
        notifySuccess(jsCallbackId, result);
      }
    });

    final VoicePlayHandler playHandler = new VoicePlayHandler(jsBridge, "playVoice");
    jsBridge.addHandler(playHandler);
    jsBridge.addHandler(new JsApiBase(jsBridge, "pauseVoice") {
      @Override
      public void run(JsApiHandler2 jsHandler2, String jsCallbackId, Bundle bundle) {
        Logger3.t("Wx3rdJsApi", (Object) "pauseVoice");
        SS.reportKv(78502671, "JSAPI_pauseVoice", 1);
        ISilkPlayer.get().pausePlay();
        Map<String, Object> result = new HashMap<String, Object>();
        // Reports the id of the clip last started by playVoice.
        result.put("localId", playHandler.voiceLocalId);
        notifySuccess(jsCallbackId, result);
      }
    });
    jsBridge.addHandler(new JsApiBase(jsBridge, "stopVoice") {
      @Override
      public void run(JsApiHandler2 jsHandler2, String jsCallbackId, Bundle bundle) {
        Logger3.t("Wx3rdJsApi", (Object) "stopVoice");
        SS.reportKv(78502671, "JSAPI_stopVoice", 1);
        ISilkPlayer.get().stopPlay(true, false);
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("localId", playHandler.voiceLocalId);
        notifySuccess(jsCallbackId, result);
      }
    });
    // The page's voice calls reach VoiceJsApi's, the fuller (only files of the voice folder are played, "busy" during
    // a call, stopped when the page changes); they take the names over from the screen's own above, which stay.
    final VoiceJsApi.StartRecordJsApi startRecord = new VoiceJsApi.StartRecordJsApi(jsBridge,
        new VoiceJsApi.RecordStateListener() {
          public void onBegin() {
            if (topBar != null) {
              topBar.setButton(48, 0, 2131830019);
            }
          }

          public void onEnd() {
            if (topBar != null) {
              topBar.setButton(48, 0, 0);
            }
          }
        });
    final VoiceJsApi.PlayVoiceJsApi playVoice = new VoiceJsApi.PlayVoiceJsApi(jsBridge);
    jsBridge.addHandler(startRecord);
    jsBridge.addHandler(new VoiceJsApi.StopRecordJsApi(jsBridge, startRecord));
    jsBridge.addHandler(playVoice);
    jsBridge.addHandler(new VoiceJsApi.PauseVoiceJsApi(jsBridge, playVoice));
    jsBridge.addHandler(new VoiceJsApi.StopVoiceJsApi(jsBridge, playVoice));
    jsBridge.registerHandler("uploadVoice", new UploadVoiceApi(this, jsBridge, "uploadVoice"));
    jsBridge.registerHandler("downloadVoice", new DownloadVoiceApi(this, jsBridge, "downloadVoice"));

    // Checks the arguments first: userIds is split on ";" and must give 1 to 1000 ids, and more
    // than one id needs a groupName. Example: "a;b" without groupName fails with "groupName
    // required". A missing userIds throws and is reported as a plain failure.
    jsBridge.addHandler(new JsApiBase(jsBridge, "openEnterpriseChat") {
      @Override
      public void run(JsApiHandler2 jsHandler2, String jsCallbackId, Bundle bundle) {
        try {
          String userIds = bundle.getString("userIds");
          String[] split = userIds.split(";");
          // The isEmpty check is needed because "".split(";") gives one empty element, which would
          // pass the length test.
          if(StringUtil2.isEmpty(userIds) || split.length <= 0 || split.length > 1000) {
            notifyFail(jsCallbackId, "userIds required, and max length of userIds is " + 1000);
            return;
          }

          if (split.length != 1 && StringUtil2.isEmpty(bundle.getString("groupName"))) {
            notifyFail(jsCallbackId, "groupName required");
            return;
          }

          notifyFail(jsCallbackId, "not handled");

        } catch (Exception e) {
          Logger3.t("I3rdJsInterface", (Object) "openEnterpriseChat", e);
          notifyFail(jsCallbackId);
        }

      }
    });
    jsBridge.addHandler(new AddWechatContactJsFunc(jsBridge, myActivity()));
    jsBridge.addHandler(new JsExchangeStFunction(jsBridge, "exchangeST"));
    jsBridge.addHandler(new JsApiGetInstallState(jsBridge, "getInstallState"));
    // The JS name differs from the event name given to the handler.
    jsBridge.registerHandler("getBrandWCPayRequest", new JsApiWxPay(jsBridge, "get_brand_wcpay_request"));
    jsBridge.addHandler(new ChooseInvoiceJsApi(jsBridge, "chooseInvoice", 0));
    // The wwapp API set is also put on the public bridge, after all handlers above.
    registerWwappJsApis(jsBridge);
  }

  /**
   * Returns false until initJsApis has recorded the original agent, and true once the settings
   * hold a different string.
   */
  private boolean isUserAgentChanged() {
    return mUserAgent != null && !mUserAgent.equals(webView.getSettings().getUserAgentString());
  }

  /**
   * Registers the private API set on the given bridge and registers that bridge with the
   * permission state. "utility.notifyWebviewEvent" publishes through postWebViewEvent.
   * "utility.shareToWeixin" remembers its callback id after the base handler runs, for
   * onActivityResumed.
   */
  private void initPrivateJsApi(JsApiHandler2 jsPage) {
    Logger3.d(TAG, (Object) "initPrivateJsApi");
    jsPermissionState.registerJsApi(jsPage);
    jsPage.registerHandler("kv.contains", new KvContainsHandler());
    jsPage.registerHandler("kv.clear", new KvClearHandler());
    jsPage.registerHandler("workflow.getWorkflowSessionKey", new GetSessionKeyHandler());
    jsPage.registerHandler("workflow.refreshWorkflowData", new JsRefreshWorkflowDataApi(myActivity()));
    jsPage.registerHandler("utility.log", new LogHandler());
    jsPage.registerHandler("utility.showTips", new ShowTipMessage(myActivity()));
    jsPage.registerHandler("webView.lpc", new LpcHandler());
    jsPage.registerHandler("utility.showActionMenu", new ShowActionMenuApi(myActivity()));
    jsPage.registerHandler("utility.modifyJobSummaryOpenState", new JsFuncModifyJobSummaryOpenState(myActivity()));
    jsPage.registerHandler("openWeworkChat", new CallbackResultHandler(jsPage, "openWeworkChat"));
    jsPage.registerHandler("utility.notifyWebviewEvent", new JsBooleanRunnable() {
      @Override
      protected boolean checkArgs(Bundle args) {
        Logger3.d(WebViewActivity.TAG, (Object) "JS_NOTIFY_WEB_VIEW_EVENT", args);
        return postWebViewEvent(args);
      }
    });
    jsPage.registerHandler("utility.getUserInfo", new GetAccountInfoHandler(myActivity()));
    jsPage.registerHandler("utility.shareToWeixin", new ShareWxHandler(){
      @Override
      public void run(JsApiHandler2 jsApiHandler2, String jsCallbackId, Bundle bundles) {
        super.run(jsApiHandler2, jsCallbackId, bundles);
        wechatCallbackId = jsCallbackId;
      }
    });
    jsPage.registerHandler("utility.getBrandWCPayRequest", new BrandWcPayJsFunc(myActivity()));
  }

  /**
   * Reads a ";"-separated list from the "jsapi_trust_domain" option and adds each entry as a white
   * host. Example: two domains separated by ";" add two hosts. An empty or missing option adds
   * none.
   */
  private void applyTrustDomains(JsApiHandler2 jsPage) {
    String domains = ISetting.get().getConfigOption("jsapi_trust_domain");
    if (TextUtils.isEmpty(domains)) {
      return;
    }
    String[] allowed = domains.split(";");
    jsPage.addWhiteHosts(allowed);
  }

  private void showPopupMenu(View view) {
    if (popupMenus[0] == null) {
      popupMenus[0] = menuController.buildMenu();
    }
    popupMenus[0].showAt(view);
  }

  /**
   * Returns the host as bytes: empty bytes for a blank URL, and for a URL that java.net.URL cannot
   * parse.
   */
  public static byte[] getDomain(String url) {
    if (StringUtils.isBlank(url)) {
      return "".getBytes();
    }
    String domain = "";
    try {
      URL parsedUrl = new URL(url);
      domain = parsedUrl.getHost();
    } catch (Throwable e) {
      Logger3.t(TAG, (Object) "getDomain err", e.getMessage());
    }

    return domain.getBytes();
  }

  /**
   * Never returns null, so callers can test with TextUtils.isEmpty and call getBytes.
   */
  private String getImageUrl(){
    return pageImageUrl == null ? "" : pageImageUrl;
  }
  /**
   * For the confirm page on http or https, returns the page's "uri" query parameter passed through
   * Uri.decode. Any other URL, or a confirm URL without that parameter, comes back unchanged. null
   * and "" are returned as given.
   */
  public static String getUnSupportUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return url;
    }
    if (url.startsWith("https://open.work.weixin.qq.com/wwopen/uriconfirm?")
        || url.startsWith("http://open.work.weixin.qq.com/wwopen/uriconfirm?")) {
      Uri uri = Uri.parse(url);
      if (uri != null) {
        String originalUrl = uri.getQueryParameter("uri");
        if (!TextUtils.isEmpty(originalUrl)) {
          return Uri.decode(originalUrl);
        }
      }
    }
    return url;
  }

  /**
   * Loads the scheme whitelist, configures storage, viewport and form settings, and installs the
   * download, chrome and navigation clients. It then starts the first load: checkOAuthAndLoad
   * directly when authType is not 1 or 3 and the URL needs no auth, otherwise after
   * UrlAuthHelper.authorizeUrl has replaced mUrl with the authorized URL.
   */
  private void initWebView() {
    loadSchemeWhitelist();

    WebSettings webSettings = webView.getSettings();

    webSettings.setDomStorageEnabled(true);
    // App cache is limited to 8 MiB (8 * 1024 * 1024 bytes) in the app's cache directory.
    webSettings.setAppCacheMaxSize(8*1024*1024);
    String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
    webSettings.setAppCachePath(appCachePath);
    webSettings.setAllowFileAccess(true);
    webSettings.setAppCacheEnabled(true);

    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);

    webSettings.setSavePassword(false);		// 禁止保存密码

    // Form data is not saved either.
    webSettings.setSaveFormData(false);

    webSettings.setGeolocationEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setDatabasePath("/data/data/com.tencent.wework/app_database");

    // Downloads go to the file preview screen with a file name guessed from URL, disposition and
    // MIME type; the page URL is passed as the referer.
    webView.setDownloadListener(new DownloadListener() {
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Logger3.d(TAG, (Object) "onDownloadStart", url, "contentDisposition", contentDisposition,
            "mimeType", mimeType, " contentLength: ", contentLength, " userAgent: ", userAgent);
        String referer = webView == null ? null : webView.getUrl();
        ILaunch.get().startFilePreview(myActivity(), android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType),
            url, contentLength, url, referer);
      }
    });

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The do/while(false) is a block that break can leave; every break falls through to
        // default console handling.
        do {
          if (consoleMessage == null) {
            break;
          }
          String text = consoleMessage.message();
          if (text == null) {
            break;
          }
          // Only the first 64 characters are tested for the prefix; the whole text goes to the
          // router.
          String top = text.substring(0, Math.min(text.length(), 64));
          // KV puts are stored under FROM_CONSOL_ and the message is consumed, so it is not passed
          // on to default handling.
          if (top.startsWith("KV://put/")) {
            JsRouteUtils.dispatchRoute(text, "KV://put/", new JsRouteUtils.RouteHandler() {
              @Override
              public boolean onRoute(String path, String payload) {
                do {
                  if (path == null) {
                    break;
                  }
                  StorageGetItemHandler.putKvItem(FROM_CONSOL_, path, payload);
                  return true;
                } while (false);
                return false;
              }
            });
            Logger3.t(TAG + ".Url", (Object) "onConsoleMessage: ", top, "...length:", text.length());
            return true;
          }
        } while (false);
        return super.onConsoleMessage(consoleMessage);
      }

      @Override
      public boolean onJsPrompt(WebView webView, String url, final String message,
                                String defaultValue, JsPromptResult jsPromptResult) {
        // Both prefixes are 17 characters long, so substring(17) keeps what follows the colon.
        // Example: "parsecontenticon:X" gives "X". The value is applied through ThreadUtil.post
        // and the prompt is cancelled so no dialog shows.
        if (message.startsWith("parsecontenticon:")) {
          final String fen = message.substring(17);
          Logger3.d("HTML", "onJsPrompt parsecontenticon", fen);
          ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
              // A posted icon URL only fills an empty pageImageUrl, while a posted description
              // always replaces the old one.
              if(TextUtils.isEmpty(pageImageUrl)){
                pageImageUrl = fen;
              }
            }
          });
          jsPromptResult.cancel();
          return true;
        }
        if (message.startsWith("parsecontentdesp:")) {
          final String desc = message.substring(17);
          Logger3.d("HTML", "onJsPrompt parsecontentdesp", desc);
          ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
              pageDescription = desc;
            }
          });
          jsPromptResult.cancel();
          return true;
        }
        return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
      }

      @Override
      public void onProgressChanged(WebView webView, int newProgress) {
        updateProgress("onProgressChanged", newProgress);
        super.onProgressChanged(webView, newProgress);
      }

      @Override
      public void onReceivedIcon(WebView view, Bitmap bitmap) {
        super.onReceivedIcon(view, bitmap);
        pageIcon = bitmap;
        if (menuController != null) {
          menuController.setThumbnail(bitmap);
        }
      }

      // mTitle keeps the first non-empty title, which showErrorPage restores; the top bar shows
      // each newer title unless the WebView is on failUrl.
      @Override
      public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (TextUtils.isEmpty(mTitle)) {
          mTitle = title;
        }
        Logger3.u(TAG, (Object) "onReceivedTitle: ", title, " mTitle: ", mTitle);
        if (failUrl != null && failUrl.equals(webView.getUrl())) {
          Logger3.u(TAG, (Object) "onReceivedTitle ignored mFailUrl: ", failUrl);
        } else if (!TextUtils.isEmpty(title) && topBar != null) {
          topBar.setButton(2, -1, title);
        }
      }

      // Accepts any file type. On API 21 and up, a title from the chooser params replaces the
      // default. The callback is stored for onActivityResult, which answers it and clears it.
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                       WebChromeClient.FileChooserParams fileChooserParams) {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        CharSequence title = AppContext.getString(2131832036);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          if(fileChooserParams != null && !TextUtils.isEmpty(fileChooserParams.getTitle())) {
            title = fileChooserParams.getTitle();
          }
        }
        startActivityForResult(Intent.createChooser(intent, title), REQUEST_CODE_CHOOSE_FILE);
        fileUploadCallbackArray = filePathCallback;
        return true;
      }

      public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        fileUploadCallback = valueCallback;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (!TextUtils.isEmpty(acceptType)) {
          intent.setType(acceptType);
        } else {
          intent.setType("*/*");
        }

        startActivityForResult(Intent.createChooser(intent, AppContext.getString(2131832036)), REQUEST_CODE_CHOOSE_FILE);
      }
    });

    webView.setWebViewClient(new WebViewClient() {

      // Built with the client, so it is the first handler asked in shouldOverrideUrlLoading.
      private LogAutoLinkHandler logAutoLinkHandler = IWorkLog.get().initLogAutoLinkHandler(myActivity(), 7);

      // JsUtil's script interception is tried first, then a resource for a local id, then default
      // loading.
      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse training = JsUtil.interceptJsRequest(url);
        if (training != null) {
          return training;
        }
        LocalIdUtil localResource = LocalIdUtil.createFromLocalId(url);
        if (localResource != null) {
          return localResource;
        }
        return super.shouldInterceptRequest(view, url);
      }

      // Same order as the string overload, for API 21 and up; any exception falls back to default
      // loading.
      @Override
      public WebResourceResponse shouldInterceptRequest(final WebView view,
                                                        WebResourceRequest request) {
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
        } catch (Throwable e) {
          Logger3.t(TAG + ".Url", (Object) "shouldInterceptRequest resp:", request, " err: ", e);
          return super.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
      }

      // Handlers run in a fixed order and the first that claims the URL stops the chain: the
      // log-link handler, ILaunch URL actions, invoice pages not yet rejected, plugin handlers,
      // conversation and SSO schemes (which also close the screen), then the asynchronous OpenAPI
      // check. Whitelisted schemes open externally. Anything left is recorded in currentUrl and
      // loaded by the WebView.
      @Override
      public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        if (logAutoLinkHandler != null
                && logAutoLinkHandler.handleUrl(url)) {
          return true;
        }

        if (ILaunch.get().handleUrlAction(myActivity(), url)) {
          return true;
        }
        Logger3.u("JsWebActivity2.Url", (Object) "shouldOverrideUrlLoading: ", url, urlAllowed);
        boolean handled = rejectedUrls.contains(url) ? false : checkInvoiceUrl(url);
        if (handled) {
          return true;
        }
        // URLs are matched to a plugin by case-insensitive page-URL prefix; the loop stops at the
        // first plugin that handles the URL.
        for (JsWebPage pluginHandler : pluginHandlers) {
          String jsPluginPageUrl = pluginHandler.getPageUrl().toLowerCase();
          if (url != null && url.toLowerCase().startsWith(jsPluginPageUrl)) {
            handled = pluginHandler.shouldOverrideUrl(url);
          }
          if (handled) {
            break;
          }
        }
        if (handled) {
          return true;
        }
        if (ILaunch.get().handleConvScheme(url)) {
          finish();
          return true;
        }
        if (WeworkApiHelper.handleSsoUrl(url, myActivity())) {
          finish();
          return true;
        }

        // Final so the check callback can read it.
        final boolean isOpenAPIUrl = IOpenApi.get().IsOpenAPIRedirectURL(url);
        if (isOpenAPIUrl && !allowedUrls.contains(url)) {
          final String currentPageUrl = getPageUrl();
          IOpenApi.get().CheckOAuth2URL(url, currentPageUrl, 0, 0, webHashId, false, new CheckUriOAuth2Callback2() {
            public void onResult(int result, byte[] data) {
              bannerMsg = "";
              String redirectUrl = null;
              try {
                WwOpenapi.CheckOAuthRsp rsp = WwOpenapi.CheckOAuthRsp.parseFrom(data);
                redirectUrl = StringUtils.bytesToString(rsp.redirecturl);
                if (rsp.filterType == 2) {
                  bannerMsg = rsp.bannerMsg;
                }
              } catch (Throwable ignore) {
              }
              updateBanner();
              // The redirect is ignored when it points at the continue-visit confirm page after
              // that page was already reached, or when the current page is that confirm page.
              // Example: the user is on the confirm page, taps continue, and the check redirects
              // to the confirm page again; hasContinue is true, so the requested url loads.
              boolean hasContinue = false;
              if(!urlAllowed && redirectUrl != null && redirectUrl.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")) {
                hasContinue = true;
              }

              if(!hasContinue && currentPageUrl != null && currentPageUrl.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")){
                hasContinue = true;
              }
              String finalUrl = (!hasContinue) && !TextUtils.isEmpty(redirectUrl) ? redirectUrl : url;
              finalUrl = TextUtils.isEmpty(finalUrl) ? url : finalUrl;
              if(finalUrl != null && finalUrl.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")){
                urlAllowed = false;
              }
              Logger3.d(TAG, (Object) "shouldOverrideUrlLoading CheckOAuth2URL  result", result, bannerMsg, redirectUrl, urlAllowed);
              // A 1100 result, or a param_err redirect, with a changed user agent: if the current
              // page's host passes the suffix check or there is no redirect, the agent is reset
              // and mUrl reloaded; otherwise the redirect loads with the agent unchanged.
              if (result == 1100
                      || (redirectUrl != null && redirectUrl.contains("open.work.weixin.qq.com") && redirectUrl.contains("err_type=param_err"))) {
                if (isUserAgentChanged()) {
                  boolean needOpen = false;
                  String host = "open.weixin.qq.com";
                  if (!TextUtils.isEmpty(currentPageUrl)) {
                    Uri pageUri = Uri.parse(currentPageUrl);
                    host = pageUri.getHost();
                    if (!host.startsWith("open.weixin.qq.com") && host.endsWith(".qq.com")) {
                      needOpen = true;
                    }
                  }
                  if (needOpen || TextUtils.isEmpty(redirectUrl)) {
                    webView.getSettings().setUserAgentString(JsUtil.appendUserAgent(mUserAgent));
                    webView.stopLoading();
                    if (mUrl != null) {
                      loadUrlInWebView(mUrl);
                    }
                  } else {
                    webView.stopLoading();
                    loadUrlInWebView(redirectUrl);
                  }
                } else {
                  allowedUrls.add(url);
                  webView.stopLoading();
                  if (url != null) {
                    loadUrlInWebView(url);
                  }
                }
              } else {
                // isOpenAPIUrl is always true inside this callback, so this branch runs whenever
                // result is 0 and loads finalUrl. Any other result marks the URL allowed and loads
                // it unchanged.
                if ((isOpenAPIUrl && result == 0) || (result == 0 && !TextUtils.equals(url, finalUrl))) {
                  webView.stopLoading();
                  if (finalUrl != null) {
                    loadUrlInWebView(finalUrl);
                  }
                } else {
                  allowedUrls.add(url);
                  webView.stopLoading();
                  if (url != null) {
                    loadUrlInWebView(url);
                  }
                }
              }
            }
          });
          // Returning true cancels this navigation; the callback loads whichever URL the check
          // chose.
          return true;
        }

        // A URL without a scheme gives a null scheme, which the whitelist does not contain.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (schemeWhitelist.contains(scheme)) {
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          myActivity().startActivity(intent);
          return true;
        }

        currentUrl = url;
        return super.shouldOverrideUrlLoading(webView, url);
      }
      // Marks the page started for onRefresh, clears the closed flag so back navigation works
      // again, and tells every loader. Only URLs that start with "http" are pushed to
      // WwWebView.setCurrentUrl.
      @Override
      public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Logger3.t(TAG + ".Url", (Object) "onPageStarted: ", url);
        super.onPageStarted(webView, url, bitmap);
        if (StringUtils.startsWith(url, "http") && webView instanceof WwWebView) {
          ((WwWebView) webView).setCurrentUrl(url);
        }
        Iterator<JsLoader> iterator = loadCallbacks.iterator();
        while (iterator.hasNext()) {
          JsLoader jsLoader = iterator.next();
          jsLoader.onPageStarted();
        }
        jsPermissionState.closed = false;
        pageLoaded = true;
      }

      // Loaders are not told about OAuth2 connect pages. Calling loadErrorPage with code 0 shows
      // the web view again after an earlier error, unless the finished URL is failUrl. Metadata is
      // fetched last.
      @Override
      public void onPageFinished(WebView webView, String url) {
        Logger3.u(TAG + ".Url", (Object) "onPageFinished: ", url);
        super.onPageFinished(webView, url);
        if (!url.startsWith("https://open.weixin.qq.com/connect/oauth2")
                && !url.startsWith("http://open.weixin.qq.com/connect/oauth2")) {
          Iterator<JsLoader> iterator = loadCallbacks.iterator();
          while (iterator.hasNext()) {
            JsLoader jsLoader = iterator.next();
            jsLoader.onPageFinished();
          }
        }

        if(failUrl == null || !url.equals(failUrl)){
          loadErrorPage(0, null, url);
        }
        fetchPageMetadata();
      }

      // This overload shows the error page for the failing URL.
      @Override
      public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Logger3.u(TAG + ".Url", (Object) "onReceivedError: ", errorCode, failingUrl);
        super.onReceivedError(webView, errorCode, description, failingUrl);
        loadErrorPage(errorCode, description, failingUrl);
      }

      // This overload and onReceivedHttpError only report main-frame codes to errorListener; they
      // do not change the error view.
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
          int httpStatCode = error.getErrorCode();

          Logger3.t(TAG, (Object) "onReceivedError httpStatCode=", httpStatCode);

          if (request.isForMainFrame()) {
            notifyHttpError(httpStatCode);
          }
        } catch (Throwable e) {
        }

        super.onReceivedError(view, request, error);
      }

      @Override
      public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        try {
          int httpStatCode = response.getStatusCode();

          Logger3.t(TAG, (Object) "onReceivedHttpError httpStatCode=", httpStatCode);

          if (request.isForMainFrame()) {
            notifyHttpError(httpStatCode);
          }
        } catch (Throwable e) {
        }
        super.onReceivedHttpError(view, request, response);
      }


      // Credentials stored for the host and realm are used without a dialog when both parts are
      // non-empty. Within AUTH_CACHE_EXPIRED_MILLIS of the last answer they are blanked first,
      // which forces the dialog. The dialog's text field is the user name; a password field is set
      // up when it inflates.
      @Override
      public void onReceivedHttpAuthRequest(final WebView webView, final HttpAuthHandler httpAuthHandler, final String host, final String realm) {
        // One-element arrays let the dialog callbacks set and clear these references.
        final InputDialog[] inputDialog = new InputDialog[]{null};
        final EditText[] passwordInput = new EditText[]{null};
        if (System.currentTimeMillis() - lastAuthTime < AUTH_CACHE_EXPIRED_MILLIS) {
          webView.setHttpAuthUsernamePassword(host, realm, "", "");
        }
        String[] login = webView.getHttpAuthUsernamePassword(host, realm);
        String name = login == null ? "" : login[0];
        String psw = login == null ? "" : login[1];
        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(psw)) {
          httpAuthHandler.proceed(name, psw);
          lastAuthTime = System.currentTimeMillis();
          return;
        }
        inputDialog[0] = DialogUtil.showInputDialog(myActivity(), AppContext.getString(2131833866),
                AppContext.getString(2131833865, host), AppContext.getString(2131829296),
                AppContext.getString(2131823783), AppContext.getString(2131829738),
                "", 1, new InputDialog.InputListener() {
                  @Override
                  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                  }

                  @Override
                  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                  }

                  @Override
                  public void afterTextChanged(Editable editable) {

                  }

                  @Override
                  public void onFinishInflate() {
                    passwordInput[0] = inputDialog[0].getEditText();
                    passwordInput[0].setHint(AppContext.getString(2131829669));
                    passwordInput[0].setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Input is limited to 20 characters and required.
                    inputDialog[0].setMaxLength(20);
                    inputDialog[0].setInputRequired(true);
                  }
                }, new InputDialog.InputCallback() {
                  @Override
                  public boolean onInputFinish(boolean cancel, String name) {
                    // Cancel cancels the request; confirm proceeds and stores the pair. Both paths
                    // update lastAuthTime.
                    if (cancel) {
                      httpAuthHandler.cancel();
                    } else {
                      httpAuthHandler.proceed(name, passwordInput[0].getText().toString());
                    }

                    if (!cancel) {
                      webView.setHttpAuthUsernamePassword(host, realm, name, passwordInput[0].getText().toString());
                    }
                    inputDialog[0] = null;
                    passwordInput[0] = null;
                    lastAuthTime = System.currentTimeMillis();
                    return true;
                  }

                });
      }

      // Decides by the page URL from webView.getUrl(): a URL ending in ".css" or ".js" is
      // cancelled. For hosts with one of the two listed suffixes, a confirm dialog lets the user
      // proceed or cancel. Other hosts get error type 3 with the primary SSL error. Exceptions are
      // logged.
      @Override
      public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
        try {
          String url = webView.getUrl();
          Logger3.t(TAG + ".Url", (Object) "onReceivedSslError: ", url, sslError.getPrimaryError(),
              sslError.toString());
          if (url.endsWith(".css") || url.endsWith(".js")) {
            sslErrorHandler.cancel();
          } else {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host.endsWith(".qq.com") || host.endsWith(".linkedin.com")) {
              DialogUtil.showConfirmDialog(myActivity(), AppContext.getString(2131833867),
                  host + AppContext.getString(2131833868) + (sslError == null ? 0 : sslError.getPrimaryError()), AppContext.getString(2131833847),
                  AppContext.getString(2131833846), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                      try {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                          sslErrorHandler.proceed();
                        } else {
                          sslErrorHandler.cancel();
                        }
                      } catch (Throwable e) {
                      }
                    }
                  });
            } else {
              showErrorPage(ERROR_TYPE_SSL_ERROR_DISABLE_RETRY, sslError.getPrimaryError(), null, url, sslErrorHandler);
            }
          }
        } catch (Throwable e) {
          Logger3.t(TAG + ".Url", (Object) "onReceivedSslError: ", e);
        }
      }
    });

    int namespace = authType;
    if (namespace != 1 && namespace != 3 && !AuthUrlUtils.isAuthRequired(mUrl)) {
      checkOAuthAndLoad();
    } else {
      UrlAuthHelper.authorizeUrl(mUrl, IAccount.get().getLoginUserId(), new UrlAuthHelper.UrlAuthCallback() {
        @Override
        public void onUrlAuthed(String url, WwLoginKeys.LoginKeys loginKeys) {
          Logger3.u(TAG, (Object) "onUrlAuthed", "AUTH_TYPE_ST", url);
          mUrl = url;
          checkOAuthAndLoad();
        }
      });
    }
  }

  /**
   * No network gives type 1 with code -1. A non-zero code gives type 2. Code 0 gives type 2 with
   * -12 when mUrl is empty, and type 0 (web view shown) otherwise. Example: onPageFinished passes
   * 0 with a set mUrl, so a successful load clears an earlier error.
   */
  private void loadErrorPage(int errorCode, String description, String url){
    if (!NetworkUtil.isNetworkConnected()) {
      showErrorPage(ERROR_TYPE_HTTP_ERROR_ENABLE_RETRY, -1, description, url, null);
      return;
    }

    if (errorCode != 0) {
      showErrorPage(ERROR_TYPE_HTTP_ERROR_DISABLE_RETRY, errorCode, description, url, null);
    } else {
      if (TextUtils.isEmpty(mUrl)) {
        showErrorPage(ERROR_TYPE_HTTP_ERROR_DISABLE_RETRY, -12, description, url, null);
      } else {
        showErrorPage(ERROR_TYPE_HTTP_ERROR, errorCode, description, url, null);
      }
    }
  }

  /**
   * Protected so a subclass can extend the wwapp API set; each bridge passed in is registered with
   * the permission state first.
   */
  protected void registerWwappJsApis(JsApiHandler2 jsPage) {
    jsPermissionState.registerJsApi(jsPage);
    jsPage.addHandler(new CheckJsApiFunc(jsPage));
    jsPage.addHandler(new GetOpenDataJsFunc(jsPage));
    jsPage.addHandler(new SetSwipeEnableJsFunc(myActivity(), jsPage, "wwapp.setWebSwipeEnable"));
    jsPage.addHandler(new JsExchangeStFunction(jsPage, "wwapp.exchangeST"));
    jsPage.registerHandler("wwapp.previewImages", new PreviewImagesApi(jsPage));
    jsPage.registerHandler("wwapp.selectImgFromImagePickerOrFileFromFav", new JsSelectAttachesApi(jsPage, myActivity()));
    jsPage.registerHandler("wwapp.previewFile", new JsPreviewFileApi(jsPage, myActivity()));
    jsPage.registerHandler("wwapp.selectContacts", new JsSelectUserList(jsPage, myActivity()));
    jsPage.registerHandler("wwapp.selectTime", new SelectTimeJsApi(jsPage, myActivity()));
    jsPage.registerHandler("wwapp.getAppInfo", new GetAppInfoJsFunc(jsPage));
    jsPage.addHandler(new InitWwOpenDataHandler(jsPage));
    jsPage.registerHandler("wwapp.showMultipleSelectorListDialog", new ShowListDialog(jsPage, myActivity()));
    jsPage.registerHandler("wwapp.showAlert", new ShowAlertApi(jsPage, myActivity()));
    jsPage.registerHandler("wwapp.storageGetItem", new StorageGetItemHandler(jsPage));
    jsPage.registerHandler("wwapp.openUrl", new OpenUrlHandler(jsPage, myActivity()));
    jsPage.addHandler(new DisableWebviewBounceApi(jsPage));
    jsPage.registerHandler("wwapp.attendance.onSupplyCheckInApplyStatusChanged", new SupplyCheckInStatusApi(jsPage));
    jsPage.registerHandler("wwapp.attendance.newCheckinRule", new NewCheckinRuleApi(jsPage));
    jsPage.registerHandler("wwapp.journal.onPageStatusChanged", new JsFuncPageStatusChanged(jsPage));
    jsPage.registerHandler("wwapp.journal.jumpToJournalSetting", new JumpToJournalSettingApi(jsPage, myActivity()));
    jsPage.registerHandler("utility.modifyJobSummaryOpenState", new JsFuncModifyJobSummaryOpenState(myActivity()));
    jsPage.registerHandler("wwapp.openContactProfile", new ShowContactProfileApi(jsPage, myActivity()));
    jsPage.registerHandler("wwapp.showListDialog", new ShowListDialog(jsPage, myActivity()));
    jsPage.registerHandler("wwapp.osslog", new JsFuncOssLog(jsPage));
    jsPage.registerHandler("wwapp.jumpToOutFriendAuthSetting", new JsFuncJumpToOutFriendAuthSetting(jsPage, myActivity()));
    jsPage.addHandler(new JsFuncJumpToSelectAuthPage(jsPage));
    jsPage.registerHandler("wwapp.jumpToBindWx", new JumpToBindWxApi(myActivity()));
    jsPage.registerHandler("wwapp.jumpToBindMobile", new JumpToBindMobilePageApi(myActivity()));
    jsPage.addHandler(new JsFuncVoiceprintAuth(jsPage, myActivity()));
    jsPage.addHandler(new JumpToWxTimelineHandler(jsPage, myActivity()));
    jsPage.addHandler(new JsFuncJumpToWxTimelineTrial(jsPage, myActivity()));
    jsPage.addHandler(new OpenMiniprogramHandler(jsPage));
    jsPage.registerHandler("wwapp.pageVisibility", new PageVisibilityObserver(myActivity()));
    jsPage.addHandler(new CloseWebViewsJsFunc(myActivity(), jsPage));
    jsPage.addHandler(new OpenWeworkChatJsApi(jsPage, "openWeworkChat"));
    jsPage.addHandler(new GetWorknoteChartDataApi(jsPage, ""));
    jsPage.addHandler(new JsSelectHistoryMessagesApi(jsPage, null, null));
    jsPage.addHandler(new LogJsFunc(jsPage));
    jsPage.addHandler(new JsApiSelectGroupChat(jsPage, myActivity()));
  }

  /**
   * Empty hook called once after the bridges are built and before the trust domains are added.
   */
  protected void onJsBridgeReady(JsApiHandler2 jsPage) {

  }

  /**
   * Takes alternating keys and values; an empty or odd-length list gives an empty map, and pairs
   * whose key is not a String are dropped. Example: ("a", 1, 2, 3) gives {a=1}.
   */
  protected Map<String, Object> buildParamMap(Object... keyAndValues) {
    Map<String, Object> map = new HashMap<String, Object>();
    if (AppContext.isEmptyArray(keyAndValues) || (keyAndValues.length % 2 != 0)) {
      return map;
    }
    for (int i = 0; i < keyAndValues.length / 2; i++) {
      Object key = keyAndValues[i * 2];
      Object value = keyAndValues[i * 2 + 1];
      if (key instanceof String) {
        map.put((String) key, value);
      }
    }
    return map;
  }

  /**
   * Long press copies the current URL; double click flips BuildConfig.useTestServer, which
   * replaceTestHost reads when the next page URL is prepared.
   */
  @Override
  public void onTopBarReady(TopBarView topBar) {
    if (topBar == null) {
      return;
    }
    setLongPressHandler(topBar);
    topBar.setOnDoubleClickedListener(new TopBarView.OnDoubleClickedListener() {
      public void onTopBarDoubleClicked() {
        BuildConfig.useTestServer = !BuildConfig.useTestServer;
        if (BuildConfig.useTestServer) {
          ToastUtil.showText(AppContext.getString(2131825256, "apptest.example"), 0);
        } else {
          ToastUtil.showText(AppContext.getString(2131825257), 0);
        }
      }
    });
  }

  @Override
  public void setErrorListener(IWebPage.ErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  /**
   * Branches in order: a non-empty mUrl stores the page's link message (content type 13, current
   * user, send time in seconds). Otherwise, for a related message already in favorites, opened
   * with fromType 3 and with a selected entity, the favorite is removed and the screen closes;
   * else the message is added when relatedConvId is positive. Otherwise a mail attachment is
   * collected.
   */
  protected void addToFavorites() {
    if (!TextUtils.isEmpty(mUrl)) {
      ChatMessageItem msgItem = IMsg.get().initMsgItem();
      msgItem.setSenderId(MK.service(IAccount.class).getLoginUserId());
      msgItem.setSendTime((int) (System.currentTimeMillis() / 1000));
      msgItem.setContentType(13);
      msgItem.setLinkMessage(buildLinkMessage());
      ICollectionFile.get().addSingleFavoriteItem(msgItem, myActivity(), null);
    } else if (relatedMessageId > 0) {
      boolean isCollectFilterMessage = ICollectionFile.get().checkSelectMessageFavoriteState(relatedMessageId);
      boolean isCollectFromConv = (fromType == 3);
      CollectionItem item = ICollectionFile.get().getSelectedMessageEntity();

      if (isCollectFilterMessage && item != null && isCollectFromConv) {
        ICollectionFile.get().cancelFavoriteByLocalId((int) item.getLocalId());
        finish();
        return;
      }
      if (relatedConvId > 0) {
        ICollectionFile.get().addSingleFavoriteItem(relatedConvId,
            relatedMessageId, relatedMessageSubId, myActivity());
      }
    } else if(mail != null){
      IMail.get().collectMailAttach(myActivity(), mail, attachIndex);
    }
  }

  public WebViewState getJsPermissionState() {
    return jsPermissionState;
  }

  /**
   * The visibility is also stored, so bindView applies it if the top bar is not bound yet.
   */
  @Override
  public void hideTopBar() {
    if (null != topBar) {
      topBar.setVisibility(View.GONE);
    }
    topBarVisibility = View.GONE;
  }

  /**
   * "weixin" is always added, then each entry of the comma-separated scheme list from system info.
   * Any error keeps what was added so far. The set ignores repeats, so calling it again is
   * harmless.
   */
  public final void loadSchemeWhitelist() {
    schemeWhitelist.add("weixin");
    try {
      byte[] schemes = Application.getInstance().GetSettingManager().readSystemInfo().scheme;
      if (schemes != null) {
        String schemeStr = StringUtil.bytesToString(schemes);
        String[] allowed = schemeStr.split(",");
        for (int i = 0; i < allowed.length; i++) {
          schemeWhitelist.add(allowed[i]);
        }
      }
    } catch (Throwable e) {

    }
  }

  @Override
  public WebViewInfo getPermissionState() {
    return getJsPermissionState();
  }

  /**
   * Must run before initData, which hands webView to the menu controller and the bridges; all
   * views are looked up inside one container.
   */
  public void bindView() {
    View container = findViewById(2131305458);

    topBar = (TopBarView) container.findViewById(2131305455);
    topBar.setVisibility(topBarVisibility);

    mProgressBar = (ProgressBar) container.findViewById(2131302619);

    retryButton = container.findViewById(2131305457);

    webView = (WwWebView) container.findViewById(2131305460);
    errorView = (EmptyViewStub) container.findViewById(2131305456);

    emptyContainer = container.findViewById(2131301053);
    emptyText = (TextView) container.findViewById(2131301054);

    ActivityLifecycleListener.clear(webView);
  }

  /**
   * Copies the WebView's current URL to the clipboard and shows it; returning false leaves the
   * long press unconsumed.
   */
  public void setLongPressHandler(View view) {
    if (view == null) {
      return;
    }
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (webView != null) {
          String url = webView.getUrl();
          AppContext.copyToClipboard("", url);
          ToastUtil.showMessage(url, 0);
        }
        return false;
      }
    });
  }

  @Override
  public void clearFocus() {
    if (webView != null) {
      webView.clearFocus();
    }
  }

  /**
   * Sends the event through jsBridge.onResult with the event name in the callback-id position.
   */
  protected void callJsEvent(String event, Map<String, Object> args) {
    jsBridge.onResult(event, args, null);
  }

  /**
   * Unsubscribes, completes a pending auth flow with the saved transaction when authType is 3, and
   * clears lifecycle tracking before the activity finishes.
   */
  @Override
  public void finish() {
    topicSubscription.unregister();
    if( authType == 3) {
      WeworkApiHelper.handleAuthMsgFinish(myActivity(), transaction);
    }
    ActivityLifecycleListener.clear(webView);
    super.finish();
  }

  /**
   * Order matters: the menu controller exists before setupMenu and before the JS APIs that use it;
   * authType is set before readRelatedIntentExtras, which depends on it; webViewHelper is built
   * before initJsBridges sets it on each bridge.
   */
  public void initData() {
    menuController = new MenuController(myActivity(), webView);
    menuController.enableMenuItems(MenuController.defaultMenuIds);
    setupMenu();

    Intent intent = getIntent();
    mUrl = replaceTestHost(config.requestUrl);
    mTitle = config.title;
    pageImageUrl = config.icon;
    bannerMsg = config.bannerMsg;
    cookie = config.cookie;
    updateBanner();
    menuEnabled = config.menuEnabled;
    authType = intent.getIntExtra(AUTH_TYPE, -1);
    // An SSO confirm URL forces authType 3 even without the intent extra.
    if (UrlAuthHelper.isSsoConfirmUrl(mUrl)) {
      authType = 3;
    }
    menuController.setMenuEnabled(menuEnabled);
    isPrivateMode = config.privateMode;
    jumpUrl = config.jumpUrl;
    applyType = config.applyType;
    jsFromPage = intent.getIntExtra(CO_GUIDE_FILE_MSG_FLAG, 1);
    readRelatedIntentExtras();

    webViewHelper = new WebViewPermission(webView);
    initJsBridges();
    topicSubscription.register();
    enableMediaAutoplay();
  }


  public void initLayout() {
    setContentView(2131494711);
  }

  /**
   * 数据绑定之后的UI初始化及事件处理
   */
  public void initView() {
    // Button 1 closes the screen. Button 128 refreshes in the auth flow and otherwise opens the
    // popup menu. Button 8 shows for apply pages and, on tap, prefers the approval share, then the
    // record link, then jumpUrl.
    topBar.setButton(1, 2131236456, -1);
    topBar.setButton(2, -1, mTitle);
    if(authType == 3) {
      topBar.setButton(128, -1, 2131824024);
    } else if (shouldShowRightButton()) {
      topBar.setButton(128, 2131236441, 0, false);
    }

    if (applyType > 0) {
      topBar.setButton(8, 2131236411, 0, false);
    }

    topBar.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {

      public void onTopBarViewButtonClicked(View button, int buttonId) {
        switch (buttonId) {
          case 1: {
            AppContext.hideKeyboard(myActivity());
            finish();
            break;
          }
          case 8: {
            if (approvalShareMessage != null) {
              SS.reportKv(78502254, "sp_detail_forward", 1);
              ISelectFactory.get().openSelectForMsgForward(myActivity(), REQUEST_SHARE_MESSAGE, 0,
                  ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), null);
            } else if (!TextUtils.isEmpty(approvalRecordUrl)) {
              topBar.setButton(8, 0, 0, false);
              mUrl = approvalRecordUrl;
              checkOAuthAndLoad();
            } else if (applyType > 0) {
              mUrl = jumpUrl;
              checkOAuthAndLoad();
              // Button 8 is hidden after the jump so the page can only be loaded once.
              topBar.setButton(8, 0, 0, false);
            }
            break;
          }
          case 128: {
            if(authType == 3) {
              onRefresh();
            } else {
              showPopupMenu(button);
            }
            break;
          }
        }
      }
    });

    // Called last, so the first load starts only after the top bar and its listeners are set.
    initWebView();
  }

  @Override
  public void onActivityCreated(final Activity activity, Bundle bundle) {
    // A missing intent is replaced so the restored bundle can be copied into its extras, where
    // loadInitialUrl finds KEY_SAVE_URL.
    if (getIntent() == null) {
      setIntent(new Intent());
    }
    if (bundle != null) {
      getIntent().putExtras(bundle);
      Logger3.d(TAG, (Object) "onRestoreInstanceState", bundle.getString(KEY_SAVE_URL));
    }
    initLayout();
    bindView();
    initData();
    initView();
    // restoreState runs after initView has already started the first load.
    if(webView != null && bundle != null){
      webView.restoreState(bundle);
    }
    // -3 is PixelFormat.TRANSLUCENT.
    getWindow().setFormat(-3);
    if (webView != null) {
      // A long press on an image saves it; the value returned is false in every case, so the press
      // is never consumed. The SDK's hit test can carry the bitmap itself; the platform WebView
      // only gives the image URL in getExtra. Without a bitmap, the image is loaded from
      // BitmapCache2: a cached drawable is saved at once, and a later callback saves it while the
      // activity is not finishing.
      webView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          if (v instanceof com.tencent.smtt.export.external.interfaces.IX5WebViewBase) {
            com.tencent.smtt.export.external.interfaces.IX5WebViewBase webView = (com.tencent.smtt.export.external.interfaces.IX5WebViewBase) v;
            com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult hitTestResult = null;
            try {
              hitTestResult = webView.getHitTestResult();
            } catch (Throwable e) {
            }
            try {
              if (null != hitTestResult
                      && (hitTestResult.getType() == com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult.IMAGE_TYPE
                      || hitTestResult.getType() == com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {

                String mPicUrl = "";
                Bitmap bitmap = null;
                if (hitTestResult.getData() instanceof com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult.ImageAnchorData) {
                  com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult.ImageAnchorData datas = (com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult.ImageAnchorData) hitTestResult.getData();
                  mPicUrl = datas.mPicUrl;
                  bitmap = datas.getBitmap();

                } else if (hitTestResult.getData() instanceof com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult.ImageData) {
                  com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult.ImageData datas = (com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult.ImageData) hitTestResult.getData();
                  mPicUrl = datas.mPicUrl;
                  bitmap = datas.getBitmap();
                }

                if (bitmap == null) {
                  if (mPicUrl != null) {
                    BitmapDrawable bmpDrawable = BitmapCache2.getInstance().loadBitmap(mPicUrl, 3, null, new ImageCallback() {
                      @Override
                      public void onCallBack(Object arg, int id, BitmapDrawable drawable) {
                        if (drawable != null && !myActivity().isFinishing()) {
                          saveImage(drawable.getBitmap());
                        }
                      }
                    });
                    if (bmpDrawable != null) {
                      saveImage(bmpDrawable.getBitmap());
                    }
                  }
                } else {
                  saveImage(bitmap);
                }

                Logger3.d(TAG, (Object) "IX5WebViewBase|onLongClick image", mPicUrl);
              }
            } catch (Exception e) {
              Logger3.e(TAG, (Object) "IX5WebViewBase|onLongClick : %s", e.getMessage());
            }
          } else if (v instanceof android.webkit.WebView) {
            android.webkit.WebView webView = (android.webkit.WebView) v;
            android.webkit.WebView.HitTestResult hitTestResult = null;
            try {
              hitTestResult = webView.getHitTestResult();
            } catch (Throwable e) {
            }
            try {
              if (null != hitTestResult
                      && (hitTestResult.getType() == android.webkit.WebView.HitTestResult.IMAGE_TYPE
                      || hitTestResult.getType() == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {

                String mPicUrl = "";

                if (hitTestResult.getType() == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                        || hitTestResult.getType() == android.webkit.WebView.HitTestResult.IMAGE_TYPE) {
                  String url = hitTestResult.getExtra();
                  mPicUrl = url;
                }

                if (mPicUrl != null) {
                  BitmapDrawable bmpDrawable = BitmapCache2.getInstance().loadBitmap(mPicUrl, 3, null, new ImageCallback() {
                    @Override
                    public void onCallBack(Object arg, int id, BitmapDrawable drawable) {
                      if (drawable != null && !myActivity().isFinishing()) {
                        saveImage(drawable.getBitmap());
                      }
                    }
                  });

                  if (bmpDrawable != null) {
                    saveImage(bmpDrawable.getBitmap());
                  }
                }
                Logger3.d(TAG, (Object) "android.webkit.WebView|onLongClick image", mPicUrl);
              }
            } catch (Exception e) {
              Logger3.e(TAG, (Object) "android.webkit.WebView|onLongClick : %s", e.getMessage());
            }
          }
          return false;
        }
      });
    }
  }

  /**
   * Tears down in order: lifecycle tracking, the WebView, each plugin handler (a failing detach is
   * logged and the others still run), the loaders, then the topic subscription.
   */
  @Override
  public void onActivityDestroyed(Activity activity) {
    Logger3.d(TAG, (Object) "onDestroy");
    ActivityLifecycleListener.clear(webView);
    if(webView != null) {
      webView.destroy();
    }
    for (JsWebPage pluginHandler : pluginHandlers) {
      if(pluginHandler != null) {
        try {
          pluginHandler.detach();
        } catch(Exception e) {
          Logger3.t(TAG, (Object) "onDestroy clear err:", e);
        }
      }
    }
    pluginHandlers.clear();

    if (null != loadCallbacks) {
      for (JsLoader loadCallback : loadCallbacks) {
        loadCallback.detach();
      }
    }
    topicSubscription.unregister();
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forward and share results are only handled with RESULT_OK and data, but the codes are
    // consumed either way. A file-chooser result always answers the pending callbacks, with null
    // on cancel, and clears them so the page can open the chooser again.
    switch (requestCode) {
      case REQUEST_FORWARD_MESSAGE: {
        if (data != null && resultCode == Activity.RESULT_OK) {
          handleForwardResult(data);
        }
        return true;
      }
      case REQUEST_SHARE_MESSAGE: {
        if (data != null && resultCode == Activity.RESULT_OK) {
          handleShareResult(data);
        }

        return true;
      }
      case REQUEST_CODE_CHOOSE_FILE: {
        Uri result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
          result = data.getData();
        }
        if (null != fileUploadCallbackArray) {
          if (result == null) {
            fileUploadCallbackArray.onReceiveValue(null);
          } else {
            fileUploadCallbackArray.onReceiveValue(new Uri[]{result});
          }
          fileUploadCallbackArray = null;
        }
        if (null != fileUploadCallback) {
          fileUploadCallback.onReceiveValue(result);
          fileUploadCallback = null;
        }
        return true;
      }
    }
    return super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * A share result of 0 or 1 is passed to the remembered JS callback as its code; the flag is
   * reset to -1 on every resume.
   */
  @Override
  public void onActivityResumed(Activity activity) {
    if (WXEntryActivity.shareResult == 0) {
      privateJsBridge.onResult(wechatCallbackId, 0, null);
    } else if (WXEntryActivity.shareResult == 1) {
      privateJsBridge.onResult(wechatCallbackId, 1, null);
    }
    WXEntryActivity.shareResult = -1;
  }

  /**
   * Stores the WebView state, all intent extras and the current page URL under KEY_SAVE_URL;
   * nothing is stored when there is no WebView.
   */
  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    if(webView != null) {
      webView.saveState(bundle);
      if (getIntent() != null && getIntent().getExtras() != null) {
        bundle.putAll(getIntent().getExtras());
      }
      bundle.putString(KEY_SAVE_URL, getPageUrl());
    }
    Logger3.d(TAG, (Object) "onSaveInstanceState", getPageUrl());
  }

  /**
   * In the auth flow the screen closes as soon as it stops.
   */
  @Override
  public void onActivityStopped(Activity activity) {
    if(authType == 3) {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    handleBack(1);
  }

  /**
   * Only the first back key event is handled; repeats and other keys return false.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      return handleBack(1);
    }
    return false;
  }

  /**
   * Before any page has started, for example after an offline error on the first load, the initial
   * URL is loaded again instead of reloading.
   */
  @Override
  public void onRefresh() {
    if (pageLoaded) {
      webView.reload();
    } else {
      loadInitialUrl();
    }
  }

  /**
   * The step count is made negative and passed through calcBackSteps. The WebView goes back only
   * if the page is not closed, the step is possible and the current URL differs from mUrl;
   * otherwise the screen closes. Example: on the initial URL, back closes the screen even with
   * history. It always reports the key as handled.
   */
  private boolean handleBack(int steps) {
    steps = -Math.abs(steps);
    steps = calcBackSteps(webView, steps);
    Logger3.d(TAG, (Object) "onBack", webView.getUrl(), mUrl);
    ActivityLifecycleListener.onNavigateBack(webView);
    if (!jsPermissionState.closed && webView.canGoBackOrForward(steps)
        && !webView.getUrl().equals(mUrl)) {

      webView.goBackOrForward(steps);
    } else {
      finish();
    }
    return true;
  }

  /**
   * Only eventName is carried; "info" is read and dropped. TopicSubscription receives the
   * published event and passes its params to the page as "webView.lpc". A null bundle returns
   * false.
   */
  private boolean postWebViewEvent(Bundle args) {
    if (args == null) {
      return false;
    }
    String eventName = args.getString("eventName");
    args.getString("info");

    WebEvent webEvent = new WebEvent();
    webEvent.setEventName(eventName);
    webEvent.setParam(buildParamMap("eventName", eventName));
    AppContext.getEventCenter().publish("topic_web_view_event", 0, 0, 0, webEvent);

    return true;
  }

  /**
   * When the test-server flag is on, every occurrence of the production host is replaced with the
   * test host; otherwise the URL is returned unchanged.
   */
  private String replaceTestHost(String url) {
    if (BuildConfig.useTestServer) {
      String[] hosts = new String[] { "app.work.weixin.qq.com", "app.work.weixin.qq.com" };
      for (String host : hosts) {
        if (url.contains(host)) {
          url = url.replace(host, "apptest.example");
          break;
        }
      }
    }
    return url;
  }

  /**
   * Claims only invoice title-select URLs and checks them asynchronously. On success it opens the
   * confirm screen (jsFromPage 2) or the select list and closes this screen. On failure the URL is
   * added to rejectedUrls and reloaded, so shouldOverrideUrlLoading lets it through. Returning
   * true cancels the original navigation.
   */
  private boolean checkInvoiceUrl(final String url) {
    if (StringUtils.isBlank(url)) {
      return false;
    }
    boolean handled = false;
    if (url.startsWith("https://mp.weixin.qq.com/intp/invoice/usertitle?action=select_title")) {
      IEnterpriseMgr.get().getInvoiceService().CheckURL(url, new ICommonResultCallback() {
        @Override
        public void onResult(int errType) {
          Logger3.d(TAG, (Object) "CheckURL error ", errType);
          if (0 == errType) {
            if (jsFromPage == 2) {
              Intent intent = IEnterpriseMgr.get().obtainIntent_ReceiptInfoConfirmActivity(myActivity(), IEnterpriseMgr.get().getSelectedInvoiceInfo(), url);
              startActivity(intent);
            } else {
              Intent intent = IEnterpriseMgr.get().obtainIntent_ReceiptInfoSelectListActivity(myActivity(), url);
              startActivity(intent);
            }
            finish();
          } else {
            rejectedUrls.add(url);
            if (null != url) {
              loadUrlInWebView(url);
            }
          }
        }
      });
      handled = true;
    }
    return handled;
  }

  /**
   * For hongbao URLs it sets a "vid=<vid>" cookie for the URL's host; the URL itself is not
   * changed.
   */
  private void appendVidParam(String url) {
    if (StringUtils.isBlank(url)) {
      return;
    }
    if (!isHongbaoLishiUrl(url)) {
      return;
    }

    UrlAuthHelper.setCookieForHost(url, String.format("vid=%1$s",
        MK.service(IAccount.class).getVid()));
  }

  /**
   * A null URL makes contains throw, which is caught, so the result is false.
   */
  private boolean isHongbaoLishiUrl(String url) {
    try {
      if (url.contains("app.work.weixin.qq.com/wework_admin/hongbao_lishi_")
              || url.contains("apptest.example/wework_admin/hongbao_lishi_")) {
        return true;
      }
      return false;
    } catch (Throwable e) {

    }
    return false;
  }

  /**
   * currentUrl is updated even when there is no WebView to load into.
   */
  private void loadUrlInWebView(String url) {
    currentUrl = url;
    if (webView == null) {
      return;
    }
    webView.loadUrl(url);
  }

  private String getErrorMessage(int errCode) {
    return JsUtil.getErrorString(errCode);
  }

  /**
   * Status 0 and a missing listener are ignored.
   */
  private void notifyHttpError(int httpCode) {
    if (httpCode != 0 && errorListener != null) {
      errorListener.onError(httpCode);
    }
  }

  /**
   * Payload published on the web-view event topic; TopicSubscription forwards param to the page.
   */
  public static class WebEvent {
    private String eventName = null;
    private Map<String, Object> param = null;

    public WebEvent() {
    }

    public void setParam(Map<String, Object> param) {
      this.param = param;
    }

    public Map<String, Object> getParam() {
      return param;
    }

    public void setEventName(String eventName) {
      this.eventName = eventName;
    }

    @Override
    public String toString() {
      return StringUtils.formatPairs("mEventName", eventName,
          "mParam", param);
    }
  }

  /**
   * Plays voice clips for the page. A call for the same id while paused resumes; any other call
   * starts the clip from the beginning. voiceLocalId is updated after the choice, so it holds the
   * clip last asked for. Begin and end events go to the page only when that id names an existing
   * file.
   */
  class VoicePlayHandler extends JsApiBase implements VoicePlayCallback {
    String voiceLocalId;
    private String mCallbackId;

    public VoicePlayHandler(JsApiHandler2 jsPage, String eventName) {
      super(jsPage, eventName);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onError() {
      notifyFail(mCallbackId);
    }

    @Override
    public void onCompletion() {
      notifyVoicePlayEnd("onCompletion");
    }

    @Override
    public void onStart() {
      notifyVoicePlayStart();
    }


    private void notifyVoicePlayStart() {
      Logger3.t("Wx3rdJsApi", (Object) "notifyOnVoicePlayStart");
      if (!FileUtil.isFileExist(voiceLocalId)) {
        return;
      }

      Map<String, Object> result = new HashMap<>();
      result.put("localId", voiceLocalId);
      jsBridge.sendJsEvent("onVoicePlayBegin", result);
    }

    private void notifyVoicePlayEnd(String reason) {
      Logger3.t("Wx3rdJsApi", (Object) "notifyOnVoiceRecordEnd reason:", reason);
      if (!FileUtil.isFileExist(voiceLocalId)) {
        return;
      }

      Map<String, Object> result = new HashMap<>();
      result.put("localId", voiceLocalId);
      jsBridge.sendJsEvent("onVoicePlayEnd", result);
    }


    @Override
    public void run(JsApiHandler2 jsHandler2, String jsCallbackId, Bundle bundle) {
      SS.reportKv(78502671, "JSAPI_playVoice", 1);
      mCallbackId = jsCallbackId;
      String localId = bundle.getString("localId");
      // Resume needs the player started, paused, and on the same id.
      if (ISilkPlayer.get().hasStarted() && ISilkPlayer.get().isPause() && StringUtil2.isEqual(localId, voiceLocalId)) {//resume play
        ISilkPlayer.get().resumePlay();
      } else { //first play
        ISilkPlayer.get().startPlay(localId, true, this, AudioConfig.VoiceCommonDef.TYPE_FILE_SPX);
      }

      voiceLocalId = localId;
    }
  }

  /**
   * Records voice for the page. It fails at once when checkVoip reports true; otherwise it names a
   * new SPX file and starts recording. The JS call succeeds when recording starts, and the
   * recording button shows until it stops or completes. onCompletion sends "onVoiceRecordEnd" with
   * the file path when the file exists.
   */
  class VoiceRecordHandler extends JsApiBase implements VoiceRecordCallback {
    String recordLocalId;
    private String mCallbackId;

    public VoiceRecordHandler(JsApiHandler2 jsPage, String methodName) {
      super(jsPage, methodName);
    }

    @Override
    public void onCompletion() {
      if (topBar != null) {
        topBar.setButton(48, 0, 0);
      }
      notifyVoiceRecordEnd("onCompletion");
    }

    @Override
    public void onError() {
      notifyFail(mCallbackId);
    }

    @Override
    public void onStart(int state) {
      if (topBar != null) {
        topBar.setButton(48, 0, 2131830019);
      }
      notifySuccess(mCallbackId, null);
    }

    @Override
    public void onStop() {
      if (topBar != null) {
        topBar.setButton(48, 0, 0);
      }
    }

    @Override
    public void onRecordProgress(int i) {

    }

    @Override
    public void onRecordStatus(int i) {

    }

    @Override
    public void run(JsApiHandler2 jsHandler2, String jsCallbackId, Bundle bundle) {
      Logger3.t("Wx3rdJsApi", (Object) event);
      SS.reportKv(78502671, "JSAPI_startRecord", 1);
      if (IVoip.get().checkVoip(false)) {
        notifyFail(jsCallbackId);
        return;
      }
      mCallbackId = jsCallbackId;
      recordLocalId = IVoip.get().createSpxMsgName();
      IVoip.get().startRecord(recordLocalId, AudioConfig.RECMODE.SPEEX, this);
    }

    private void notifyVoiceRecordEnd(String reason) {
      Logger3.t("Wx3rdJsApi", (Object) "notifyOnVoiceRecordEnd reason:", reason);

      String localId = IVoip.get().getVoiceMsgFilePath(recordLocalId);
      if (!FileUtil.isFileExist(localId)) {
        return;
      }
      Map<String, Object> result = new HashMap<>();
      result.put("localId", localId);
      jsBridge.sendJsEvent("onVoiceRecordEnd", result);
    }
  }

  /**
   * Holds one listener for all TOPICS; register is called from initData, and unregister from both
   * finish and onActivityDestroyed.
   */
  class TopicSubscription {
    TpfEventListener listener = new TpfEventListener() {
      public void onTPFEvent(String topic, int wParam, int lParam, int id, Object resp) {
        Logger3.d(WebViewActivity.TAG, (Object) "onTPFEvent", topic, wParam, lParam, id, resp);
        if (TextUtils.equals(topic, "TOPIC_STATIC_EVENT")) {
          // Only wParam 0 on the static-event topic triggers the H5 refresh callback.
          if(wParam == 0) {
            onRefreshH5();
          }
        } else if (TextUtils.equals(topic, "topic_web_view_event")) {
          if (resp instanceof WebEvent) {
            WebEvent webEvent = (WebEvent) resp;
            callJsEvent("webView.lpc", webEvent.getParam());
          }
        } else if(TextUtils.equals("WWAPIHelper", topic)) {
          if(authType == 3) {
            finish();
          }
        }
      }
    };

    private TopicSubscription() {
    }

    private void register() {
      AppContext.getEventCenter().subscribe(listener, TOPICS);
    }

    private void unregister() {
      AppContext.getEventCenter().unsubscribe(TOPICS, listener);
    }
  }
}
