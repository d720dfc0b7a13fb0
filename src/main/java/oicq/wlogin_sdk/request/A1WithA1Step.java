/*
 * Reports the result of an A1-with-A1 request to the helper's listener. quitSelfLooper is called
 * before the cancel check, so it runs even for a cancelled request. Otherwise the step takes the
 * last error message from the pooled async context for the thread's sequence and drops that
 * context. It then passes every request field held by the thread, plus ret, to onGetA1WithA1.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

class A1WithA1Step implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   A1WithA1Step(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      // The error message must be read before the context is removed, since it lives on that
      // context; the local reference keeps it for the callback.
      AsyncContextPool.removeContext(this.thread.mUserSigInfo._seqence);
      this.thread.mHelper.mListener.onGetA1WithA1(this.thread.mUserAccount, this.thread.mAppid1, this.thread.mDwMainSigMap, this.thread.mSubAppid1, this.thread.mAppName2, this.thread.mSsoVer2, this.thread.mAppid2, this.thread.mSubAppid2, this.thread.mAppVer2, this.thread.mAppSign2, this.thread.mUserSigInfo, this.thread.mFastLoginInfo, this.ret, msg);
   }
}
