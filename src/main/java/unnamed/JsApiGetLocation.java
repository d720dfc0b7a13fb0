/*
 * Handles the geoLocation call by deciding whether the page must first confirm location use before
 * the system permission request. Consent is remembered per page URL through AutoLbs, and a save
 * time within the last 30 days skips the confirmation dialog. Once permission is granted, the same
 * GeoLocationTask is run directly and sends its own reply.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

public class JsApiGetLocation extends JsApiHandler{

  public JsApiGetLocation(JsApiHandler2 api){
    super(api,"geoLocation");
  }

  @Override
  public void run(final JsApiHandler2 api, final String callbackId, final Bundle data) {
    report();
    final GeoLocationTask runnable = new GeoLocationTask(this, callbackId, data);

    long authTime = AutoLbs.getLastAuthTime(api.getWebView().getUrl());

    // Example: consent saved 10 days ago is under 30 days, so the dialog is skipped; consent saved
    // 31 days ago shows the dialog again.
    if (System.currentTimeMillis() - authTime < TimeUnit.DAYS.toMillis(30)) {
      LocationPermissionDialog.requestPermission(this.api.getWebView().getContext(), new PermissionCallback() {
        @Override
        public void onPermissionResult(boolean result) {
          // A denied permission only sends notifyCancel; the task runs when the permission is
          // granted.
          if (!result) {
            notifyCancel(callbackId);
            return;
          }

          runnable.run();
        }
      });
      return;
    }

    DialogInterface.OnClickListener ll = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {

          LocationPermissionDialog.requestPermission(JsApiGetLocation.this.api.getWebView().getContext(), new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean result) {
              if (!result) {
                notifyCancel(callbackId);
                return;
              }

              runnable.run();
            }
          });

          // The consent time is saved as soon as the positive button is tapped, whatever the
          // permission result turns out to be.
          AutoLbs.saveAuthTime(api.getWebView().getUrl(), System.currentTimeMillis());
        } else {
          // Any other button fails the call with user deny.
          notifyFail(callbackId, "user deny");
        }
      }
    };

    DialogUtil.showAlert(api.getWebView().getContext(), null, AppContext.getString(2131829084, api.getWebView().getTitle())
        , AppContext.getString(2131823769), AppContext.getString(2131823988), ll).setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        // Dismissing the dialog without a button is treated as a denial too.
        notifyFail(callbackId, "user deny");
      }
    });
  }
}
