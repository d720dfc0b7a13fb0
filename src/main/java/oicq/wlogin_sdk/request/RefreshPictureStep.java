/*
 * Delivers a refreshed picture challenge to the listener. After quitSelfLooper and the cancel
 * check, a null listener is logged. Otherwise the picture bytes are taken from the context's t105
 * data, stored on the thread, then reported with ret and the last error.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

class RefreshPictureStep implements Runnable {
   final WtloginHelper.HelperThread thread;
   final int ret;
   final int cancel;

   RefreshPictureStep(WtloginHelper.HelperThread thread, int cancel, int ret) {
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
      if (this.thread.mHelper.mListener == null) {
         util.LOGW("login helper listener is null", this.thread.mUserAccount);
      } else {
         async_context context = AsyncContextPool.getContext(this.thread.mUserSigInfo._seqence);
         ErrMsg msg = context._last_err_msg;
         // Saving the data on mPictureData keeps the latest picture on the thread as well as
         // passing it to OnRefreshPictureData.
         this.thread.mPictureData = context._t105.getPictureData();
         this.thread.mHelper.mListener.OnRefreshPictureData(this.thread.mUserAccount, this.thread.mUserSigInfo, this.thread.mPictureData, this.ret, msg);
      }
   }
}
