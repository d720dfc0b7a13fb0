/*
 * Opens the multi-party outbound call screen (MultiPstnOutCallActivity) from elsewhere in the app,
 * each time through AppContext2.startActivitySafely. bringActivityToFront reopens it for a
 * view-triggered request, adding a custom transition when the caller is an Activity.
 * bringMultiPstnActivityToFront reopens it only when a multi-call is active and the shared
 * multiPstnActivityShown flag is false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.pb.pstn.controller.MultiPstnOutCallActivity;
import com.tencent.wecomponent.MK;
import com.tencent.wework.login.api.IAccount;

public class PstnActivityHelper
{
  /**
   * While true, bringMultiPstnActivityToFront returns early, so the screen is not started again.
   */
  public static boolean multiPstnActivityShown = false;
  
  public static void bringActivityToFront(Context context, View view)
  {
    Logger3.debug("pstn", new Object[] { "bringActivityToFront v" });
    // The view is only checked for null; without an account profile no call screen is opened.
    if ((view == null) || (!MK.service(IAccount.class).isProfileExist())) {
      return;
    }
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, MultiPstnOutCallActivity.class);
    // CLEAR_TOP closes activities stacked above a running instance in the task, so the existing
    // screen comes back instead of a new copy on top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    AppContext2.startActivitySafely(intent);
    // overridePendingTransition exists only on Activity; other contexts keep the default
    // animation.
    if (context instanceof Activity) {
      ((Activity)context).overridePendingTransition(2130772081, 2130772080);
    }
    Logger3.debug("pstn", new Object[] { "bringActivityToFront v done" });
  }
  
  public static void bringMultiPstnActivityToFront(Context context)
  {
    Logger3.debug("pstn", new Object[] { "bringMultiPstnActivityToFront", Boolean.valueOf(multiPstnActivityShown), Boolean.valueOf(PstnManager.getInstance().isMultiPstnActive()) });
    // Skips when the caller is already the call screen, when no multi-call is active, or when the
    // flag says it is showing.
    if ((context == null) || ((context instanceof MultiPstnOutCallActivity)) || (!MK.service(IAccount.class).isProfileExist()) || (multiPstnActivityShown) || (!PstnManager.getInstance().isMultiPstnActive())) {
      return;
    }
    Intent intent = new Intent(context, MultiPstnOutCallActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    AppContext2.startActivitySafely(intent);
    Logger3.debug("pstn", new Object[] { "bringMultiPstnActivityToFront done" });
  }
}
