/*
 * Completes a password-free ticket request. After quitSelfLooper and the cancel check, the step
 * takes the last error and removes the async context. It may swap the destination appids. It then
 * reports either to a promise held by the thread or to the helper's listener, with the promise
 * taking priority.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

class StWithoutPasswdStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   StWithoutPasswdStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      // The context is dropped here, so the error message must already be held in msg.
      AsyncContextPool.removeContext(this.thread.mUserSigInfo._seqence);
      // When the destination is the helper's open appid, the sub-destination becomes the
      // destination and the sub-destination is cleared to 0, so callbacks see the swapped values.
      if (this.thread.mDwDstAppid == this.thread.mHelper.mOpenAppid) {
         this.thread.mDwDstAppid = this.thread.mDwSubDstAppid;
         this.thread.mDwSubDstAppid = 0L;
      }

      if (this.thread.mPromise != null) {
         // The result code is stored as the message type before the promise sees it; 0 calls Done
         // with no ticket, -1000 calls Timeout, and any other value calls Failed.
         msg.setType(this.ret);
         if (this.ret == 0) {
            this.thread.mPromise.Done(null);
         } else if (this.ret == -1000) {
            this.thread.mPromise.Timeout(msg);
         } else {
            this.thread.mPromise.Failed(msg);
         }

      } else if (this.thread.mHelper.mListener == null) {
      } else if (this.thread.mDwDstSubAppidList == null && !this.thread.mHelper.mG.isSubAppidMode()) {
         this.thread.mHelper.mListener.OnGetStWithoutPasswd(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mDwDstAppid, this.thread.mDwMainSigMap, this.thread.mDwSubDstAppid, this.thread.mUserSigInfo, this.ret, msg);
      } else {
         this.thread.mHelper.mListener.OnGetStWithoutPasswd(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mDwDstAppid, this.thread.mDwMainSigMap, this.thread.mDwSubDstAppid, this.thread.mDwDstSubAppidList, this.thread.mUserSigInfo, this.thread.mST, this.ret, msg);
      }
   }
}
