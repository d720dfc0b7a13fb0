/*
 * Static helpers for a cloud-disk file browser. They order file lists for display, turn protobuf
 * file records into CloudDiskFile objects, and open viewer or detail screens through the
 * CloudDiskEngine and IMsg singletons. They also send files into chats, compare attribute protos,
 * and map error codes to localized strings. The rest build request protos such as object ids,
 * share requests and rich-message bytes. The only static field is a comparator with no state of
 * its own, so the methods share no mutable data here and can be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.tccsync.PinYinMatch;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static, and the class holds no instance state.
 */
public class CloudDiskUtil {

    /**
     * Ranks entries in tiers: all-staff-shared entries first, then top directories, then other
     * directories, then the rest. Within a tier, entries are ordered by upper-cased pinyin of the
     * name. For keys "ALPHA" and "BETA", String.compareTo gives a negative result, so ALPHA sorts
     * first.
     */
    private static Comparator<? super CloudDiskFile> fileOrder = new Comparator() {
        @Override
        public int compare(Object object, Object object2) {
            return compareFiles((CloudDiskFile) object, (CloudDiskFile) object2);
        }

        // Returns null when PinYinMatch yields an empty string. Upper-casing makes letter case
        // irrelevant to the ordering.
        private String pinyinKey(CloudDiskFile cloudDiskFile) {
            String pinyin = PinYinMatch.getPinyin(cloudDiskFile.getName());
            return StringUtils.isEmpty(pinyin) ? null : pinyin.toUpperCase();
        }

        // Each pair of checks looks at one flag, and the first flag on which the two files differ
        // decides the result. Name keys are computed only when all three flags match.
        public int compareFiles(CloudDiskFile cloudDiskFile, CloudDiskFile cloudDiskFile2) {
            if (cloudDiskFile.isAllStaffShared() && !cloudDiskFile2.isAllStaffShared()) {
                return -1;
            }
            if (!cloudDiskFile.isAllStaffShared() && cloudDiskFile2.isAllStaffShared()) {
                return 1;
            }
            if (cloudDiskFile.isTopDir() && !cloudDiskFile2.isTopDir()) {
                return -1;
            }
            if (!cloudDiskFile.isTopDir() && cloudDiskFile2.isTopDir()) {
                return 1;
            }
            if (cloudDiskFile.isDirectory() && !cloudDiskFile2.isDirectory()) {
                return -1;
            }
            if (!cloudDiskFile.isDirectory() && cloudDiskFile2.isDirectory()) {
                return 1;
            }
            String key1 = pinyinKey(cloudDiskFile);
            String key2 = pinyinKey(cloudDiskFile2);
            // An entry without a key sorts after the other one. Because key1 is tested first, an
            // empty key1 yields 1 even when key2 is also empty.
            if (StringUtils.isEmpty(key1)) {
                return 1;
            }
            if (StringUtils.isEmpty(key2)) {
                return -1;
            }
            return key1.compareTo(key2);
        }
    };
    
    /**
     * Does nothing when no system config has been read. Otherwise it shows a confirm dialog whose
     * positive button opens the configured upgrade URL.
     */
    public static void showUpgradeDialog(final Activity activity) {
        WwAllconfig.systemconfig systemInfo;

        systemInfo = Application.getInstance().GetSettingManager().readSystemInfo();
        if (systemInfo == null) {
            return;
        }
        // Captured as final so the click listener below can read it after this method returns.
        final String commonUrl = systemInfo.upgradeUrl;

        final AlertDialog2 dialog = DialogUtil.showConfirmDialog(activity, null, AppContext2.getString(2131823411), AppContext2.getString(2131823881), AppContext2.getString(2131823783), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                // Only the confirm button opens the URL.
                if (n == DialogInterface.BUTTON_POSITIVE) {
                    // A generic VIEW intent, so whatever app handles the URL scheme opens the
                    // upgrade page.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(commonUrl));
                    AppContext2.startActivity(intent);
                }
            }
        });
        // The dialog can be dismissed with back or by touching outside, and neither path opens the
        // URL.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Stable partition: each group keeps the input order, and the groups are concatenated. With no
     * highlight set, input [fileA, dirB, topC] becomes [topC, dirB, fileA]. If fileA's object id
     * is in highlightedObjectIds, it still lands after every directory but ahead of unhighlighted
     * files.
     */
    public static List<CloudDiskFile> sortForDisplay(List<CloudDiskFile> files, Set<String> highlightedObjectIds, boolean showRecycleBin) {
        List<CloudDiskFile> sortedFiles = new ArrayList();
        // Null or empty input yields a fresh empty list, never null.
        if (files == null || files.size() <= 0) {
            return sortedFiles;
        }
        List<CloudDiskFile> allStaffShared = new ArrayList<>();
        List<CloudDiskFile> topDir = new ArrayList<>();
        List<CloudDiskFile> highlightedDirectories = new ArrayList<>();
        List<CloudDiskFile> normalDirectories = new ArrayList();
        List<CloudDiskFile> highlightedFiles = new ArrayList();
        List<CloudDiskFile> normalFiles = new ArrayList();
        for (CloudDiskFile file : files) {
            // Recycled entries are dropped entirely unless the caller asks for the recycle bin.
            if (!showRecycleBin && file.isRecycle()) continue;
            // Top directories and all-staff-shared entries go into the same group, ahead of every
            // directory and plain file.
            if (file.isTopDir() || file.isAllStaffShared()) {
                topDir.add(file);
            } else if (file.isDirectory()) {
                // A null highlight set means no directory or file is highlighted.
                if (highlightedObjectIds != null && highlightedObjectIds.contains(file.getObjectId())) {
                    highlightedDirectories.add(file);
                } else {
                    normalDirectories.add(file);
                }
            } else if (highlightedObjectIds != null && highlightedObjectIds.contains(file.getObjectId())) {
                highlightedFiles.add(file);
            } else {
                normalFiles.add(file);
            }
        }
        sortedFiles.addAll(allStaffShared);
        sortedFiles.addAll(topDir);
        sortedFiles.addAll(highlightedDirectories);
        sortedFiles.addAll(normalDirectories);
        sortedFiles.addAll(highlightedFiles);
        sortedFiles.addAll(normalFiles);
        return sortedFiles;
    }

    /**
     * Builds one CloudDiskFile per proto, in array order. A null array yields an empty list.
     */
    public static List<CloudDiskFile> toCloudDiskFiles(CloudDiskProto.FileProto[] remoteFiles) {
        if (remoteFiles == null) {
            return new ArrayList<>(0);
        }
        List<CloudDiskFile> files = new ArrayList<>(0);
        for (int i = 0; i != remoteFiles.length; ++i) {
            CloudDiskFile file = CloudDiskFile.fromInfo(remoteFiles[i]);
            files.add(CloudDiskFile.fromInfo(remoteFiles[i]));
        }
        return files;
    }

    /**
     * Like toCloudDiskFiles, but skips records that fromInfo turns into null. When onlyDirectory
     * is set, it also skips non-directories.
     */
    public static List<CloudDiskFile> toCloudDiskFilesFiltered(CloudDiskProto.FileProto[] resultFileList, boolean onlyDirectory) {
        if (resultFileList == null) {
            return new ArrayList<>(0);
        }
        List<CloudDiskFile> files = new ArrayList<>(0);
        for (int i = 0; i != resultFileList.length; ++i) {
            final CloudDiskFile file = CloudDiskFile.fromInfo(resultFileList[i]);
            // && binds tighter than ||, so this reads: skip if null, or if only directories are
            // wanted and this is not one.
            if (file == null || onlyDirectory && !file.isDirectory()) {
                continue;
            }
            files.add(file);
        }
        return files;
    }

    /**
     * Logs a detail-view statistic and stores the file as the engine's current file. It then hands
     * the byte file id (as a string), the object id and the sibling image list to IMsg's image
     * viewer.
     */
    public static void openImageViewer(Activity activity, CloudDiskFile cloudDiskFile, List<CloudDiskFile> images, boolean sendMessageButtonEnable, int spaceId, int messageSourceType) {
        SS.e(78502971, "netdisk_detail_view", 1);

        CloudDiskEngine.getInstance().setCurrentFile(cloudDiskFile);
        IMsg.get().showImageFromFeed_CloudDisk(
                activity,
                StringUtils.bytesToString(cloudDiskFile.fileInfo.fileid),
                cloudDiskFile.fileInfo.objectid, images, sendMessageButtonEnable, spaceId, messageSourceType);
    }

    public static void openFileDetail(Activity activity, CloudDiskFile cloudDiskFile, boolean sendMessageButtonEnable, int spaceId, boolean finishOnTerminate, int messageSourceType) {
        SS.e(78502971, "netdisk_detail_view", 1);

        // Both size arguments receive fileInfo.size. sendMessageButtonEnable is passed as 1 or 0.
        // The final false is the flag that openFileInFragment fills from switchOnDownloadComplete.
        AppContext2.startActivityForResult(activity, messageSourceType, CloudDiskEngine.buildFileDetailIntent(
                activity,
                StringUtils.bytesToString(cloudDiskFile.fileInfo.fileid),
                cloudDiskFile.getName(),
                cloudDiskFile.fileInfo.size,
                cloudDiskFile.fileInfo.size,
                cloudDiskFile.fileInfo.objectid,
                cloudDiskFile.getTotalCount(),
                cloudDiskFile.getIconResource(),
                cloudDiskFile,
                spaceId,
                sendMessageButtonEnable ? 1 : 0,
                finishOnTerminate, false));
    }

    /**
     * Sends a non-directory cloud file to the chat target described by the intent. A null file, a
     * null intent or a directory makes it a no-op. Which path runs depends on whether encryption
     * is enabled.
     */
    public static void sendFileFromIntent(final SuperFragment superFragment, final CloudDiskFile cloudDiskFile, Intent intent, final BiPredicate<CloudDiskProto.FileProto, Integer> callback) {
        if (cloudDiskFile == null || intent == null) {
            return;
        }
        if (cloudDiskFile.isDirectory()) {
            return;
        }
        // Extra send info is built from the rich message parsed out of the intent. The message
        // source type is then read from the named intent extra.
        SendExtraInfo sendExtraInfo = new SendExtraInfo(IMsg.get().parseRichMessage(intent));
        sendExtraInfo.fillFromIntent(intent, "select_extra_key_message_source_type");
        if (!EncryptUtil.IsEncryptEnable()) {
            // Without encryption, the file is sent by cloud reference, so it does not need a local
            // copy.
            CloudDiskEngine.getInstance().sendCloudFile(superFragment.getActivity(), intent, cloudDiskFile, new BiPredicate<CloudDiskProto.FileProto, Integer>() {
                @Override
                public boolean call(CloudDiskProto.FileProto fileProto, Integer n) {
                    // callback must be non-null on this path. Its return value is discarded, and
                    // the wrapper always returns false to the engine.
                    callback.call(fileProto, n);
                    return false;
                }
            }, sendExtraInfo);
        } else {
            // With encryption on, only a downloaded file with a non-empty local path is sent, as a
            // local file. In every other case nothing is sent and callback is never called.
            if (!cloudDiskFile.isDownloaded()) {
                return;
            }
            if (cloudDiskFile.isDownloaded() && !StringUtils.isEmpty(cloudDiskFile.getDownloadPath())) {
                ArrayList<String> filePaths = new ArrayList<String>();
                filePaths.add(cloudDiskFile.getDownloadPath());
                CloudDiskEngine.getInstance().sendLocalFiles(superFragment.getActivity(), intent, filePaths, sendExtraInfo, null);
            }
        }
    }

    /**
     * Opens a locally downloaded file in the image view, started from the fragment. A null
     * fragment is a no-op, but cloudDiskFile itself must be non-null.
     */
    public static void openDownloadedFile(SuperFragment superFragment, CloudDiskFile cloudDiskFile, List<CloudDiskFile> images, boolean sendMessageButtonEnable, int spaceId, int messageSourceType, boolean finishOnTerminate) {
        if (superFragment == null) {
            return;
        }
        SS.e(78502971, "netdisk_detail_view", 1);

        // The engine keeps the image list so the viewer can page through siblings. It is set
        // before the intent is started.
        CloudDiskEngine.getInstance().setImageFiles(images);
        // The local path is derived from the object id, name and size, which are the same inputs
        // used to locate the downloaded copy.
        String savePath = IFileDownload.get().getDownloadFilePath(cloudDiskFile.fileInfo.objectid, cloudDiskFile.getName(), cloudDiskFile.fileInfo.size);
        Intent intent = CloudDiskEngine.buildImageViewIntent(
                superFragment.getActivity(),
                StringUtils.bytesToString(cloudDiskFile.fileInfo.fileid),
                savePath,
                cloudDiskFile.fileInfo.objectid,
                cloudDiskFile.fileInfo.size,
                4,
                cloudDiskFile,
                spaceId,
                sendMessageButtonEnable ? 1 : 0,
                finishOnTerminate);
        AppContext2.startFragmentForResult(superFragment, messageSourceType, intent);
    }

    /**
     * Same detail-screen intent as openFileDetail, but started from a fragment, and it forwards
     * switchOnDownloadComplete instead of a fixed false. A null fragment is a no-op.
     */
    public static void openFileInFragment(SuperFragment superFragment, CloudDiskFile cloudDiskFile, boolean sendMessageButtonEnable, int spaceId, boolean finishOnTerminate, int messageSourceType, boolean switchOnDownloadComplete) {
        if (superFragment == null) {
            return;
        }

        SS.e(78502971, "netdisk_detail_view", 1);

        AppContext2.startFragmentForResult(superFragment, messageSourceType, CloudDiskEngine.buildFileDetailIntent(
                superFragment.getActivity(),
                StringUtils.bytesToString(cloudDiskFile.fileInfo.fileid),
                cloudDiskFile.getName(),
                cloudDiskFile.fileInfo.size,
                cloudDiskFile.fileInfo.size,
                cloudDiskFile.fileInfo.objectid,
                cloudDiskFile.getTotalCount(),
                cloudDiskFile.getIconResource(),
                cloudDiskFile,
                spaceId,
                sendMessageButtonEnable ? 1 : 0,
                finishOnTerminate, switchOnDownloadComplete));
    }

    /**
     * Returns true only when the first sub-message has content type 0 or 3 and its data fails to
     * parse as a TextMessage. Null input, a null message array or an empty array all give false.
     * Later sub-messages are not inspected.
     */
    public static boolean isIncompatibleRichMessage(WwRichmessage.RichMessage message) {
        if (message == null) {
            return false;
        }
        if (message.messages == null) {
            return false;
        }
        if (message.messages.length == 0) {
            return false;
        }
        WwRichmessage.Message subMsg = message.messages[0];
        try {
            // Other content types are never parsed, so they cannot make the message count as
            // incompatible.
            if (subMsg.contentType == 0 || subMsg.contentType == 3) {
                WwRichmessage.TextMessage.parseFrom(subMsg.data);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            Logger3.t("CloudDiskUtil", "checkCompat true");
            return true;
        }
        return false;
    }

    /**
     * Two nulls, or the same object, are equal, and exactly one null is unequal. Otherwise both
     * protos are serialized and the byte arrays are compared, so any field difference that changes
     * the encoding makes them differ.
     */
    public static boolean isSameContent(CloudDiskProto.ExtraProto newExtraProto, CloudDiskProto.ExtraProto sourceExtraProto) {
        if (newExtraProto == sourceExtraProto) {
            return true;
        }
        if (newExtraProto == null || sourceExtraProto == null) {
            return false;
        }

        final byte[] n = CloudDiskProto.ExtraProto.toByteArray(newExtraProto);
        byte[] oldByteArray = CloudDiskProto.ExtraProto.toByteArray(sourceExtraProto);
        return Arrays.equals(n, oldByteArray);
    }

    /**
     * For a single file, the list holds that file only if its name marks it as an image and its
     * extension is previewable. For a directory, it collects qualifying child images, skipping
     * subdirectories, in child order. A null child list gives an empty result, and cloudDiskFile
     * must be non-null.
     */
    public static List<CloudDiskFile> getPreviewImages(CloudDiskFile cloudDiskFile) {
        List<CloudDiskFile> imageFiles = new ArrayList<>();
        if (cloudDiskFile.isDirectory()) {
            List<CloudDiskFile> childFiles = cloudDiskFile.getChildFiles();
            if (childFiles != null) {
                int n = 0;
                final Iterator<CloudDiskFile> iterator = childFiles.iterator();
                while (iterator.hasNext()) {
                    final CloudDiskFile next = iterator.next();
                    if (!next.isDirectory() && FileUtil.getFileType(next.getName()) == FileUtil.FileType.image && IFileDownload.get().isImageTypeCanPreview(FileUtil.getExtension(next.getName()))) {
                        // The limit check runs before the add, so at most 9 images are returned.
                        // With 12 qualifying children, the first 9 are kept and the loop stops at
                        // the 10th.
                        if (n >= 9) {
                            break;
                        }
                        imageFiles.add(next);
                        ++n;
                    }
                }
            }
        } else if (FileUtil.getFileType(cloudDiskFile.getName()) == FileUtil.FileType.image
                && IFileDownload.get().isImageTypeCanPreview(FileUtil.getExtension(cloudDiskFile.getName()))) {
            imageFiles.add(cloudDiskFile);
        }
        return imageFiles;
    }

    /**
     * Concatenates the data of every sub-message with content type 0 or 3, decoded directly as
     * string bytes. That is the unwrapped layout toByteArrayCompat produces. Other types are
     * skipped. Null input gives an empty string, but a non-null message must have a non-null
     * messages array.
     */
    public static CharSequence richMessageToText(WwRichmessage.RichMessage richMessage) {
        String nsContent = "";
        if (richMessage == null) {
            return nsContent;
        }
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < richMessage.messages.length; ++i) {
            WwRichmessage.Message message = richMessage.messages[i];
            if (message.contentType == 0 || message.contentType == 3) {
                spannableStringBuilder.append(StringUtil2.bytesToString(message.data));
            }
        }
        return spannableStringBuilder;
    }

    /**
     * With no file there is no disk type to pick a message by, so the generic error string is
     * used. Outside publish builds, the code is appended: for -4200001 the result is the generic
     * text followed by "-4200001". Otherwise it delegates to getCommonErrorMsg with the file's
     * disk type.
     */
    public static final String getErrorMessage(int errorCode, CloudDiskFile cloudDiskFile) {
        if (cloudDiskFile == null) {
            if (BuildConfig.IS_PUBLISH) {
                return AppContext2.getString(2131823409);
            }
            return AppContext2.getString(2131823409) + errorCode;
        }
        return getCommonErrorMsg(errorCode, cloudDiskFile.getCloudDiskType());
    }

    /**
     * Compares the corps lists of two protos as sets of id-to-role pairs, ignoring order. New
     * [(1,2),(5,1)] and source [(5,1),(1,2)] match. The same object counts as equal, but a null
     * proto or a null corps array on either side is unequal.
     */
    public static boolean isSameAttributes(final CloudDiskProto.ExtraProto newExtraProto, final CloudDiskProto.ExtraProto sourceExtraProto) {
        if (newExtraProto == sourceExtraProto) {
            return true;
        }
        if (newExtraProto == null || sourceExtraProto == null) {
            return false;
        }
        if (newExtraProto.corps == null || sourceExtraProto.corps == null) {
            return false;
        }
        // A length check must come first, because the loops below only test that each source id is
        // present in the new map with the same role.
        if (newExtraProto.corps.length != sourceExtraProto.corps.length) {
            return false;
        }
        final Map<Long, Integer> hashMap = new HashMap<Long, Integer>();
        CloudDiskProto.AttrProto[] attrs;
        for (int k = (attrs = newExtraProto.corps).length, j = 0; j < k; ++j) {
            final CloudDiskProto.AttrProto attrProto = attrs[j];
            // Later duplicates of an id overwrite earlier ones in the map, so only the last role
            // per id is compared.
            hashMap.put(attrProto.id, attrProto.role);
        }
        for (CloudDiskProto.AttrProto attrProto2 : sourceExtraProto.corps) {
            if (!hashMap.containsKey(attrProto2.id)) {
                return false;
            }
            if (hashMap.get(attrProto2.id) != attrProto2.role) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any entry's proto role equals 3, and false for an empty list. The
     * list itself must be non-null.
     */
    public static boolean containsSpecialItem(List<CloudDiskEntry> cloudDiskEntries) {
        final Iterator<CloudDiskEntry> iterator = cloudDiskEntries.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().proto.role == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only all-staff-shared entries and top directories; every other file is dropped. Order
     * is: all-staff-shared, then top directories with extended permissions, then editable ones,
     * then the rest. [normalDir, topEditable, allStaff] becomes [allStaff, topEditable].
     */
    public static List<CloudDiskFile> sortFilesByPriority(List<CloudDiskFile> files) {
        List<CloudDiskFile> sortedFiles = new ArrayList<CloudDiskFile>();
        if (files == null || files.size() <= 0) {
            return sortedFiles;
        }
        final List<CloudDiskFile> allStaffs = new ArrayList<CloudDiskFile>();
        final List<CloudDiskFile> extraProtos = new ArrayList<CloudDiskFile>();
        final List<CloudDiskFile> canEditable = new ArrayList<CloudDiskFile>();
        final List<CloudDiskFile> items = new ArrayList<CloudDiskFile>();
        for (CloudDiskFile file : files) {
            if (file.isAllStaffShared() || file.isTopDir()) {
                // The all-staff check wins, so an all-staff-shared entry is never placed by its
                // permission flags.
                if (file.isAllStaffShared()) {
                    allStaffs.add(file);
                } else if (file.hasExtendedPerm()) {
                    extraProtos.add(file);
                } else if (file.canEdit()) {
                    canEditable.add(file);
                } else {
                    items.add(file);
                }
            }
        }
        sortedFiles.addAll(allStaffs);
        sortedFiles.addAll(extraProtos);
        sortedFiles.addAll(canEditable);
        sortedFiles.addAll(items);
        return sortedFiles;
    }

    /**
     * Stable three-way partition: entries marked sorted-first, then those marked sorted-second,
     * then all others. An entry with both flags goes only to the first group.
     */
    public static List<CloudDiskEntry> sortItemsByFlags(List<CloudDiskEntry> entries) {
        List<CloudDiskEntry> cloudDiskEntries = new ArrayList<CloudDiskEntry>();
        if (entries == null || entries.size() <= 0) {
            return cloudDiskEntries;
        }
        final List<CloudDiskEntry> cloudDiskEntries2 = new ArrayList<CloudDiskEntry>();
        final List<CloudDiskEntry> cloudDiskEntries3 = new ArrayList<CloudDiskEntry>();
        final List<CloudDiskEntry> normalEntries = new ArrayList<CloudDiskEntry>();
        for (CloudDiskEntry entry : entries) {
            if (entry.isSortedFirst()) {
                cloudDiskEntries2.add(entry);
            } else if (entry.isSortedSecond()) {
                cloudDiskEntries3.add(entry);
            } else {
                normalEntries.add(entry);
            }
        }
        cloudDiskEntries.addAll(cloudDiskEntries2);
        cloudDiskEntries.addAll(cloudDiskEntries3);
        cloudDiskEntries.addAll(normalEntries);
        return cloudDiskEntries;
    }

    /**
     * Serializes the file message into the content of a raw message with the given content type.
     * It wraps that in a Message via NewMessage and setInfo, and lets IMsg build a temporary chat
     * item from it. The string argument is not read.
     */
    public static ChatMessageItem buildFileMessageItem(String s, WwRichmessage.FileMessage fileMessage, int n) {
        Message message;

        WwMessage.Message message1 = new WwMessage.Message();
        message1.content = WwRichmessage.FileMessage.toByteArray(fileMessage);
        message1.contentType = n;
        message = Message.NewMessage();
        message.setInfo(message1);
        return IMsg.get().buildTemp(message);
    }

    /**
     * Same construction as buildFileMessageItem, but serializes a video message instead of a file
     * message.
     */
    public static ChatMessageItem buildVideoFileMessageItem(String s, WwRichmessage.VideoMessage videoMessage, int n) {
        Message message;

        WwMessage.Message message1 = new WwMessage.Message();
        message1.content = WwRichmessage.VideoMessage.toByteArray(videoMessage);
        message1.contentType = n;
        message = Message.NewMessage();
        message.setInfo(message1);
        return IMsg.get().buildTemp(message);
    }

    /**
     * Every caller gets one fixed TimeFormatUtil flag set, so cloud-disk timestamps render
     * uniformly.
     */
    public static String formatTime(long time) {
        return TimeFormatUtil.formatTimestamp(time, false, true, true, false, false, true, 2);
    }

    /**
     * Values are in milliseconds. Remaining time is the allowance n3 minus the elapsed ts2 - ts1,
     * and the whole days left plus one are formatted into a string. With a 7-day allowance
     * (604800000) and 1.5 days elapsed (129600000), remaining is 475200000. That is 5.5 days,
     * truncated to 5, giving 6. Zero or negative remaining always gives 1.
     */
    public static String getRemainingDays(long ts1, long ts2, final long n3) {
        long remaining = n3 - (ts2 - ts1);
        long days = 1L;
        if (remaining > 0L) {
            // Dividing by 60, 60, 24 and 1000 equals dividing by 86400000. Integer division
            // truncates, so any partial day is dropped before the 1 is added.
            days = 1L + remaining / 60L / 60L / 24L / 1000L;
        }
        return AppContext2.getString(2131823554, days);
    }

    /**
     * Returns FileUtil's base name of the path with ".jpg" appended: a base name of "photo" yields
     * "photo.jpg". An empty path or an empty base name yields "".
     */
    public static String generateImageFileName(String imagePath) {
        if (StringUtils.isEmpty(imagePath)) {
            return "";
        }
        String fileName = FileUtil.getBaseName(imagePath);
        if (StringUtils.isEmpty(fileName)) {
            return "";
        }
        fileName += ".jpg";
        Logger3.d("CloudDiskUtil", "generateImageFileName()", fileName, imagePath);
        return fileName;
    }

    /**
     * Parses a comment's rich content. Content whose first text segment is not a wrapped
     * TextMessage is rendered as plain text by richMessageToText. Otherwise IMsg's rich-message
     * parser renders it.
     */
    public static CharSequence getCommentContent(CloudDiskProto.CommentProto cloudDiskFileComment) {
        String rt = "";
        try {
            WwRichmessage.RichMessage richMessage = WwRichmessage.RichMessage.parseFrom(cloudDiskFileComment.richcontent);
            return isIncompatibleRichMessage(richMessage) ? richMessageToText(richMessage) : IMsg.get().parseRichMessage(0L, richMessage, null);
        } catch (Exception e) {
            Logger3.e("CloudDiskUtil", "getContent error: ", e);
            return rt;
        }
    }

    /**
     * Maps server and HTTP-style error codes to localized strings. Code 0 gives an empty string.
     * Some codes share a string: 402 with -4200010, and 403 with -4200011.
     */
    public static final String getCommonErrorMsg(int errorCode, ICloudDiskFile.CloudDiskType cloudDiskType) {
        switch (errorCode) {
            case 403:
                return AppContext2.getString(2131823419);
            case 402:
                return AppContext2.getString(2131823416);
            case -4200001:
                return AppContext2.getString(2131823424);
            case -4200005:
                // For this code the message depends on the disk type. All-staff-shared and top
                // directories share one string and normal directories get another. Any other type,
                // including null, falls to the last string.
                if (cloudDiskType == ICloudDiskFile.CloudDiskType.CLOUD_DISK_ALL_STAFF_SHARED) {
                    return AppContext2.getString(2131823430);
                } else if (cloudDiskType == ICloudDiskFile.CloudDiskType.CLOUD_DISK_TOP_DIR) {
                    return AppContext2.getString(2131823430);
                } else if (cloudDiskType == ICloudDiskFile.CloudDiskType.CLOUD_DISK_NORMAL_DIR) {
                    return AppContext2.getString(2131823425);
                } else {
                    return AppContext2.getString(2131823426);
                }
            case -4200006:
                return AppContext2.getString(2131823429);
            case -4200007:
                return AppContext2.getString(2131823427);
            case -4200008:
                return AppContext2.getString(2131823428);

            case -4200009:
                return AppContext2.getString(2131823413);

            case -4200010:
                return AppContext2.getString(2131823416);
            case -4200011:
                return AppContext2.getString(2131823419);
            case -4200014:
                return AppContext2.getString(2131823410);
            case -4200015:
                return AppContext2.getString(2131823421);
            case -4200016:
                return AppContext2.getString(2131823420);
            case 0:
                return "";
            default:
                // An unknown code, such as 12345, gives the generic string; outside publish builds
                // the code is appended to it.
                if (BuildConfig.IS_PUBLISH) {
                    return AppContext2.getString(2131823409);
                } else {
                    return AppContext2.getString(2131823409) + errorCode;
                }
        }
    }
    
    /**
     * Builds a per-account cache path, baseDir/<vid>/clouddisk/<fileName>.wwdata, where vid comes
     * from the account service. An empty name gives "" rather than a directory path.
     */
    public static String getTempCacheImagePath(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return "";
        }
        return FileUtil.PathConst.baseDir + "/" + MK.service(IAccount.class).getVid() + "/clouddisk/" + fileName + ".wwdata";
    }

    /**
     * Builds one FileProto per share item, stored in groups at the same index. Each carries an
     * object extension with share type 1. A null list leaves groups at the proto's default.
     */
    public static CloudDiskRequestProto.ShareRequestProto buildShareInfo(List<CloudDiskShare.ShareItem> shareItemList, boolean perBlock) {
        CloudDiskRequestProto.ShareRequestProto proto = new CloudDiskRequestProto.ShareRequestProto();
        if (shareItemList != null) {
            proto.groups = new CloudDiskProto.FileProto[shareItemList.size()];
            for (int i = 0; i < shareItemList.size(); i++) {
                CloudDiskProto.FileProto fileProto = new CloudDiskProto.FileProto();
                CloudDiskRequestProto.ExtensionProto extensionProto = new CloudDiskRequestProto.ExtensionProto();
                // The extension is attached before its fields are set below, and each item type
                // fills it differently.
                fileProto.setExtension(CloudDiskRequestProto.objectExtension, extensionProto);
                CloudDiskShare.ShareItem item = shareItemList.get(i);
                if (item instanceof CloudDiskShare.LinkItem) {
                    CloudDiskShare.LinkItem linkItem = (CloudDiskShare.LinkItem) item;
                    fileProto.name = StringUtils.toBytes(linkItem.getDisplayName());
                    extensionProto.url = StringUtils.toBytes(linkItem.getUrl());
                    // singleShare is 1 only when exactly one item is shared and perBlock is set.
                    // Otherwise it is 0.
                    extensionProto.singleShare = shareItemList.size() == 1 && perBlock ? 1 : 0;
                    extensionProto.shareType = 1;
                } else if (item instanceof CloudDiskShare.FileItem) {
                    CloudDiskShare.FileItem fileItem = (CloudDiskShare.FileItem) item;
                    fileProto.name = StringUtils.toBytes(fileItem.getDisplayName());
                    // File items carry their chat message, converted to the protocol form, instead
                    // of a URL.
                    extensionProto.message = ConversationService.getService().convertToProtocolMessage(fileItem.messageItem.toMessage(true));
                    extensionProto.singleShare = shareItemList.size() == 1 && perBlock ? 1 : 0;
                    extensionProto.shareType = 1;
                }
                proto.groups[i] = fileProto;
            }
        }
        return proto;
    }

    /**
     * Only codes 22 and 23 are ignored by forwarding callers; every other code, including 0,
     * returns false.
     */
    public static boolean ignoreForwardErrorCode(int errorCode) {
        switch (errorCode) {
            case 22:
            case 23:
                return true;
            default:
                return false;
        }
    }

    /**
     * Fills all four fields. The two-argument overload below leaves type and parentId at their
     * defaults.
     */
    public static CloudDiskRequestProto.ObjectIdProto objectIdFrom(String objectId, int type, String spaceId, String parent) {
        CloudDiskRequestProto.ObjectIdProto objectIdProto = new CloudDiskRequestProto.ObjectIdProto();
        objectIdProto.objectid = objectId;
        objectIdProto.type = type;
        objectIdProto.spaceId = spaceId;
        objectIdProto.parentId = parent;
        return objectIdProto;
    }
    
    public static CloudDiskRequestProto.ObjectIdProto objectIdFrom(String objectId, String spaceId) {
        CloudDiskRequestProto.ObjectIdProto objectIdProto = new CloudDiskRequestProto.ObjectIdProto();
        objectIdProto.objectid = objectId;
        objectIdProto.spaceId = spaceId;
        return objectIdProto;
    }

    /**
     * The root uses "corp_dir" as both space id and object id. topDirObjectId uses the same string
     * as the parent id, so top directories hang directly under this root.
     */
    public static CloudDiskRequestProto.ObjectIdProto rootObjectId() {
        CloudDiskRequestProto.ObjectIdProto objectIdProto = new CloudDiskRequestProto.ObjectIdProto();
        objectIdProto.spaceId = "corp_dir";
        objectIdProto.objectid = "corp_dir";
        return objectIdProto;
    }

    /**
     * Code 0 shows nothing and returns false. Any other code shows a one-button alert with the
     * mapped message and returns true, even when the mapped text is generic.
     */
    public static boolean showCommonErrorDialog(Activity activity, int errorCode, ICloudDiskFile.CloudDiskType cloudDiskType) {
        if (errorCode != 0) {
            DialogUtil.showAlertDialog(activity, null, getCommonErrorMsg(errorCode, cloudDiskType), AppContext2.getString(2131823994), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            return true;
        }
        return false;
    }


    /**
     * Copies the rich message segment by segment, keeping each content type. For types 0 and 3,
     * the TextMessage wrapper is replaced by its inner content bytes, the layout richMessageToText
     * reads. Other types keep their data as is. The input and its messages array must be non-null.
     */
    public static byte[] toByteArrayCompat(WwRichmessage.RichMessage richMessage) {
        WwRichmessage.RichMessage copyRichmessage = new WwRichmessage.RichMessage();
        copyRichmessage.messages = new WwRichmessage.Message[richMessage.messages.length];
        for (int i = 0; i < richMessage.messages.length; i++) {
            WwRichmessage.Message item = richMessage.messages[i];
            copyRichmessage.messages[i] = new WwRichmessage.Message();
            copyRichmessage.messages[i].contentType = item.contentType;
            try {
                switch (item.contentType) {
                    case 0:
                        copyRichmessage.messages[i].data = WwRichmessage.TextMessage.parseFrom(item.data).content;
                        break;
                    case 1:
                    case 2:
                    default:
                        copyRichmessage.messages[i].data = item.data;
                        break;
                    case 3:
                        copyRichmessage.messages[i].data = WwRichmessage.TextMessage.parseFrom(item.data).content;
                        break;
                }
            } catch (Exception e) {
                // A text segment whose data does not parse keeps its slot and content type but
                // gets empty data, so one bad segment does not fail the whole conversion.
                copyRichmessage.messages[i].data = WireFormatNano.EMPTY_BYTES;
            }
        }
        return WwRichmessage.RichMessage.toByteArray(copyRichmessage);
    }

    /**
     * A top directory's object id equals its space id, and its parent is the root "corp_dir" from
     * rootObjectId.
     */
    public static CloudDiskRequestProto.ObjectIdProto topDirObjectId(String spaceId) {
        CloudDiskRequestProto.ObjectIdProto objectIdProto = new CloudDiskRequestProto.ObjectIdProto();
        objectIdProto.spaceId = spaceId;
        objectIdProto.parentId = "corp_dir";
        objectIdProto.objectid = spaceId;
        return objectIdProto;
    }
}
