/*
 * Drives the customer-service pages through Robolectric the way a user reaches them, starting from
 * the launcher's "Customers" entry, whose first page finishes at once and opens the page that
 * applies. Which page opens depends on the store (service enabled, apply setting) and on the saved
 * welcome-button flag, which setUp clears with the store and logs in again before each test.
 * Further tests build the staff group page from groups created through the tool service, show or
 * hide the VIP entry from its config, and check that the limit dialog leads an admin to the
 * expansion page. Fixtures come from CustomerEngineTest's static helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.common.views.SpecialCustomerServiceScrollView;
import com.tencent.wework.customerservice.controller.CustomerServiceGroupSendCorpDetailActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceMainActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceWelcomeActivity;
import com.tencent.wework.customerservice.controller.EnterpriseCustomerServerGroupManageActivity;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/**
 * The customer-service pages as the launcher's "Customers" entry reaches them through
 * CustomerServiceLauncher.startCustomerService, the staff groups' page, and the VIP entry.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest {

    /**
     * Clearing the "customer_service_welcome" preferences removes the welcome-button flag a
     * previous test may have saved, so the entry starts at the welcome page again.
     */
    @Before
    public void setUp() {
        ServerStore.clear();
        CustomerEngineTest.login(false);
        RuntimeEnvironment.getApplication().getSharedPreferences("customer_service_welcome", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Taps the launcher's "Customers" entry and starts the page it opens; returns the page opened from there. */
    private static Intent openFromLauncher() {
        // The launcher's content holds a ListView whose positions follow the key order of
        // LauncherActivity.ENTRIES; the "Customers" index is found from that order.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        int position = new java.util.ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("Customers");
        list.performItemClick(null, position, 0);
        Intent entry = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CustomerServiceMainActivity.class.getName(), entry.getComponent().getClassName());
        // The main page opened from the launcher finishes during setup and starts the page that
        // applies, which the application shadow reports as the next started activity.
        CustomerServiceMainActivity first = Robolectric.buildActivity(CustomerServiceMainActivity.class, entry).setup().get();
        assertTrue(first.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Native graphics so text is laid out for real; the one-line check of the tab labels depends
     * on it.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void theEntryShowsTheWelcomePageUntilItsButtonThenTheMainPageWithTheCustomers() {
        // Enables the customer-service tools and stores one customer of ME, so the main page's
        // list has one row.
        ServerStore.put(ServerStore.ACCOUNT, CustomerServiceToolService.SERVICE_ENABLED, true);
        CustomerEngineTest.user(501, "Zhao", 30, 0);
        CustomerEngineTest.customer(501, CustomerEngineTest.ME, 100);
        WwCustomer.GroupMsgListData groupSend = new WwCustomer.GroupMsgListData();
        groupSend.id = 7;
        groupSend.senderVid = CustomerEngineTest.ME;
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.title = "Spring offer".getBytes();
        link.description = "Ten percent off".getBytes();
        WwCustomer.GroupSendData linkSend = new WwCustomer.GroupSendData();
        // Content type 13 is paired with a serialized link message holding the title and
        // description the detail page must show.
        linkSend.contentType = 13;
        linkSend.content = MessageNano.toByteArray(link);
        groupSend.contentlist = new WwCustomer.GroupSendData[]{linkSend};
        ServerStore.put(CustomerServiceToolService.GROUP_MESSAGE, 7L, groupSend);
        WwCustomer.GroupMsgMessageSendData reached = new WwCustomer.GroupMsgMessageSendData();
        reached.customerId = 501;
        // Send 7 reached customer 501, which gives the detail page its second row.
        ServerStore.put(CustomerServiceToolService.GROUP_MESSAGE_SEND, 7L, java.util.Collections.singletonList(reached));
        // The preferences were cleared, so the first visit leads to the welcome page.
        Intent welcome = openFromLauncher();
        assertEquals(CustomerServiceWelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        CustomerServiceWelcomeActivity page = Robolectric.buildActivity(CustomerServiceWelcomeActivity.class, welcome).setup().get();
        ((Button) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).performClick();
        // The click saved the flag, so the next visit goes past the welcome page.
        assertTrue(CustomerServiceWelcomeActivity.isWelcomeButtonClicked());

        Intent main = openFromLauncher();
        assertEquals(CustomerServiceMainActivity.class.getName(), main.getComponent().getClassName());
        CustomerServiceMainActivity mainPage = Robolectric.buildActivity(CustomerServiceMainActivity.class, main).setup().get();
        // The main page's root: child 0 is the tab bar, child 1 the customer list, child 3 the
        // group-send list.
        LinearLayout root = (LinearLayout) ((ViewGroup) mainPage.findViewById(android.R.id.content)).getChildAt(0);
        ListView customers = (ListView) root.getChildAt(1);
        assertEquals(1, customers.getAdapter().getCount());
        // at 320dp each tab's label reads whole, on one line
        for (String label : new String[]{"Customers", "Groups", "Group sends", "Welcome", "Tags"}) {
            ArrayList<View> tab = new ArrayList<>();
            root.getChildAt(0).findViewsWithText(tab, label, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(label, 1, ((Button) tab.get(0)).getLineCount());
        }

        // a tapped group send opens its detail: the message (a link's title and text), then the customer it reached
        ArrayList<View> groupSends = new ArrayList<>();
        root.getChildAt(0).findViewsWithText(groupSends, "Group sends", View.FIND_VIEWS_WITH_TEXT);
        groupSends.get(0).performClick();
        // Runs what the tab switch posted, so the group-send list has rows before its first row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) root.getChildAt(3)).getChildAt(0).performClick();
        CustomerServiceGroupSendCorpDetailActivity detail = Robolectric.buildActivity(
                CustomerServiceGroupSendCorpDetailActivity.class, shadowOf(mainPage).getNextStartedActivity()).setup().get();
        RecyclerView detailList = (RecyclerView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        // Two rows: the message, then the customer it reached.
        assertEquals(2, detailList.getAdapter().getItemCount());
        for (String linkText : new String[]{"Spring offer", "Ten percent off"}) {
            ArrayList<View> shown = new ArrayList<>();
            detailList.getChildAt(0).findViewsWithText(shown, linkText, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(linkText, 1, shown.size());
        }
    }

    @Test
    public void withoutTheToolsTheWelcomePageShowsAndAnApplyPageTakesPriority() {
        // The flag is already set, yet without the service enabled the welcome page still opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("customer_service_welcome", Context.MODE_PRIVATE).edit().putBoolean("button_clicked", true).commit();
        assertEquals(CustomerServiceWelcomeActivity.class.getName(), openFromLauncher().getComponent().getClassName());
        // With an apply page set in the settings, the entry opens a web page instead of the
        // welcome page.
        ServerStore.put(ServerStore.SETTING, "tencent_apply_for_customer_h5", "https://apply.example/");
        assertEquals("com.tencent.wework.common.web.JsWebActivity", openFromLauncher().getComponent().getClassName());
    }

    @Test
    public void theStaffGroupPageListsTheGroupsTheUserAdministers() {
        // A group owned by ME; the staff group page without extras lists groups the user owns.
        WwCustomer.ServiceGroupData group = new WwCustomer.ServiceGroupData();
        group.groupName = "North";
        group.ownerData = new WwCustomer.ServiceMemberData();
        group.ownerData.vids = new long[]{CustomerEngineTest.ME};
        CustomerEngineTest.user(CustomerEngineTest.ME, "Me", 9, 0);
        // Operation 1 with parent 0 adds a top-level group; the callback must see error 0.
        CustomerServiceToolService.getService().OperateServiceGroup(1, group, 0, false, 0,
                new CustomerServiceToolService.IServiceGroupDataCallback() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, WwCustomer.ServiceGroupData data) {
                        assertEquals(0, errorCode);
                    }
                });
        EnterpriseCustomerServerGroupManageActivity page = Robolectric.buildActivity(EnterpriseCustomerServerGroupManageActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // One row, the group North.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("North", ((ServiceGroupItem) list.getAdapter().getItem(0)).getTitle().toString());
    }

    @Test
    public void theStaffGroupPageOfAGroupListsTheGroupsUnderIt() {
        WwCustomer.ServiceGroupData north = new WwCustomer.ServiceGroupData();
        north.groupName = "North";
        north.ownerData = new WwCustomer.ServiceMemberData();
        north.ownerData.vids = new long[]{CustomerEngineTest.ME};
        CustomerEngineTest.user(CustomerEngineTest.ME, "Me", 9, 0);
        // One callback reused for both additions; each must answer 0.
        CustomerServiceToolService.IServiceGroupDataCallback added = new CustomerServiceToolService.IServiceGroupDataCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, WwCustomer.ServiceGroupData data) {
                assertEquals(0, errorCode);
            }
        };
        CustomerServiceToolService.getService().OperateServiceGroup(1, north, 0, false, 0, added);
        WwCustomer.ServiceGroupData harbour = new WwCustomer.ServiceGroupData();
        harbour.groupName = "Harbour";
        // Adds Harbour under north.groupId, which must have been filled in by the previous call
        // for the parent to be right.
        CustomerServiceToolService.getService().OperateServiceGroup(1, harbour, north.groupId, false, 0, added);
        Context context = RuntimeEnvironment.getApplication();
        // The page opened for North's id and title lists only groups under North.
        Intent intent = ICustomerService.get().obtainIntent_EnterpriseCustomerServerGroupManageActivity(context,
                ICustomerService.get().getEnterpriseCustomerServerGroupManageActivityClass(), north.groupId, null, "North");
        EnterpriseCustomerServerGroupManageActivity page = Robolectric.buildActivity(EnterpriseCustomerServerGroupManageActivity.class, intent).setup().get();
        ListView list = (ListView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Harbour", ((ServiceGroupItem) list.getAdapter().getItem(0)).getTitle().toString());
    }

    @Test
    public void theVipEntryShowsAsItsConfigSays() {
        WwCustomer.CorpServiceEntryInfo info = new WwCustomer.CorpServiceEntryInfo();
        info.show = true;
        info.button = new WwCustomer.CorpServiceEntryButtonStyle();
        info.button.nameZh = "VIP";
        // The entry config is stored per key as VIP_ENTRY plus "." plus the key, here 8.
        ServerStore.put(ServerStore.ACCOUNT, CustomerServiceToolService.VIP_ENTRY + ".8", info);
        SpecialCustomerServiceScrollView scrollView = new SpecialCustomerServiceScrollView(RuntimeEnvironment.getApplication());
        // Key 8 has a config with show set, so the entry becomes visible and the view records key
        // 8.
        new VipEntryLauncher(scrollView).showWelcomeEntry(8, true);
        CommonItemView entry = scrollView.getCustomerServiceEntryView();
        assertEquals(android.view.View.VISIBLE, entry.getVisibility());
        assertEquals(8, scrollView.getKey());
        // Key 4 has no config, so the same entry view is hidden.
        new VipEntryLauncher(scrollView).showWelcomeEntry(4, true);
        assertEquals(android.view.View.GONE, entry.getVisibility());
    }

    @Test
    public void theLimitDialogOffersAnAdminTheExpansionPage() {
        // Logs in again as admin, which the dialog needs to offer the expansion page.
        CustomerEngineTest.login(true);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final java.util.List<Boolean> answers = new java.util.ArrayList<>();
        ICustomerService.get().showCustomerAtTheLimitToOperateDialog(activity, null, new Callback3<Boolean>() {
            @Override
            public void call(Boolean confirmed) {
                answers.add(confirmed);
            }
        });
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The message must be the string resource with this id.
        assertEquals(AppContext2.getString(2131832133), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button answers true once, then starts the expansion page with its address
        // in the URL extra.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(java.util.Arrays.asList(true), answers);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://admin.example/customer/expansion", page.getStringExtra(JsWebLauncher.EXTRA_URL));
    }
}
