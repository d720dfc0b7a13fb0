/*
 * Checks, under Robolectric, how the application's start wires its parts. The application object
 * must be MainApplication. The account service, and the photo and statistics services looked up
 * through MK, must each be the app's own implementation. The three bridges held by AppRouter must
 * be the account bridge, the announcement handler and the link forwarder.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.account.StatisticsReport;
import com.tencent.wework.api.media.PhotoManager;
import com.tencent.wework.login.api.IAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartWiringTest {

    @Test
    public void applicationStartRegistersServicesAndBridges() {
        // Robolectric builds the application class named in the manifest, so this check fails
        // first if another class is named there.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);

        assertTrue(IAccount.get() instanceof AccountImpl);
        assertTrue(MK.service(PhotoManager.class) instanceof PhotoManagerImpl);
        // The start runs in the main process, where statistics are only logged.
        assertTrue(MK.service(StatisticsReport.class) instanceof StatisticsReportLogger);

        assertTrue(AppRouter.INSTANCE.getAccountBridge() instanceof AccountBridgeImpl);
        assertTrue(AppRouter.INSTANCE.getAnnouncementBridge() instanceof AnnouncementCollectHandler);
        assertTrue(AppRouter.INSTANCE.getLinkHandler() instanceof LinkMessageForwarder);
    }
}
