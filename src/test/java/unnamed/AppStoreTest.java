/*
 * Robolectric tests that drive the app store against the serverstub store. Each test puts apps,
 * categories, brands, vendors, users and corps into ServerStore, then calls the JS APIs through a
 * JsBridgePage or opens screens from the intents those calls start. It then checks rows, dialogs,
 * messages and stored results. Account flags such as ADMIN and CORP_ID are also set through
 * ServerStore, which is how a test makes the user an admin or ties the account to a corp.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.appstore.api.AppStoreFragmentActivity;
import com.tencent.wework.appstore.api.ParamLauncher;
import com.tencent.wework.appstore.controller.AppDetailActivity;
import com.tencent.wework.appstore.controller.AppStoreHomeActivity;
import com.tencent.wework.appstore.corp.ServiceCorpApplyFragment;
import com.tencent.wework.appstore.corp.ServiceCorpInfoFragment;
import com.tencent.wework.appstore.presenter.categorypage.AppStoreCategoryPageActivity;
import com.tencent.wework.appstore.presenter.vendorpage.AppStoreVendorPageActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage.MessageMarket;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import serverstub.Corp;
import serverstub.ServerStore;

/** The app store: its JS API, its screens and presenters on the app store's service. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {

    /**
     * Host for the JS bridge pages and for the screens started from them; setUp builds it fully
     * set up for each test.
     */
    private SuperActivity activity;

    @Before
    public void setUp() {
        TestLogin.withUser(1, "Ann", "100");
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
    }

    /**
     * Stores an app record under the APP kind, with a description made from the name (Notes
     * becomes Notes app). It returns the record so a test can set more fields, as the web-open
     * test sets openParam.
     */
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

        // Ann is not an admin yet: the call still answers ok, but no screen starts and a dialog is
        // showing instead.
        bridge.send("appmarketViewDetail", "1", "{\"appid\":\"a1\"}");
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"err_msg\":\"appmarketViewDetail:ok\""));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Once the account's ADMIN flag is true, the same call starts the detail screen; built
        // from that intent, the screen titles itself with the app name.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.ADMIN, true);
        bridge.send("appmarketViewDetail", "2", "{\"appid\":\"a1\"}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, opened).setup().get();
        assertEquals("Notes", ((TextView) detail.findViewById(android.R.id.title)).getText().toString());

        // Arguments without an appid end in cancel, not fail.
        bridge.send("appmarketViewDetail", "3", "{}");
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"err_msg\":\"appmarketViewDetail:cancel\""));
    }

    @Test
    public void theVendorPageListsTheVendorsAppsOrNoneAndTellsAnUnknownVendor() {
        AppStoreModels.ServiceCorpModel corp = new AppStoreModels.ServiceCorpModel();
        corp.corpId = "v1";
        corp.brandName = "Vendor";
        ServerStore.put(AppStoreService.SERVICE_CORP, "v1", corp);
        // The vendor's apps are keyed by the vendor's corp id under SERVICE_CORP_APPS; app() also
        // stores Notes as an app of its own.
        ServerStore.put(AppStoreService.SERVICE_CORP_APPS, "v1", new AppStoreModels.AppInfo[] {app("a1", "Notes")});
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.ADMIN, true);
        JsBridgePage bridge = new JsBridgePage(activity, "appmarketViewDetail");
        bridge.page.addHandler(new AppMarketViewDetailApi(activity, bridge.page, "appmarketViewDetail"));

        // A servicecorpid in place of an appid opens the vendor page, whose list shows the names
        // of the vendor's apps.
        bridge.send("appmarketViewDetail", "1", "{\"servicecorpid\":\"v1\"}");
        AppStoreVendorPageActivity page = Robolectric.buildActivity(AppStoreVendorPageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = page.findViewById(android.R.id.list);
        assertEquals("Notes", list.getAdapter().getItem(0));

        // v3 has a vendor record but no app list: the page takes the brand name as its title and
        // shows no rows.
        AppStoreModels.ServiceCorpModel empty = new AppStoreModels.ServiceCorpModel();
        empty.corpId = "v3";
        empty.brandName = "Empty";
        ServerStore.put(AppStoreService.SERVICE_CORP, "v3", empty);
        bridge.send("appmarketViewDetail", "3", "{\"servicecorpid\":\"v3\"}");
        page = Robolectric.buildActivity(AppStoreVendorPageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Empty", page.getTitle().toString());
        assertEquals(0, ((ListView) page.findViewById(android.R.id.list)).getAdapter().getCount());

        // v2 was never stored, so the first row is the load error text filled with
        // ERROR_NOT_FOUND.
        bridge.send("appmarketViewDetail", "2", "{\"servicecorpid\":\"v2\"}");
        page = Robolectric.buildActivity(AppStoreVendorPageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        list = page.findViewById(android.R.id.list);
        assertEquals(page.getString(R.string.app_store_load_error, AppStoreService.ERROR_NOT_FOUND),
                list.getAdapter().getItem(0));
    }

    /**
     * Moves the main looper's clock forward and runs whatever is due by then; with 0 it runs only
     * what is already posted, which the install steps need before they read messages.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds the store home from the intent made for the launcher's App store entry. Each call
     * builds a new screen, which is how a test sees store changes made after an earlier screen was
     * opened.
     */
    private static AppStoreHomeActivity home() {
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.ENTRIES.get("App store"));
        return Robolectric.buildActivity(AppStoreHomeActivity.class, entry).setup().get();
    }

    private static Object row(android.app.Activity screen, int position) {
        return ((ListView) screen.findViewById(android.R.id.list)).getAdapter().getItem(position);
    }

    @Test
    public void theLaunchersAppStoreShowsTheHomeAndOpensACategoryAndAnEmptyStoreIsAnError() {
        AppStoreModels.CategoryModel office = new AppStoreModels.CategoryModel();
        office.categoryName = "Office";
        office.categoryType = 2;
        office.items = new AppStoreModels.AppInfo[] {app("a1", "Notes")};
        // The home shows each category's name as a row followed by its apps, so Office is row 0
        // and Notes is row 1.
        ServerStore.put(AppStoreService.CATEGORY, 1, office);

        AppStoreHomeActivity home = home();
        assertEquals("Office", row(home, 0));
        assertEquals("Notes", row(home, 1));
        ListView list = home.findViewById(android.R.id.list);
        // A click on the category row opens its page. The intent is read from the application, not
        // from the home activity, and one WORKSPACE_CLIENT_CLICK is counted.
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppStoreCategoryPageActivity category = Robolectric.buildActivity(AppStoreCategoryPageActivity.class, opened)
                .setup().get();
        assertEquals("Notes", row(category, 0));
        assertEquals(1L, (long) ServerStore.<Long>get(SS.KIND, "WORKSPACE_CLIENT_CLICK"));

        // With the only app's record cleared, a newly opened home shows the load error filled with
        // 0 as its first row, so an empty store is treated as an error rather than an empty list.
        ServerStore.put(AppStoreService.APP, "a1", null);
        assertEquals(home.getString(R.string.app_store_load_error, 0), row(home(), 0));
    }

    @Test
    public void aRecommendedAppWithAWebOpenParamOpensItsPageAndOneWithoutOpensItsDetail() {
        AppStoreModels.AppInfo web = app("a1", "Portal");
        web.openParam = new AppStoreModels.JumpInfo();
        // Jump type 3 with a URL path is the case that opens a web page; Notes has no openParam
        // and opens its detail screen instead.
        web.openParam.type = 3;
        web.openParam.urlPath = "https://portal.example/";
        app("a2", "Notes");
        ListView list = home().findViewById(android.R.id.list);

        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.tencent.wework.common.web.JsWebActivity.class.getName(), opened.getComponent().getClassName());
        list.performItemClick(null, 1, 1);
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theSearchWaitsForTheTypingToStopAndSendsTheSameKeywordOnce() {
        app("a1", "Notes");
        AppStoreHomeActivity home = home();
        EditText box = home.findViewById(android.R.id.edit);
        box.setText("N");
        // Each edit restarts the wait. No comes 100 ms after N, and 100 ms after No nothing has
        // been sent yet, so the search waits longer than 100 ms after the last change.
        idle(100);
        box.setText("No");
        idle(100);
        assertNull(ServerStore.get(SS.KIND, "78503081:SearchClickKeyType"));
        // By 250 ms after the last change, the search for No has run and been counted once.
        idle(150);
        assertEquals("Notes", row(home, 0));
        assertEquals(1L, (long) ServerStore.<Long>get(SS.KIND, "78503081:SearchClickKeyType"));

        // No replaces Nox within 100 ms, so only No is searched when the wait ends. Because it
        // equals the last keyword, it is not sent again: the count stays 1 and the rows stay the
        // same.
        box.setText("Nox");
        idle(100);
        box.setText("No");
        idle(300);
        assertEquals(1L, (long) ServerStore.<Long>get(SS.KIND, "78503081:SearchClickKeyType"));
        assertEquals("Notes", row(home, 0));
        box.setText("Zz");
        idle(300);
        assertEquals(home.getString(R.string.app_store_search_none), row(home, 0));
    }

    @Test
    public void aTapOnASearchResultOpensTheAppTheBrandsSolutionOrTheVendor() {
        app("a1", "Notes");
        AppStoreModels.BrandModel brand = new AppStoreModels.BrandModel();
        brand.title = "Notebook kit";
        ServerStore.put(AppStoreService.BRAND, "b1", brand);
        AppStoreModels.ServiceCorpModel vendor = new AppStoreModels.ServiceCorpModel();
        vendor.corpId = "v1";
        vendor.brandName = "Notary";
        ServerStore.put(AppStoreService.SERVICE_CORP, "v1", vendor);
        AppStoreHomeActivity home = home();
        ((EditText) home.findViewById(android.R.id.edit)).setText("no");
        // The lower-case no matches Notes, Notebook kit and Notary, so matching ignores case;
        // results come as the app, then the brand, then the vendor.
        idle(300);
        ListView list = home.findViewById(android.R.id.list);
        String[] opened = {AppDetailActivity.class.getName(), AppStoreFragmentActivity.class.getName(),
                AppStoreVendorPageActivity.class.getName()};
        // getNextStartedActivity takes each intent off the application's queue, so each pass sees
        // only the screen that its own click started.
        for (int i = 0; i < opened.length; i++) {
            list.performItemClick(null, i, i);
            assertEquals(opened[i], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                    .getComponent().getClassName());
        }
    }

    private static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void user(long vid, String name) {
        WwUser.User info = new WwUser.User();
        info.remoteId = vid;
        info.name = name;
        ServerStore.put(ServerStore.USER, vid, new User(info));
    }

    @Test
    public void theDetailScreensInstallRecommendsTheAppForAMemberAndInstallsItForAnAdminWithTheNetwork() {
        app("a1", "Notes");
        com.tencent.wework.appstore.api.AppDetailActivity_Param param = new com.tencent.wework.appstore.api.AppDetailActivity_Param();
        param.appId = "a1";
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                AppDetailActivity.createIntent(activity, param)).setup().get();
        Button install = detail.findViewById(R.id.app_store_install);

        // Corp 9 becomes the account's corp, with Bob as its creator and no admins yet.
        user(2, "Bob");
        Corp corp = new Corp(9, "Example", "Ex");
        corp.creatorVid = 2;
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        ServerStore.put(ServerStore.CORP, 9L, corp);
        network(true);
        // As a member, Ann's install asks for confirmation in a dialog and then sends the app card
        // to the creator's conversation.
        install.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) lets the posted send finish before the messages are read; the app stays
        // uninstalled, since a member only recommends it.
        idle(0);
        ConversationItem withBob = com.tencent.wework.msg.api.IConversation.get().getConversationItemByRemoteId(2);
        assertEquals(72, IMsg.get().getMessageItem(withBob.getId(), 1).getContentType());
        assertEquals("Notes", IMsg.get().getMessageItem(withBob.getId(), 1).readContent(new MessageMarket()).title);
        assertNull(ServerStore.get(AppStoreService.INSTALLED, "a1"));
        user(3, "Cy");
        // With an admin list, the install button opens the contact picker instead of the confirm
        // dialog.
        corp.adminVids = new long[] {3};
        // two admins: after the card's Cancel the picker takes a second pick (which sends), and Back closes it
        for (boolean send : new boolean[] {true, false}) {
            install.performClick();
            Intent opened = shadowOf(detail).getNextStartedActivity();
            assertEquals(CommonSelectActivity.class.getName(), opened.getComponent().getClassName());
            CommonSelectActivity picker = Robolectric.buildActivity(CommonSelectActivity.class, opened).setup().get();
            ListView admins = picker.findViewById(R.id.common_select_items);
            // Position 1 is Cy, as the card that reaches Cy's conversation shows; the pick raises
            // the card's dialog.
            admins.performItemClick(null, 1, 1);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // After Cancel, the picker stays open for another pick, which in the send round raises
            // the dialog again.
            idle(0);
            if (send) {
                admins.performItemClick(null, 1, 1);
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle(0);
                ConversationItem withCy = com.tencent.wework.msg.api.IConversation.get().getConversationItemByRemoteId(3);
                assertEquals("Notes", IMsg.get().getMessageItem(withCy.getId(), 1).readContent(new MessageMarket()).title);
            } else {
                // Back ends the second round without sending; in both rounds the picker is
                // finishing at the end.
                picker.onBackPressed();
            }
            assertTrue(picker.isFinishing());
        }

        // As admin, the click installs instead of recommending. With no network it fails: the
        // button text starts with Install failed (2), and no install is stored.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.ADMIN, true);
        network(false);
        install.performClick();
        assertTrue(install.getText().toString(), install.getText().toString().startsWith("Install failed (2)"));
        assertNull(ServerStore.get(AppStoreService.INSTALLED, "a1"));

        // With the network back, the same click installs: the button reads installed, and the stub
        // store holds an install request for a1.
        network(true);
        install.performClick();
        assertEquals(detail.getString(R.string.app_store_installed), install.getText().toString());
        assertEquals("a1", ServerStore.<AppStoreModels.InstallRequest>get(AppStoreService.INSTALLED, "a1").thirdappId);
    }

    @Test
    public void registerServiceCorpOpensTheVendorApplicationOrTheVendorsInfoAndFailsOnBadIds() {
        // The account's corp id 9 is the key under which a vendor record switches the screen this
        // API opens.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        JsBridgePage bridge = new JsBridgePage(activity, "wwapp.registerServiceCorp");
        bridge.page.addHandler(new JsRegisterServiceCorpApi(bridge.page));
        String ids = "{\"type_flag\":\"5\",\"register_from\":\"1\"}";

        // With no vendor record for corp 9, the call answers ok and opens the vendor application
        // form, with its text filled with 0.
        bridge.send("wwapp.registerServiceCorp", "1", ids);
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"err_msg\":\"wwapp.registerServiceCorp:ok\""));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceCorpApplyFragment.class.getName(), opened.getStringExtra(ParamLauncher.EXTRA_FRAGMENT));
        AppStoreFragmentActivity screen = Robolectric.buildActivity(AppStoreFragmentActivity.class, opened).setup().get();
        assertEquals(screen.getString(R.string.app_store_service_corp_apply, 0),
                ((TextView) screen.findViewById(android.R.id.text1)).getText().toString());

        AppStoreModels.ServiceCorpModel vendor = new AppStoreModels.ServiceCorpModel();
        vendor.brandName = "Acme apps";
        // The vendor record is keyed by the long 9L, matching the account's CORP_ID; with it, the
        // same call opens the vendor's info, which shows its brand name.
        ServerStore.put(AppStoreService.SERVICE_CORP, 9L, vendor);
        bridge.send("wwapp.registerServiceCorp", "2", ids);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceCorpInfoFragment.class.getName(), opened.getStringExtra(ParamLauncher.EXTRA_FRAGMENT));
        screen = Robolectric.buildActivity(AppStoreFragmentActivity.class, opened).setup().get();
        assertEquals("Acme apps", ((TextView) screen.findViewById(android.R.id.text1)).getText().toString());

        // A type_flag that is not a number, with no register_from, makes the call fail.
        bridge.send("wwapp.registerServiceCorp", "3", "{\"type_flag\":\"x\"}");
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("wwapp.registerServiceCorp:fail"));
    }
}
