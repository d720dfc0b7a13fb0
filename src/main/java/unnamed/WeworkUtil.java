/*
 * Standalone startup and maintenance helpers. checkNeedStartQQbrowserService starts an external
 * package's service at most once an hour, keeping the last start time in memory and in
 * preferences. enableComponents re-enables four manifest components, and initConnectService
 * registers connectivity handling. replaceDatabase copies a database file and restarts the package
 * on a worker thread, and syncProfile updates voip config and syncs contacts and mail for a
 * logged-in profile.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.pb.common.system.ConnectReceiver;
import com.tencent.wework.launch.ForeService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.remote.BootReceiver;
import com.tencent.wework.remote.PushService;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;

public class WeworkUtil
{
  /**
   * Milliseconds of the last start; 0 means not yet loaded, so the first check reads the stored
   * preference.
   */
  private static long lastQQBrowserStartTime;

  public static void checkNeedStartQQbrowserService() {
    try {
      String configValue = ISetting.get().getConfigOption("is_close_startqqbrowser");
      // A config value of "1" turns the start off; the check that the package is installed comes
      // next.
      if (TextUtils.equals("1", configValue)) {
        Logger3.t("WeworkUtil", new Object[]{"checkNeedStartQQbrowserService config: ", configValue});
      } else if (!AppContext2.isPackageInstalled("com.tencent.mtt")) {
        Logger3.t("WeworkUtil", new Object[]{"checkNeedStartQQbrowserService isApkExist com.tencent.mtt false"});
      } else {
        if (lastQQBrowserStartTime == 0L) {
          lastQQBrowserStartTime = AppEnvironment.getInstance().getPreferences().getLong("markStartQQbrowserServiceTime", 0L);
        }
        long currentTime = System.currentTimeMillis();
        long timeSpan = currentTime - lastQQBrowserStartTime;
        // Starts when more than an hour has passed or the span is negative, as after a clock
        // change. Example: a last start at 10:00 and now 10:30 gives 1,800,000 ms, so there is no
        // start; a stored 0 gives a huge span and starts.
        boolean shouldStart = (timeSpan < 0L || timeSpan > 3600000L);
        if (shouldStart) {
          // The time is saved before the start, and startQQbrowserService catches its own errors,
          // so a failed start still waits an hour before the next try.
          lastQQBrowserStartTime = currentTime;
          AppEnvironment.getInstance().getPreferences().setLong("markStartQQbrowserServiceTime", lastQQBrowserStartTime);
          startQQbrowserService();
        }
        Logger3.t("WeworkUtil", new Object[]{"checkNeedStartQQbrowserService config: ", configValue, " spaceTime: ", Long.valueOf(timeSpan), " ret: ", Boolean.valueOf(shouldStart)});
      }
    } catch (Throwable t) {
      Logger3.t("WeworkUtil", new Object[]{"checkNeedStartQQbrowserService: ", t});
    }
  }

  public static void enableComponents() {
    ArrayList<String> componentList = new ArrayList<>();
    componentList.add(BootReceiver.class.getName());
    componentList.add(ConnectReceiver.class.getName());
    componentList.add(ForeService.class.getName());
    componentList.add(PushService.class.getName());

    for (String componentName : componentList) {
      // Each component has its own try, so one failure does not stop the rest.
      try {
        ComponentName component = new ComponentName(AppContextHolder.context, componentName);
        PackageManager pm = AppContextHolder.context.getPackageManager();
        int state = pm.getComponentEnabledSetting(component);
        // Bit 2 is set for COMPONENT_ENABLED_STATE_DISABLED (2) and DISABLED_USER (3), so only
        // those are re-enabled. They are set to COMPONENT_ENABLED_STATE_ENABLED with
        // DONT_KILL_APP.
        if ((state & 2) != 0) {
          Logger3.t("enabelComponents", new Object[]{"enabelComponent", componentName});
          AppContextHolder.context.getPackageManager().setComponentEnabledSetting(component, 1, 1);
        }
      } catch (Throwable t) {
        Logger3.t("WeworkUtil", new Object[]{"enabelComponents"});
      }
    }
  }

  public static void initConnectService() {
    try {
      // Any failure is swallowed; if register throws, the receiver is not registered.
      ConnectManager.register();
      ConnectReceiver.registerReceiver();
    } catch (Throwable t) {
    }
  }

  public static void replaceDatabase() {
    // The paths are computed on the calling thread; the copy, toast and restart run on
    // ThreadUtil's worker.
    String targetPath = IMsg.get().getInfodbPath_ConvBgHelper();
    String sourcePath = FileUtil.getDataDir() + "Info.db";

    ThreadUtil.execute(new Runnable() {
      @Override
      public void run() {
        try {
          boolean copied = FileUtil.copyFile(sourcePath, targetPath);
          // Only a successful copy shows the toast and restarts this package through
          // ActivityManager.restartPackage.
          if (copied) {
            ToastUtil.show("Info.db replaced ");
            ActivityManager am = (ActivityManager) AppContext2.context.getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(AppContext2.context.getPackageName());
          }
        } catch (Exception e) {
          Logger3.t("WeworkUtil", new Object[]{"replaceDatabase: ", e});
        }
      }
    });
  }

  public static void startQQbrowserService() {
    try {
      // Builds an explicit intent with a fixed action and a class name in the external package,
      // carrying this app's package and version name as extras.
      Intent intent = new Intent("com.tencent.mtt.ACTION_DAEMON_ACTIVE_PUSH");
      intent.setClassName("com.tencent.mtt", "com.tencent.mtt.sdk.BrowserSdkService");
      intent.putExtra("packageName", "com.tencent.wework");
      intent.putExtra("versionName", AppContext2.getVersionName());
      AppContext2.context.startService(intent);
      // Reached only when startService returns without throwing.
      SS.e(78502190, "launch_qqbrowser", 1);
    } catch (Throwable t) {
      Logger3.t("WeworkUtil", new Object[]{"checkNeedStartQQbrowserService startQQbrowserService ", t});
    }
  }

  /**
   * Does nothing unless the current profile is logged in; skipDefaultMail true skips loading the
   * default corp mail.
   */
  public static void syncProfile(boolean skipDefaultMail) {
    Logger3.d("WeworkUtil", new Object[]{"syncProfile", Boolean.valueOf(MK.service(IAccount.class).isProfileExist())});
    // Everything below needs a logged-in profile; the log line above only records whether a
    // profile exists.
    if (!MK.service(IAccount.class).isCurrentProfileLogin()) {
      return;
    }

    IVoip.get().updateAdapterConfig();
    Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
    profile.getServiceManager().GetMailService().SyncContacts();
    // The mail sync with argument 2 runs only when corp mail is available; the contacts sync and
    // checkAndClearMailProfile run every time this point is reached.
    if (IMail.get().isCorpMailAvailabel()) {
      profile.getServiceManager().GetMailService().SyncMails(2L);
    }
    IMail.get().checkAndClearMailProfile();

    if (!skipDefaultMail) {
      profile.getServiceManager().GetMailService().GetCorpDefaultMail(null);
    }
  }
}
