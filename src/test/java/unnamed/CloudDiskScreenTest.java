/*
 * Drives the disk screen under Robolectric against files seeded into ServerStore, checking the
 * listing, folder navigation and the operations offered on a long press. setUp registers a proxy
 * icon service, clears the store and seeds folder d1 and file f1 in the home folder plus f2 inside
 * d1. Every test therefore starts from two home rows, with docs first. Operations run through
 * operate, which long-presses a row and then clicks an entry of the latest dialog's list by
 * position, so the indices used depend on the menu the screen builds for that row's state. Results
 * are checked both on the adapter and on the service or store, so each check covers the visible
 * row and the disk data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.io.ByteStreams;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.clouddisk.controller.zone.ZoneEditableActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/** The disk screen, opened from the launcher, and the file operations it offers on a long press. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskScreenTest {

    /**
     * Every seeded entry gets a fixed size of 10 and is stored under CloudDiskService.FILE by its
     * id. The name is kept as bytes, which nameOf turns back into text. The same object is
     * returned, so a caller can still change its fields after seeding.
     */
    static CloudDiskProto.FileProto put(String id, String name, int type, String parent) {
        CloudDiskProto.FileProto file = new CloudDiskProto.FileProto();
        file.objectid = id;
        file.name = StringUtils.toBytes(name);
        file.type = type;
        file.parentObjectId = parent;
        file.size = 10;
        ServerStore.put(CloudDiskService.FILE, id, file);
        return file;
    }

    /**
     * Reads through the service rather than the adapter, so an assertion on it shows that a change
     * reached the disk data and not only the row.
     */
    static String nameOf(String id) {
        return StringUtils.bytesToString(CloudDiskService.getService().getFile(id).name);
    }

    /**
     * The favourites service, whose implementation the favourites part writes, gives the file-type
     * icons of the rows: here one icon for every file.
     */
    static void registerFileTypeIcons() {
        // The handler answers only getPopFileTypeImageResource, giving the upload-file drawable
        // whatever the arguments. Any other method throws UnsupportedOperationException, so a
        // screen that asks the service for anything else fails the test instead of getting a null.
        MK.register(ICollectionFile.class, Proxy.newProxyInstance(ICollectionFile.class.getClassLoader(),
                new Class<?>[] {ICollectionFile.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getPopFileTypeImageResource")) {
                        return R.drawable.app_icon_uploadfile;
                    }
                    throw new UnsupportedOperationException(method.getName());
                }));
    }

    @Before
    public void setUp() {
        registerFileTypeIcons();
        // Clearing before seeding keeps one test's renames, moves and recycles out of the next.
        // The icon registration goes through MK rather than the store, so clearing leaves it in
        // place.
        ServerStore.clear();
        // d1 has type 1 and opens like a folder in the tests below. f1 and f2 have type 2; with f2
        // parented to d1, the home folder lists two rows and d1 lists one.
        put("d1", "docs", 1, CloudDiskFragmentActivity.HOME);
        put("f1", "a.txt", 2, CloudDiskFragmentActivity.HOME);
        put("f2", "b.txt", 2, "d1");
    }

    private static CloudDiskListAdapter adapter(Activity screen) {
        // Takes the adapter back out of the screen's list view, so tests drive the same object
        // that backs the visible rows.
        return (CloudDiskListAdapter) ((ListView) screen.findViewById(R.id.clouddisk_list)).getAdapter();
    }

    /** Runs the operation (by its row) that a long press on the list row offers. */
    private static void operate(CloudDiskListAdapter adapter, int row, int operation) {
        // The long press opens the operations dialog, and the operation index is a position in its
        // list. The meaning of an index depends on the row: 0 renames a normal file but recovers a
        // recycled one, as the tests below show.
        adapter.onItemLongClick(row, 0);
        ListView operations = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        shadowOf(operations).performItemClick(operation);
    }

    private static void confirmLatestDialog() {
        // button1 is the dialog's positive button, so this accepts whatever the latest dialog asks
        // to confirm.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void theLauncherEntryShowsTheHomeFolderAndATappedFolderOpensInItsPlace() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView entries = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // The entry's position is looked up from the key order of ENTRIES, so the click follows
        // the entry if the map is reordered.
        shadowOf(entries).performItemClick(new ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("Cloud disk"));
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        // The screen is built from the intent the launcher actually started, so the test covers
        // the launcher's intent rather than a hand-made one.
        CloudDiskFragmentActivity screen = Robolectric.buildActivity(CloudDiskFragmentActivity.class, opened).setup().get();
        CloudDiskListAdapter adapter = adapter(screen);
        assertEquals(2, adapter.getCount());
        assertEquals("docs", adapter.getItemAt(0).getName());

        // Tapping the folder row's photo opens d1 in place in the same adapter: the count drops
        // from 2 to 1, and the only row left is f2.
        adapter.onPhotoClick(0, 0);

        assertEquals(1, adapter.getCount());
        assertEquals("b.txt", adapter.getItemAt(0).getName());
    }

    @Test
    public void renamePinAndMoveChangeTheFileInTheDisk() {
        ActivityController screen = new ActivityController();
        CloudDiskListAdapter adapter = adapter(screen.activity);

        operate(adapter, 1, 0);
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the name without its extension, so a.txt appears as "a". Entering "c"
        // then saves "c.txt", which shows the extension is kept.
        assertEquals("a", rename.getInputText());
        rename.getEditText().setText("c");
        rename.findViewById(R.id.input_dialog_ok).performClick();
        assertEquals("c.txt", nameOf("f1"));
        assertEquals("c.txt", adapter.getItemAt(1).getName());

        // Operation 1 on a normal file pins it, and the flag is read back from the same adapter
        // row.
        operate(adapter, 1, 1);
        assertTrue(adapter.getItemAt(1).isPinned());

        // Operation 2 starts this screen again for a result in directory-pick mode. The test plays
        // the picker's part by returning d1 as the chosen object id.
        operate(adapter, 1, 2);
        ShadowActivity.IntentForResult chooser = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(CloudDiskFragmentActivity.MODE_PICK_DIR,
                chooser.intent.getIntExtra(CloudDiskFragmentActivity.EXTRA_MODE, 0));
        shadowOf(screen.activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra(CloudDiskFragmentActivity.EXTRA_OBJECT_ID, "d1"));
        // After the move, f1's parent in the service is d1, and the home list drops to one row,
        // the folder.
        assertEquals("d1", CloudDiskService.getService().getFile("f1").parentObjectId);
        assertEquals(1, adapter.getCount());

        // the folder being moved (one the user may write in) can't be opened, nor so chosen, in the picker
        CloudDiskService.getService().getFile("d1").aclopbits = 31;
        // Row 0 is now d1 alone, since f1 moved into it. Its rights are changed on the service's
        // object before the long press, so the move reads the new value.
        operate(adapter, 0, 2);
        // The picker is built from the intent this screen started for a result, so it runs in the
        // pick mode that the move asked for.
        CloudDiskListAdapter picker = adapter(Robolectric.buildActivity(CloudDiskFragmentActivity.class,
                shadowOf(screen.activity).getNextStartedActivityForResult().intent).setup().get());
        // Had the tap opened d1, the first row would be one of its files; it still reads docs.
        picker.onPhotoClick(0, 0);
        assertEquals("docs", picker.getItemAt(0).getName());
    }

    @Test
    public void aDeletedFileStaysInItsFolderAsRecycledUntilRecoveredOrDeletedForGood() {
        CloudDiskListAdapter adapter = adapter(new ActivityController().activity);

        // Operation 3 asks for a confirm and then moves f1 into RECYCLE in the store, while its
        // row stays in place, marked as recycled.
        operate(adapter, 1, 3);
        confirmLatestDialog();
        assertTrue(ServerStore.has(CloudDiskService.RECYCLE, "f1"));
        assertTrue(adapter.getItemAt(1).isRecycle());

        // On a recycled row the menu is different: index 0 recovers the file back into FILE, and
        // index 1, used below, deletes it for good.
        operate(adapter, 1, 0);
        confirmLatestDialog();
        assertFalse(adapter.getItemAt(1).isRecycle());
        assertTrue(ServerStore.has(CloudDiskService.FILE, "f1"));

        // Recycling again and then deleting for good removes the row, leaving one, and clears f1
        // from RECYCLE too.
        operate(adapter, 1, 3);
        confirmLatestDialog();
        operate(adapter, 1, 1);
        confirmLatestDialog();
        assertEquals(1, adapter.getCount());
        assertFalse(ServerStore.has(CloudDiskService.RECYCLE, "f1"));
    }

    @Test
    public void theMembersOperationListsWhoTheFileIsSharedWithAndTheirRoles() {
        // Ann as user 7 and Sales as department 5 are stored under the ids the two entries name,
        // so the member list can resolve both names.
        User ann = new User(new WwUser.User());
        ann.getInfo().name = "Ann";
        ServerStore.put(ServerStore.USER, 7L, ann);
        WwDepartment.Department sales = new WwDepartment.Department();
        sales.remoteId = 5;
        sales.name = "Sales";
        ServerStore.put(ServerStore.DEPARTMENT, 5L, new Department(sales));
        // The file is changed in place through the service before the screen opens, with Ann's id
        // as its creator.
        CloudDiskProto.FileProto file = CloudDiskService.getService().getFile("f1");
        file.createvid = 7;
        file.extra = new CloudDiskProto.ExtraProto();
        // The first argument of each entry is the member id, 7 and 5. The second is 1 for Ann's
        // entry and 2 for the one for Sales, and the rest are zero or empty.
        file.extra.corps = new CloudDiskProto.AttrProto[] {
                CloudDiskEntryFactory.createEntry(7, 1, 0, 0, 0, 0, 0, 0, "", "", ""),
                CloudDiskEntryFactory.createEntry(5, 2, 0, 0, 0, 0, 0, 0, "", "", "")};
        ActivityController screen = new ActivityController();

        // Operation 4 starts the members screen, which is then built from that started intent.
        operate(adapter(screen.activity), 1, 4);
        Intent members = shadowOf(screen.activity).getNextStartedActivity();
        ZoneEditableActivity zone = Robolectric.buildActivity(ZoneEditableActivity.class, members).setup().get();

        ListView rows = zone.findViewById(R.id.clouddisk_zone_list);
        List<String> names = new ArrayList<>();
        // Only DiskMemberEntry items are collected, so any other kind of item the adapter holds is
        // skipped and the check sees only members, in adapter order.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof DiskMemberEntry) {
                DiskMemberEntry member = (DiskMemberEntry) rows.getAdapter().getItem(i);
                names.add(member.getName() + "/" + member.getStatusText());
            }
        }
        // Each member pairs a name with a status string loaded by resource id, in the order of the
        // entries.
        assertEquals(Arrays.asList("Ann/" + zone.getString(2131823354), "Sales/" + zone.getString(2131823355)), names);
        // Adapter position 1 holds the first member, Ann, whose drawn row shows her name in the
        // contact display view.
        View first = rows.getAdapter().getView(1, null, rows);
        CommonExternalContactDisplayView name = first.findViewById(2131301264);
        assertEquals("Ann", ((TextView) name.getChildAt(0)).getText().toString());
    }

    @Test
    public void aMemberRowShowsTheNameLoadedAfterItWasDrawn() {
        // The entry names user 8, who is put into the store only after the members screen is
        // built.
        CloudDiskProto.FileProto file = CloudDiskService.getService().getFile("f1");
        file.extra = new CloudDiskProto.ExtraProto();
        file.extra.corps = new CloudDiskProto.AttrProto[] {
                CloudDiskEntryFactory.createEntry(8, 1, 0, 0, 0, 0, 0, 0, "", "", "")};
        ActivityController screen = new ActivityController();
        operate(adapter(screen.activity), 1, 4);
        ZoneEditableActivity zone = Robolectric.buildActivity(ZoneEditableActivity.class,
                shadowOf(screen.activity).getNextStartedActivity()).setup().get();
        User bob = new User(new WwUser.User());
        bob.getInfo().name = "Bob";
        ServerStore.put(ServerStore.USER, 8L, bob);

        ListView rows = zone.findViewById(R.id.clouddisk_zone_list);
        View row = rows.getAdapter().getView(1, null, rows);
        TextView name = (TextView) ((CommonExternalContactDisplayView) row.findViewById(2131301264)).getChildAt(0);
        // The first draw therefore shows a placeholder string. Idling the main looper then runs
        // the pending load, and the same text view changes to Bob.
        assertEquals(zone.getString(2131833187), name.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bob", name.getText().toString());
    }

    /**
     * A downloaded file opens in the device's viewer, another app: the link leaves the app (the platform makes a file
     * link that leaves it fatal for the version the app targets) and the viewer reads the file through it.
     */
    @Test
    public void aDownloadedFileOpensInTheViewerThatReadsItThroughItsLink() throws Exception {
        TestFileLinks.readFoldersAgain();
        ActivityController screen = new ActivityController();
        CloudDiskFile file = adapter(screen.activity).getItemAt(1);
        // Writing the file at its download path makes it present on the device before the screen
        // asks to open it.
        assertTrue(FileUtil.writeFile(file.getDownloadPath(), "text".getBytes()));

        CloudDiskUtil.openFileDetail(screen.activity, file, false, 0, false, 1);
        Intent viewer = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
        // With this set, prepareToLeaveProcess throws for a file: uri, so getting past the call
        // shows the viewer's data is a content link. The finally turns the check off again, so
        // later tests don't inherit it.
        StrictMode.enableDeathOnFileUriExposure();
        try {
            viewer.prepareToLeaveProcess(screen.activity);
        } finally {
            StrictMode.disableDeathOnFileUriExposure();
        }

        // For a.txt the type is text/plain. The bytes are then read back through the content
        // resolver with the intent's uri, as the viewer would read them.
        assertEquals("text/plain", viewer.getType());
        try (InputStream in = screen.activity.getContentResolver().openInputStream(viewer.getData())) {
            assertEquals("text", new String(ByteStreams.toByteArray(in)));
        }
    }

    /** The home folder, opened as the launcher's intent does. */
    private static final class ActivityController {
        /**
         * This nested class shares its name with Robolectric's controller but is not it. Each
         * instance builds a new screen through setup, running the whole lifecycle from create to
         * resume on the home intent.
         */
        final CloudDiskFragmentActivity activity = Robolectric.buildActivity(CloudDiskFragmentActivity.class,
                CloudDiskFragmentActivity.createHomeIntent()).setup().get();
    }
}
