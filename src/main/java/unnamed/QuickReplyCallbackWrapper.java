/*
 * Logging decorator for the sorted quick-reply callback. It records the error code and, for a
 * successful non-empty result, the reply count. It then passes the unchanged arguments to the
 * wrapped callback.
 */
package unnamed;

import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import kotlin.jvm.internal.Intrinsics;

@Keep
final class QuickReplyCallbackWrapper
  implements CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback
{
  final CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback callback;
  
  QuickReplyCallbackWrapper(CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void onResult(int errorCode, WwCustomer.RapidReplyList rapidReplyList)
  {
    Logger.info(CustomerQuickReplyManager.instance.getLogTag(), new Object[] { "fetchQuickReplyV2List: errCode:", Integer.valueOf(errorCode) });
    // The length is examined only for errorCode 0 with a non-null list. A null infoList at that
    // point throws before the wrapped callback runs.
    if ((errorCode == 0) && (rapidReplyList != null))
    {
      WwCustomer.RapidReplyInfo[] infoList = rapidReplyList.infoList;
      Intrinsics.checkExpressionValueIsNotNull(infoList, "rapidReplyList.infoList");
      int isEmpty;
      if (infoList.length == 0)
      {
        isEmpty = 1;
      }
      else
      {
        isEmpty = 0;
      }
      // isEmpty ^ 1 is non-zero only when isEmpty is 0, so a zero-length list is not logged.
      if ((isEmpty ^ 0x1) != 0)
      {
        Logger.info(CustomerQuickReplyManager.instance.getLogTag(), new Object[] { "getSortedQuickReplyV2List: len=", Integer.valueOf(rapidReplyList.infoList.length) });
      }
    }
    // This line is reached for every errorCode, so failures still reach the caller.
    this.callback.onResult(errorCode, rapidReplyList);
  }
}
