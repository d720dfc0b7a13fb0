/*
 * Handles the JS "shareTimelineOnlyImg" request by passing the image url to EmoticonShareHelper
 * while a progress dialog is shown. Each of the three share outcomes dismisses the dialog and
 * reports cancel, fail or ok for callbackId.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.api.IWeb;

public class ShareTimelineImageHandler
  implements JsCommandHandler
{
  private SuperActivity activity = null;
  
  public ShareTimelineImageHandler(SuperActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run(final JsApiHandler2 handler, final String callbackId, Bundle bundle)
  {
    String url = bundle.getString("url");
    Logger3.d("JsShareTimelineOnlyImg", new Object[] { "url", url });
    DialogUtil.showProgress(this.activity, AppContext2.getString(2131830960));
    // The web layer is also asked to dismiss the progress dialog when the activity comes back to
    // the foreground, in addition to the three callbacks below.
    IWeb.get().setNeedDismissProgressWhenForeground(this.activity, true);
    EmoticonShareHelper.shareImageToWechat2(this.activity, url, null, null, null, true, new ShareUtil.ShareCallback()
    {
      @Override
      protected void onCancel()
      {
        DialogUtil.dismissProgress(ShareTimelineImageHandler.this.activity);
        handler.onResult(callbackId, "wwapp.shareTimelineOnlyImg:cancel", null);
      }
      
      @Override
      protected void onFail()
      {
        DialogUtil.dismissProgress(ShareTimelineImageHandler.this.activity);
        handler.onResult(callbackId, "wwapp.shareTimelineOnlyImg:fail", null);
      }
      
      @Override
      protected void onSuccess()
      {
        DialogUtil.dismissProgress(ShareTimelineImageHandler.this.activity);
        handler.onResult(callbackId, "wwapp.shareTimelineOnlyImg:ok", null);
      }
    });
  }
}
