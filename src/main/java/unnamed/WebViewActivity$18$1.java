package unnamed;

class WebViewActivity$18$1 implements WxPayManager.WxPayCallback {
    final String val$callbackId;
    final WebViewActivity$18 this$1;

    WebViewActivity$18$1(WebViewActivity$18 this$1, String str) {
        this.this$1 = this$1;
        this.val$callbackId = str;
    }

    public void onWxSdkRespCallback(int code, String msg) {
        Logger3.d("I3rdJsInterface", "getBrandWCPayRequest", "result", msg, Integer.valueOf(code));
        if (code == 0) {
            this.this$1.notifySuccess(this.val$callbackId, null);
        } else if (code == -2) {
            this.this$1.notifyCancel(this.val$callbackId);
        } else {
            this.this$1.notifyFail(this.val$callbackId);
        }
    }
}
