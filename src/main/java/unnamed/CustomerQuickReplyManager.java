/*
 * Process-wide singleton that relays quick-reply list changes from CustomerServiceToolService to
 * one registered listener. It also fetches the sorted quick-reply list through a logging wrapper.
 * startObserver and stopObserver add and remove the singleton as a service observer, and
 * OnQuickReplyV2ListChange is the only observer callback that does anything. The listener is
 * static, so a new setListener call replaces the previous one, and stopObserver leaves it in
 * place.
 */
package unnamed;

import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.observer.IEnterpriseCustomerServiceObserver;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CustomerQuickReplyManager
  implements IEnterpriseCustomerServiceObserver
{
  private static final String LOG_TAG = "CustomerReplyManager";
  public static final CustomerQuickReplyManager instance = new CustomerQuickReplyManager();
  /**
   * Stays null until setListener is called, and this class never resets it.
   */
  private static QuickReplyListener listener;
  
  private CustomerQuickReplyManager() {}
  
  public final void setListener(QuickReplyListener newListener)
  {
    Intrinsics.checkParameterIsNotNull(newListener, "listener");
    listener = newListener;
  }
  
  /**
   * Wraps the callback so the result is logged before the callback receives the same errorCode and
   * list.
   */
  public final void fetchSortedQuickReplies(boolean refresh, CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback callback)
  {
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    CustomerServiceToolService.getService().getSortedQuickReplyV2List(refresh, new QuickReplyCallbackWrapper(callback));
  }
  
  public void OnMyAdminServiceGroupsChanged() {}
  
  public void OnMyCustomerStatChange(int oldStatus, int newStatus) {}
  
  public void OnCustomerListChange() {}
  
  public void OnCustomerStaffListChange() {}
  
  public void OnServiceGroupListChanged() {}
  
  public void OnQuickReplyV2ListChange(boolean isTransient)
  {
    Logger.info(LOG_TAG, new Object[] { "reply data update: ", Boolean.valueOf(isTransient) });
    // Read into a local once so that the null check and the call use the same listener.
    QuickReplyListener currentListener = listener;
    if (currentListener != null) {
      currentListener.onRefreshData(isTransient);
    }
  }
  
  public void OnQuickReplyListChange(String[] quickReplyList, boolean isTransient) {}
  
  public final String getLogTag()
  {
    return LOG_TAG;
  }
  
  public final void stopObserver()
  {
    CustomerServiceToolService.getService().removeObserver(this);
  }
  
  public final void startObserver()
  {
    CustomerServiceToolService.getService().addObserver(this);
  }
  
  @Keep
  public static abstract interface QuickReplyListener
  {
    public abstract void onRefreshData(boolean isTransient);
  }
}
