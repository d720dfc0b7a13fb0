/*
 * Reports the outcome of a quick login, after quitSelfLooper and the cancel check. A null listener
 * is logged. Otherwise onQuickLogin gets the account, the quick-login parameters kept on the
 * thread, ret and the context's last error.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

class QuickLoginStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   QuickLoginStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
         // The async context is looked up only when a listener exists and is left in the pool
         // afterwards.
         async_context context = AsyncContextPool.getContext(this.thread.mUserSigInfo._seqence);
         ErrMsg msg = context._last_err_msg;
         this.thread.mHelper.mListener.onQuickLogin(this.thread.mUserAccount, this.thread.quickLoginParam, this.ret, msg);
      }
   }
}
