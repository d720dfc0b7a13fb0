/*
 * Reports the result of verifying an SMS-login code, after quitSelfLooper and the cancel check.
 * The last error comes from the async context, which is left in the pool.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

class VerifySmsLoginCodeStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   VerifySmsLoginCodeStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      // The code passed back is the one kept on the thread in mMsgCode; the listener is not
      // checked for null.
      this.thread.mHelper.mListener.OnVerifySMSVerifyLoginCode(this.thread.mUserAccount, this.thread.mMsgCode, this.thread.mUserSigInfo, this.ret, msg);
   }
}
