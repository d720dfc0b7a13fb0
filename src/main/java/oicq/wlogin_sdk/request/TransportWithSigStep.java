/*
 * Sends the result of a transport request made with signatures to one of four handlers. The
 * handler depends on the kind of request context. quitSelfLooper runs first and a nonzero cancel
 * skips dispatch.
 */
package oicq.wlogin_sdk.request;

class TransportWithSigStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   TransportWithSigStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
      this.thread = thread;
      this.cancel = cancel;
      this.ret = ret;
   }

   @Override
   public void run() {
      this.thread.quitSelfLooper();
      if (this.cancel != 0) {
         return;
      }
      // The checks run in order, so a context that matches several kinds goes to the first match.
      // The register, 2D-code and device-lock handlers are methods on the helper itself; only the
      // remaining case reaches the listener's OnRequestTransport.
      if (this.thread.mReqContext.is_register_req()) {
         this.thread.mHelper.OnRequestRegister(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mRole, this.thread.mReqContext, this.thread.mUserSigInfo, this.ret);
      } else if (this.thread.mReqContext.is_code2d_func_req()) {
         this.thread.mHelper.OnRequestCode2d(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mRole, this.thread.mReqContext, this.thread.mUserSigInfo, this.ret);
      } else if (this.thread.mReqContext.is_devlock_req()) {
         this.thread.mHelper.OnDeviceLockRequest(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mRole, this.thread.mReqContext, this.thread.mUserSigInfo, this.ret);
      } else {
         this.thread.mHelper.mListener.OnRequestTransport(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mRole, this.thread.mReqContext, this.thread.mUserSigInfo, this.ret);
      }
   }
}
