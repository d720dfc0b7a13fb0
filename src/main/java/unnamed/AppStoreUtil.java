/*
 * Static helpers for the in-app store. They route store deep links to order, install or
 * app-manager screens, send link, rich and recommendation messages to corp admins, save a receipt
 * to disk, read and write corp config switches, and check order and payment model fields. Most
 * flows are asynchronous: a service callback parses a protobuf response, dismisses the caller's
 * progress indicator, then starts an activity or shows a dialog. Plain static fields carry state
 * between calls: a pending receipt model, reentrancy guards for opening orders and upgrade
 * notices, the last order-existence flags and the earliest time of the next preload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.wecomponent.MK;
import com.tencent.wework.appstore.api.AppOderActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallSolutionActivity_Params;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.appstore.api.SolutionOrderActivity_Params;
import com.tencent.wework.appstore.controller.AppStoreBatchOrderDetailActivity;
import com.tencent.wework.appstore.controller.AppStoreEngine;
import com.tencent.wework.appstore.controller.AppStoreOrderCertificationInfoActivity;
import com.tencent.wework.appstore.controller.AppStoreOrderDetailActivity;
import com.tencent.wework.appstore.controller.AppStoreOrderListActivity;
import com.tencent.wework.appstore.controller.OrderUpgradeGuideActivity;
import com.tencent.wework.appstore.controller.OrderUpgradeResultActivity;
import com.tencent.wework.appstore.corp.ServiceCorpApplyFragment;
import com.tencent.wework.appstore.corp.ServiceCorpInfoFragment;
import com.tencent.wework.appstore.corp.ServiceCorpNoFragment;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.order.AppOderActivity;
import com.tencent.wework.appstore.order.SolutionOrderActivity;
import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwMessage.MessageMarket;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.RegisterServiceCorpMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.RichMessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

/**
 * Only static members; every field below is process-wide and is read and written from service
 * callbacks without any locking.
 */
public class AppStoreUtil {
  /**
   * Touched only through getPendingReceipt, setPendingReceipt and clearPendingReceipt below;
   * nothing else in this class reads it.
   */
  private static AppStoreModels.CategoryModel pendingReceipt;
  /**
   * Reentrancy guard shared by notifyUpgrade and openVerifyRecord(Activity, long, int). While it
   * is true, a second call to either returns at once. Their callbacks also re-check it, so results
   * that arrive after it has been cleared are dropped.
   */
  private static boolean isNotifyingUpgrade = false;

  /**
   * Guard for openOrder. It is set before the asynchronous lookup and cleared in that lookup's
   * callback, so repeated taps while a lookup is pending are ignored.
   */
  private static boolean isOpeningOrder = false;
  /**
   * Bit mask last delivered by isOrderExist. It is reset to 0 when a call starts and written only
   * after the second query returns, so hasScene1Order and hasScene2Order read 0 in between.
   */
  private static int orderFlags = 0;
  /**
   * Despite the name, this holds the earliest epoch time in milliseconds at which
   * preloadAppStoreApps will fetch again. The initial 0 lets the first call through.
   */
  public static long lastPreloadTime = 0;

  /**
   * Shows the forward confirmation dialog for target. On the positive button it finds or creates a
   * one-to-one conversation, sends the link card and then any text typed in the dialog, finishes
   * activity and reports true to callback. Errors report false. Any other button does nothing, and
   * callback is never called in that case. callback may be null.
   */
  public static void sendLinkMessageWithDialog(final IContactItem target,
                                               final Activity activity,
                                               final String title,
                                               final String desc,
                                               final String url,
                                               final String thumbUrl,
                                               final Predicate<Boolean> callback) {
    // Only the target's photo, names and desc go into the dialog preview; url, title and thumbUrl
    // are used only once the user confirms.
    final Parcelable fowardParam =
        IMsg.get().makeFowardParam_AppStore(target.getPhotoUrl(), target.getDisplayName(), target.getRealName(), desc);
    IMsg.get().showForwardDialogUtil(activity, fowardParam, new DialogClickListener() {
      @Override
      public void onDialogButtonClick(final InputMessageResult messageResult) {
        // Other buttons leave the activity open and the callback untouched.
        if (messageResult.resultButton == DialogInterface.BUTTON_POSITIVE) {
          final ConversationItem item = IConversation.get().getConversationItemByRemoteId(target.getItemId());
          // No cached conversation with this contact exists, so one is created first and both
          // messages are sent from the creation callback.
          if (item == null) {
            IConversation.get().createConversation(new User[]{target.getUser()},
                new ICommonConversationOperateCallback() {
                  @Override
                  public void onResult(int errorCode, Conversation conversation, String errorText) {
                    // The activity is finished before the outcome is checked, so the success and
                    // failure paths both end with it closed.
                    activity.finish();
                    if (errorCode == 0 && conversation != null) {
                      try {
                        // The new conversation is put into the cache before sending;
                        // sendLinkMessage repeats this step for the existing-conversation path.
                        IConversation.get().updateConversationCache(new Conversation[]{conversation});
                        sendLinkMessage(activity, conversation, url, title, desc, thumbUrl);
                        // sendRichMessage skips a null input message, so with no remark only the
                        // link card is sent.
                        sendRichMessage(activity, conversation, messageResult.getInputMessage());
                        if (callback != null) {
                          callback.test(true);
                        }
                      } catch (Exception e) {
                        // An exception thrown while sending counts as failure: a generic toast
                        // appears and callback gets false.
                        ToastUtil.show(AppContext2.getString(2131832092), 0);
                        if (callback != null) {
                          callback.test(false);
                        }
                      }
                    } else {
                      // The server's errorText is preferred when it is non-empty; otherwise the
                      // same generic string used for send exceptions is shown.
                      ToastUtil.show(
                          TextUtils.isEmpty(errorText) ?
                              AppContext2.getString(2131832092) : errorText, 0);
                      if (callback != null) {
                        callback.test(false);
                      }
                    }
                  }
                });
          } else {
            // The conversation already exists, so both sends happen right away. callback gets true
            // once the sends have been issued, not when delivery is confirmed, because the send
            // callbacks are not awaited.
            sendLinkMessage(activity, IConversation.get().getConversation(item), url, title, desc, thumbUrl);
            sendRichMessage(activity, IConversation.get().getConversation(item), messageResult.getInputMessage());
            activity.finish();
            if (callback != null) {
              callback.test(true);
            }
          }
        }
      }
    });
  }

  /**
   * Uses the same fallback drawable as setImage, but in the opposite order: it tries setImage
   * first and falls back to setContact. setImage goes through setContactAvatar, which tries
   * setContact first.
   */
  public static void setDefaultAvatar(final PhotoImageView view, final String url) {
    setImageWithFallback(view, url, 2131232106);
  }

  /**
   * Same fallback drawable as setDefaultAvatar, loaded contact-first through setContactAvatar.
   */
  public static void setImage(final PhotoImageView view, final String url) {
    setContactAvatar(view, url, 2131232106);
  }

  /**
   * Loads url through setContact. If that load fails and the view still shows the same url, it
   * retries once through setImage. The listener removes itself on the first load-end event, so
   * there is at most one retry. Any Throwable during setup is swallowed.
   */
  public static void setContactAvatar(final PhotoImageView view, final String url, final int avatarRes) {
    try {
      view.setOnUrlLoadListener(new PhotoImageView.OnUrlLoadListener() {
        @Override
        public void onUrlLoadStart() {
        }

        @Override
        public void onUrlLoadEnd(boolean success) {
          view.setOnUrlLoadListener(null);
          if (!success) {
            // The url comparison skips the retry when the view has meanwhile been bound to another
            // url, as happens with recycled list rows. An empty url never retries.
            if (!TextUtils.isEmpty(url) && TextUtils.equals(url, view.getImageUrl())) {
              view.setImage(url, avatarRes, true, true, null);
            }
          }
        }
      });
      view.setContact(url, avatarRes);
    } catch (Throwable ignored) {
    }
  }

  /**
   * Mirror of setContactAvatar: it loads through setImage first and retries once through
   * setContact if the load fails and the view still shows the same url.
   */
  public static void setImageWithFallback(final PhotoImageView view, final String url, final int avatarRes) {
    try {
      view.setOnUrlLoadListener(new PhotoImageView.OnUrlLoadListener() {
        @Override
        public void onUrlLoadStart() {
        }

        @Override
        public void onUrlLoadEnd(boolean success) {
          view.setOnUrlLoadListener(null);
          if (!success) {
            if (!TextUtils.isEmpty(url) && TextUtils.equals(url, view.getImageUrl())) {
              view.setContact(url, avatarRes);
            }
          }
        }
      });
      // The listener is installed before the load starts, so a load that ends at once is still
      // observed.
      view.setImage(url, avatarRes, true, true, null);
    } catch (Throwable ignored) {
    }
  }

  /**
   * Serialises receipt to protobuf bytes and writes them on a background thread to the fixed file
   * path that loadSavedReceipt reads. Each save overwrites the previous one. A null receipt is
   * ignored and writes nothing.
   */
  public static void saveReceipt(final AppStoreModels.Receipt receipt) {
    if (receipt == null) {
      return;
    }
    ThreadUtil.runOnBackground(new Runnable() {
      @Override
      public void run() {
        FileUtil.writeBytes(getSavedReceiptFilePath(), MessageNano.toByteArray(receipt));
        Logger.v("AppStoreUtil", "AppStoreUtil.saveReceipt", "save success");
      }
    });
  }

  /**
   * Delivers the saved receipt, or null when the file is missing, empty, unreadable or
   * unparseable. If the file exists, callback runs on the background thread. If it is missing,
   * callback runs synchronously on the caller's thread. Callers must not assume either thread. A
   * null callback is allowed.
   */
  public static void loadSavedReceipt(final Predicate<AppStoreModels.Receipt> callback) {
    final File file = new File(getSavedReceiptFilePath());
    if (file.exists()) {
      ThreadUtil.runOnBackground(new Runnable() {
        @Override
        public void run() {
          final byte[] b = FileUtil.readBytes(file);
          // A null or zero-length read is reported the same way as a missing file.
          if (b == null || b.length == 0) {
            if (callback != null) {
              callback.test(null);
            }
          } else {
            try {
              final AppStoreModels.Receipt receipt = AppStoreModels.Receipt.parseFrom(b);
              if (callback != null) {
                callback.test(receipt);
              }
            } catch (InvalidProtocolBufferNanoException e) {
              // Bytes that fail to parse are logged and reported as null; the bad file is left in
              // place and will fail again on the next load.
              e.printStackTrace();
              if (callback != null) {
                callback.test(null);
              }
            }
          }
        }
      });
    } else {
      if (callback != null) {
        callback.test(null);
      }
    }
  }

  /**
   * Builds the receipt path as the "appstore" data directory, then the platform separator, then
   * "savedReceipt". Each call logs the path.
   */
  private static String getSavedReceiptFilePath() {
    final String dir = FileUtil.getDataPath("appstore");
    final StringBuilder builder = new StringBuilder();
    builder.append(dir);
    builder.append(File.separator);
    builder.append("savedReceipt");
    final String filePath = builder.toString();
    Logger.v("AppStoreUtil", "AppStoreUtil.getSavedReceiptFilePath", filePath);
    return filePath;
  }

  public static AppStoreModels.CategoryModel getPendingReceipt() {
    return pendingReceipt;
  }

  public static void clearPendingReceipt() {
    pendingReceipt = null;
  }

  public static void setPendingReceipt(final AppStoreModels.CategoryModel model) {
    pendingReceipt = model;
  }

  /**
   * Matches urlString against six prefixes. It returns false for an empty or unmatched string so
   * the caller can try other handlers, and true for every matched prefix, even when the later
   * asynchronous work fails. Each prefix sets funcType, which is passed on to the order screens,
   * plus isAppOrderSource or isOpenAppManager. The contact-manager prefix sets neither flag and
   * falls through to the last branch, where an admin is picked and sent a link card.
   */
  public static boolean handleScheme(final SuperActivity superActivity, String urlString) {
    if (TextUtils.isEmpty(urlString)) {
      return false;
    }
    boolean isHandled = false;
    boolean isAppOrderSource = false;
    boolean isOpenAppManager = false;
    // The default -1 survives only for the contact-manager and manage prefixes, and neither of
    // those branches reads funcType.
    int funcType = -1;
    if (urlString.startsWith("wxwork://appstore_update?")) {
      funcType = -2;
      isHandled = true;
      isAppOrderSource = true;
    } else if (urlString.startsWith("wxwork://appstore_rebuy?")) {
      funcType = -3;
      isHandled = true;
      isAppOrderSource = true;
    } else if (urlString.startsWith("wxwork://appstore_renew?")) {
      funcType = 2;
      isHandled = true;
      isAppOrderSource = true;
    } else if (urlString.startsWith("wxwork://appstore_contact_mgr?")) {
      isHandled = true;
    } else if (urlString.startsWith("wxwork://appstore_manage?")) {
      isHandled = true;
      isOpenAppManager = true;
    } else if (urlString.startsWith("wxwork://appstore_promotioncase_install?")) {
      // For view-only users the promotion-case install link is consumed without any action:
      // returning true stops other handlers from opening it.
      if (isViewOnly()) {
        return true;
      } else {
        isHandled = true;
        isAppOrderSource = true;
        funcType = 0;
      }
    }

    if (!isHandled) {
      return false;
    }

    // appid and open_case_id are read for every matched prefix. Either may be null, and each
    // branch below checks the one it needs.
    final Uri uri = Uri.parse(urlString);
    final String appId = uri.getQueryParameter("appid");
    final String openCaseId = uri.getQueryParameter("open_case_id");
    Logger.d("AppStoreUtil", "AppStoreUtil.handleScheme", "appid", appId, openCaseId);
    if (isOpenAppManager) {
      superActivity.showProgress("");
      AppStoreService.getService().GetAppInfo(appId, new IAppStoreService.GetAppInfoCallBack() {
        @Override
        public void callback(int errorCode,
                             boolean isLocalData,
                             AppStoreModels.AppInfo app,
                             AppStoreModels.ServiceCorpModel serviceCorpModel,
                             List<AppStoreModels.AppInfo> serviceCorpApps, AppStoreModels.PathValuesHolderFactory pathValues,
                             AppStoreModels.BlockOrderInfo blockOrderInfo) {
          Logger.d("AppStoreUtil", "GetAppInfo2 callback",
                   isLocalData, errorCode);
          // A callback flagged as local data is ignored and leaves the progress indicator up; only
          // the non-local result dismisses it.
          if (isLocalData) {
            return;
          }
          superActivity.dismissProgress();
          // On an error or a null app the failure is only logged; the user sees nothing beyond the
          // progress indicator going away.
          if (errorCode == 0 && app != null) {
            IEnterprise.get().startEnterpriseThirdPartyAppManagerDetailActivity(superActivity,
                app.corpappId, app.corpappId,
                9420);
          } else {
            Logger.d("AppStoreUtil", "GetAppInfo2 unpaid order");
          }
        }
      });
    } else if (isAppOrderSource) {
      // Final copy of funcType so the anonymous callbacks below can read it; funcType itself is
      // reassigned and so cannot be captured.
      final int typeCopy = funcType;
      // The open_case_id request and the appid request below are independent: a link that carries
      // both parameters starts both flows.
      if (!TextUtils.isEmpty(openCaseId)) {
        final AppStoreModels.PromotionCaseRequest request = new AppStoreModels.PromotionCaseRequest();
        request.openCaseId = openCaseId;
        superActivity.showProgress("");
        AppStoreService.getService().GetPromotionCaseDetail(request,
            new ICommonResultDataISBsCallback() {
              @Override
              public void onResult(final int errorCode, final String errorMessage, final byte[] data) {
                Logger.d("AppStoreUtil", "GetPromotionCaseList", errorCode,
                    errorMessage);
                // On a request error, progress is dismissed and the server message is shown, or a
                // default string when that message is empty.
                if (errorCode != 0) {
                  superActivity.dismissProgress();
                  DialogUtil.showAlertDialog(superActivity, null,
                      TextUtils.isEmpty(errorMessage) ?
                          AppContext2.getString(2131823869) : errorMessage,
                      AppContext2.getString(2131823994), null);
                  return;
                }
                try {
                  final SolutionOrderActivity_Params params = new SolutionOrderActivity_Params();
                  final AppStoreModels.PromotionCaseResponse response =
                      AppStoreModels.PromotionCaseResponse.parseFrom(data);
                  params.promotionCase = response.promotionCase;
                  // Type 0, from the promotion-case install prefix, installs the solution directly
                  // with from set to 2. Types -2, -3 and 2 first fetch the case's paid info, then
                  // open the solution order screen with request code 103.
                  if (typeCopy == 0) {
                    superActivity.dismissProgress();
                    final AppStoreInstallSolutionActivity_Params installParams =
                        new AppStoreInstallSolutionActivity_Params();
                    installParams.promotionCase = params.promotionCase;
                    installParams.serviceCorp = params.promotionCase.serviceCorp;
                    installParams.from = 2;
                    AppStoreEngine.INSTANCE.installSolution(superActivity, installParams, null,
                        null, 0);
                  } else {
                    final AppStoreModels.PaidInfoRequest paidInfoRequest = new AppStoreModels.PaidInfoRequest();
                    paidInfoRequest.openCaseId = params.promotionCase.openCaseId;
                    AppStoreService.getService().GetPromotionCasePaidInfo(paidInfoRequest,
                        new ICommonResultDataISBsCallback() {
                          @Override
                          public void onResult(final int errorCode, final String errorMessage, final byte[] data) {
                            // Progress is dismissed here on both outcomes of the paid-info
                            // request, before the response is parsed.
                            superActivity.dismissProgress();
                            if (errorCode != 0) {
                              DialogUtil.showAlertDialog(superActivity, null,
                                  TextUtils.isEmpty(errorMessage) ?
                                      AppContext2.getString(2131823869) : errorMessage,
                                  AppContext2.getString(2131823994), null);
                              return;
                            }
                            try {
                              final AppStoreModels.PaidInfoResponse paidInfoResponse =
                                  AppStoreModels.PaidInfoResponse.parseFrom(data);
                              // The paid info and type are attached to the params built from the
                              // first response, so the order screen receives the case, its paid
                              // info and the flow type together.
                              params.paidInfo = paidInfoResponse;
                              params.type = typeCopy;
                              AppContext2
                                  .startActivityForResult(superActivity,
                                      103,
                                      SolutionOrderActivity.launcher.makeIntent(params));
                            } catch (final Throwable e) {
                              superActivity.dismissProgress();
                            }
                          }
                        });
                  }
                } catch (final Throwable e) {
                  // Any parse or launch failure in the case flow only dismisses progress; no
                  // message is shown.
                  superActivity.dismissProgress();
                }
              }
            });
      }
      if (!TextUtils.isEmpty(appId)) {
        superActivity.showProgress("");
        AppStoreService.getService().GetAppInfo(appId, new IAppStoreService.GetAppInfoCallBack() {
          @Override
          public void callback(int errorCode,
                               boolean isLocalData,
                               final AppStoreModels.AppInfo app,
                               final AppStoreModels.ServiceCorpModel serviceCorpModel,
                               List<AppStoreModels.AppInfo> serviceCorpApps,
                               AppStoreModels.PathValuesHolderFactory pathValuesHolderFactory,
                               AppStoreModels.BlockOrderInfo blockOrderInfo) {
            Logger.d("AppStoreUtil", "GetAppInfo callback",
                isLocalData, errorCode);
            if (isLocalData) {
              return;
            }
            // A blocking-order message takes priority over every type. getBlockOrderErrStr returns
            // null for a null info or errCode 1, and only then does the type-specific flow run.
            final CharSequence blockOrderErrText = AppStoreUtil.getBlockOrderErrStr(blockOrderInfo);
            if (!TextUtils.isEmpty(blockOrderErrText)) {
              Logger.d("AppStoreUtil", "GetAppInfo unpaid order");
              superActivity.dismissProgress();
              DialogUtil.showAlertDialog(superActivity, null, blockOrderErrText,
                  AppContext2.getString(2131823994), null);
            } else if (typeCopy == 2) {
              final AppStoreModels.StandardPriceRequest request = new AppStoreModels.StandardPriceRequest();
              request.editionId = app.paidAppInfo.editionId;
              request.thirdappId = app.paidAppInfo.thirdappId;
              Logger.d("AppStoreUtil", "GetStandardPriceInfo");
              AppStoreService.getService().GetStandardPriceInfo(request,
                  new ICommonResultDataISBsCallback() {
                    @Override
                    public void onResult(final int errorCode, final String errorMessage, final byte[] data) {
                      Logger.d("AppStoreUtil", "GetStandardPriceInfo", errorCode);
                      superActivity.dismissProgress();
                      if (errorCode != 0) {
                        try {
                          DialogUtil.showAlertDialog(superActivity, null,
                              TextUtils.isEmpty(errorMessage) ?
                                  AppContext2.getString(2131823869) : errorMessage,
                              AppContext2.getString(2131823994), null);
                        } catch (final Throwable e) {}
                      } else {
                        try {
                          final AppStoreModels.StandardPriceResponse priceResponse =
                              AppStoreModels.StandardPriceResponse.parseFrom(data);
                          // Index 0 is read directly, so an empty prices array throws here; the
                          // surrounding catch then swallows it and no screen opens.
                          final AppOderActivity_Params params =
                              new AppOderActivity_Params(app, null, typeCopy,
                                  serviceCorpModel, priceResponse.priceInfo.prices[0], null);
                          AppContext2.startActivityForResult(superActivity, 103,
                              AppOderActivity.launcher.makeIntent(params));
                        } catch (final Throwable t) {}
                      }
                    }
                  });
            } else {
              superActivity.dismissProgress();
              final AppOderActivity_Params params =
                  new AppOderActivity_Params(app, null, typeCopy, serviceCorpModel,
                      null, null);
              AppContext2.startActivityForResult(superActivity, 103,
                  AppOderActivity.launcher.makeIntent(params));
            }
          }
        });
      }
    } else {
      // In the contact-manager branch the card's url, title, description and thumbnail all come
      // from query parameters of the same link, and any of them may be null.
      final String url = uri.getQueryParameter("url");
      final String title = uri.getQueryParameter("title");
      final String desc = uri.getQueryParameter("desc");
      final String thumbUrl = uri.getQueryParameter("thumb_url");
      // Runs once the user has picked exactly one admin. It opens the forward dialog over the
      // picker activity with the link fields captured above.
      final BiPredicate<IContactItem, Activity> callback =
          new BiPredicate<IContactItem, Activity>() {
            @Override
            public boolean call(IContactItem target, Activity activity) {
              Logger.v("AppStoreUtil", "AppStoreUtil.openSelectOneAdminAndDoSomething.onResult",
                  target.getRealName());
              sendLinkMessageWithDialog(target, activity, title, desc, url, thumbUrl, null);
              return true;
            }
          };

      // A null AppStoreCallback means no progress hooks fire. Fetch failures still show their
      // dialog or toast through handleAdminFetchFailure.
      openSelectOneAdminAndDoSomething(superActivity, null, callback);
    }
    return true;
  }

  /**
   * Wraps richMessage as message type 2 and sends it, ignoring the send result. A null richMessage
   * sends nothing.
   */
  private static void sendRichMessage(final Context context, final Conversation conversation, final RichMessage richMessage) {
    if (richMessage != null) {
      IMsg.get().sendMessage(context,
          conversation, IMsg.get().buildMessage(2, richMessage),
          null, new ISendMessageCallback() {
        @Override
        public void onResult(int errorCode, Conversation retConversation, Message message) {
        }

        @Override
        public void onProgress(Message message, long currentSize, long totalSize) {
        }
      });
    }
  }

  /**
   * Re-caches the conversation, builds a link message from the four fields, and sends it as
   * message type 13. A success toast appears only for error code 0; failures are silent.
   */
  private static void sendLinkMessage(final Context context, final Conversation conversation,
                                      String url, String title, String desc, String thumbUrl) {
    IConversation.get().updateConversationCache(new Conversation[]{conversation});
    final LinkMessage linkMessage =
        IMsg.get().buildLinkMessage(url, title, desc, thumbUrl, null);
    IMsg.get().sendMessage(context, conversation,
        IMsg.get().buildMessage(13, linkMessage), null,
        new ISendMessageCallback() {
          @Override
          public void onResult(int errorCode, Conversation retConversation,
                               Message message) {
            if (errorCode == 0) {
              ToastUtil.show(AppContext2.getString(2131828132), 0);
            }
          }

          @Override
          public void onProgress(Message message, long currentSize,
                                 long totalSize) {
          }
        });
  }

  /**
   * Shows a dialog asking the user to recommend app to admin, with an optional remark field.
   * Confirm resolves the deferred with the remark; the done handler opens a conversation with
   * admin and calls sendRecommendMessage. Cancel rejects it. Both paths call callback.onComplete
   * first. showCard selects an app-card layout, used over the picker activity, or a layout headed
   * by the admin's contact details.
   */
  private static void sendRecommendInstall(final Activity activity, final IContactItem admin,
                                           final boolean showCard, final App app,
                                           final AppStoreCallback callback, final SuperActivity superActivity) {
    Logger.t("AppStoreUtil", "sendRecommendInstallMessage vid=", admin.getItemId());
    // msgType comes from callback when one is given. For type 1, title and desc are replaced with
    // fixed strings. These values are written onto the object app.getMessageMarket() returned.
    final MessageMarket messageMarket = app.getMessageMarket();
    if (callback != null) {
      messageMarket.msgType = callback.getMsgType();
    }
    if (messageMarket.msgType == 1) {
      messageMarket.title = AppContext2.getString(2131821563, new Object[]{app.getName()});
      messageMarket.desc = AppContext2.getString(2131821569);
    }

    // Receives the latest Editable from the text watcher. It stays null until the user types, so
    // confirming an untouched field yields a null remark.
    final ValueHolder<Editable> input = new ValueHolder<>();
    // The deferred separates the button click from the send flow: resolve carries the remark to
    // the done handler, and reject runs only the fail handler.
    final Deferred<String, Void, Void> deferred = new DeferredImpl<>();
    deferred.promise().done(new DoneCallback<String>() {
      @Override
      public void onDone(final String remark) {
        if (callback != null) {
          // onComplete fires before the conversation is created, so it marks the end of the
          // dialog, not the end of the send.
          callback.onComplete();
        }
        IConversation.get().createConversation("", new User[]{admin.getUser()},
            0L, new ICommonConversationOperateCallback() {
              @Override
              public void onResult(int errorCode, Conversation conversation, String errorText) {
                if (errorCode == 0 && conversation != null) {
                  try {
                    IConversation.get().updateConversationCache(new Conversation[]{conversation});
                    sendRecommendMessage(activity, conversation.getInfo().id, messageMarket,
                        remark, app, callback);
                  } catch (Exception e) {
                    ToastUtil.show(AppContext2.getString(2131832092), 0);
                  }
                } else {
                  // On a creation error, checkConversationErrorCode handles the message. If it
                  // throws, a toast with errorText, or a generic string, is shown instead.
                  try {
                    IConversation.get().checkConversationErrorCode(superActivity, errorCode, errorText);
                  } catch (Throwable t) {
                    ToastUtil.show(
                        TextUtils.isEmpty(errorText) ?
                            AppContext2.getString(2131832092) : errorText,
                        0);
                  }
                }
              }
            });
      }
    }).fail(new FailCallback<Void>() {
      @Override
      public void onFail(Void result) {
        if (callback != null) {
          callback.onComplete();
        }
      }
    });

    final ConfirmDialogBuilder.Builder.ContentCallback<EditTextView> callbackEditText =
        new ConfirmDialogBuilder.Builder.ContentCallback<EditTextView>() {
      @Override
      public void onCreateContent(final EditTextView editText) {
        // The hint text depends only on whether msgType is 1.
        editText.setHint(AppContext2.getString(
            messageMarket.msgType == 1 ?
                2131821570 : 2131821851));
        // Only afterTextChanged does anything; it stores the live Editable, which is turned into a
        // String when the button is clicked.
        editText.addTextWatcher(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable s) {
            input.value = s;
          }
        });
      }
    };

    final ConfirmDialogBuilder.Builder builder = new ConfirmDialogBuilder.Builder();
    ConfirmDialogBuilder dialogBuilder;
    // Card-mode titles: msgType 1, 2 and 3 each get their own title, where 3 uses the app name,
    // and every other value gets a default string.
    if (showCard) {
      String title = null;
      if (messageMarket.msgType == 1) {
        title = AppContext2.getString(2131821856);
      } else if (messageMarket.msgType == 2) {
        title = AppContext2.getString(2131821855);
      } else if (messageMarket.msgType == 3) {
        title = app.getName();
      } else {
        title = AppContext2.getString(2131821854);
      }
      dialogBuilder = builder
          .setTitle(title)
          .setContentBinder(new AppItemViewBinder() {
            @Override
            protected void onBind(ViewHolderBase viewHolder) {
              final TextView textViewTitle = (TextView) viewHolder.view(2131300955);
              final TextView textViewSubTitle = (TextView) viewHolder.view(2131300957);
              final MultiPhotoImageView viewAvatar = (MultiPhotoImageView) viewHolder.view(2131302438);
              textViewTitle.setText(app.getName());
              // Type 1 hides the subtitle while keeping the app name as the title line.
              if (messageMarket.msgType == 1) {
                textViewSubTitle.setVisibility(View.GONE);
              }
              // Type 3 shows the app description on up to two lines in place of name and subtitle,
              // and sets a default avatar drawable for the icon view.
              if (messageMarket.msgType == 3) {
                textViewTitle.setText(app.getDescription());
                textViewSubTitle.setVisibility(View.GONE);
                textViewTitle.setSingleLine(false);
                textViewTitle.setMaxLines(2);
                viewAvatar.setDefaultAvataRes(2131231107);
              } else {
                textViewSubTitle.setText(app.getSubTitle());
              }
              viewAvatar.setPhotoUrls(app.getIconUrls());
            }
          })
          .setContentCallback(callbackEditText)
          .create(activity);

    } else {
      // Without a card, the dialog shows the admin's avatar and name plus the market message title
      // as its body.
      dialogBuilder = builder
          .setTitle(AppContext2.getString(messageMarket.msgType == 1 ?
              2131821856 : 2131821850))
          .setContact(admin.getAvatarUrl(),
              admin.getShowName(false))
          .showContact()
          .setMessage(messageMarket.title)
          .setContentCallback(callbackEditText)
          .create(activity);
    }
    // The positive label depends on whether msgType is 1; the negative label is fixed.
    dialogBuilder
        .setButton(DialogInterface.BUTTON_POSITIVE,
            AppContext2.getString(messageMarket.msgType == 1 ?
                2131821567 : 2131821852))
        .setButton(DialogInterface.BUTTON_NEGATIVE, AppContext2.getString(2131823783))
        .setOnButtonClickListener(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The dialog is dismissed before either outcome, so the send or cancel work runs with
            // no dialog showing.
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
              // Only card mode finishes the activity, which there is the picker opened by
              // openAdminPicker. In contact mode the activity is the caller's SuperActivity, which
              // stays open.
              if (showCard) {
                activity.finish();
              }
              deferred.resolve(input.value == null ? null : input.value.toString());
            } else {
              deferred.reject(null);
            }
          }
        });
    dialogBuilder.show();

  }

  /**
   * Sends the recommendation into an existing conversation. For msgType 3 it sends a link card
   * built from the app's name, description and icon, with a register link carrying typeFlag and
   * registerFrom and a service-corp extension, as message type 13. Any other type sends the
   * MessageMarket itself as type 72. On success the remark follows as plain text.
   */
  private static void sendRecommendMessage(final Context context,
                                           final long conversationId,
                                           final MessageMarket messageMarket,
                                           final String remark,
                                           final App app,
                                           final AppStoreCallback callback) {
    if (callback != null) {
      // onSendStart fires even when the conversation lookup below fails and nothing is sent.
      callback.onSendStart();
    }
    ConversationItem con = IConversation.get().getConversationItem(conversationId);
    if (con == null) {
      // An unknown conversation id returns silently: no toast and no further callbacks.
      return;
    }
    MessageNano msg = null;
    int msgType = 72;
    if (messageMarket.msgType == 1) {
      SS.e(79505328, "third_pay_virtualtry_push_send", 1);
    }
    if (messageMarket.msgType == 3) {
      // The inner register link is percent-encoded with Uri.encode so it travels as the single
      // redirect query value of the outer link.
      final String encodedRegisterUrl = Uri.encode(String.format("https://open.app.example/wwopen/third/register?t=%1$d&f=%2$d",
          messageMarket.typeFlag, messageMarket.registerFrom));
      final String registerUrl = String.format("https://app.example/s/app?redirect=%s&open_login=true", encodedRegisterUrl);
      final LinkMessage linkMessage = IMsg.get().buildLinkMessage(registerUrl, app.getName(),
          app.getDescription(), app.getIconUrl(), null);
      RegisterServiceCorpMessage sevMsg = new RegisterServiceCorpMessage();
      sevMsg.typeFlag = messageMarket.typeFlag;
      sevMsg.registerFrom = messageMarket.registerFrom;
      // The extension carries the same typeFlag and registerFrom as the link, so a receiver can
      // read them without parsing the url.
      linkMessage.setExtension(WwRichmessage.sERVICECORPMESSAGE, sevMsg);
      msg = linkMessage;
      msgType = 13;
    } else {
      msg = messageMarket;
    }

    IMsg.get().sendMessage(context, IConversation.get().getConversation(con),
        msg, msgType, null, new ISendMessageCallback() {
          @Override
          public void onProgress(Message message, long currentSize,
                                 long totalSize) {
          }

          @Override
          public void onResult(int errorCode,
                               Conversation retConversation,
                               Message message) {
            if (errorCode != 0) {
              ToastUtil.show(AppContext2.getString(2131832092), 0);
            } else {
              // The remark is sent only after the recommendation succeeds, so it arrives after the
              // card. onClickReason tells the caller that a remark was included.
              if (!StringUtil2.isEmpty(remark)) {
                if (callback != null) {
                  callback.onClickReason();
                }
                IMsg.get().sendTextualMessage(null,
                    conversationId, remark,
                    false);
              }
              // On success the toast is shown, then onRecommendSucc fires. On failure only a toast
              // appears and no success hook runs.
              ToastUtil.show(AppContext2.getString(2131828132), 0);
              if (callback != null) {
                callback.onRecommendSucc();
              }
            }
          }
        });
  }

  /**
   * Admins, as decided by isAdmin, get the one-app install flow built from the app's info and
   * vendor, with from passed through and request code -1. Everyone else is sent to
   * recommendAppToAdmin on the top activity. For an app that is already installed, nothing happens
   * for either kind of user.
   */
  public static void installApp(Context context, App app, int from) {
    if (isAdmin()) {
      if (!app.isInstalled()) {
        AppStoreInstallOneAppActivity_Params params = new AppStoreInstallOneAppActivity_Params();
        params.installInfo = new AppStoreInstallInfo(app.getAppInfo());
        params.vendorInfo = new AppStoreVendorInfo(
            app.getVendor().getInfo()
        );
        params.installType = AppStoreInstallOneAppActivity_Params.INSTALL_TYPE_ONE_APP;
        params.from = from;
        AppStoreEngine.INSTANCE.installApp(context, params, null, -1);
      }
    } else {
      if (!app.isInstalled()) {
        // The top activity is cast to SuperActivity, so this path needs a SuperActivity on top;
        // any other type throws ClassCastException.
        recommendAppToAdmin((SuperActivity) AppContext2.getTopActivity(), app, null);
      }
    }
  }

  /**
   * Reads query parameters t and f as longs and opens the service-corp flow with request code -1
   * and from set to 1. A missing or non-numeric value throws inside the try, is only logged, and
   * nothing opens.
   */
  public static void handleServiceCorpQr(final Context context, final String url) {
    Logger.d("AppStoreUtil", "handleServiceCorpQr", url);
    try {
      final Uri uri = Uri.parse(url);
      final long typeFlag = Long.parseLong(uri.getQueryParameter("t"));
      final long from = Long.parseLong(uri.getQueryParameter("f"));
      openServiceCorpInfo(context, typeFlag, from, -1, 1);
    } catch (final Throwable e) {
      Logger.d("AppStoreUtil", "handleServiceCorpQr", e);
    }
  }

  /**
   * When the corp check at the top is true, ServiceCorpNoFragment opens without any request.
   * Otherwise simple service-corp info is fetched. An existing service corp opens the info screen
   * with from. A non-service corp opens the apply screen with the returned apply info and a
   * register info built from typeFlag and registerFrom. errorCode is not checked before parsing,
   * and parse failures are silently ignored.
   */
  public static void openServiceCorpInfo(final Context context, final long typeFlag, final long registerFrom,
                                         final int requestCode, final int from) {
    Logger.d("AppStoreUtil", "openServiceCorpInfo", typeFlag, registerFrom);
    if (IEnterpriseMgr.get().isTencent()) {
      final ServiceCorpNoFragment.Param param = new ServiceCorpNoFragment.Param();
      AppContext2.startActivityForResult(context, requestCode, ServiceCorpNoFragment.launcher.makeIntent(context, param));
      return;
    }
    final AppStoreModels.ServiceCorpInfoRequest request = new AppStoreModels.ServiceCorpInfoRequest();
    AppStoreService.getService().GetSimpleServiceCorpInfo(request,
        new ICommonResultDataISBsCallback() {
          @Override
          public void onResult(final int errorCode, final String errorMsg, final byte[] data) {
            Logger.d("AppStoreUtil", "onResult", errorCode, errorMsg);
            try {
              final AppStoreModels.ServiceCorpInfoResponse response = AppStoreModels.ServiceCorpInfoResponse.parseFrom(data);
              if (response.isServiceCorp) {
                final ServiceCorpInfoFragment.Param param = new ServiceCorpInfoFragment.Param();
                param.setServiceCorp(response.serviceCorp);
                param.setFrom(from);
                AppContext2.startActivityForResult(context, requestCode,
                    ServiceCorpInfoFragment.launcher.makeIntent(context, param));
              } else {
                final ServiceCorpApplyFragment.Param param = new ServiceCorpApplyFragment.Param();
                param.setApplyInfo(response.applyInfo);
                final AppStoreModels.ServiceCorpRegisterInfo registerInfo = new AppStoreModels.ServiceCorpRegisterInfo();
                registerInfo.typeFlag = typeFlag;
                // The long is narrowed to int, keeping only its low 32 bits; ordinary small values
                // such as 5 pass unchanged.
                registerInfo.registerFrom = (int) registerFrom;
                param.setRegisterInfo(registerInfo);
                AppContext2.startActivityForResult(context, requestCode,
                    ServiceCorpApplyFragment.launcher.makeIntent(context, param));
              }
            } catch (Throwable t) {
            }
          }
        });
  }

  /**
   * Dispatches on jumpInfo.type. Type 1 launches an in-app mini program through IWxAppApi with
   * fixed scene arguments. Type 2 prepares WxPayManager and sends an open-SDK WXLaunchMiniProgram
   * request. Type 3 opens urlPath in the web launcher. It returns true for these three and false
   * for a null jumpInfo or any other type. Launch results are only logged.
   */
  public static boolean openPara(final Context context, final AppStoreModels.JumpInfo jumpInfo) {
    Logger.t("AppStoreUtil", "openPara");
    if (jumpInfo != null) {
      switch (jumpInfo.type) {
        case 1:
          IWxAppApi.get().AppBrandLauncher_launch(context, jumpInfo.username, "", jumpInfo.urlPath, 0, 0, 1119,
              IdKey_78503230.FromScene.WORKSPACE, new FutureCallback() {
                public void onComplete() {
                }

                public void onError(int errorCode, String errorMsg) {
                  Logger.v("AppStoreUtil", "jump to wework program error", errorCode);
                }
              });
          return true;
        case 2: {
          final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
          req.userName = jumpInfo.username;
          req.path = jumpInfo.urlPath;
          WxPayManager.getInstance().prepare();
          WxPayManager.getInstance().launchMiniProgram(req, new WxPayManager.WxPayCallback() {
            public void onWxSdkRespCallback(int errorCode, String errorMsg) {
              Logger.v("AppStoreUtil", "jump to wx program result", errorCode, errorMsg);
            }
          });
          return true;
        }
        case 3:
          JsWebLauncher.open(context, "", jumpInfo.urlPath);
          return true;
        default:
          break;
      }
    }
    return false;
  }

  /**
   * Handles two order error codes and reports whether it did. Code 2 shows errorMsg as a toast, or
   * a default string when errorMsg is empty. Code 3 shows a two-button dialog leading to corp
   * authentication. Any other code returns false, so the caller must show its own error.
   */
  public static boolean handleOrderError(final SuperActivity superActivity, final int errorCode,
                                         final String errorMsg) {
    switch (errorCode) {
      case 2: {
        String errMsg = errorMsg;
        if (StringUtil2.isEmpty(errorMsg)) {
          errMsg = AppContext2.getString(2131830537);
        }
        ToastUtil.show(errMsg, 0);
        return true;
      }
      case 3:
        DialogUtil.showDialog(superActivity,
            AppContext2.getString(2131821664),
            AppContext2.getString(2131821662),
            AppContext2.getString(2131821663),
            AppContext2.getString(2131823783),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                  // When gotoCorpAuth's promise is resolved, a resume hook is registered so that
                  // returning to the app refreshes the licence status.
                  AppStoreUtil.gotoCorpAuth().done(new DoneCallback() {
                    @Override
                    public void onDone(Object o) {
                      try {
                        // The hook removes itself after its first resume, so each registration
                        // refreshes at most once. Any failure while adding it is ignored.
                        superActivity.addLifecycleComponent(new ResumeLifecycleComponent(superActivity) {
                          @Override
                          public void onActivityResumed(Activity activity) {
                            super.onActivityResumed(activity);
                            AppStoreUtil.fetchCorpAuthLicenceStatus();
                            if (activity instanceof SuperActivity) {
                              ((SuperActivity) activity).removeLifecycleComponent(this);
                            }
                          }
                        });
                      } catch (Exception ignored) {
                      }
                    }
                  });
                }
              }
            }
        );
        return true;
      default:
        return false;
    }
  }

  /**
   * Wraps each remote AppInfo in an App that shares the same group, with null as the second
   * argument, and keeps the input order. A null remoteApps throws NullPointerException from the
   * for-each loop.
   */
  public static List<App> buildAppList(final AppStoreModels.ServiceCorpModel group,
                                       final List<AppStoreModels.AppInfo> remoteApps) {
    final ArrayList<App> localApps = new ArrayList<App>();
    for (final AppStoreModels.AppInfo remoteApp : remoteApps) {
      localApps.add(new App(remoteApp, null, group));
    }
    return localApps;
  }

  /**
   * Returns true when availability is 2, or when it is 1 and openRange.newFlag is 0, 1 or 2;
   * everything else is false. openRange is read only when availability is 1. Example: availability
   * 1 with newFlag 3 gives false; availability 2 gives true without looking at openRange.
   */
  public static boolean isAppAvailable(final AppStoreModels.AppAvailability availability) {
    if (availability.availability == 1) {
      if (availability.openRange.newFlag == 0 ||
          availability.openRange.newFlag == 1) {
        return true;
      }
      if (availability.openRange.newFlag == 2) {
        return true;
      }
    }
    if (availability.availability == 2) {
      return true;
    }
    return false;
  }

  /**
   * Reads bCorpCustomerService from the current corp config. A missing config gives false, and so
   * does any Throwable, which is logged.
   */
  public static boolean isCustomerServiceShowForCorp() {
    boolean ret = false;
    try {
      final CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
      if (corpConfig != null) {
        ret = corpConfig.bCorpCustomerService;
        Logger.d("AppStoreUtil", "bCorpCustomerService  ret: ", ret);
      }
      return ret;
    } catch (Throwable t) {
      Logger.t("AppStoreUtil", "bCorpCustomerService ", t);
      return false;
    }
  }

  /**
   * Same pattern as above for bOpenCustomerService: false when the config is missing or reading it
   * throws.
   */
  public static boolean isCustomerServiceShowForNonAdminUser() {
    boolean ret = false;
    try {
      final CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
      if (corpConfig != null) {
        ret = corpConfig.bOpenCustomerService;
        Logger.d("AppStoreUtil", "isWechatConnectShowForNonAdminUser  ret: ", ret);
      }
      return ret;
    } catch (Throwable t) {
      Logger.t("AppStoreUtil", "isWechatConnectShowForNonAdminUser ", t);
      return false;
    }
  }

  /**
   * Writes the flag into the cached config first, so readers see the new value at once, then sends
   * a config holding only this flag with modify type 22. The server result is only logged, and the
   * cache is not rolled back when the server rejects the change.
   */
  public static void setCustomerServiceShowForNonAdminUser(final boolean show) {
    try {
      final CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
      if (corpConfig != null) {
        corpConfig.bOpenCustomerService = show;
      }
      final CorpConfig newCorpConf = new CorpConfig();
      newCorpConf.bOpenCustomerService = show;
      IEnterpriseMgr.get().modifyCorpConfig(22, newCorpConf, new Predicate<Integer>() {
        @Override
        public boolean test(Integer integer) {
          Logger.t("AppStoreUtil", "setWechatConnectShowForNonAdminUser errorCode=", integer, " show: ", show);
          return true;
        }
      });
    } catch (Throwable t) {
      Logger.t("AppStoreUtil", "setWechatConnectShowForNonAdminUser ", t);
    }
  }

  /**
   * Returns bShowAppstoreToEveryone from the current corp config; a missing config or any
   * Throwable gives false.
   */
  public static boolean isEntranceShowForNonAdminUser() {
    try {
      final CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
      if (corpConfig != null) {
        return corpConfig.bShowAppstoreToEveryone;
      }
    } catch (Throwable t) {
    }
    return false;
  }

  /**
   * Same local-then-remote update as setCustomerServiceShowForNonAdminUser, using modify type 13.
   * Here a Throwable is swallowed without logging.
   */
  public static void setEntranceShowForNonAdminUser(final boolean bShowAppstoreToEveryone) {
    try {
      final CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
      if (corpConfig != null) {
        corpConfig.bShowAppstoreToEveryone = bShowAppstoreToEveryone;
      }
      final CorpConfig newCorpConf = new CorpConfig();
      newCorpConf.bShowAppstoreToEveryone = bShowAppstoreToEveryone;
      IEnterpriseMgr.get().modifyCorpConfig(13, newCorpConf, new Predicate<Integer>() {
        @Override
        public boolean test(Integer integer) {
          Logger.t("AppStoreUtil", "setEntranceShowForNonAdminUser errorCode=", integer);
          return true;
        }
      });
    } catch (Throwable t) {
    }
  }

  /**
   * Loads the corp creator and admins, then picks the recipient. With no candidates it reports
   * failure code 1. With exactly one it calls sendRecommendInstall in contact mode over
   * superActivity. With more it opens the picker. callback.onClickStart fires before the request,
   * and callback may be null.
   */
  public static void recommendAppToAdmin(final SuperActivity superActivity, final App app,
                                         final AppStoreCallback callback) {
    if (callback != null) {
      callback.onClickStart();
    }
    superActivity.showProgress(null, 500);
    IEnterpriseMgr.get().GetCorpCreatorAndAdminList(new AdminListCallback() {
      @Override
      public void onAdminListLoaded(final IContactItem creator, List<IContactItem> admins) {
        try {
          superActivity.dismissProgress();
          if (admins == null) {
            admins = new ArrayList<IContactItem>();
          }
          if (creator != null) {
            // contains relies on IContactItem equality. The creator is put at index 0 so it is
            // listed first. Example: creator C and admins [A, B] give [C, A, B] and a picker;
            // creator C with a null list gives [C] and a direct send.
            if (!admins.contains(creator)) {
              admins.add(0, creator);
            }
          }
          if (admins.size() == 0) {
            handleAdminFetchFailure(superActivity, 1, callback);
          } else if (admins.size() == 1) {
            sendRecommendInstall(superActivity, admins.get(0), false, app, callback,
                superActivity);
          } else {
            openAdminPicker(admins, superActivity, app, callback);
          }
        } catch (final Exception e) {
          // Any exception while routing the loaded list is reported as failure code 1.
          handleAdminFetchFailure(superActivity, 1, callback);
        }
      }

      @Override
      public void onError(final int errorCode) {
        superActivity.dismissProgress();
        handleAdminFetchFailure(superActivity, errorCode, callback);
      }
    });
  }

  /**
   * Code 2021 calls onFetchAdminUserFailNoPerm and shows a one-button dialog; every other code
   * shows a toast. onComplete then fires on both paths. Progress is dismissed here too, so callers
   * can reach this without dismissing it first.
   */
  private static void handleAdminFetchFailure(final SuperActivity superActivity,
                                              final int errorCode,
                                              final AppStoreCallback callback) {
    superActivity.dismissProgress();
    Logger.t("AppStoreUtil", "fetchAdminUserFail errorcode=", errorCode);
    if (errorCode == 2021) {
      if (callback != null) {
        callback.onFetchAdminUserFailNoPerm();
      }
      DialogUtil.showDialog(superActivity, null,
          AppContext2.getString(2131821847),
          AppContext2.getString(2131823994), null,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          });
    } else {
      ToastUtil.showRes(2131821846, 0);
    }
    if (callback != null) {
      callback.onComplete();
    }
  }

  /**
   * Opens a single-user picker over items, calling onSelectAdmin first. Cancel closes the picker.
   * Exactly one result keeps the picker open and calls sendRecommendInstall in card mode with the
   * picker as its activity; that dialog's confirm later finishes the picker. Any other result
   * reports failure code 1 and closes the picker.
   */
  private static void openAdminPicker(final List<IContactItem> items,
                                      final SuperActivity superActivity,
                                      final App app,
                                      final AppStoreCallback callback) {
    if (callback != null) {
      callback.onSelectAdmin();
    }
    ISelectFactory.get().openOneUserPicker(superActivity, null,
        AppContext2.getString(2131821848),
        items.toArray(IContact.get().initContactItems(items.size())),
        new SelectFactoryConstant.OnSelectCallback() {
          @Override
          public boolean hasNext() {
            return true;
          }

          @Override
          public void onSelectReulst(final Activity activity,
                                     final boolean cancel,
                                     final IContactItem[] results) {
            if (cancel) {
              activity.finish();
              return;
            } else if (results != null && results.length == 1) {
              IContactItem item = results[0];
              // requestDisallowFinish keeps the common picker alive while the recommendation
              // dialog is shown over it.
              if (IContact.get().isCommonSelectActivity(activity)) {
                IContact.get().requestDisallowFinish(activity);
              }
              sendRecommendInstall(activity, item, true, app, callback,
                  superActivity);
            } else {
              handleAdminFetchFailure(superActivity, 1, callback);
              activity.finish();
            }
          }
        });
  }

  /**
   * Loads admins the same way as recommendAppToAdmin, but always opens the picker, even for a
   * single candidate. It passes the chosen contact and the picker activity to callbackSelect,
   * whose return value is ignored; that callback must close the picker itself. With no candidates,
   * or on a request error, it reports failure through handleAdminFetchFailure.
   */
  public static void openSelectOneAdminAndDoSomething(final SuperActivity superActivity,
                                                      final AppStoreCallback callback,
                                                      final BiPredicate<IContactItem, Activity> callbackSelect) {
    if (callback != null) {
      callback.onClickStart();
    }
    superActivity.showProgress(null, 500);
    IEnterpriseMgr.get().GetCorpCreatorAndAdminList(new AdminListCallback() {
      @Override
      public void onAdminListLoaded(final IContactItem creator, List<IContactItem> admins) {
        try {
          superActivity.dismissProgress();
          if (admins == null) {
            admins = new ArrayList<IContactItem>();
          }
          if (creator != null) {
            if (!admins.contains(creator)) {
              admins.add(0, creator);
            }
          }
          if (admins.size() == 0) {
            handleAdminFetchFailure(superActivity, 1, callback);
          } else {
            if (callback != null) {
              callback.onSelectAdmin();
            }
            ISelectFactory.get().openOneUserPicker(superActivity, null,
                AppContext2.getString(2131821848),
                admins.toArray(IContact.get().initContactItems(admins.size())),
                new SelectFactoryConstant.OnSelectCallback() {
                  @Override
                  public boolean hasNext() {
                    return true;
                  }

                  @Override
                  public void onSelectReulst(final Activity activity,
                                             final boolean cancel,
                                             final IContactItem[] results) {
                    if (cancel) {
                      activity.finish();
                      return;
                    } else if (results != null && results.length == 1) {
                      IContactItem item = results[0];
                      if (IContact.get().isCommonSelectActivity(activity)) {
                        IContact.get().requestDisallowFinish(activity);
                      }
                      if (callbackSelect != null) {
                        callbackSelect.call(item, activity);
                      }
                    } else {
                      handleAdminFetchFailure(superActivity, 1, callback);
                      activity.finish();
                    }
                  }
                });
          }
        } catch (final Exception e) {
          handleAdminFetchFailure(superActivity, 1, callback);
        }
      }

      @Override
      public void onError(final int errorCode) {
        superActivity.dismissProgress();
        handleAdminFetchFailure(superActivity, errorCode, callback);
      }
    });
  }

  /**
   * Non-admins only get a notice dialog that cannot be cancelled. When orderInfo is given, its
   * openOrderid replaces orderId. An empty id runs isOrderExist and then opens the order list for
   * orderScene, without using the returned flags. Any other id fetches that single order and opens
   * its detail screen; an empty or unparseable reply shows a short toast.
   */
  public static void openOrder(final Context context, String orderId, final long orderScene,
                               final AppStoreModels.OrderInfo orderInfo, final int requestCode) {
    Logger.d("AppStoreUtil", "openOrder", orderId, isOpeningOrder);
    if (!isAdmin()) {
      DialogUtil
          .showDialog(context, "", AppContext2.getString(2131821726),
              AppContext2.getString(2131824089), null,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
              }).setCancelable(false);
      return;
    }
    if (context == null) {
      return;
    }
    if (orderInfo != null) {
      orderId = orderInfo.openOrderid;
    }
    // The guard is checked only after the admin and context checks, and cleared in both callbacks
    // below; while it is set, further calls return silently.
    if (isOpeningOrder) {
      return;
    }
    isOpeningOrder = true;
    if (TextUtils.isEmpty(orderId)) {
      isOrderExist(new ICommonResultCallback() {
        @Override
        public void onResult(final int flag) {
          final AppStoreOrderListActivity.Param param = new AppStoreOrderListActivity.Param();
          // orderScene is narrowed from long to int for the list screen and for the request below.
          param.setOrderScene((int) orderScene);
          context.startActivity(AppStoreOrderListActivity.launcher.makeIntent(context, param));
          isOpeningOrder = false;
        }
      });
      return;
    }
    final AppStoreModels.OrderListRequest request = new AppStoreModels.OrderListRequest();
    request.offset = 0;
    // Offset 0 and limit 1 together with openOrderid ask for just the matching order; only index 0
    // of the reply is used.
    request.limit = 1;
    request.openOrderid = orderId;
    request.orderScene = (int) orderScene;
    AppStoreService.getService().GetThirdAppOrderList(request,
        new ICommonResultDataISBsCallback() {
          @Override
          public void onResult(final int errorCode, final String errorMsg, final byte[] data) {
            Logger.d("AppStoreUtil", "openOrder service onResult", errorCode, errorMsg);
            // The guard is cleared before parsing, so a failed parse or launch still lets the next
            // call through.
            isOpeningOrder = false;
            try {
              final AppStoreModels.OrderListResponse response = AppStoreModels.OrderListResponse.parseFrom(data);
              if (response.orderList.orders.length > 0) {
                final AppStoreOrderDetailActivity.Param param =
                    new AppStoreOrderDetailActivity.Param();
                param.order = response.orderList.orders[0];
                final Intent intent;
                // Orders with bit value 2 of featureFlags open the batch detail screen; all others
                // open the normal detail screen.
                if (hasRebuyFlag(param.order)) {
                  intent = AppStoreBatchOrderDetailActivity.launcher
                      .makeIntent(context, param);
                } else {
                  intent = AppStoreOrderDetailActivity.launcher
                      .makeIntent(context, param);
                }
                // A result is requested only when requestCode is positive and context is an
                // Activity; otherwise a plain start is used, which also covers requestCode 0.
                if (requestCode > 0 && context instanceof Activity) {
                  ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                  context.startActivity(intent);
                }
                return;
              }
            } catch (Throwable t) {
            }
            ToastUtil.showShort(2131823869);
          }
        });
  }

  /**
   * Valid only if every check passes: orderInfo is non-null, its paid status is valid, payStatus
   * is in 0..3, orderStatus in 0..6 and refundStatus in 0..2. Example: a valid paid status with
   * payStatus 4 gives false.
   */
  public static boolean isOrderValid(final AppStoreModels.OrderInfo orderInfo) {
    if (orderInfo == null) {
      return false;
    }
    if (!isPaidStatusValid(orderInfo.paidInfo)) {
      return false;
    }
    if (orderInfo.payStatus < 0 || orderInfo.payStatus > 3) {
      return false;
    }
    if (orderInfo.orderStatus < 0 || orderInfo.orderStatus > 6) {
      return false;
    }
    if (orderInfo.refundStatus < 0 || orderInfo.refundStatus > 2) {
      return false;
    }
    return true;
  }

  /**
   * Accepts only paidStatus 1, 2 or 5; a null info or any other value is invalid.
   */
  private static boolean isPaidStatusValid(final AppStoreModels.PaidStatusInfo paidStatusInfo) {
    if (paidStatusInfo == null) {
      return false;
    }
    if (paidStatusInfo.paidStatus != 1 &&
        paidStatusInfo.paidStatus != 2 && paidStatusInfo.paidStatus != 5) {
      return false;
    }
    return true;
  }

  /**
   * True only for licenseType 1, 2 or 3; null and every other value give false.
   */
  public static boolean isLicenseTypeValid(final AppStoreModels.LicenseInfo licenseInfo) {
    if (licenseInfo == null) {
      return false;
    }
    if (licenseInfo.licenseType >= 1 && licenseInfo.licenseType <= 3) {
      return true;
    }
    return false;
  }

  /**
   * Needs both edition types to be positive, the current edition to be 1, and the target to
   * differ. Example: 1 to 2 is true; 1 to 1 and 2 to 3 are false.
   */
  public static boolean canUpgrade(final AppStoreModels.PaidStatusInfo paidStatusInfo) {
    if (paidStatusInfo != null && paidStatusInfo.editionType > 0 && paidStatusInfo.targetEditionType > 0) {
      if (paidStatusInfo.editionType == 1 &&
          paidStatusInfo.editionType != paidStatusInfo.targetEditionType) {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Counterpart of canUpgrade: both types positive, the current edition not 1, and the target
   * different. Example: 2 to 3 is true; 1 to 2 and 2 to 2 are false. With positive and differing
   * editions, exactly one of the two methods returns true.
   */
  public static boolean canRenew(final AppStoreModels.PaidStatusInfo paidStatusInfo) {
    if (paidStatusInfo != null && paidStatusInfo.editionType > 0 && paidStatusInfo.targetEditionType > 0) {
      if (paidStatusInfo.editionType != 1 &&
          paidStatusInfo.editionType != paidStatusInfo.targetEditionType) {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Returns true for availability 1 with openRange.newFlag 0, 1 or 2, or for availability 2 with
   * promoRule.ruleType 1, 2 or 3. Any other combination is false. rule must be non-null, as must
   * the sub-object read for its availability.
   */
  public static boolean canUseApp(final AppStoreModels.AppRule rule) {
    if (rule.availability == 1) {
      if (rule.openRange.newFlag == 0 ||
          rule.openRange.newFlag == 1) {
        return true;
      }
      if (rule.openRange.newFlag == 2) {
        return true;
      }
    }
    if (rule.availability == 2) {
      if (rule.promoRule.ruleType == 1) {
        return true;
      }
      if (rule.promoRule.ruleType == 2) {
        return true;
      }
      if (rule.promoRule.ruleType == 3) {
        return true;
      }
    }
    return false;
  }

  /**
   * Valid when opType is 1 or 2 and status is in 0..2; a null record is invalid.
   */
  public static boolean isValidRecord(final AppStoreModels.PromoRecord record) {
    if (record == null) {
      return false;
    }
    if (record.opType < 1 ||
        record.opType > 2) {
      return false;
    }
    if (record.status < 0 ||
        record.status > 2) {
      return false;
    }
    return true;
  }

  /**
   * Builds one request per map entry with a non-empty selection array, in the map's insertion
   * order. Entries whose value or array is null or empty are skipped. countValidEntries uses the
   * same test, so its count always equals the length of the returned array.
   */
  public static AppStoreModels.InstallRequest[] buildInstallRequests(
      LinkedHashMap<String, Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo>> selectUserMap,
      final String code,
      final int codeType) {
    final ArrayList<AppStoreModels.InstallRequest> list =
        new ArrayList<AppStoreModels.InstallRequest>();
    for (final Map.Entry<String, Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo>> entry : selectUserMap
        .entrySet()) {
      if (entry.getValue() != null && entry.getValue().first != null && entry.getValue().first.length != 0) {
        list.add(buildInstallRequest(entry.getKey(), entry.getValue().first, (entry.getValue().second), code,
            codeType));
      }
    }
    return list.toArray(new AppStoreModels.InstallRequest[list.size()]);
  }

  /**
   * Counts the entries that buildInstallRequests would turn into requests, using the identical
   * non-null and non-empty test.
   */
  public static int countValidEntries(
      LinkedHashMap<String, Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo>> selectUserMap) {
    int validEntriesNum = 0;
    for (final Map.Entry<String, Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo>> entry : selectUserMap
        .entrySet()) {
      if (entry.getValue() != null && entry.getValue().first != null && entry.getValue().first.length != 0) {
        validEntriesNum++;
      }
    }
    return validEntriesNum;
  }

  /**
   * Splits the selection into user, department and tag id sets. The HashSets drop duplicate ids
   * and do not keep the selection order. Items of any other type are ignored. Example: user 7,
   * department 3 and user 7 again give userIds [7], departmentIds [3] and empty tagIds. Vendor id,
   * avatar and name are copied from appStoreInstallInfo, which must be non-null.
   */
  public static AppStoreModels.InstallRequest buildInstallRequest(final String thirdappId,
                                                             final InstallAppSelectViewAbstract.Data[] selectedEntries,
                                                             final AppStoreInstallInfo appStoreInstallInfo,
                                                             final String code,
                                                             final int codeType) {
    final Set<Long> departIdList = new HashSet<Long>();
    final Set<Long> uidList = new HashSet<Long>();
    final Set<Long> tagIdList = new HashSet<Long>();
    for (final InstallAppSelectViewAbstract.Data item : selectedEntries) {
      switch (item.getType()) {
        case USER_TYPE:
          uidList.add(item.getId());
          break;
        case DEPARTMENT_TYPE:
          departIdList.add(item.getId());
          break;
        case TAG_TYPE:
          tagIdList.add(item.getId());
          break;
      }
    }
    final AppStoreModels.InstallRequest request = new AppStoreModels.InstallRequest();
    request.thirdappId = thirdappId;
    request.departmentIds = Longs.toArray(departIdList);
    request.userIds = Longs.toArray(uidList);
    request.tagIds = Longs.toArray(tagIdList);
    final AppStoreModels.VendorInfo vendorInfo = new AppStoreModels.VendorInfo();
    vendorInfo.vid = appStoreInstallInfo.vid;
    vendorInfo.avatarUrl = appStoreInstallInfo.avatarUrl;
    vendorInfo.name = appStoreInstallInfo.name;
    request.vendor = vendorInfo;
    request.code = code;
    request.codeType = codeType;
    return request;
  }

  /**
   * Null gives a new empty ArrayList. Otherwise Arrays.asList returns a fixed-size list backed by
   * the array: set calls write through to the array, and add or remove throw.
   */
  public static List<InstallAppSelectViewAbstract.Data> toDataList(
      final InstallAppSelectViewAbstract.Data[] array) {
    if (array == null) {
      return new ArrayList<InstallAppSelectViewAbstract.Data>();
    }
    return Arrays.asList(array);
  }

  /**
   * errCode 1 is treated like a null info and gives null; any other errCode returns the order
   * field, which may itself be null.
   */
  public static AppStoreModels.OrderInfo getBlockOrder(final AppStoreModels.BlockOrderInfo info) {
    if (info == null) {
      return null;
    }
    if (info.errCode == 1) {
      return null;
    }
    return info.order;
  }

  /**
   * Uses the same rule as getBlockOrder: null for a null info or errCode 1, otherwise errMsg.
   * handleScheme treats an empty result as no block.
   */
  public static CharSequence getBlockOrderErrStr(final AppStoreModels.BlockOrderInfo info) {
    if (info == null) {
      return null;
    }
    if (info.errCode == 1) {
      return null;
    }
    return info.errMsg;
  }

  /**
   * Maps orderSource 1 or 2 to scene 1 and everything else, including a null order, to scene 0.
   */
  public static long getOrderScene(final AppStoreModels.OrderInfo orderInfo) {
    if (orderInfo == null) {
      return 0;
    }
    if (orderInfo.orderSource == 1 ||
        orderInfo.orderSource == 2) {
      return 1;
    }
    return 0;
  }

  /**
   * Returns a promise that is rejected with a message when the corp config or its licence info is
   * missing, the commit url is blank, or authorizeUrl throws. Otherwise it authorizes the url for
   * the logged-in user and opens the authorized url in the web launcher with from=wxworkapp_addapp
   * added.
   */
  public static Promise<Boolean, String, Void> gotoCorpAuth() {
    final Deferred<Boolean, String, Void> deferred = new DeferredImpl<Boolean, String, Void>();
    final Promise<Boolean, String, Void> promise = deferred.promise();
    final CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
    String url = null;
    if (corpConfig == null || corpConfig.corpLicenseInfo == null) {
      deferred.reject("gotoCorpAuth fail, null corpConfig");
      return promise;
    }
    url = StringUtils.nullToEmpty(corpConfig.corpLicenseInfo.commitLicenseUrl);
    if (StringUtils.isBlank(url)) {
      deferred.reject("gotoCorpAuth fail, empty corpConfig");
      return promise;
    }
    try {
      UrlAuthHelper.authorizeUrl(url, IAccount.get().getLoginUserId(), new UrlAuthHelper.UrlAuthCallback() {
        @Override
        public void onUrlAuthed(final String urlPathWithGetParam,
                                final WwLoginKeys.LoginKeys sessions) {
          final UrlBuilder builder = UrlBuilder.parse(urlPathWithGetParam);
          builder.addParam("from", "wxworkapp_addapp");
          JsWebLauncher.open(null,
              AppContext2.getString(2131832809), builder.toString());
        }
      });
    } catch (Throwable t) {
      Logger.t("AppStoreUtil", "gotoCorpAuth err: ", t);
      deferred.reject("gotoCorpAuth fail, ExchangeSt exception");
    }
    return promise;
  }

  @Deprecated
  public static boolean isCurrentCorpAuthLicence() {
    // Always returns true, whatever the corp's licence state.
    return true;
  }

  /**
   * Does nothing when no profile exists. Otherwise it refreshes corp info and logs the elapsed
   * time, measured with the monotonic uptime clock, plus the licence status found afterwards.
   * Nothing is returned; callers read the refreshed config through getCurrentCorpInfo.
   */
  public static void fetchCorpAuthLicenceStatus() {
    if (!MK.service(IAccount.class).isProfileExist()) {
      return;
    }
    final long startTime = SystemClock.uptimeMillis();
    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().refreshCorpInfo(new ICommonResultDataCallback() {
      @Override
      public void onResult(int errorCode, byte[] data) {
        try {
          Logger.t("AppStoreUtil", "fetchCurrentCorpAuthLicenceStatus cost in ms:", SystemClock.uptimeMillis() - startTime);
          final CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
          if (corpConfig != null && corpConfig.corpLicenseInfo != null) {
            Logger.t("AppStoreUtil", "fetchCurrentCorpAuthLicenceStatus corpConfig.corpLicenseInfo.licenseStatus=",
                corpConfig.corpLicenseInfo.licenseStatus);
          }
        } catch (Throwable t) {
          Logger.t("AppStoreUtil", "fetchCurrentCorpAuthLicenceStatus err:", t);
        }
      }
    });
  }

  /**
   * Guarded by isNotifyingUpgrade. Looks up appId in the corp app list and shows a toast when it
   * is absent. Admins, or callers passing isAdminCase, fetch the app's service info and open the
   * upgrade guide when it qualifies, or get a toast otherwise. Everyone else jumps to the app's
   * page. context must be an Activity, because it is cast.
   */
  public static void notifyUpgrade(final Context context, final long appId, final int reqCode,
                                   final boolean isAdminCase) {
    if (isNotifyingUpgrade) {
      return;
    }
    isNotifyingUpgrade = true;
    IOpenApi.get().getCorpAppGroupList(new OpenApiEngineKey.CorpAppListCallback() {
      @Override
      public void onGetCorpAppList(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> corpAppDetails) {
        if (!isNotifyingUpgrade) {
          return;
        }
        AppModel a = null;
        // A linear search that stops at the first matching appid.
        for (WwOpenapi.WSNewCorpAppDetail cad : corpAppDetails) {
          if (cad.appid == appId) {
            a = ISetting.get().transform(cad);
            break;
          }
        }
        if (a == null) {
          Logger.d("AppStoreUtil", "notifyUpgrade onGetNewAppDetailList not found", errorCode);
          ToastUtil.showShort(2131821595);
          isNotifyingUpgrade = false;
          return;
        }

        if (isAdmin() || isAdminCase) {
          Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
              .getOpenApiService().GetCorpAppServiceInfo(appId, new ICommonCallback() {
                @Override
                public void call(int errorCode, long arg1, long arg2, byte[] data) {
                  Logger.v("AppStoreUtil", "notifyUpgrade GetCorpAppServiceInfo.call", errorCode);
                  if (!isNotifyingUpgrade) {
                    return;
                  }
                  if (errorCode == 0) {
                    try {
                      WwOpenapi.GetCorpAppServiceInfoRsp resp = WwOpenapi.GetCorpAppServiceInfoRsp.parseFrom(data);
                      // A virtual paid record is used only when no real one exists and its status
                      // passes isPaidStatusValid. It is copied into paidAppInfo together with
                      // appId. Example: no paid info and a virtual paidStatus of 2 opens the
                      // guide; a virtual paidStatus of 3 shows the toast.
                      if (resp.paidAppInfo == null && isPaidStatusValid(resp.virtualPaidAppInfo)) {
                        resp.paidAppInfo = resp.virtualPaidAppInfo;
                        resp.paidAppInfo.appId = appId;
                        openVerifyGuide((Activity) context, resp, reqCode);
                      } else {
                        ToastUtil.showShort(2131821562);
                      }
                    } catch (Throwable t) {
                    }
                  }
                  // The guard is cleared after every service reply, including errors and parse
                  // failures, so a later call can run again.
                  isNotifyingUpgrade = false;
                }
              });
        } else {
          ISetting.get().jumpToAppPage((Activity) context, a, reqCode);
          isNotifyingUpgrade = false;
        }
      }
    });
  }

  /**
   * Tests bit value 2 of featureFlags. Example: flags 3 give true, flags 1 give false, and a null
   * order gives false.
   */
  private static boolean hasRebuyFlag(AppStoreModels.OrderInfo orderInfo) {
    if (orderInfo == null) {
      return false;
    }
    return (orderInfo.featureFlags & 2) != 0;
  }

  /**
   * True for enterprise admins or for users holding the permission to create third-party apps;
   * isViewOnly is its exact negation.
   */
  public static boolean isAdmin() {
    return MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()
        || OpenApiService.getService().HasThirdAppCreatePermission();
  }

  // Result flags: bit 1 = any order exists, bit 2 = an order of scene 1 exists.
  public static void isOrderExist(final ICommonResultCallback callback) {
    // The flags are reset before anything else. View-only users get 0 synchronously and orderFlags
    // stays 0. Otherwise two limit-1 queries run in sequence, the first unfiltered and the second
    // for orderScene 1. A failed or unparseable reply leaves its bit unset.
    Logger.d("AppStoreUtil", "isOrderExist", isViewOnly());
    orderFlags = 0;
    if (isViewOnly()) {
      callback.onResult(0);
    } else {
      final AppStoreModels.OrderListRequest req = new AppStoreModels.OrderListRequest();
      req.offset = 0;
      req.limit = 1;
      AppStoreService.getService().GetThirdAppOrderList(req,
          new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(final int errorCode, final String errorMsg, final byte[] data) {
              Logger.d("AppStoreUtil", "isOrderExist onResult", errorCode, errorMsg);
              // A one-element array so the nested anonymous callback can add to the result; a
              // captured local int could not be assigned there.
              final int[] flags = new int[1];
              flags[0] = 0;
              try {
                final AppStoreModels.OrderListResponse response = AppStoreModels.OrderListResponse.parseFrom(data);
                if (response.orderList.orders.length > 0) {
                  flags[0] = 1;
                }
              } catch (Throwable t) {
              }

              final AppStoreModels.OrderListRequest req = new AppStoreModels.OrderListRequest();
              req.offset = 0;
              req.limit = 1;
              req.orderScene = 1;
              AppStoreService.getService().GetThirdAppOrderList(req,
                  new ICommonResultDataISBsCallback() {
                    @Override
                    public void onResult(final int errorCode, final String errorMsg, final byte[] data) {
                      Logger.d("AppStoreUtil", "isOrderExist service onResult", errorCode, errorMsg);
                      try {
                        final AppStoreModels.OrderListResponse response = AppStoreModels.OrderListResponse.parseFrom(data);
                        if (response.orderList.orders.length > 0) {
                          // OR keeps the bit from the first query. Example: orders exist in both
                          // queries, so 1 | 2 gives 3; only the scene-1 query returning an order
                          // gives 2.
                          flags[0] = 2 | flags[0];
                        }
                      } catch (Throwable t) {
                      }

                      // callback runs before orderFlags is stored, so a callback that calls
                      // hasScene1Order or hasScene2Order still sees 0 from the reset.
                      callback.onResult(flags[0]);
                      AppStoreUtil.orderFlags = flags[0];
                    }
                  });
            }
          });
    }
  }

  public static boolean isViewOnly() {
    return !isAdmin();
  }

  /**
   * Passes bit value 1 of the stored mask to AppContext2.hasFlag; isOrderExist sets that bit when
   * the unfiltered query found an order.
   */
  public static boolean hasScene1Order() {
    return AppContext2.hasFlag(orderFlags, 1L);
  }

  /**
   * Passes bit value 2 to AppContext2.hasFlag; isOrderExist sets that bit when the orderScene 1
   * query found an order.
   */
  public static boolean hasScene2Order() {
    return AppContext2.hasFlag(orderFlags, 2L);
  }

  /**
   * allThirdParty becomes true as soon as any non-special app is seen, not only when all of them
   * are non-special. Special and non-special apps together give one string, only special apps give
   * another, and only non-special apps, an empty list or null all give the default string.
   */
  public static String getAppListTip(List<App> appList) {
    String tip = AppContext2.getString(2131821681);
    if (appList != null) {
      boolean specialAppExists = false, allThirdParty = false;
      for (App a : appList) {
        if (a.isSpecialApp()) {
          specialAppExists = true;
        } else {
          allThirdParty = true;
        }
      }
      if (allThirdParty) {
        if (specialAppExists) {
          tip = AppContext2.getString(2131821488);
        } else {
          tip = AppContext2.getString(2131821681);
        }
      } else {
        if (specialAppExists) {
          tip = AppContext2.getString(2131821494);
        } else {
          tip = AppContext2.getString(2131821681);
        }
      }
    }
    return tip;
  }

  /**
   * Non-admins open the result screen with type 1; admins open the upgrade guide. Both receive
   * resp. A reqCode of 0 or more starts the screen for a result, and a negative one uses a plain
   * start.
   */
  public static void openVerifyGuide(Activity context, WwOpenapi.GetCorpAppServiceInfoRsp resp, int reqCode) {
    if (!isAdmin()) {
      OrderUpgradeResultActivity.Param param = new OrderUpgradeResultActivity.Param();
      param.serviceInfo = resp;
      param.setType(1);
      Intent intent = OrderUpgradeResultActivity.launcher.makeIntent(context, param);
      if (reqCode >= 0) {
        context.startActivityForResult(intent, reqCode);
      } else {
        context.startActivity(intent);
      }
    } else {
      OrderUpgradeGuideActivity.Param param = new OrderUpgradeGuideActivity.Param();
      param.serviceInfo = resp;
      Intent intent = OrderUpgradeGuideActivity.launcher.makeIntent(context, param);
      if (reqCode >= 0) {
        context.startActivityForResult(intent, reqCode);
      } else {
        context.startActivity(intent);
      }
    }
  }

  /**
   * Admin-only; other users get a toast. It shares the isNotifyingUpgrade guard with
   * notifyUpgrade, so a running call to either blocks the other. It uses the same app lookup and
   * virtual-paid-info check as notifyUpgrade, then opens the certification screen in edit mode
   * with only appId; the fetched response itself is not passed on.
   */
  public static void openVerifyRecord(final Activity context, final long appId, final int reqCode) {
    if (!isAdmin()) {
      ToastUtil.showShort(2131821727);
      return;
    }
    if (isNotifyingUpgrade) {
      return;
    }
    isNotifyingUpgrade = true;
    IOpenApi.get().getCorpAppGroupList(new OpenApiEngineKey.CorpAppListCallback() {
      @Override
      public void onGetCorpAppList(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> corpAppDetails) {
        if (!isNotifyingUpgrade) {
          return;
        }
        AppModel a = null;
        for (WwOpenapi.WSNewCorpAppDetail cad : corpAppDetails) {
          if (cad.appid == appId) {
            a = ISetting.get().transform(cad);
            break;
          }
        }
        if (a == null) {
          Logger.d("AppStoreUtil", "notifyUpgrade onGetNewAppDetailList not found", errorCode);
          ToastUtil.showShort(2131821595);
          isNotifyingUpgrade = false;
          return;
        }

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
            .getOpenApiService().GetCorpAppServiceInfo(appId, new ICommonCallback() {
              @Override
              public void call(int errorCode, long arg1, long arg2, byte[] data) {
                Logger.v("AppStoreUtil", "notifyUpgrade GetCorpAppServiceInfo.call", errorCode);
                if (!isNotifyingUpgrade) {
                  return;
                }
                if (errorCode == 0) {
                  try {
                    WwOpenapi.GetCorpAppServiceInfoRsp resp = WwOpenapi.GetCorpAppServiceInfoRsp.parseFrom(data);
                    if (resp.paidAppInfo == null && isPaidStatusValid(resp.virtualPaidAppInfo)) {
                      resp.paidAppInfo = resp.virtualPaidAppInfo;
                      resp.paidAppInfo.appId = appId;
                      AppStoreOrderCertificationInfoActivity.Param param = new AppStoreOrderCertificationInfoActivity.Param();
                      param.setAppId(appId);
                      param.setEdit(true);
                      if (reqCode >= 0) {
                        context.startActivityForResult(AppStoreOrderCertificationInfoActivity.launcher.makeIntent(context, param), reqCode);
                      } else {
                        context.startActivity(AppStoreOrderCertificationInfoActivity.launcher.makeIntent(context, param));
                      }
                    } else {
                      ToastUtil.showShort(2131821562);
                    }
                  } catch (Throwable t) {
                  }
                }
                // The guard is cleared after every service reply, whatever the outcome, mirroring
                // notifyUpgrade.
                isNotifyingUpgrade = false;
              }
            });
      }
    });
  }

  /**
   * Overload for a response the caller already holds: no guard and no network request, and resp
   * goes straight to the certification screen. Non-admins get the same toast as the other
   * overload.
   */
  public static void openVerifyRecord(Activity context, WwOpenapi.GetCorpAppServiceInfoRsp resp, int reqCode) {
    if (!isAdmin()) {
      ToastUtil.showShort(2131821727);
      return;
    }
    AppStoreOrderCertificationInfoActivity.Param param = new AppStoreOrderCertificationInfoActivity.Param();
    param.setServiceInfo(resp);
    if (reqCode >= 0) {
      context.startActivityForResult(AppStoreOrderCertificationInfoActivity.launcher.makeIntent(context, param), reqCode);
    } else {
      context.startActivity(AppStoreOrderCertificationInfoActivity.launcher.makeIntent(context, param));
    }
  }

  /**
   * Throttles home-page fetches to one per two hours. Example: a fetch at time t blocks every call
   * until t + 7,200,000 ms. The window is set before the request, so a failed fetch waits as well.
   * The callback only logs. If the wall clock moves backwards, the wait can stretch beyond two
   * hours.
   */
  public static void preloadAppStoreApps() {
    try {
      final long now = System.currentTimeMillis();
      if (now < lastPreloadTime) {
        return;
      }
      lastPreloadTime = now + 2 * 60 * 60 * 1000;
      AppStoreService.getService().GetHomePageApps(new IAppStoreService.GetAppsCallBack() {
        @Override
        public void callback(final int errorCode, final boolean isLocalData, final AppStoreModels.HomePageApps apps) {
          Logger.t("AppStoreUtil", "preloadAppStoreApps callback errorcode=", errorCode, " isLocalData=", isLocalData);
        }
      });
    } catch (Throwable t) {
    }
  }
}
