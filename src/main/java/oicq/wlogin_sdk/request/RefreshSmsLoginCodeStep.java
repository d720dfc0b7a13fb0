/*
 * Reports a refreshed SMS-login code request. After quitSelfLooper and the cancel check, the SMS
 * message, message count and time limit are read from the async context and forwarded with the
 * last error.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

class RefreshSmsLoginCodeStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   RefreshSmsLoginCodeStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      async_context context = AsyncContextPool.getContext(this.thread.mUserSigInfo._seqence);
      ErrMsg msg = context._last_err_msg;
      // No listener null check is made here, unlike QuickLoginStep, and the context stays pooled.
      this.thread.mHelper.mListener.OnRefreshSMSVerifyLoginCode(this.thread.mUserAccount, context._smslogin_msg, context._smslogin_msgcnt, context._smslogin_timelimit, this.thread.mUserSigInfo, this.ret, msg);
   }
}
