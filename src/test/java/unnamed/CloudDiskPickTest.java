/*
 * Drives the disk pick through a page's menu entry and the real disk screen under Robolectric. It
 * checks the events heard by the result callback, the picked file's fields and each failure. setUp
 * seeds the server stub with both disk apps enabled and builds a bare page. Every pick that
 * reaches the screen must be followed by pickTheFileOnTheDiskScreen, which completes it by
 * replaying that screen's result into the page. The forward test takes a dropdown row instead and
 * checks the saved file through the service's folder listing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.menu.RequiredParameterException;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.lang.ref.WeakReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/**
 * A page's pick of one disk file (MenuIds' disk entries, as the attachment API adds them) and the
 * forward of a chat file into the disk (dxw's entries).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskPickTest {

    /**
     * The page every pick and forward starts from; setUp builds a new one for each test.
     */
    private SuperActivity page;

    @Before
    public void setUp() {
        // Registers file type icons before any disk screen is built, then clears the stub so
        // settings and files from other tests do not carry over.
        CloudDiskScreenTest.registerFileTypeIcons();
        ServerStore.clear();
        // Both disk apps start enabled; the failure test turns the first one off and back on.
        ServerStore.put(ServerStore.SETTING, CloudDiskImpl.APP_ENABLED, true);
        ServerStore.put(ServerStore.SETTING, QyDiskImpl.APP_ENABLED, true);
        // Home holds folder d1 (type 1) and file f1 named a.txt (type 2). The pick clicks row 1,
        // which the test asserts is a.txt after d1. The forward test saves into row 0, d1.
        CloudDiskScreenTest.put("d1", "docs", 1, CloudDiskFragmentActivity.HOME);
        CloudDiskScreenTest.put("f1", "a.txt", 2, CloudDiskFragmentActivity.HOME);
        page = Robolectric.buildActivity(SuperActivity.class).setup().get();
    }

    /** Runs the disk entry as the page's menu does, with the given activity and size limit. */
    private PickFlowsTest.Outcome pick(MenuEntry entry, final SuperActivity activity, final long maxSize) {
        // Outcome serves as the result callback; the tests read its heard event list, its result
        // and its error.
        final PickFlowsTest.Outcome outcome = new PickFlowsTest.Outcome();
        // Builds a one-entry menu and runs it at once. onSelected fills the params with the
        // callback, the activity and the size limit, and only then calls sendToTarget, which hands
        // them on to start the pick.
        MenuIds.createBuilder().addItem(entry, new MenuItemHost<ActionParams>() {
            @Override
            public void onSelected(ActionParams params) {
                CloudDiskParamsSetter setter = (CloudDiskParamsSetter) params;
                setter.setResultCallback(outcome);
                setter.setActivityRef(new ActivityCallbackRef<>(activity));
                setter.setMaxSize(maxSize);
                setter.sendToTarget();
            }
        }).runFirst();
        return outcome;
    }

    /** Picks the home folder's file on the disk screen that the pick opened, and hands its result back. */
    private void pickTheFileOnTheDiskScreen() {
        // The pick started the disk screen for a result on the page with request code 1000. Its
        // intent builds the real screen here.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        CloudDiskFragmentActivity picker = Robolectric.buildActivity(CloudDiskFragmentActivity.class, started.intent)
                .setup().get();
        CloudDiskListAdapter adapter = (CloudDiskListAdapter) ((ListView) picker.findViewById(R.id.clouddisk_list))
                .getAdapter();
        // Selecting row 1 adds a.txt to the screen's selected files. Confirm then sets the
        // screen's result, which is delivered to the page as if the system returned it.
        adapter.onPhotoClick(1, 0);
        assertEquals("a.txt", picker.getSelectedFiles().get(0).getName());
        picker.findViewById(R.id.clouddisk_confirm).performClick();
        shadowOf(page).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aFilePickedOnTheCloudDiskScreenIsAnsweredAsAFileEntry() {
        // With no size limit, the callback hears start and then complete. The result is a
        // FileEntry carrying the name and the stub's size of 10 bytes.
        PickFlowsTest.Outcome outcome = pick(MenuIds.imageMenuSpec, page, Long.MAX_VALUE);
        pickTheFileOnTheDiskScreen();

        assertEquals("[start, complete]", outcome.heard.toString());
        WwRichmessage.FileMessage file = ((FileEntry) outcome.result).getFileMessage();
        assertEquals("a.txt", StringUtils.bytesToString(file.fileName));
        assertEquals(10, file.size);
    }

    @Test
    public void theQyDiskPickOpensTheDiskScreenAsAFilePicker() {
        // The link menu's disk entry goes through the same screen and also answers with a
        // FileEntry.
        PickFlowsTest.Outcome outcome = pick(MenuIds.linkMenuSpec, page, Long.MAX_VALUE);
        pickTheFileOnTheDiskScreen();

        assertEquals("[start, complete]", outcome.heard.toString());
        assertTrue(outcome.result instanceof FileEntry);
    }

    @Test
    public void aPickFailsWithoutAnActivityWithTheDiskOffAndForAFileOverTheSizeLimit() {
        // A null activity fails at once with error 3 and a RequiredParameterException; no start is
        // heard and no screen is picked from.
        PickFlowsTest.Outcome noActivity = pick(MenuIds.imageMenuSpec, null, Long.MAX_VALUE);
        assertEquals("[error 3]", noActivity.heard.toString());
        assertTrue(noActivity.error instanceof RequiredParameterException);

        // With the disk app off, the pick fails with error 1. The app is re-enabled so the size
        // case can reach the screen.
        ServerStore.put(ServerStore.SETTING, CloudDiskImpl.APP_ENABLED, false);
        assertEquals("[error 1]", pick(MenuIds.imageMenuSpec, page, Long.MAX_VALUE).heard.toString());
        ServerStore.put(ServerStore.SETTING, CloudDiskImpl.APP_ENABLED, true);

        // A limit of 5 bytes is below a.txt's 10. The pick starts, fails with error 4 after
        // confirmation, and a dialog is shown.
        PickFlowsTest.Outcome tooLarge = pick(MenuIds.imageMenuSpec, page, 5);
        pickTheFileOnTheDiskScreen();
        assertEquals("[start, error 4]", tooLarge.heard.toString());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forwardingAChatFileSavesItInTheFolderChosenOnTheDiskScreen() {
        // The chat file to forward is r.pdf, with a size of 3 bytes.
        final FileEntry chatFile = new FileEntry();
        WwRichmessage.FileMessage content = new WwRichmessage.FileMessage();
        content.fileName = StringUtils.toBytes("r.pdf");
        content.size = 3;
        chatFile.setFileMessage(content);
        // resolveMenuItem turns the list entry into a dropdown row whose runnable ends in
        // onSelected. There the host sets the page and the file before sending.
        MenuItem.DropdownItem row = dxw.resolveMenuItem(dxw.listMenuSpec,
                new MenuItemHost<CloudDiskForwardProvider.CloudDiskForwardParams>() {
                    @Override
                    public void onSelected(CloudDiskForwardProvider.CloudDiskForwardParams params) {
                        params.activityRef = new WeakReference<android.app.Activity>(page);
                        params.cloudFile = chatFile;
                        params.sendToTarget();
                    }
                });
        assertEquals(page.getString(R.string.cfq), row.text);

        // The main looper is idled after the row runs, so queued work reaches the page before the
        // started intent is read.
        row.mRunnable.run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent save = shadowOf(page).getNextStartedActivity();
        // The save screen lists home. Clicking row 0 selects d1, and confirm saves the chat file
        // there; the service's listing of d1 then shows it first with its name and size.
        CloudDiskFragmentActivity folders = Robolectric.buildActivity(CloudDiskFragmentActivity.class, save)
                .setup().get();
        ((CloudDiskListAdapter) ((ListView) folders.findViewById(R.id.clouddisk_list)).getAdapter()).onPhotoClick(0, 0);
        folders.findViewById(R.id.clouddisk_confirm).performClick();

        CloudDiskProto.FileProto saved = CloudDiskService.getService().listFiles("d1")[0];
        assertEquals("r.pdf", StringUtils.bytesToString(saved.name));
        assertEquals(3, saved.size);
    }
}
