/*
 * Receives the payment SDK result for one getBrandWCPayRequest call and reports it to the page
 * through the owning GetBrandWCPayRequestApi, using the callback id it was built with.
 */
package unnamed;

class BrandWCPayCallback implements WxPayManager.WxPayCallback {
    final String callbackId;
    final GetBrandWCPayRequestApi outer;

    BrandWCPayCallback(GetBrandWCPayRequestApi outer, String callbackId) {
        this.outer = outer;
        this.callbackId = callbackId;
    }

    public void onWxSdkRespCallback(int code, String msg) {
        Logger3.d("I3rdJsInterface", "getBrandWCPayRequest", "result", msg, Integer.valueOf(code));
        // Code 0 means success and -2 means cancel. Every other code, including unknown ones, is
        // reported as a failure.
        if (code == 0) {
            this.outer.notifySuccess(this.callbackId, null);
        } else if (code == -2) {
            this.outer.notifyCancel(this.callbackId);
        } else {
            this.outer.notifyFail(this.callbackId);
        }
    }
}
