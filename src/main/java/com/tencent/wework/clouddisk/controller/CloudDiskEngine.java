package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import serverstub.Corp;
import serverstub.ServerStore;
import unnamed.BiPredicate;
import unnamed.ChatMessageItem;
import unnamed.ChangeListBuilder;
import unnamed.CloudDiskFile;
import unnamed.CloudDiskProto;
import unnamed.CloudDiskRequestProto;
import unnamed.CloudDiskUtil;
import unnamed.MsgImpl;
import unnamed.StringUtils;

/**
 * The disk's controller: the operations on one disk object (through {@link CloudDiskService}),
 * the objects by id, and the intents that show or send a disk file. Settings read from the
 * server's store (kind {@link ServerStore#SETTING}): {@link #RECYCLE_KEEP_SECONDS} and
 * {@link #FEEDS_MODE}.
 */
public class CloudDiskEngine {

    public static final String RECYCLE_KEEP_SECONDS = "cloudDiskRecycleKeepSeconds";
    public static final String FEEDS_MODE = "cloudDiskFeedsMode";
    /** Extra of the forward selection's result: the chosen conversation. */
    public static final String EXTRA_CONVERSATION_ID = "extra_key_select_conver_id";

    /** Told how an operation on an object went; onStart comes first. */
    public interface Callback {
        void onSuccess(CloudDiskFile file);

        void onError(int errorCode);

        void onStart();
    }

    private static final CloudDiskEngine INSTANCE = new CloudDiskEngine();

    private CloudDiskFile currentFile;
    private List<CloudDiskFile> imageFiles = Collections.emptyList();

    public static CloudDiskEngine getInstance() {
        return INSTANCE;
    }

    /** Moves the object to the recycle bin. */
    public void delete(CloudDiskFile file, Callback callback) {
        commit(new ChangeListBuilder("delete").addDelete(file.fileInfo), file, callback);
    }

    /** Deletes the recycled object for good. */
    public void recycleDelete(CloudDiskFile file, Callback callback) {
        commit(new ChangeListBuilder("recycleDelete").addBatchUnlink(Collections.singletonList(file.getObjectId())),
                file, callback);
    }

    /** Puts the recycled object back where it was. */
    public void recycleRecovery(CloudDiskFile file, Callback callback) {
        commit(new ChangeListBuilder("recycleRecovery").addRestore(file.fileInfo), file, callback);
    }

    private static void commit(ChangeListBuilder builder, final CloudDiskFile file, final Callback callback) {
        callback.onStart();
        builder.build().commitSync(new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errorCode, CloudDiskRequestProto.ShareRequestProto result) {
                if (errorCode == 0) {
                    callback.onSuccess(file);
                } else {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /** Reads the object again from the disk into the file. */
    public void refreshState(CloudDiskFile file, Callback callback) {
        callback.onStart();
        CloudDiskFile stored = findFileById(file.getObjectId());
        if (stored == null) {
            callback.onError(CloudDiskService.ERROR_NO_OBJECT);
            return;
        }
        file.copyFrom(stored);
        callback.onSuccess(file);
    }

    /** The disk object (in the disk or the recycle bin) of the id, or null. */
    public CloudDiskFile findFileById(String objectId) {
        return CloudDiskFile.fromInfo(CloudDiskService.getService().getFile(objectId));
    }

    /** The top folder of the space: its permissions, corp and role hold for what is in it. */
    public CloudDiskFile getByCacheKey(String spaceId) {
        return StringUtils.isEmpty(spaceId) ? null : findFileById(spaceId);
    }

    /** How long the recycle bin keeps an object, in seconds. */
    public long getRecycleKeepSeconds() {
        Number seconds = ServerStore.get(ServerStore.SETTING, RECYCLE_KEEP_SECONDS);
        return seconds == null ? 0L : seconds.longValue();
    }

    /** Whether the disk is shown as a feed of shared files (members get no role icons then). */
    public boolean isFeedsMode() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, FEEDS_MODE));
    }

    /** The name of the user's enterprise, or "". */
    public String getCorpName(String viewerKey, long userId) {
        User user = ServerStore.get(ServerStore.USER, userId);
        Corp corp = user == null ? null : ServerStore.<Corp>get(ServerStore.CORP, user.getCorpId());
        return corp == null ? "" : StringUtils.nullToEmpty(corp.name);
    }

    /** The name of the department, or "". */
    public String getPartyName(String viewerKey, long partyId) {
        Department department = ServerStore.get(ServerStore.DEPARTMENT, partyId);
        return department == null ? "" : StringUtils.nullToEmpty(department.getInfo().name);
    }

    /** The file the viewer shows. */
    public void setCurrentFile(CloudDiskFile file) {
        currentFile = file;
    }

    /** The images the viewer pages through. */
    public void setImageFiles(List<CloudDiskFile> files) {
        imageFiles = files == null ? Collections.<CloudDiskFile>emptyList() : new ArrayList<>(files);
    }

    /** Sends the disk file as a file message to the conversation chosen in the intent. */
    public void sendCloudFile(Context context, Intent intent, final CloudDiskFile file,
            final BiPredicate<CloudDiskProto.FileProto, Integer> callback, SendExtraInfo extraInfo) {
        IMsg.get().forwardMessage(context, intent.getLongExtra(EXTRA_CONVERSATION_ID, 0L), toMessageItem(file), 0L,
                extraInfo,
                new ISendMessageCallback() {
                    @Override
                    public void onResult(int errorCode, Conversation conversation, Message message) {
                        if (callback != null) {
                            callback.call(file.fileInfo, errorCode);
                        }
                    }

                    @Override
                    public void onProgress(Message message, long current, long total) {
                    }
                });
    }

    /** The disk file as a file message (its name, file id and size), as a chat would carry it. */
    public ChatMessageItem toMessageItem(CloudDiskFile file) {
        WwRichmessage.FileMessage content = new WwRichmessage.FileMessage();
        content.fileName = StringUtils.toBytes(file.getName());
        content.fileId = file.fileInfo.fileid;
        content.size = file.getFileSize();
        return CloudDiskUtil.buildFileMessageItem(file.getObjectId(), content, MsgImpl.TYPE_FILE);
    }

    /** Sends each local file as a file message to the conversation chosen in the intent. */
    public void sendLocalFiles(Context context, Intent intent, List<String> paths, SendExtraInfo extraInfo,
            ISendMessageCallback callback) {
        long conversationId = intent.getLongExtra(EXTRA_CONVERSATION_ID, 0L);
        for (String path : paths) {
            IMsg.get().sendFileMessage(context, conversationId, path, false, callback);
        }
    }

    /** Shows the downloaded disk file in the device's viewer for its type. */
    public static Intent buildFileDetailIntent(Activity activity, String fileId, String name, long size,
            long totalSize, String objectId, int totalCount, int iconRes, CloudDiskFile file, int spaceId,
            int sendMessage, boolean finishOnTerminate, boolean switchOnDownloadComplete) {
        return viewIntent(file.getDownloadPath(), name);
    }

    /** Shows the downloaded disk image in the device's image viewer. */
    public static Intent buildImageViewIntent(Activity activity, String fileId, String savePath, String objectId,
            long size, int source, CloudDiskFile file, int spaceId, int sendMessage, boolean finishOnTerminate) {
        return viewIntent(savePath, file.getName());
    }

    private static Intent viewIntent(String path, String name) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getExtension(name));
        return new Intent(Intent.ACTION_VIEW).setDataAndType(FileUtil.getContentUri(new File(path)), type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
