/*
 * Reports the result of a transport request to the listener. quitSelfLooper runs first and cancel
 * ends the step early.
 */
package oicq.wlogin_sdk.request;

class TransportStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   TransportStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      // No error message or sig info is passed, and the listener is not checked for null.
      this.thread.mHelper.mListener.OnRequestTransport(this.thread.mUserAccount, this.thread.mDwAppid, this.thread.mRole, this.thread.mReqContext, this.ret);
   }
}
