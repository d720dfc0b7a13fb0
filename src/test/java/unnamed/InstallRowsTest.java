/*
 * Exercises the app store's install-range rows on a Robolectric activity.
 * AppFeatureFlags.useNewLayout picks what createFromParent builds: with it set the test gets the
 * web row, with it clear the native row. The web test follows the current pick out to the range
 * screen's intent and back through the activity result into the change listener. The native test
 * seeds ServerStore with an account, a corp, departments and users, opens the range screen from
 * the row, picks on the select screen and reads the range screen's text. tearDown clears the flag
 * and the store so neither test leaks state into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import serverstub.ServerStore;

/** The app store's "install for" rows: what they list, and the range screen they open. */
@RunWith(RobolectricTestRunner.class)
public class InstallRowsTest {

    @After
    public void tearDown() {
        AppFeatureFlags.useNewLayout = false;
        ServerStore.clear();
    }

    /**
     * Wraps one selected id, display name and type ("party" or "contact" here) as the row's
     * selection data.
     */
    private static AppStoreWebSelectViewHolder.VisualRangeData entry(long id, String name, String type) {
        OpenApiEngineKey.VisualRange.InternalData data = new OpenApiEngineKey.VisualRange.InternalData();
        data.id = id;
        data.name = name;
        data.type = type;
        return new AppStoreWebSelectViewHolder.VisualRangeData(data);
    }

    @Test
    public void theWebRowListsItsPickAndTakesTheRangeScreensResult() {
        // Set before createFromParent so the web row is built; tearDown clears it again.
        AppFeatureFlags.useNewLayout = true;
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        InstallAppSelectViewHolder row = InstallAppSelectViewHolder.createFromParent(new LinearLayout(activity));
        assertTrue(row instanceof AppStoreWebSelectViewHolder);
        // Holds the old and new selections the listener receives, since a lambda cannot assign
        // locals.
        final InstallAppSelectViewAbstract.Data[][] change = new InstallAppSelectViewAbstract.Data[2][];
        row.setOnSelectChangeListener((view, oldData, newData) -> {
            change[0] = oldData;
            change[1] = newData;
        });
        row.setSelectedData(Arrays.asList(entry(5, "Sales", "party"), entry(7, "Ann", "contact")));
        String listed = ((TextView) row.commonItemView.findViewById(android.R.id.summary)).getText().toString();
        // The summary keeps the given order, starting with Sales and ending with Ann; the
        // separator is not checked.
        assertTrue(listed, listed.startsWith("Sales") && listed.endsWith("Ann"));

        row.commonItemView.performClick();
        // The click starts the range screen for a result with request code 101, asking for the
        // result back and not for native selection, and passes the current picks as a VisualRange
        // extra in their given order.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, opened.requestCode);
        EnterpriseAppManagerVisualRangeActivity_Param param = (EnterpriseAppManagerVisualRangeActivity_Param)
                opened.intent.getSerializableExtra("param");
        assertTrue(param.returnResult && !param.nativeSelect);
        OpenApiEngineKey.VisualRange range = opened.intent.getParcelableExtra("extra_key_js_visual_range");
        assertEquals(2, range.selectList.length);
        assertEquals("party", range.selectList[0].type);

        OpenApiEngineKey.VisualRange picked = new OpenApiEngineKey.VisualRange();
        picked.selectList = new OpenApiEngineKey.VisualRange.InternalData[]{range.selectList[1]};
        // A one-entry range returned under the same extra key makes the row report a change from
        // two entries to one, Ann.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_key_js_visual_range", picked));
        assertEquals(2, change[0].length);
        assertEquals(1, change[1].length);
        assertEquals("Ann", change[1][0].getDisplayName(""));
    }

    @Test
    public void theNativeRowsRangeScreenPicksOnTheSelectScreen() {
        // The native flow needs a logged-in account in corp 7 and a small directory: department
        // Acme with sub-department Sales, and users Ann and Bob under Acme.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 7L);
        ServerStore.put(ServerStore.CORP, 7L, new serverstub.Corp(7L, "Acme", "Acme"));
        ContactDirectoryTest.department(10, 0, "Acme");
        ContactDirectoryTest.department(11, 10, "Sales");
        ContactDirectoryTest.user(7, "Ann", 10, 0);
        ContactDirectoryTest.user(8, "Bob", 10, 1);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        InstallAppSelectViewHolder row = InstallAppSelectViewHolder.createFromParent(new LinearLayout(activity));
        assertTrue(row instanceof InstallAppNativeSelectViewHolder);
        row.setSelectedData(Arrays.asList(entry(7, "Ann", "contact")));
        row.commonItemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // Built from the intent the row started, so the range screen opens with the row's pick,
        // Ann.
        EnterpriseAppManagerVisualRangeActivity screen = Robolectric
                .buildActivity(EnterpriseAppManagerVisualRangeActivity.class, opened.intent).setup().get();
        assertEquals("Ann", screen.rangeView.getText().toString());

        ((LinearLayout) screen.rangeView.getParent()).getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The started screens are one queue: the range screen's own start comes first.
        Intent select = shadowOf(screen).getNextStartedActivity();
        // Skips started intents until the one for CommonSelectActivity.
        while (select != null && !select.getComponent().getClassName().equals(CommonSelectActivity.class.getName())) {
            select = shadowOf(screen).getNextStartedActivity();
        }
        CommonSelectActivity picker = Robolectric.buildActivity(CommonSelectActivity.class, select).setup().get();
        ListView list = picker.findViewById(R.id.common_select_items);
        // After two taps on the first row, which starts as Organization, that row shows Bob, and a
        // third tap on it adds him to the pick.
        assertTrue(SelectScreenTest.shows(list.getAdapter().getView(0, null, list), "Organization"));
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0);
        assertTrue(SelectScreenTest.shows(list.getAdapter().getView(0, null, list), "Bob"));
        list.performItemClick(null, 0, 0);
        // the sub-department's check box picks it (its row's tap opens it)
        CommonListItemView sales = (CommonListItemView) list.getAdapter().getView(2, null, list);
        assertTrue(SelectScreenTest.shows(sales, "Sales"));
        sales.getCheckBox().performClick();
        android.widget.CheckBox box = ((CommonListItemView) list.getAdapter().getView(2, null, list)).getCheckBox();
        assertTrue("shown chosen and free to drop", box.isChecked() && box.isEnabled());
        picker.findViewById(R.id.common_select_confirm).performClick();
        // Confirming hands the picks back to the range screen, which lists the earlier Ann and the
        // newly picked Bob and Sales.
        assertEquals("Ann, Bob, Sales", screen.rangeView.getText().toString());

        // the next picker starts with its own caller's choice (none), not this one's
        ISelectFactory.get().openSelectForMsgForward(screen, 1, 0L, 0L, "");
        Intent forward = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(Robolectric.buildActivity(CommonSelectActivity.class, forward).setup().get().getSelectedList().isEmpty());
    }
}
