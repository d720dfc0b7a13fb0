/*
 * Runs one disk screen whose state is the open folder id, the mode and a list of selected files.
 * onCreate reads the mode and the start folder from the intent, takes the pending file request,
 * sets up the adapter for the mode and calls open, which stores folderId and the adapter's current
 * folder before reload lists that folder through CloudDiskService. Taps and long presses come back
 * from the adapter through the ItemActionListener methods, and every file operation ends in
 * afterOperation, which lists the folder again and may show an error dialog. A move takes two
 * steps: onMore keeps the file in moving and starts this same screen in MODE_PICK_DIR, then
 * onActivityResult moves the file into the folder that copy answers.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.controller.zone.ZoneEditableActivity;
import com.tencent.wework.clouddisk.model.EmListAdapterMode;
import com.tencent.wework.common.controller.SuperActivity;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.AppContext2;
import unnamed.BiPredicate;
import unnamed.ChatMessageItem;
import unnamed.ChoiceDialog;
import unnamed.CloudDiskFile;
import unnamed.CloudDiskFileRequest;
import unnamed.CloudDiskListAdapter;
import unnamed.CloudDiskUtil;
import unnamed.DialogUtil;
import unnamed.LabelItem2;
import unnamed.Logger;
import unnamed.R;
import unnamed.StringUtils;

/**
 * The disk screen: one folder's files through {@link CloudDiskListAdapter} (the home folder when
 * the intent names none), a tapped folder opening in its place. A long press offers the file
 * operations of {@link CloudDiskFile}. Modes: {@link #MODE_BROWSE} (a tap on a file selects it),
 * {@link #MODE_PICK_FILE} (OK resolves the caller's {@link CloudDiskFileRequest} with the
 * selected file), {@link #MODE_PICK_DIR} (OK answers the open folder, for a move) and
 * {@link #MODE_SAVE_FILE} (OK saves the intent's file message in the open folder).
 */
public class CloudDiskFragmentActivity extends SuperActivity implements CloudDiskListAdapter.ItemActionListener {

    public static final String EXTRA_SPACE_ID = "extra_space_id";
    public static final String EXTRA_OBJECT_ID = "extra_object_id";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_HIGHLIGHT_IDS = "extra_highlight_ids";
    public static final String EXTRA_MODE = "extra_mode";
    /** The folder being moved, which the folder picker refuses to open or choose. */
    public static final String EXTRA_EXCLUDED_ID = "extra_excluded_id";
    /**
     * Values carried in EXTRA_MODE; an intent without that extra browses.
     */
    public static final int MODE_BROWSE = 2;
    public static final int MODE_PICK_FILE = 8;
    public static final int MODE_PICK_DIR = 9;
    public static final int MODE_SAVE_FILE = 10;
    /** The file message (bytes) that {@link #MODE_SAVE_FILE} saves. */
    public static final String EXTRA_FILE_MESSAGE = "extra_file_message";
    /** The home folder's id. */
    public static final String HOME = "corp_dir";
    /**
     * Request code of the folder picker started for a move; onActivityResult acts only on this
     * code.
     */
    private static final int REQUEST_MOVE = 1;

    /**
     * Read and changed from outside through getSelectedFiles, setFileSelected and clearSelection;
     * confirm turns it into message items.
     */
    private final List<CloudDiskFile> selectedFiles = new ArrayList<>();
    private CloudDiskListAdapter adapter;
    private TextView titleView;
    private String folderId;
    private int mode;
    /**
     * Null when take finds nothing for the intent's request id, in which case confirm resolves
     * nothing.
     */
    private CloudDiskFileRequest request;
    /**
     * The file waiting for a folder choice between the move's startActivityForResult and
     * onActivityResult; it is cleared before the move runs, so the same result can't move the file
     * twice.
     */
    private CloudDiskFile moving;
    /** After an operation: the open folder shown again, and true when the error dialog shows. */
    private final BiPredicate<CloudDiskFile, Integer> afterOperation = new BiPredicate<CloudDiskFile, Integer>() {
        @Override
        public boolean call(CloudDiskFile file, Integer errorCode) {
            // reload runs for success and error alike, so the list matches the disk whatever the
            // outcome.
            reload();
            return CloudDiskUtil.showCommonErrorDialog(CloudDiskFragmentActivity.this, errorCode, file.getCloudDiskType());
        }
    };

    /** Opens the folder (objectId) of the space, its files of the ids highlighted first. */
    public static Intent createIntent(String spaceId, String objectId, String title, ArrayList<String> highlightIds,
            int mode) {
        return new Intent(AppContext2.context, CloudDiskFragmentActivity.class)
                .putExtra(EXTRA_SPACE_ID, spaceId)
                .putExtra(EXTRA_OBJECT_ID, objectId)
                .putExtra(EXTRA_TITLE, title)
                .putStringArrayListExtra(EXTRA_HIGHLIGHT_IDS, highlightIds)
                .putExtra(EXTRA_MODE, mode);
    }

    /** Opens the home folder to choose where the message's file is saved. */
    public static Intent createSaveIntent(ChatMessageItem item) {
        WwRichmessage.FileMessage file = item.getFileMessage();
        return createIntent(HOME, HOME, null, null, MODE_SAVE_FILE)
                .putExtra(EXTRA_FILE_MESSAGE, file == null ? null : MessageNano.toByteArray(file));
    }

    public static Intent createHomeIntent() {
        return createIntent(HOME, HOME, null, null, MODE_BROWSE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clouddisk_fragment_activity);
        Intent intent = getIntent();
        // An intent without a mode opens in browse mode.
        mode = intent.getIntExtra(EXTRA_MODE, MODE_BROWSE);
        // An empty or missing object id falls back to HOME; the extra is read once for the test
        // and again for the value.
        folderId = StringUtils.isEmpty(intent.getStringExtra(EXTRA_OBJECT_ID)) ? HOME
                : intent.getStringExtra(EXTRA_OBJECT_ID);
        // The request is looked up by the id the caller put in the intent under
        // CloudDiskFileRequest's extra.
        request = CloudDiskFileRequest.take(intent.getIntExtra(CloudDiskFileRequest.EXTRA_REQUEST_ID, 0));
        titleView = (TextView) findViewById(R.id.clouddisk_title);
        // MODE_PICK_FILE gets single select and MODE_PICK_DIR gets folder select; browse and save
        // both use the normal adapter mode.
        adapter = new CloudDiskListAdapter(this, mode == MODE_PICK_FILE ? EmListAdapterMode.SINGLE_SELECT
                : mode == MODE_PICK_DIR ? EmListAdapterMode.SELECT_DIR : EmListAdapterMode.NORMAL);
        adapter.setListener(this);
        // The list always holds exactly one element, the lookup result for EXTRA_EXCLUDED_ID,
        // which may be null when nothing is found.
        adapter.setExcludedDirs(Collections.singletonList(
                CloudDiskEngine.getInstance().findFileById(intent.getStringExtra(EXTRA_EXCLUDED_ID))));
        ArrayList<String> highlightIds = intent.getStringArrayListExtra(EXTRA_HIGHLIGHT_IDS);
        adapter.setThumbnailIds(highlightIds);
        ((ListView) findViewById(R.id.clouddisk_list)).setAdapter(adapter);
        Button confirm = (Button) findViewById(R.id.clouddisk_confirm);
        // Browse mode has no confirm button; every other mode ends through confirm.
        confirm.setVisibility(mode == MODE_BROWSE ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // The intent's title is used only for this first folder; a tapped folder is opened with
        // its own name.
        open(folderId, intent.getStringExtra(EXTRA_TITLE));
    }

    private void open(String objectId, String title) {
        // folderId must be set before reload, which lists by it, and it is what confirm and
        // saveFile later read.
        folderId = objectId;
        CloudDiskFile dir = CloudDiskEngine.getInstance().findFileById(objectId);
        adapter.setCurrentDir(dir);
        // The title falls back from the given title to the folder's name, then to "" when the
        // folder is not found.
        titleView.setText(!StringUtils.isEmpty(title) ? title : dir != null ? dir.getName() : "");
        reload();
    }

    /** Shows the open folder's files again, as the disk has them now. */
    public void reload() {
        // The highlight ids come from the intent on every reload, so every folder opened on this
        // screen gets the same set.
        List<String> highlightIds = getIntent().getStringArrayListExtra(EXTRA_HIGHLIGHT_IDS);
        adapter.bindData(CloudDiskUtil.sortForDisplay(
                CloudDiskUtil.toCloudDiskFiles(CloudDiskService.getService().listFiles(folderId)),
                highlightIds == null ? null : new HashSet<>(highlightIds), true));
    }

    private void confirm() {
        // Every branch reaches finish below; in MODE_PICK_FILE with nothing selected the screen
        // closes without setting a result, so the caller gets Android's default cancel.
        if (mode == MODE_PICK_DIR) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_OBJECT_ID, folderId));
        } else if (mode == MODE_SAVE_FILE) {
            saveFile();
        } else if (!selectedFiles.isEmpty()) {
            // Each selected file becomes a file message item through toMessageItem; in
            // MODE_PICK_FILE setFileSelected keeps at most one file.
            List<ChatMessageItem> items = new ArrayList<>();
            for (CloudDiskFile file : selectedFiles) {
                items.add(CloudDiskEngine.getInstance().toMessageItem(file));
            }
            if (request != null) {
                request.resolve(items);
            }
            // RESULT_OK is set even when request is null, so the caller sees success while no
            // request receives the items.
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    private void saveFile() {
        try {
            // A message that fails to parse ends in the catch below, which only logs, so no result
            // is set and finish still closes the screen.
            WwRichmessage.FileMessage file = WwRichmessage.FileMessage.parseFrom(
                    getIntent().getByteArrayExtra(EXTRA_FILE_MESSAGE));
            CloudDiskFile dir = CloudDiskEngine.getInstance().findFileById(folderId);
            // The folder's cache key is passed when it is found, and HOME otherwise.
            CloudDiskService.getService().addFile(folderId, dir == null ? HOME : dir.getCacheKey(), file.fileName,
                    file.fileId, file.size);
            setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            Logger.log("CloudDiskFragmentActivity", "saveFile: no file message ", e);
        }
    }

    public List<CloudDiskFile> getSelectedFiles() {
        return selectedFiles;
    }

    /** Selects or deselects the file; a pick of one file keeps only the last. */
    public void setFileSelected(CloudDiskFile file, boolean selected) {
        // Removing first means a file is never listed twice and deselecting a file that isn't
        // selected does nothing. Example in MODE_PICK_FILE: selecting A and then B leaves [B];
        // deselecting B then leaves [].
        selectedFiles.remove(file);
        if (selected) {
            if (mode == MODE_PICK_FILE) {
                selectedFiles.clear();
            }
            selectedFiles.add(file);
        }
    }

    public void clearSelection() {
        selectedFiles.clear();
    }

    @Override
    public void onClick(CloudDiskFile item) {
        // A folder opens in place in every mode, the picker's included; in MODE_PICK_DIR a tap on
        // a file does nothing, otherwise it flips the file's selection through the adapter.
        if (item.isDirectory()) {
            open(item.getObjectId(), item.getName());
        } else if (mode != MODE_PICK_DIR) {
            adapter.selectItem(item, !adapter.isSelected(item));
        }
    }

    @Override
    public void onInfo(CloudDiskFile item) {
        // An info tap behaves exactly like a plain tap.
        onClick(item);
    }

    @Override
    public void onLongPress(CloudDiskFile item) {
        onMore(item);
    }

    /**
     * Offers the file's operations: recover or delete a recycled file; else rename, pin, move,
     * delete, and its members (who it is shared with).
     */
    @Override
    public void onMore(final CloudDiskFile item) {
        // Only browse mode offers operations; the pickers and the save mode ignore long presses
        // and the more button.
        if (mode != MODE_BROWSE) {
            return;
        }
        final BiPredicate<CloudDiskFile, Integer> done = afterOperation;
        // The numbers are what the switch below dispatches on: 1 rename, 2 pin toggle, 3 move, 4
        // delete, 5 recover, 6 delete for good, 7 members.
        List<LabelItem2> operations = item.isRecycle()
                ? Arrays.asList(new LabelItem2(getString(R.string.cloud_disk_recycle_recovery_confirm), 5),
                        new LabelItem2(getString(R.string.cloud_disk_recycle_delete_confirm), 6))
                : Arrays.asList(new LabelItem2(getString(R.string.cloud_disk_rename), 1),
                        new LabelItem2(getString(item.isPinned() ? R.string.cloud_disk_unpin : R.string.cloud_disk_pin), 2),
                        new LabelItem2(getString(R.string.cloud_disk_move), 3),
                        new LabelItem2(getString(R.string.cloud_disk_delete), 4),
                        new LabelItem2(getString(R.string.cloud_disk_members), 7));
        DialogUtil.showListDialog(this, item.getName(), operations, new ChoiceDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(LabelItem2 operation) {
                switch (operation.id) {
                    case 1:
                        // Rename and delete report an ICloudDiskFile, so the wrapper hands the
                        // original item to done, which needs its disk type for the error dialog.
                        item.showRenameDialog(CloudDiskFragmentActivity.this, new BiPredicate<ICloudDiskFile, Integer>() {
                            @Override
                            public boolean call(ICloudDiskFile file, Integer errorCode) {
                                return done.call(item, errorCode);
                            }
                        });
                        break;
                    case 2:
                        // The new pin state is the opposite of the current one, matching the label
                        // chosen when the list was built.
                        item.setTop(CloudDiskFragmentActivity.this, !item.isPinned(), done);
                        break;
                    case 3:
                        moving = item;
                        // The picker opens at HOME in the item's space (its cache key) and is told
                        // the item's own id, so the item can't be picked as its own target.
                        startActivityForResult(createIntent(item.getCacheKey(), HOME, null, null, MODE_PICK_DIR)
                                .putExtra(EXTRA_EXCLUDED_ID, item.getObjectId()), REQUEST_MOVE);
                        break;
                    case 4:
                        item.delete(CloudDiskFragmentActivity.this, new BiPredicate<ICloudDiskFile, Integer>() {
                            @Override
                            public boolean call(ICloudDiskFile file, Integer errorCode) {
                                return done.call(item, errorCode);
                            }
                        });
                        break;
                    case 5:
                        item.recycleRecovery(CloudDiskFragmentActivity.this, done);
                        break;
                    case 7:
                        startActivity(ZoneEditableActivity.createIntent(CloudDiskFragmentActivity.this,
                                item.getObjectId()));
                        break;
                    // Only id 6 reaches the default branch, which deletes the recycled file for
                    // good.
                    default:
                        item.recycleDelete(CloudDiskFragmentActivity.this, done);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, another request code or no pending file falls through to the
        // superclass; on cancel, moving stays set until the next move replaces it.
        if (requestCode == REQUEST_MOVE && resultCode == Activity.RESULT_OK && moving != null) {
            final CloudDiskFile file = moving;
            moving = null;
            // The target is the folder id the picker's confirm put in its result under
            // EXTRA_OBJECT_ID.
            file.moveTo(this, data.getStringExtra(EXTRA_OBJECT_ID), afterOperation);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
