/*
 * Reports the result of fetching a ticket with a QR signature. It calls quitSelfLooper, returns on
 * a nonzero cancel and logs a missing listener. Otherwise it calls onGetStWithQrSig with the
 * thread's account, appids, signature map and sig info.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

class StWithQrSigStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   StWithQrSigStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      if (this.thread.mHelper.mListener == null) {
         util.LOGW("login helper listener is null", this.thread.mUserAccount);
      } else {
         // The context is read only when a listener exists and is not removed, unlike in
         // StWithoutPasswdStep.
         async_context context = AsyncContextPool.getContext(this.thread.mUserSigInfo._seqence);
         ErrMsg msg = context._last_err_msg;
         this.thread.mHelper.mListener.onGetStWithQrSig(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mDwMainSigMap, this.thread.mDwSubDstAppid, this.thread.mUserSigInfo, this.ret, msg);
      }
   }
}
