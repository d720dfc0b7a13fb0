/*
 * Wraps one cloud-disk object record (a FileProto) together with its upload progress, permission
 * checks and the user-facing actions on it: delete, rename, move, pin, description edit,
 * recycle-bin delete and restore, and upload cancel. Instances come only from
 * fromInfoWithViewType, which also pulls the upload extension out of the record so that the upload
 * predicates can read it. Permission and upload-target checks read either this record or a fresher
 * copy that CloudDiskEngine returns for the same cache key. Actions either confirm in a dialog and
 * then call CloudDiskEngine, or commit a change list built with ChangeListBuilder. Either way the
 * result reaches a BiPredicate callback as an error code (0 on success, -1 when offline), while
 * progress updates are pushed to the WeakViewHandle bound through bind.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.api.ICloudDiskFile.CloudDiskType;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.logic.CloudDiskService.IOnOpCloudObjectEntryListCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IFileDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * One displayable cloud-disk entry; equality is decided by the record's objectid alone, so two
 * wrappers of the same object compare equal even when their progress or view type differ.
 */
public class CloudDiskFile implements ICloudDiskFile, WeakViewHandle.HandleBinder<CloudDiskFile> {
    /**
     * Value 1 marks a placeholder row built without a record; getName and getIconResource return
     * fixed resources for it before touching fileInfo.
     */
    public int mViewType;
    /**
     * Null only for the view-type-1 placeholder; most getters dereference it without a check.
     */
    public CloudDiskProto.FileProto fileInfo;
    /**
     * Fraction doneSize/totalSize set at construction, then overwritten as given by
     * updateProgress; stays 0 when the record size is 0.
     */
    public float progress;
    public long doneSize;
    public long totalSize;
    /**
     * Boxed so that null means "not set"; getPermBits consults it only when the engine has no
     * cached copy of this entry.
     */
    private Long permBits;
    /**
     * Upload extension taken from the record; null means the entry carries no upload state, so
     * every upload predicate returns false and getLocalPath returns "".
     */
    private CloudDiskRequestProto.ExtensionProto uploadExtra;
    /**
     * Built lazily by getAttachments from the share info, then reused and mutated by addAttachment
     * and removeAttachment.
     */
    private ArrayList<Attachment> attachments = null;
    /**
     * Filled after the first successful lookup in getCreator and carried over by copyFrom.
     */
    private User creator;

    /**
     * Receives this object through notifyListener; null until bind is called.
     */
    private WeakViewHandle<CloudDiskFile> listener;

    /**
     * Private so that construction goes through the factories, which fill the upload fields from
     * the record.
     */
    private CloudDiskFile() {
    }

    /**
     * Same as fromInfoWithViewType with view type 0, so a null record yields null.
     */
    public static CloudDiskFile fromInfo(CloudDiskProto.FileProto info) {
        return fromInfoWithViewType(info, 0);
    }

    /**
     * View type 1 returns an empty placeholder even when info is null; any other type needs a
     * record and returns null for a null one. Example: doneSize 250 and size 1000 give progress
     * 0.25; the cast to float happens first, so integer division cannot truncate the result to 0.
     * A size of 0 skips the division and leaves progress at 0.
     */
    public static CloudDiskFile fromInfoWithViewType(CloudDiskProto.FileProto info, int viewType) {
        if (1 == viewType) {
            CloudDiskFile file = new CloudDiskFile();
            file.mViewType = viewType;
            return file;
        }
        if (null == info) {
            return null;
        }

        final CloudDiskFile file = new CloudDiskFile();
        file.fileInfo = info;
        // Yields null when the record has no upload extension, which leaves doneSize at 0.
        file.uploadExtra = (CloudDiskRequestProto.ExtensionProto) info.getExtension(CloudDiskRequestProto.objectExtension);
        if (null != file.uploadExtra) {
            file.doneSize = file.uploadExtra.doneSize;
        }
        file.totalSize = info.size;
        if (0 != file.totalSize) {
            file.progress = (float) file.doneSize / file.totalSize;
        }
        file.mViewType = viewType;
        return file;
    }

    /**
     * Dispatches only after bind has supplied a handle; before that, progress changes are stored
     * silently.
     */
    private void notifyListener() {
        if (null != listener) {
            listener.dispatch(this);
        }
    }

    /**
     * Entries that are uploading, failed or canceled get their upload tasks aborted first. If the
     * entry came from a local source (isLocalFile), that abort is the whole delete and success (0)
     * is reported without a server call. Otherwise a network connection is required (-1 when
     * missing), a progress dialog is shown, and the engine's result is forwarded. The dialog is
     * dismissed on both success and error.
     */
    private void doDelete(final Activity activity, final BiPredicate<ICloudDiskFile, Integer> callback) {
        if (isUploading() || isUploadFailed() || isUploadCanceled()) {
            CloudDiskService.getService().abortUploadTasks(fileInfo);
            if (isLocalFile()) {
                if (null != callback) {
                    callback.call(CloudDiskFile.this, 0);
                }
                return;
            }
        }

        // Reached for server-side entries and for uploads that are not local files; both need the
        // server to remove them.
        if (!NetworkUtil.isNetworkConnected()) {
            if (null != callback) {
                callback.call(CloudDiskFile.this, -1);
            }
            return;
        }

        DialogHelper.showProgress(activity, AppUtil.getString(R.string.cloud_disk_operation_hint_delete));

        // 实际删除操作
        CloudDiskEngine.getInstance().delete(this, new CloudDiskEngine.Callback() {
            @Override
            public void onSuccess(CloudDiskFile file) {
                DialogHelper.dismissProgress(activity);
                if (null != callback) {
                    callback.call(CloudDiskFile.this, 0);
                }
            }

            @Override
            public void onError(int errorCode) {
                DialogHelper.dismissProgress(activity);
                if (null != callback) {
                    callback.call(CloudDiskFile.this, errorCode);
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Values are stored exactly as passed, without recomputing progress from the sizes. The
     * listener fires only after all three are set, so a view reading them sees one consistent
     * update.
     */
    public void updateProgress(float progress, long doneSize, long totalSize) {
        this.progress = progress;
        this.doneSize = doneSize;
        this.totalSize = totalSize;
        notifyListener();
    }

    /**
     * Only shows a confirmation; the work happens in doDelete and only on the positive button.
     * Cancelling neither deletes nor invokes the callback. A null activity is logged and returns,
     * again without a callback. For a top-level directory both the title and the message are
     * replaced. An upload in progress replaces only the message.
     */
    public void delete(final Activity activity, final BiPredicate<ICloudDiskFile, Integer> callback) {
        if (null == activity) {
            Logger.log("CloudDiskFile", "delete activity is null");
            return;
        }
        String title = AppUtil.getString(isDirectory() ? R.string.cloud_disk_dialog_delete_dir_title : R.string.cloud_disk_dialog_delete_file_title);
        if (isTopDir()) {
            title = AppUtil.getString(R.string.cloud_disk_dialog_delete_owner_dir_title);
        }

        String message = AppUtil.getString(isDirectory() ? R.string.cloud_disk_dialog_delete_dir_message : R.string.cloud_disk_dialog_delete_file_message, getName());
        if (isTopDir()) {
            message = AppUtil.getString(R.string.cloud_disk_dialog_delete_owner_dir_message);
        } else if (isUploading()) {
            message = AppUtil.getString(R.string.cloud_disk_dialog_delete_file_upload_message);
        }

        String yesBtnText = AppUtil.getString(R.string.only_accept);
        String noBtnText = AppUtil.getString(R.string.cancel);

        DialogHelper.showConfirmDialog(activity, title, message, yesBtnText, noBtnText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    doDelete(activity, callback);
                }
            }
        });
    }

    /**
     * The new text is written into fileInfo.detail before the change list is committed and is kept
     * whatever the commit returns. The callback receives the commit's error code unchanged.
     */
    public void modifyDescription(Activity activity, final String description, final BiPredicate<ICloudDiskFile, Integer> callback) {
        String message = String.format("modifyDescription %1$s %2$s", toDebugString(), description);
        final ChangeListBuilder builder = new ChangeListBuilder(message);

        fileInfo.detail = description.getBytes();
        builder
                .addUpdate(fileInfo)
                .build()
                .withLogCallback("CloudDiskFile", message)
                .commitSync(new IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errorCode, CloudDiskRequestProto.ShareRequestProto sr) {
                        if (null != callback) {
                            callback.call(CloudDiskFile.this, errorCode);
                        }
                    }
                });
    }

    /**
     * Passes flag 1 to pin and 2 to unpin to ChangeListBuilder.addWithFlag; the callback gets the
     * commit's error code.
     */
    public void setTop(Activity activity, boolean top, final BiPredicate<CloudDiskFile, Integer> callback) {
        String message = String.format("setTop %1$s %2$d", toDebugString(), top ? 0 : 1);
        new ChangeListBuilder(message)
                .addWithFlag(fileInfo, top ? 1 : 2)
                .build()
                .withLogCallback("CloudDiskFile", message)
                .commitSync(new IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errorCode, CloudDiskRequestProto.ShareRequestProto shareRequestProto) {
                        if (null != callback) {
                            callback.call(CloudDiskFile.this, errorCode);
                        }
                    }
                });

    }

    /**
     * Rejects a null or detached fragment before asking delete for the fragment's activity;
     * neither case invokes the callback.
     */
    public void deleteWithFragment(SuperFragment fg, final BiPredicate<ICloudDiskFile, Integer> callback) {
        if (null == fg || fg.isDetached()) {
            Logger.log("CloudDiskFile", "delete fg is null or isDetached");
            return;
        }

        delete(fg.getActivity(), callback);
    }

    /**
     * Goes through getAttachments so the cached list is built from the share info before the item
     * is appended.
     */
    public void addAttachment(Attachment attachment) {
        getAttachments().add(attachment);
    }

    /**
     * Replaces any previously bound handle; later progress updates dispatch only to the newest
     * one.
     */
    @Override
    public void bind(WeakViewHandle<CloudDiskFile> listener) {
        this.listener = listener;
    }

    /**
     * Reports the creator's display name, or "" when the lookup fails or returns no user; a null
     * callback returns before any lookup.
     */
    public void fetchCreatorName(final Callback3<String> callback) {
        if (null == callback) {
            return;
        }

        getCreator(new Callback3<User>() {
            @Override
            public void call(User user) {
                if (null == user) {
                    callback.call("");
                    return;
                }

                callback.call(user.getDisplayName());
            }
        });
    }

    /**
     * Copies only the record, the upload extension and the cached creator. Progress, sizes,
     * permBits, attachments, view type and the bound listener keep their current values. Returns
     * false for null or for another ICloudDiskFile implementation, and true for itself without
     * copying.
     */
    public boolean copyFrom(ICloudDiskFile file) {
        if (null == file || !(file instanceof CloudDiskFile)) {
            return false;
        }
        if (this == file) {
            return true;
        }
        final CloudDiskFile src = (CloudDiskFile) file;
        this.fileInfo = src.fileInfo;
        this.uploadExtra = src.uploadExtra;
        this.creator = src.creator;
        return true;
    }

    /**
     * Formats both byte counts with FileUtil and joins them as "done/total".
     */
    public static String formatSizeRatio(long dataSize, long totalSize) {
        String size = FileUtil.formatFileSize(dataSize);
        String totalSizeText = FileUtil.formatFileSize(totalSize);
        return String.format("%1$s/%2$s", size, totalSizeText);
    }

    @Override
    public String getFileId() {
        // Converts the raw fileid bytes of the record to a string.
        return StringUtils.bytesToString(fileInfo.fileid);
    }

    @Override
    public String getObjectId() {
        return fileInfo.objectid;
    }

    @Override
    public long getFileSize() {
        return fileInfo.size;
    }

    /**
     * The placeholder (view type 1) returns a fixed resource string; a missing record or name
     * gives "" rather than null.
     */
    @Override
    public String getName() {
        if (mViewType == 1) {
            return AppUtil.getString(R.string.cloud_disk_upload_collective_file_name);
        }
        return null != fileInfo ? StringUtils.nullToEmpty(StringUtils.bytesToString(fileInfo.name)) : "";
    }

    /**
     * Only entries with type 2 (the same test as isFile) get a download path; directories, recycle
     * entries and placeholders get "".
     */
    public String getDownloadPath() {
        if (null != fileInfo && fileInfo.type == 2) {
            return IFileDownload.get().getDownloadFilePath(fileInfo.objectid, getName(), fileInfo.size);
        }
        return "";
    }

    /**
     * Zero when the record has no ids block; otherwise that block's totalcnt.
     */
    public int getTotalCount() {
        return null == fileInfo.ids ? 0 : fileInfo.ids.totalcnt;
    }

    public CloudDiskProto.FileProto getFileInfo() {
        return fileInfo;
    }

    /**
     * Tests bit 0x10 of getPermBits; for example 0x1D has it and 0x0D does not.
     */
    public boolean hasExtendedPerm() {
        return 0 != (getPermBits() & 0x10);
    }

    public String getDescription() {
        return fileInfo.detail == null ? "" : StringUtils.bytesToString(fileInfo.detail);
    }

    /**
     * Order matters: the placeholder comes first, then all-staff-shared entries, then top-level
     * directories, and both of those pick the pinned variant when isPinned. Other directories get
     * the plain folder icon. isRecycle is checked only after the directory cases. Anything else
     * gets an icon chosen from its file name.
     */
    public int getIconResource() {
        if (mViewType == 1) {
            return R.drawable.app_icon_uploadfile;
        }
        if (isAllStaffShared()) {
            return !isPinned() ? R.drawable.cloud_disk_folder_with_preview : R.drawable.cloud_disk_folder_with_preview_top;
        } else if (isTopDir()) {
            return !isPinned() ? R.drawable.cloud_disk_folder_with_preview : R.drawable.cloud_disk_folder_with_preview_top;
        } else if (!isTopDir() && isDirectory()) {
            return R.drawable.cloud_disk_folder;
        } else if (isRecycle()) {
            return R.drawable.cloud_disk_file_recycle;
        }
        return ICollectionFile.get().getPopFileTypeImageResource(getName());
    }

    public String getSizeText() {
        return FileUtil.formatFileSize(fileInfo.size);
    }

    /**
     * modifiedTime is multiplied by 1000 before formatting, so it is treated as a count of
     * seconds.
     */
    public String getTimeText() {
        return TimeFormatUtil.formatTimeWithOptions(fileInfo.modifiedTime * 1000, false, true);
    }

    /**
     * Checks run in order, so an all-staff-shared top directory reports
     * CLOUD_DISK_ALL_STAFF_SHARED, and anything that is not a directory, including recycle
     * entries, reports CLOUD_DISK_FILE.
     */
    public CloudDiskType getCloudDiskType() {
        if (isAllStaffShared()) {
            return CloudDiskType.CLOUD_DISK_ALL_STAFF_SHARED;
        }
        if (isTopDir()) {
            return CloudDiskType.CLOUD_DISK_TOP_DIR;
        }
        if (isDirectory()) {
            return CloudDiskType.CLOUD_DISK_NORMAL_DIR;
        }
        return CloudDiskType.CLOUD_DISK_FILE;
    }

    /**
     * Tests bit 8 of getPermBits, using the same precedence of sources as the other permission
     * checks.
     */
    public boolean canEdit() {
        return 0 != (getPermBits() & 8);
    }

    /**
     * Asks the download module for the state of this object and name at the record's size, and
     * compares it with the value 257; a missing record returns false without asking.
     */
    public boolean isDownloaded() {
        if (null == fileInfo) {
            return false;
        }
        return 257 == IFileDownload.get().getFileState(fileInfo.objectid, StringUtils.bytesToString(fileInfo.name), fileInfo.size, "");
    }

    /**
     * Builds the request key from the record's object id, type, cache key and parent id.
     */
    public CloudDiskRequestProto.ObjectIdProto getObjectKey() {
        return CloudDiskUtil.objectIdFrom(fileInfo.objectid, fileInfo.type, fileInfo.cacheKey, fileInfo.parentObjectId);
    }

    public long getModifyTime() {
        return fileInfo.modifiedTime;
    }

    /**
     * True only for a directory whose parent object id equals "corp_dir"; files and missing
     * records return false.
     */
    public boolean isTopDir() {
        if (!isDirectory()) {
            return false;
        }
        return TextHelper.isEqual("corp_dir", fileInfo.parentObjectId);
    }

    /**
     * Scans extra.corps for the first attribute of type 1 whose id equals the record's createvid.
     * Null when there is no record, no extra data, or no match.
     */
    public CloudDiskEntry getCreatorInfo() {
        if (null == fileInfo || null == fileInfo.extra) {
            return null;
        }

        final long requestVid = fileInfo.createvid;
        for (CloudDiskProto.AttrProto attr : fileInfo.extra.corps) {
            if (1 == attr.type && requestVid == attr.id) {
                return CloudDiskEntry.of(attr, false);
            }
        }
        return null;

    }

    /**
     * Null when the record or its extra data is missing, or when no attribute matches;
     * getSharedOwnerId takes its id from this result.
     */
    public CloudDiskEntry getEnterpriseShareInfo() {
        if (null == fileInfo || null == fileInfo.extra) {
            return null;
        }

        for (CloudDiskProto.AttrProto attr : fileInfo.extra.corps) {
            // The first attribute of type 1 with role 3 is used, and later matches are
            // ignored.
            if (1 == attr.type && 3 == attr.role) {
                return CloudDiskEntry.of(attr, false);
            }
        }
        return null;
    }

    /**
     * True when the record has no share info or no vid list. Otherwise it scans the list for the
     * current account's vid and returns false on the first hit.
     */
    public boolean isNotSharedWithMe() {
        if (null == fileInfo.shareInfo || null == fileInfo.shareInfo.sharedVids) {
            return true;
        }
        final long myVid = MK.service(IAccount.class).getVid();
        for (long vid : fileInfo.shareInfo.sharedVids) {
            if (vid == myVid) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null when the record or its share info is missing; the returned array is the record's own.
     */
    public long[] getSharedVids() {
        if (null == fileInfo) {
            return null;
        }
        if (null == fileInfo.shareInfo) {
            return null;
        }
        return fileInfo.shareInfo.sharedVids;
    }

    /**
     * Zero when the record or its share info is missing.
     */
    public long getSharedMask() {
        if (null == fileInfo) {
            return 0;
        }
        if (null == fileInfo.shareInfo) {
            return 0;
        }
        return fileInfo.shareInfo.sharedMask;
    }

    /**
     * Null when the record or its share info is missing; otherwise CloudDiskUtil wraps each child
     * record.
     */
    public List<CloudDiskFile> getChildFiles() {
        if (null == fileInfo) {
            return null;
        }
        if (null == fileInfo.shareInfo) {
            return null;
        }
        return CloudDiskUtil.toCloudDiskFiles(fileInfo.shareInfo.childFiles);
    }

    /**
     * The list is built from shareInfo.attachmentList on the first call and then reused, so later
     * changes to the record's attachment list are not picked up.
     */
    public ArrayList<Attachment> getAttachments() {
        if (attachments == null) {
            attachments = Attachment.fromList(fileInfo.shareInfo.attachmentList);
        }

        return attachments;
    }

    /**
     * A permission value of exactly 0 counts as no permission, and the entry is logged with
     * toDebugString.
     */
    public boolean hasNoPerm() {
        if (0 == getPermBits()) {
            Logger.log("CloudDiskFile", "hasNoPerm: ", toDebugString());
            return true;
        }
        return false;
    }

    /**
     * True only when the low five bits equal exactly 5. Example: 0x25 & 31 = 5 gives true, while
     * 0x0D & 31 = 13 gives false.
     */
    public boolean isReadOnlyAccess() {
        return 5 == (getPermBits() & 31);
    }

    /**
     * Precedence: the engine's cached copy for this cache key wins, then a value set through
     * setPermBits, then this record's own bits, else 0. A value set with setPermBits therefore has
     * no effect while the engine holds an entry for the key.
     */
    public long getPermBits() {
        final CloudDiskFile updatedFile = CloudDiskEngine.getInstance().getByCacheKey(getCacheKey());

        if (null != updatedFile) {
            return updatedFile.fileInfo.aclopbits;
        }

        if (null != permBits) {
            return permBits;
        }

        if (null != fileInfo) {
            return (fileInfo.aclopbits);
        }

        return 0;
    }

    /**
     * True when the record's all-staff share count is positive; a missing record counts as not
     * shared.
     */
    public boolean isAllStaffShared() {
        return null != fileInfo && fileInfo.allStaffShareCount > 0;
    }

    public boolean isImage() {
        if (null == fileInfo) {
            return false;
        }

        return FileUtil.FileType.image == FileUtil.getFileType(StringUtils.bytesToString(fileInfo.name));
    }

    /**
     * Only a pinnedFlag of exactly 1 counts as pinned.
     */
    public boolean isPinned() {
        return null != fileInfo && 1 == fileInfo.pinnedFlag;
    }

    /**
     * Directories keep their full name; a file loses only its last dot and what follows. Example:
     * "report.v2.pdf" gives "report.v2" and "README" stays "README".
     */
    public String getNameWithoutExt() {
        if (isDirectory()) {
            return getName();
        }

        final String name = getName();
        final int lastIndexOfDot = name.lastIndexOf('.');
        if (lastIndexOfDot < 0) {
            return name;
        }
        return name.substring(0, lastIndexOfDot);
    }

    /**
     * False for entries with no upload local path, because getLocalPath returns "" for them;
     * otherwise it checks the file system.
     */
    public boolean isLocalExists() {
        final String localPath = getLocalPath();
        if (TextHelper.isEmpty(localPath)) {
            return false;
        }

        return FileUtil.isFileExist(localPath);
    }

    /**
     * True when the upload state equals 3, the value cancelUpload writes.
     */
    public boolean isUploadCanceled() {
        if (null == uploadExtra) {
            return false;
        }
        return 3 == uploadExtra.uploadState;
    }

    /**
     * Zero when the entry carries no upload extension.
     */
    public int getUploadRetryCount() {
        if (null == uploadExtra) {
            return 0;
        }
        return uploadExtra.retries;
    }

    public String getParentObjectId() {
        return fileInfo.parentObjectId;
    }

    public String getCacheKey() {
        return fileInfo.cacheKey;
    }

    /**
     * Returns the later of the record's modified and access timestamps.
     */
    public long getMaxSize() {
        return Math.max(fileInfo.modifiedTime, fileInfo.accessTime);
    }

    /**
     * Zero when no enterprise share attribute is found or it has no proto.
     */
    public long getSharedOwnerId() {
        final CloudDiskEntry entry = getEnterpriseShareInfo();
        return null == entry || null == entry.proto ? 0 : entry.proto.id;
    }

    /**
     * Returns "" when the record has no extraInfo block.
     */
    public String getExtraText() {
        return null == fileInfo.extraInfo ? "" : fileInfo.extraInfo.extraText;
    }

    /**
     * Parses the cipher bytes on every call. A parse failure is logged and yields null, which
     * isFileEncrypt treats as not encrypted.
     */
    public CloudDiskProto.EncryptionInfo getEncryptInfo2() {
        if (null == fileInfo || null == fileInfo.cipher) {
            return null;
        }

        CloudDiskProto.EncryptionInfo encryptInfo = null;
        try {
            encryptInfo = CloudDiskProto.EncryptionInfo.parseFrom(fileInfo.cipher);
        } catch (Exception e) {
            Logger.log("CloudDiskFile", "getEncryptInfo() Exception. ", e);
        }
        return encryptInfo;
    }

    /**
     * Reads bit 1 of the permFlags in this object's own record and ignores the engine cache,
     * unlike canUploadHere.
     */
    public boolean canUpload() {
        return isDirectory() && (fileInfo.permFlags & 1) > 0;
    }

    /**
     * A top directory answers from its own record. Other directories answer only from the engine's
     * cached copy and return false when the engine has none. Files always return false.
     */
    public boolean canUploadHere() {
        if (isTopDir()) {
            return (fileInfo.permFlags & 1) > 0;
        } else if (isDirectory()) {
            final CloudDiskFile updatedFile = CloudDiskEngine.getInstance().getByCacheKey(getCacheKey());
            if (null != updatedFile && null != updatedFile.fileInfo) {
                return (updatedFile.fileInfo.permFlags & 1) > 0;
            }
        }
        return false;
    }

    /**
     * Same source rule as canUploadHere: a top directory uses its own createcorpid, other
     * directories use the engine copy, and everything else returns 0.
     */
    public long getCorpId() {
        if (isTopDir()) {
            return null == fileInfo ? 0 : fileInfo.createcorpid;
        } else if (isDirectory()) {
            final CloudDiskFile updatedFile = CloudDiskEngine.getInstance().getByCacheKey(getCacheKey());
            if (null != updatedFile && null != updatedFile.fileInfo) {
                return updatedFile.fileInfo.createcorpid;
            }
        }
        return 0;
    }

    /**
     * Gives 0 unless canUploadHere passes, then reads creatorRole from the same source that
     * canUploadHere used.
     */
    public int getCreatorRole() {
        if (canUploadHere()) {
            if (isTopDir()) {
                return fileInfo.creatorRole;
            } else if (isDirectory()) {
                final CloudDiskFile updatedFile = CloudDiskEngine.getInstance().getByCacheKey(getCacheKey());
                if (null != updatedFile && null != updatedFile.fileInfo) {
                    return updatedFile.fileInfo.creatorRole;
                }
            }
        }
        return 0;
    }

    /**
     * Commits a move of this record to dstObjectId and hands the commit's error code to the
     * callback. Nothing here updates fileInfo.
     */
    public void moveTo(Activity activity, String dstObjectId, final BiPredicate<CloudDiskFile, Integer> callback) {
        final String message = String.format("moveFile %1$s %2$s", toDebugString(), dstObjectId);

        new ChangeListBuilder(message)
                .addMove(fileInfo, dstObjectId)
                .build()
                .withLogCallback("CloudDiskFile", message)
                .commitSync(new IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errorCode, CloudDiskRequestProto.ShareRequestProto shareRequestProto) {
                        if (null != callback) {
                            callback.call(CloudDiskFile.this, errorCode);
                        }
                    }
                });
    }

    /**
     * The dialog edits only the name without its extension, and the original extension is appended
     * again on submit. Directories allow 50 characters and files 200. A changed name requires a
     * connection (-1 otherwise). fileInfo.name is updated before the commit, replaced from the
     * server's reply on success and restored on failure. The callback runs after that, in both
     * outcomes.
     */
    public void showRenameDialog(final Activity context, final BiPredicate<ICloudDiskFile, Integer> callback) {
        final String title = AppUtil.getString(R.string.cloud_disk_rename_dialog_title);
        final String hint = AppUtil.getString(isDirectory() ? R.string.cloud_disk_rename_dialog_hint_dir : R.string.cloud_disk_rename_dialog_hint_file);
        final String positiveTxt = AppUtil.getString(R.string.ok);
        final String negtiveTxt = AppUtil.getString(R.string.cancel);
        final String nameTxt = AppUtil.getString(isDirectory() ? R.string.cloud_disk_rename_dialog_desc_dir : R.string.cloud_disk_rename_dialog_desc_file);
        final String curName = getNameWithoutExt();

        InputDialog dialog = DialogHelper.showInputDialog(context, title, hint, positiveTxt, negtiveTxt, nameTxt, curName,
                                                          1, new InputDialog.InputCallback() {
                                                              @Override
                                                              public boolean onInputFinish(boolean isCanceled, String result) {
                                                                  // Recomputed when the input is finished, so the
                                                                  // comparison uses the name current at that moment.
                                                                  final String oldName = getNameWithoutExt();
                                                                  // Cancelling or submitting the unchanged name sends
                                                                  // nothing and does not invoke the callback.
                                                                  if (isCanceled || TextHelper.isEqual(result, oldName)) {
                                                                      return true;
                                                                  }
                                                                  if (!NetworkUtil.isNetworkConnected()) {
                                                                      if (null != callback) {
                                                                          callback.call(CloudDiskFile.this, -1);
                                                                      }
                                                                      return true;
                                                                  }
                                                                  final String message = String.format("rename %1$s %2$s", toDebugString(), result);

                                                                  final ChangeListBuilder builder = new ChangeListBuilder(message);
                                                                  // Kept so that a failed commit can put the previous
                                                                  // name back.
                                                                  final byte[] oldNameBytes = fileInfo.name;
                                                                  // The extension comes from the old name, because the
                                                                  // right-hand side is evaluated before the
                                                                  // assignment. Example: "draft.txt" renamed to
                                                                  // "notes" becomes "notes.txt".
                                                                  fileInfo.name = (result + getFileExtension(true)).getBytes();
                                                                  builder
                                                                          .addRename(fileInfo)
                                                                          .build()
                                                                          .withLogCallback("CloudDiskFile", message)
                                                                          .commitSync(new IOnOpCloudObjectEntryListCallback() {
                                                                              @Override
                                                                              public void onOpCloudObjectEntryList(
                                                                                      int errorCode,
                                                                                      CloudDiskRequestProto.ShareRequestProto sr) {
                                                                                  Logger.log("CloudDiskFile",
                                                                                             "rename onOpCloudObjectEntryList errorCode=",
                                                                                             errorCode, " message=", message);
                                                                                  if (errorCode == 0) {
                                                                                      try {
                                                                                          // Replaces the record with the first group of the
                                                                                          // reply. If that fails (for example when groups is
                                                                                          // empty), the failure is only logged, and the
                                                                                          // callback still receives 0.
                                                                                          copyFrom(CloudDiskFile.fromInfo(sr.groups[0]));
                                                                                      } catch (Exception e) {
                                                                                          Logger.log("CloudDiskFile",
                                                                                                     "quit onOpCloudObjectEntryList err: ",
                                                                                                     e);
                                                                                      }
                                                                                  } else {
                                                                                      // Puts back the bytes saved before the commit.
                                                                                      fileInfo.name = oldNameBytes;
                                                                                  }

                                                                                  if (null != callback) {
                                                                                      callback.call(CloudDiskFile.this, errorCode);
                                                                                  }
                                                                              }
                                                                          });

                                                                  return true;
                                                              }
                                                          });
        // Filters are attached only when a dialog was actually returned.
        if (null != dialog) {
            final EditText mEditText = dialog.getEditText();
            TextFilterBuilder filterBuilder = TextFilterBuilder.create(new TextFilterBuilder.FilterCallback() {
                @Override
                public void onFilter(int type) {
                    Logger.log("CloudDiskFile", "mEditText onFilter: ", type);
                    // Filter types 1 and 2 show a toast worded for a folder or for a file; any
                    // other type is logged only.
                    switch (type) {
                        case 1:
                        case 2:
                            if (isDirectory()) {
                                ToastUtil.showToast(R.string.cloud_disk_rename_foldername_toast, Toast.LENGTH_SHORT);
                                return;
                            }
                            ToastUtil.showToast(R.string.cloud_disk_rename_filename_toast, Toast.LENGTH_SHORT);
                            break;
                    }
                }
            });

            // The length limit is 50 for directories and 200 for files, applied together with the
            // builder's default filters.
            final int maxLength = isDirectory() ? 50 : 200;
            ViewUtils.setFilters(mEditText, filterBuilder.setMaxLength(maxLength).withDefaults().build());
        }
    }

    /**
     * Rejects a null or detached fragment before delegating to recycleDelete; neither case invokes
     * the callback.
     */
    public void recycleDeleteWithFragment(SuperFragment fg, final BiPredicate<CloudDiskFile, Integer> callback) {
        if (null == fg || fg.isDetached()) {
            Logger.log("CloudDiskFile", "recyleDelete fg is null or isDetached");
            return;
        }
        recycleDelete(fg.getActivity(), callback);
    }

    /**
     * Removes from the cached attachment list, building it first if needed; the record itself is
     * not touched.
     */
    public void removeAttachment(Attachment attachment) {
        getAttachments().remove(attachment);
    }

    /**
     * Rejects a null or detached fragment before delegating to recycleRecovery.
     */
    public void recycleRecoveryWithFragment(SuperFragment fg, final BiPredicate<CloudDiskFile, Integer> callback) {
        if (null == fg || fg.isDetached()) {
            Logger.log("CloudDiskFile", "recyleRecovery fg is null or isDetached");
            return;
        }
        recycleRecovery(fg.getActivity(), callback);
    }

    /**
     * The confirmation has no title. The network check happens only after the positive button, so
     * an offline user still sees the dialog and then gets -1. The engine's error code is
     * forwarded, and the progress dialog is dismissed in both outcomes.
     */
    public void recycleDelete(final Activity activity, final BiPredicate<CloudDiskFile, Integer> callback) {
        if (null == activity) {
            Logger.log("CloudDiskFile", "recyleDelete activity is null");
            return;
        }

        String message = AppUtil.getString(isDirectory() ? R.string.cloud_disk_recycle_delete_dialog_message_dir
                                                         : R.string.cloud_disk_recycle_delete_dialog_message_file,
                                           getName());

        final String yes = AppUtil.getString(R.string.cloud_disk_recycle_delete_confirm);
        final String no = AppUtil.getString(R.string.cancel);

        DialogHelper.showConfirmDialog(activity, null, message, yes, no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (!NetworkUtil.isNetworkConnected()) {
                        if (null != callback) {
                            callback.call(CloudDiskFile.this, -1);
                        }
                        return;
                    }

                    DialogHelper.showProgress(activity, AppUtil.getString(R.string.cloud_disk_operation_hint_recycle_recovery));

                    CloudDiskEngine.getInstance().recycleDelete(CloudDiskFile.this, new CloudDiskEngine.Callback() {
                        @Override
                        public void onSuccess(CloudDiskFile file) {
                            DialogHelper.dismissProgress(activity);
                            if (null != callback) {
                                callback.call(CloudDiskFile.this, 0);
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            DialogHelper.dismissProgress(activity);
                            if (null != callback) {
                                callback.call(CloudDiskFile.this, errorCode);
                            }
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Rejects a null or detached fragment before delegating to cancelUpload.
     */
    public void cancelUploadWithFragment(SuperFragment fg, final BiPredicate<CloudDiskFile, Boolean> callback) {
        if (null == fg || fg.isDetached()) {
            Logger.log("CloudDiskFile", "cancelUpload fg is null or isDetached");
            return;
        }
        cancelUpload(fg.getActivity(), callback);
    }

    /**
     * Gives the same result as fetchCreatorName: the display name, or "" when the lookup fails.
     */
    public void fetchCreatorDisplayName(final Callback3<String> callback) {
        if (null == callback) {
            return;
        }

        getCreator(new Callback3<User>() {
            @Override
            public void call(User user) {
                if (null == user) {
                    callback.call("");
                    return;
                }

                final String name = user.getDisplayName();
                callback.call(name);
            }
        });
    }

    /**
     * Mirrors recycleDelete, with a title chosen for a directory or a file. The network is checked
     * after confirmation, and the engine's result is forwarded with the progress dialog dismissed
     * either way.
     */
    public void recycleRecovery(final Activity activity, final BiPredicate<CloudDiskFile, Integer> callback) {
        if (null == activity) {
            Logger.log("CloudDiskFile", "recyleRecovery activity is null");
            return;
        }

        String title = AppUtil.getString(isDirectory() ? R.string.cloud_disk_recycle_recovery_dialog_title_dir
                                                       : R.string.cloud_disk_recycle_recovery_dialog_title_file);

        String message = AppUtil.getString(R.string.cloud_disk_recycle_recovery_dialog_message, getName());

        final String yes = AppUtil.getString(R.string.cloud_disk_recycle_recovery_confirm);
        final String no = AppUtil.getString(R.string.cancel);

        DialogHelper.showConfirmDialog(activity, title, message, yes, no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (!NetworkUtil.isNetworkConnected()) {
                        if (null != callback) {
                            callback.call(CloudDiskFile.this, -1);
                        }
                        return;
                    }

                    DialogHelper.showProgress(activity, AppUtil.getString(R.string.cloud_disk_operation_hint_delete));
                    CloudDiskEngine.getInstance().recycleRecovery(CloudDiskFile.this, new CloudDiskEngine.Callback() {
                        @Override
                        public void onSuccess(CloudDiskFile file) {
                            DialogHelper.dismissProgress(activity);
                            if (null != callback) {
                                callback.call(CloudDiskFile.this, 0);
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            DialogHelper.dismissProgress(activity);
                            if (null != callback) {
                                callback.call(CloudDiskFile.this, errorCode);
                            }
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Only a null fragment is rejected before refreshState is called with the fragment's activity.
     */
    public void refreshStateWithFragment(SuperFragment fg, final BiPredicate<CloudDiskFile, Boolean> callback) {
        if (null == fg) {
            return;
        }
        refreshState(fg.getActivity(), callback);
    }

    /**
     * A cached creator is returned at once. Otherwise the user is looked up by createvid, and only
     * a successful, non-empty result is cached, so failures are retried on the next call. The
     * callback gets null on any failure.
     */
    public void getCreator(final Callback3<User> callback) {
        if (null == callback) {
            return;
        }

        if (null != creator) {
            callback.call(creator);
            return;
        }

        IUserManager.get().getUserByIdWithScene(new long[]{fileInfo.createvid}, 4, 0, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] users) {
                if (errCode != 0 || null == users || users.length < 1) {
                    callback.call(null);
                    return;
                }

                creator = users[0];
                callback.call(creator);
            }
        });
    }

    /**
     * Used by getPermBits only when the engine has no cached copy of this entry.
     */
    public void setPermBits(long permBits) {
        this.permBits = permBits;
    }

    /**
     * Compares objectid only; both records must be present, because neither fileInfo is
     * null-checked here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || !(o instanceof CloudDiskFile)) return false;

        final CloudDiskFile rhs = (CloudDiskFile) o;

        return fileInfo.objectid.equals(rhs.fileInfo.objectid);
    }

    /**
     * Returns the same value as getFileSize, the record's size.
     */
    @Override
    public long getDataSize() {
        return fileInfo.size;
    }

    /**
     * Acts only while isUploading: it cancels the upload tasks, sets the upload state to 3 so that
     * isUploadCanceled turns true, and reports true. Entries that are not uploading return without
     * invoking the callback.
     */
    public void cancelUpload(final Activity activity, final BiPredicate<CloudDiskFile, Boolean> callback) {
        if (null == activity) {
            Logger.log("CloudDiskFile", "cancelUpload activity is null");
            return;
        }
        if (isUploading()) {
            CloudDiskService.getService().cancelUploadTasks(fileInfo);
            if (null != callback) {
                if (null != uploadExtra) {
                    uploadExtra.uploadState = 3;
                }
                callback.call(CloudDiskFile.this, true);
            }
            return;
        }

    }

    /**
     * Directories, names without a dot and names ending in a dot give "". Example: "a.tar.gz"
     * gives ".gz" with containDot and "gz" without it.
     */
    public String getFileExtension(boolean containDot) {
        if (isDirectory()) {
            return "";
        }

        String name = getName();
        int lastIndexOfDot = name.lastIndexOf('.');
        if (lastIndexOfDot < 0 || lastIndexOfDot + 1 >= name.length()) {
            return "";
        }

        return containDot ? name.substring(lastIndexOfDot) : name.substring(lastIndexOfDot + 1);
    }

    /**
     * Chooses CloudDiskEntry.parsePbList when the flag is true and fromPbList when it is false,
     * both on the record's extra data.
     */
    public List<CloudDiskEntry> getShareRules(boolean isNeedIgnoreUnvisibleRules) {

        List<CloudDiskEntry> shareRules = null;

        if (isNeedIgnoreUnvisibleRules) {
            shareRules = CloudDiskEntry.parsePbList(fileInfo.extra);
        } else {
            shareRules = CloudDiskEntry.fromPbList(fileInfo.extra);
        }
        return shareRules;
    }

    /**
     * Maps the engine's success to true and any error to false; the callback must be non-null,
     * because it is invoked without a check.
     */
    public void refreshState(Activity activity, final BiPredicate<CloudDiskFile, Boolean> callback) {
        CloudDiskEngine.getInstance().refreshState(this, new CloudDiskEngine.Callback() {
            @Override
            public void onSuccess(CloudDiskFile file) {
                callback.call(CloudDiskFile.this, true);
            }

            @Override
            public void onError(int errorCode) {
                callback.call(CloudDiskFile.this, false);
            }

            @Override
            public void onStart() {
            }
        });
    }

    public long getCreatorVid() {
        return fileInfo.createvid;
    }

    /**
     * Type 1 is a directory. isFile tests type 2 and isRecycle type 3, so each record matches at
     * most one of the three.
     */
    public boolean isDirectory() {
        return null != fileInfo && fileInfo.type == 1;
    }

    public boolean isFile() {
        return null != fileInfo && fileInfo.type == 2;
    }

    /**
     * Encrypted only when the cipher bytes parse and their flags are nonzero.
     */
    public boolean isFileEncrypt() {
        final CloudDiskProto.EncryptionInfo encryptInfo = getEncryptInfo2();
        if (null == encryptInfo) {
            return false;
        }

        return encryptInfo.flags != 0;
    }

    /**
     * True when the upload extension's sourceType is 1; doDelete then skips the server call.
     */
    public boolean isLocalFile() {
        if (null == uploadExtra) {
            return false;
        }
        return 1 == uploadExtra.sourceType;
    }

    public boolean isRecycle() {
        return null != fileInfo && fileInfo.type == 3;
    }

    /**
     * True when the upload state equals 2.
     */
    public boolean isUploadFailed() {
        if (null == uploadExtra) {
            return false;
        }
        return 2 == uploadExtra.uploadState;
    }

    /**
     * True when the upload state equals 1; delete, cancelUpload and doDelete all branch on it.
     */
    public boolean isUploading() {
        if (null == uploadExtra) {
            return false;
        }
        return 1 == uploadExtra.uploadState;
    }

    /**
     * Returns "" when the entry carries no upload extension; isLocalExists relies on that empty
     * value.
     */
    public String getLocalPath() {
        if (null == uploadExtra) {
            return "";
        }
        return StringUtils.bytesToString(uploadExtra.localPath);
    }

    /**
     * Builds "name@objectid/currentVid*hexPermBits", for example "a.txt@obj1/42*1d". It appears in
     * log lines and change-list messages; the hex value is the record's own bits, not getPermBits.
     */
    public String toDebugString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(getName());
        sb.append('@');
        sb.append(fileInfo.objectid);
        sb.append('/');
        sb.append(MK.service(IAccount.class).getVid());
        sb.append('*');
        sb.append(Long.toHexString(fileInfo.aclopbits));
        return sb.toString();
    }
}
