/*
 * Reports the result of refreshing an SMS code. After quitSelfLooper and the cancel check, the
 * step reads the remaining count and time limit from the context's t17b data. It then passes them
 * with the thread's SMS appid, ret and the last error to OnRefreshSMSData.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

class RefreshSmsStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   RefreshSmsStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      // Both values are read from _t17b on the context, not from the thread, and are passed as
      // plain ints.
      int remainCount = context._t17b.getRemainCount();
      int timeLimit = context._t17b.getTimeLimit();
      this.thread.mHelper.mListener.OnRefreshSMSData(this.thread.mUserAccount, this.thread.mSmsAppid, this.thread.mUserSigInfo, remainCount, timeLimit, this.ret, msg);
   }
}
