package unnamed;

import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the error code and list size, then always forwards the result to the wrapped callback.
 */
@Keep
final class QuickReplyCallbackWrapper
  implements CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback
{
  final CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback callback;
  
  QuickReplyCallbackWrapper(CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback paramIGetSortedQuickReplyV2ListCallback)
  {
    this.callback = paramIGetSortedQuickReplyV2ListCallback;
  }
  
  @Override
  public final void onResult(int paramInt, WwCustomer.RapidReplyList paramRapidReplyList)
  {
    Logger.info(CustomerQuickReplyManager.instance.getLogTag(), new Object[] { "fetchQuickReplyV2List: errCode:", Integer.valueOf(paramInt) });
    // infoList is inspected only on success with a list present, and in that case it must be
    // non-null.
    if ((paramInt == 0) && (paramRapidReplyList != null))
    {
      WwCustomer.RapidReplyInfo[] arrayOfRapidReplyInfo = paramRapidReplyList.infoList;
      Intrinsics.checkExpressionValueIsNotNull(arrayOfRapidReplyInfo, "rapidReplyList.infoList");
      int isEmpty;
      if (arrayOfRapidReplyInfo.length == 0)
      {
        isEmpty = 1;
      }
      else
      {
        isEmpty = 0;
      }
      // isEmpty ^ 1 is non-zero only when the array has entries, so only a non-empty list logs its
      // length.
      if ((isEmpty ^ 0x1) != 0)
      {
        Logger.info(CustomerQuickReplyManager.instance.getLogTag(), new Object[] { "getSortedQuickReplyV2List: len=", Integer.valueOf(paramRapidReplyList.infoList.length) });
      }
    }
    // Forwarded unchanged even on an error code or a null list.
    this.callback.onResult(paramInt, paramRapidReplyList);
  }
}
