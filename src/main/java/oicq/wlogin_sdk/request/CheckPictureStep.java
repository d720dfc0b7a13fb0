/*
 * Reports the result of checking a user's answer to a picture or websig challenge. quitSelfLooper
 * runs first and a nonzero cancel ends the step. Otherwise the step reads the last error message
 * from the async context without removing it. It then picks one of four listener calls from two
 * choices: the websig flag, and whether the thread holds a ticket in mST.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

class CheckPictureStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   CheckPictureStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      // Unlike A1WithA1Step, this step leaves the context in the pool after reading it.
      async_context context = AsyncContextPool.getContext(this.thread.mUserSigInfo._seqence);
      ErrMsg msg = context._last_err_msg;
      // websig verification replaces the picture check when enabled
      if (ConfigFlags.useWebsigCheck) {
         // A null mST selects the overload that takes no ticket; a non-null one is handed to the
         // listener along with the result.
         if (this.thread.mST == null) {
            this.thread.mHelper.mListener.OnCheckWebsigAndGetSt(this.thread.mUserAccount, this.thread.mUserInput, this.thread.mUserSigInfo, this.ret, msg);
         } else {
            this.thread.mHelper.mListener.OnCheckWebsigAndGetSt(this.thread.mUserAccount, this.thread.mUserInput, this.thread.mUserSigInfo, this.thread.mST, this.ret, msg);
         }
      } else if (this.thread.mST == null) {
         this.thread.mHelper.mListener.OnCheckPictureAndGetSt(this.thread.mUserAccount, this.thread.mUserInput, this.thread.mUserSigInfo, this.ret, msg);
      } else {
         this.thread.mHelper.mListener.OnCheckPictureAndGetSt(this.thread.mUserAccount, this.thread.mUserInput, this.thread.mUserSigInfo, this.thread.mST, this.ret, msg);
      }
   }
}
