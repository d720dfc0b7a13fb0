/*
 * Handles the JS "shareToExternalContact" request. When the customer service tool is enabled, run
 * builds a LinkMessage from title, desc, link and imgUrl, using the web view's URL and title when
 * link or title is empty. It then registers for activity results, stores callbackId and starts the
 * customer-service personal group-send screen with request code 100. onActivityResult answers the
 * stored callbackId with success on RESULT_OK and with cancel otherwise. Both the start of a
 * request and a success send a count report.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ShareToExternalContactHandler
  extends JsApiHandler
  implements ActivityResultCallback
{
  private final SuperActivity activity;
  private final JsApiHandler2 api;
  /**
   * callbackId of the latest run, kept so onActivityResult can answer it; a later run replaces it
   * before an earlier result arrives.
   */
  private String mCallbackId;
  
  public ShareToExternalContactHandler(JsApiHandler2 api, SuperActivity activity)
  {
    super(api, "shareToExternalContact");
    Intrinsics.checkNotNull(api, "api1");
    Intrinsics.checkNotNull(activity, "act");
    this.api = api;
    this.activity = activity;
    this.mCallbackId = "";
  }
  
  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request code 100, which run uses to start the screen, is handled here; returning false
    // leaves other codes to other callbacks.
    if (requestCode == 100)
    {
      // Any other result counts as a cancel.
      if (Activity.RESULT_OK == resultCode)
      {
        // Success is reported with an empty result map.
        HashMap result = new HashMap();
        SS.report(SS.EmCountReportItem.CALL_GROUPSEND_JS_SEND, 1);
        notifySuccess(this.mCallbackId, (Map) result);
      }
      else
      {
        notifyCancel(this.mCallbackId);
      }
      return true;
    }
    return false;
  }
  
  @Override
  public void run(JsApiHandler2 handler, String callbackId, Bundle bundle)
  {
    // With the service disabled, the request is reported as cancelled rather than failed, and
    // nothing is registered.
    if (!CustomerServiceToolService.getService().IsCustomerServiceEnabled())
    {
      notifyCancel(callbackId);
      return;
    }
    SS.report(SS.EmCountReportItem.CALL_GROUPSEND_JS, 1);
    // Registering before the launch lets the result reach onActivityResult; this happens on every
    // run.
    this.activity.addActivityCallbacks(this);
    this.mCallbackId = callbackId;
    String imgUrl = null;
    String title;
    // A null bundle is accepted: every field becomes null, so link and title fall back to the
    // current page.
    if (bundle != null) {
      title = bundle.getString("title");
    } else {
      title = null;
    }
    String desc;
    if (bundle != null) {
      desc = bundle.getString("desc");
    } else {
      desc = null;
    }
    String link;
    if (bundle != null) {
      link = bundle.getString("link");
    } else {
      link = null;
    }
    if (bundle != null) {
      imgUrl = bundle.getString("imgUrl");
    }
    String linkUrl = link;
    if (TextUtils.isEmpty(link)) {
      linkUrl = this.api.getWebView().getUrl();
    }
    String shareTitle = title;
    if (TextUtils.isEmpty(title)) {
      shareTitle = this.api.getWebView().getTitle();
    }
    WwRichmessage.LinkMessage message = new WwRichmessage.LinkMessage();
    message.title = StringUtils.toBytes(shareTitle);
    message.description = StringUtils.toBytes(desc);
    message.linkUrl = StringUtils.toBytes(linkUrl);
    message.imageUrl = StringUtils.toBytes(imgUrl);
    // 100 is the request code that onActivityResult matches.
    ICustomerService.get().startCustomerServiceCreatePersonalGroupSendMsgActivity(this.activity, message, true, 100);
  }
}
