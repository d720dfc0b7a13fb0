/*
 * Registers a fixed set of service implementations with the API registry in a single call. The
 * only choice is the statistics service, where the flag decides which of two implementations gets
 * registered.
 */
package unnamed;

import com.tencent.mm.api.IWxApp;
import com.tencent.wework.api.API;
import com.tencent.wework.api.Service;
import com.tencent.wework.common.api.impl.MediaManagerImpl;

public final class ApiInitializer {

  public static void config(boolean forWxWorkProcess) {
    API.register(new MediaManagerImpl());
    API.register(new PhotoManagerImpl());
    API.register(NetworkManagerImpl.INSTANCE);
    API.register(new DefaultAppConfig());
    API.register(new CoreAccountImpl());
    API.register(new ApprovalAppRouter());
    API.register(IWxApp.get().initActivityTransitionConf());
    API.register(IWxApp.get().initAppMessageAdapter());

    {
      Service ser;
      // Outside the work process a StatisticsReportBridge is registered, otherwise a
      // StatisticsReportLogger; each call registers exactly one of them.
      if (!forWxWorkProcess) {
        ser = new StatisticsReportBridge();
      } else {
        ser = new StatisticsReportLogger();
      }
      API.register(ser);
    }

    {
      API.register(new InternalManageDefault());
    }

    {
      API.register(new GroupRobotNavigatorImpl());
    }
  }
}
