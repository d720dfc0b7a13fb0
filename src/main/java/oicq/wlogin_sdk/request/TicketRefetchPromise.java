/*
 * Wraps a WtTicketPromise so a successful fetch is answered with a ticket read back from the
 * helper. Failure and timeout are passed through unchanged. Each method does nothing when the
 * wrapped promise is null.
 */
package oicq.wlogin_sdk.request;

import android.os.Bundle;

import oicq.wlogin_sdk.tools.ErrMsg;

class TicketRefetchPromise implements WtTicketPromise {
   final WtloginHelper helper;
   final Bundle params;
   final WtTicketPromise promise;
   final int sigType;
   final long appid;
   final String userAccount;

   TicketRefetchPromise(WtloginHelper helper, WtTicketPromise promise, String userAccount, long appid, int sigType, Bundle params) {
      this.helper = helper;
      this.promise = promise;
      this.userAccount = userAccount;
      this.appid = appid;
      this.sigType = sigType;
      this.params = params;
   }

   @Override
   public void Done(Ticket ticket) {
      WtTicketPromise target = this.promise;
      if (target != null) {
         // The ticket handed to Done is ignored. GetTicket is called again with the saved account,
         // appid, sig type and bundle, and a null argument, and that result goes to the wrapped
         // promise.
         Ticket result = this.helper.GetTicket(this.userAccount, this.appid, this.sigType, null, this.params);
         target.Done(result);
      }

   }

   @Override
   public void Failed(ErrMsg msg) {
      WtTicketPromise target = this.promise;
      if (target != null) {
         target.Failed(msg);
      }

   }

   @Override
   public void Timeout(ErrMsg msg) {
      WtTicketPromise target = this.promise;
      if (target != null) {
         target.Timeout(msg);
      }

   }
}
