/*
 * Tells the listener that a helper request ended in an exception, unless the step was cancelled. A
 * missing listener is only logged.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

class ExceptionStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int cancel;

   ExceptionStep(WtloginHelper.HelperThread thread, int cancel) {
      this.thread = thread;
      this.cancel = cancel;
   }

   @Override
   public void run() {
      this.thread.quitSelfLooper();
      if (this.cancel != 0) {
         return;
      }
      // A null listener is logged as a warning instead of being dereferenced, so a failure with no
      // listener goes unreported.
      if (this.thread.mHelper.mListener == null) {
         util.LOGW("login helper listener is null", this.thread.mUserAccount);
      } else {
         // A fresh ErrMsg is passed instead of the context's last error, along with the thread's
         // request type.
         this.thread.mHelper.mListener.OnException(new ErrMsg(), this.thread.mReqType, this.thread.mUserSigInfo);
      }
   }
}
