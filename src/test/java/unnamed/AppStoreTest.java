package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.appstore.controller.AppDetailActivity;
import com.tencent.wework.appstore.presenter.vendorpage.AppStoreVendorPageActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.AppStoreService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/** The app store: its JS API, its screens and presenters on the app store's service. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {

    private SuperActivity activity;

    @Before
    public void setUp() {
        TestLogin.withUser(1, "Ann", "100");
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
    }

    static AppStoreModels.AppInfo app(String id, String name) {
        AppStoreModels.AppInfo app = new AppStoreModels.AppInfo();
        app.thirdappId = id;
        app.appName = name;
        app.description = name + " app";
        ServerStore.put(AppStoreService.APP, id, app);
        return app;
    }

    @Test
    public void appmarketViewDetailOpensTheDetailForAnAdminTheNoAccessDialogOtherwiseAndCancelsWithoutAnId() {
        app("a1", "Notes");
        JsBridgePage bridge = new JsBridgePage(activity, "appmarketViewDetail");
        bridge.page.addHandler(new AppMarketViewDetailApi(activity, bridge.page, "appmarketViewDetail"));

        bridge.send("appmarketViewDetail", "1", "{\"appid\":\"a1\"}");
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"err_msg\":\"appmarketViewDetail:ok\""));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.ADMIN, true);
        bridge.send("appmarketViewDetail", "2", "{\"appid\":\"a1\"}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, opened).setup().get();
        assertEquals("Notes", ((TextView) detail.findViewById(android.R.id.title)).getText().toString());

        bridge.send("appmarketViewDetail", "3", "{}");
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"err_msg\":\"appmarketViewDetail:cancel\""));
    }

    @Test
    public void theVendorPageListsTheVendorsAppsAndTellsAnUnknownVendor() {
        AppStoreModels.ServiceCorpModel corp = new AppStoreModels.ServiceCorpModel();
        corp.corpId = "v1";
        corp.brandName = "Vendor";
        ServerStore.put(AppStoreService.SERVICE_CORP, "v1", corp);
        ServerStore.put(AppStoreService.SERVICE_CORP_APPS, "v1", new AppStoreModels.AppInfo[] {app("a1", "Notes")});
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.ADMIN, true);
        JsBridgePage bridge = new JsBridgePage(activity, "appmarketViewDetail");
        bridge.page.addHandler(new AppMarketViewDetailApi(activity, bridge.page, "appmarketViewDetail"));

        bridge.send("appmarketViewDetail", "1", "{\"servicecorpid\":\"v1\"}");
        AppStoreVendorPageActivity page = Robolectric.buildActivity(AppStoreVendorPageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = page.findViewById(android.R.id.list);
        assertEquals("Notes", list.getAdapter().getItem(0));

        bridge.send("appmarketViewDetail", "2", "{\"servicecorpid\":\"v2\"}");
        page = Robolectric.buildActivity(AppStoreVendorPageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        list = page.findViewById(android.R.id.list);
        assertEquals(page.getString(R.string.app_store_load_error, AppStoreService.ERROR_NOT_FOUND),
                list.getAdapter().getItem(0));
    }
}
