/*
 * Reports the result of checking an SMS code, after quitSelfLooper and the cancel check. The last
 * error message comes from the async context, and the listener overload depends on whether the
 * thread holds a ticket in mST.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

class CheckSmsStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   CheckSmsStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      // Without a ticket the shorter overload is used; with one, mST is passed before the result
      // code.
      if (this.thread.mST == null) {
         this.thread.mHelper.mListener.OnCheckSMSAndGetSt(this.thread.mUserAccount, this.thread.mUserInput, this.thread.mUserSigInfo, this.ret, msg);
      } else {
         this.thread.mHelper.mListener.OnCheckSMSAndGetSt(this.thread.mUserAccount, this.thread.mUserInput, this.thread.mUserSigInfo, this.thread.mST, this.ret, msg);
      }
   }
}
