/*
 * Reports the result of a password login or an SMS-verified login. quitSelfLooper runs and a
 * nonzero cancel returns early. Otherwise the last error message is read from the async context,
 * and a null listener is only logged. The callback is chosen from two flags: whether a sub-appid
 * list is present, and mIsSmslogin.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

class PasswdOrSmsLoginStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   PasswdOrSmsLoginStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      // The context is read before the listener check and is not removed, so it stays pooled in
      // both branches.
      async_context context = AsyncContextPool.getContext(this.thread.mUserSigInfo._seqence);
      ErrMsg msg = context._last_err_msg;
      if (this.thread.mHelper.mListener == null) {
         util.LOGW("login helper listener is null", this.thread.mUserAccount);
      } else if (this.thread.mDwSubAppidList == null) {
         // The SMS callback omits mUserPasswd, while the password callback passes it back to the
         // listener.
         if (this.thread.mIsSmslogin) {
            this.thread.mHelper.mListener.OnGetStViaSMSVerifyLogin(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mDwMainSigMap, this.thread.mDwSubDstAppid, this.thread.mUserSigInfo, this.ret, msg);
         } else {
            this.thread.mHelper.mListener.OnGetStWithPasswd(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mDwMainSigMap, this.thread.mDwSubDstAppid, this.thread.mUserPasswd, this.thread.mUserSigInfo, this.ret, msg);
         }

      } else if (this.thread.mIsSmslogin) {
         // With a sub-appid list, both the list and the thread's mST ticket are added to the
         // callback.
         this.thread.mHelper.mListener.OnGetStViaSMSVerifyLogin(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mDwMainSigMap, this.thread.mDwSubDstAppid, this.thread.mDwSubAppidList, this.thread.mUserSigInfo, this.thread.mST, this.ret, msg);
      } else {
         this.thread.mHelper.mListener.OnGetStWithPasswd(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mDwMainSigMap, this.thread.mDwSubDstAppid, this.thread.mDwSubAppidList, this.thread.mUserPasswd, this.thread.mUserSigInfo, this.thread.mST, this.ret, msg);
      }
   }
}
