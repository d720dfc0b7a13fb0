/*
 * Reports the result of checking whether an account may use SMS login. It stops the thread's
 * looper and returns early on cancel. Otherwise it forwards the SMS details held on the async
 * context to the listener.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

class CheckSmsLoginAccountStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   CheckSmsLoginAccountStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      // The message text, message count and time limit come from the context's SMS-login fields,
      // not from the thread; the context is not removed here.
      this.thread.mHelper.mListener.OnCheckSMSVerifyLoginAccount(this.thread.mAppid1, this.thread.mSubAppid1, this.thread.mUserAccount, context._smslogin_msg, context._smslogin_msgcnt, context._smslogin_timelimit, this.thread.mUserSigInfo, this.ret, msg);
   }
}
