/*
 * Tests the menu framework end to end. MenuIds builds a MenuItemCollection from specs and hosts,
 * show() puts the collection in a list dialog, and a row click calls the host's onSelected with
 * params. The second test checks runFirst and findItemById on a spec that was never added.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** The menu and action framework: MenuIds' entries in a MenuItemCollection, its list dialog, and a row's action. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemCollectionTest {

    @Test
    public void tappingAMenuRowHandsTheHostParamsWhoseSendStartsTheAction() {
        final SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        MenuItemCollection menu = MenuIds.createBuilder().addItem(MenuIds.videoMenuSpec,
                new MenuItemHost<LocalFilePicker.LocalFilePickerParams>() {
                    @Override
                    public void onSelected(LocalFilePicker.LocalFilePickerParams params) {
                        // The params get an activity holder before sendToTarget, because the
                        // started picker is expected on this activity's shadow.
                        params.activityHolder = new ActivityCallbackRef<>(activity);
                        params.sendToTarget();
                    }
                });
        assertEquals(1, menu.getCount());

        menu.show(activity);
        ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // Row 0 is the only row, the video entry.
        shadowOf(list).performItemClick(0);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals(1003, started.requestCode);
    }

    @Test
    public void runFirstRunsTheSmallestIdAndAnEmptyMenuDoesNothing() {
        final List<String> selected = new ArrayList<>();
        MenuItemCollection menu = MenuIds.createBuilder()
                .addItem(MenuIds.mainMenuSpec, params -> selected.add("image send"))
                .addItem(MenuIds.stickerMenuSpec, params -> selected.add("camera"));
        assertEquals(2, menu.getCount());
        assertNull(menu.findItemById(MenuIds.videoMenuSpec.menuId));

        menu.runFirst();
        // Calling runFirst on an empty builder must neither throw nor select anything, so the list
        // still holds one entry.
        MenuIds.createBuilder().runFirst();

        assertEquals("[camera]", selected.toString());
    }
}
