/*
 * Reports the outcome of a quick web login, with the same checks and order as QuickLoginStep. It
 * also goes through the listener's onQuickLogin callback with the thread's quickLoginParam, ret
 * and the context's last error.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

class QuickWebLoginStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   QuickWebLoginStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
         // The context is fetched only inside the listener branch and is not removed after use.
         async_context context = AsyncContextPool.getContext(this.thread.mUserSigInfo._seqence);
         ErrMsg msg = context._last_err_msg;
         this.thread.mHelper.mListener.onQuickLogin(this.thread.mUserAccount, this.thread.quickLoginParam, this.ret, msg);
      }
   }
}
