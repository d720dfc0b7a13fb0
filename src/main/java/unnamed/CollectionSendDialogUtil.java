/*
 * Builds and shows confirmation dialogs before a collected item or a third-party share is sent.
 * Both show methods pick a layout and a typed data object from the content or share type, create
 * the dialog through buildDialog, fill it with setData and show it. The user's choice reaches a
 * ConfirmCallback as true for the positive button and false otherwise. buildDialog cancels any
 * dialog held in the shared soft reference before storing the new one, so one confirm dialog is
 * tracked at a time. buildSummaryText and getMessageTypeText turn forwarded message summaries into
 * at most two short preview lines, optionally under a header.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class CollectionSendDialogUtil {
    /**
     * Most recent dialog from buildDialog; being soft, its referent may be cleared by the
     * collector under memory pressure, after which get returns null and nothing can be cancelled
     * through it.
     */
    public static SoftReference<CollectionSendConfirmDialog> cachedDialogRef;

    /**
     * Creates a confirm dialog with the given content layout, both buttons wired to the one
     * listener, a fixed 240 by 100 size and outside touches not cancelling it; a null charSequence
     * hides the header instead of setting a title. Any previously cached dialog is cancelled first
     * and the new one becomes the cached one. The caller still has to set data and show it.
     */
    public static CollectionSendConfirmDialog buildDialog(Context context, CharSequence charSequence, String posBtnText, String nevBtnText, int infoId, DialogInterface.OnClickListener onClickListener) {
        dismissCachedDialog();
        CollectionSendConfirmDialog confirmDialog = new CollectionSendConfirmDialog(context);
        confirmDialog.setContentLayout(infoId);
        confirmDialog.setPositiveButton(posBtnText, onClickListener);
        confirmDialog.setNegativeButton(nevBtnText, onClickListener);
        confirmDialog.setSize(240, 100);
        confirmDialog.setCanceledOnTouchOutside(false);
        if (charSequence != null) {
            confirmDialog.setHeaderTitle(charSequence);
        } else {
            confirmDialog.hideHeaderTitle();
        }
        cachedDialogRef = new SoftReference<>(confirmDialog);
        return confirmDialog;
    }

    /**
     * Returns false when the content type has no case, or for type 4 when the item carries no
     * video message, since builtIn then stays -1; otherwise it fills the dialog from
     * collectionFileModel.firstItem and shows it. Empty pos or nev labels fall back to fixed
     * strings.
     */
    public static boolean showCollectionSendDialog(CollectionFileModel collectionFileModel, ConfirmCallback callback, Context context, String source, String pos, String nev) {
        CollectionSendConfirmDialog targetDialog = null;
        if (StringUtils.isEmpty(pos)) {
            pos = AppContext2.getString(2131823716);
        }
        if (StringUtils.isEmpty(nev)) {
            nev = AppContext2.getString(2131823715);
        }
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button confirms; the negative button or any other which value
                // reports false. Each call hands the callback a new InputMessageResult.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (callback != null) {
                        callback.onResult(true, new InputMessageResult());
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResult(false, new InputMessageResult());
                }
            }
        };
        // -1 marks that no dialog was built; every case that builds one sets a layout id here, and
        // the check after the switch relies on it so targetDialog is never used while null.
        int builtIn = -1;
        switch (collectionFileModel.contentType) {
            case 2: {
                builtIn = 2131495575;
                // Only the image case gets a header title; the other collection cases pass null,
                // which hides the header.
                targetDialog = buildDialog(context, AppContext2.getString(2131826816), pos, nev, 2131495575, onClickListener);
                ConfirmDialogData.ImageData tmp = new ConfirmDialogData.ImageData();
                // Image fields come from the first item's file message, with string fields passed
                // through safeString; key, session and encrypted size values are copied from the
                // item itself.
                tmp.imagePath = StringUtils.safeString(collectionFileModel.firstItem.getFileMessage().url);
                tmp.fileSizeText = FileUtil.formatFileSize(collectionFileModel.firstItem.getFileMessage().size);
                tmp.titleStr = StringUtils.safeString(collectionFileModel.firstItem.getFileMessage().fileName);
                tmp.type = collectionFileModel.firstItem.getContentType();
                tmp.fileid = StringUtils.safeString(collectionFileModel.firstItem.getFileMessage().fileId);
                tmp.midThumbnailFileId = StringUtils.safeString(collectionFileModel.firstItem.getFileMessage().midThumbnailFileId);
                tmp.thumbnailFileId = StringUtils.safeString(collectionFileModel.firstItem.getFileMessage().thumbnailFileId);
                tmp.aeskey = StringUtils.safeString(collectionFileModel.firstItem.getFileMessage().aesKey);
                tmp.encryptKey = collectionFileModel.firstItem.getEncryptKey();
                tmp.randomKey = collectionFileModel.firstItem.getRandomKey();
                tmp.sessionId = collectionFileModel.firstItem.getSessionId();
                tmp.filesize = collectionFileModel.firstItem.getFileMessage().size;
                tmp.encryptFileSize = collectionFileModel.firstItem.getEncryptSize();

                targetDialog.setData(tmp);
                break;
            }

            case 1: {
                builtIn = 2131495579;
                targetDialog = buildDialog(context, null, pos, nev, 2131495579, onClickListener);

                ConfirmDialogData.TextData tmp = new ConfirmDialogData.TextData();
                tmp.content = collectionFileModel.firstItem.getContent();
                targetDialog.setData(tmp);
                break;
            }

            case 5: {
                builtIn = 2131495574;
                ConfirmDialogData.FileData tmp = new ConfirmDialogData.FileData();
                tmp.fileId = StringUtils.safeString(collectionFileModel.firstItem.getFileMessage().fileId);
                tmp.fileName = StringUtils.safeString(collectionFileModel.firstItem.getFileMessage().fileName);
                tmp.fileSizeText = FileUtil.formatFileSize(collectionFileModel.firstItem.getFileMessage().size);

                CollectionFileModel.getFileTypeImageResource(StringUtils.safeString(collectionFileModel.firstItem.getFileMessage().fileName));
                // Here the data object is filled before the dialog is built; the order has no
                // effect because setData is only called once the dialog exists.
                targetDialog = buildDialog(context, null, pos, nev, builtIn, onClickListener);
                targetDialog.setData(tmp);
                break;
            }

            case 8: {
                // When isWeAppMessage holds, a different layout id is used and the data goes
                // through setWeAppData instead of setData.
                boolean isWeApp = IMsg.get().isWeAppMessage(collectionFileModel.firstItem);
                builtIn = 2131495576;
                if (isWeApp) {
                    builtIn = 2131495581;
                }
                targetDialog = buildDialog(context, null, pos, nev, builtIn, onClickListener);

                ConfirmDialogData.LinkData tmp = new ConfirmDialogData.LinkData();
                // Without a link message the LinkData keeps its default fields but is still set on
                // the dialog.
                if (collectionFileModel.firstItem.getLinkMessage() != null) {
                    tmp.imageUrl = StringUtils.safeString(collectionFileModel.firstItem.getLinkMessage().imageUrl);
                    tmp.linkUrl = StringUtils.safeString(collectionFileModel.firstItem.getLinkMessage().linkUrl);
                    tmp.title = StringUtils.safeString(collectionFileModel.firstItem.getLinkMessage().title);
                    tmp.description = StringUtils.safeString(collectionFileModel.firstItem.getLinkMessage().description);

                    if (isWeApp) {
                        // The message entity is cast to a LinkMessage; a failed cast or lookup is
                        // logged and leaves the link's own description in place. The app name
                        // stands in for an empty desc, and the description is replaced only when
                        // the result is non-empty.
                        try {
                            WwRichmessage.WeAppMessage weAppMsg = IMsg.get().getWeAppMessage((WwRichmessage.LinkMessage) IMsg.get().getMessageEntity(collectionFileModel.firstItem));
                            String desc = weAppMsg.desc;
                            if (StringUtil2.isEmpty(weAppMsg.desc)) {
                                desc = weAppMsg.appName;
                            }
                            if (!StringUtil2.isEmpty(desc)) {
                                tmp.description = desc;
                            }
                        } catch (Exception ex) {
                            Logger3.log("CollectionSendConfirmDialogUtil", "bad WeAppMessage?", ex);
                        }
                    }
                }

                if (isWeApp) {
                    targetDialog.setWeAppData(tmp);
                } else {
                    targetDialog.setData(tmp);
                }
                break;
            }

            case 7: {
                builtIn = 2131495577;
                ConfirmDialogData.LocationData tmp = new ConfirmDialogData.LocationData();
                // Title and address are read only when a location message exists; otherwise the
                // dialog gets a LocationData with default fields.
                if (IMsg.get().getPbLocationMessage(collectionFileModel.firstItem) != null) {
                    tmp.title = StringUtils.safeString(IMsg.get().getPbLocationMessage(collectionFileModel.firstItem).title);
                    tmp.address = StringUtils.safeString(IMsg.get().getPbLocationMessage(collectionFileModel.firstItem).address);
                }
                targetDialog = buildDialog(context, null, pos, nev, builtIn, onClickListener);
                targetDialog.setData(tmp);
                break;
            }

            case 4: {
                // No video message means no dialog: breaking with builtIn still -1 makes the
                // method return false.
                if (IMsg.get().getPbVideoMessage(collectionFileModel.firstItem) == null) {
                    break;
                }
                builtIn = 2131495580;
                targetDialog = buildDialog(context, null, pos, nev, builtIn, onClickListener);

                ConfirmDialogData.VideoData tmp = new ConfirmDialogData.VideoData();
                tmp.fileUrl = StringUtils.safeString(IMsg.get().getPbVideoMessage(collectionFileModel.firstItem).previewImgUrl);

                tmp.fileId = StringUtils.safeString(IMsg.get().getPbVideoMessage(collectionFileModel.firstItem).videoId);
                tmp.thumbnailFileId = StringUtils.safeString(IMsg.get().getPbVideoMessage(collectionFileModel.firstItem).thumbnailFileId);
                tmp.type = collectionFileModel.firstItem.getContentType();
                tmp.videoDuration = IMsg.get().getTimeDesc(collectionFileModel.firstItem);
                // The size text comes from the model's own fileMessage, not from firstItem like
                // the other video fields.
                tmp.fileSizeText = FileUtil.formatFileSize(collectionFileModel.fileMessage.size);
                tmp.aesKey = StringUtils.safeString(IMsg.get().getPbVideoMessage(collectionFileModel.firstItem).aesKey);
                tmp.encryptKey = IMsg.get().getPbVideoMessage(collectionFileModel.firstItem).encryptKey;
                tmp.randomKey = IMsg.get().getPbVideoMessage(collectionFileModel.firstItem).randomKey;
                tmp.sessionId = IMsg.get().getPbVideoMessage(collectionFileModel.firstItem).sessionId;
                targetDialog.setData(tmp);
                break;
            }

            case 6: {
                builtIn = 2131495573;
                String deliverName;
                // Forward messages in a group conversation get a fixed sender name; otherwise the
                // merge-forward name for the conversation is used, falling back to the model's
                // conversation name when that is empty.
                if (IMsg.get().isInstanceOfForwardMessage(collectionFileModel.firstItem)
                        && IConversation.get().isGroup(collectionFileModel.firstItem.getConversationType())) {
                    deliverName = AppContext2.getString(2131823887);
                } else {
                    deliverName = IMsg.get().getMergeForwardMessageName(collectionFileModel.firstItem.getConversationId());
                    if (StringUtils.isEmpty(deliverName)) {
                        deliverName = collectionFileModel.getConvName();
                    }
                }

                // The header title is built from deliverName and whether the item is a history
                // forward.
                targetDialog = buildDialog(context, IMsg.get().getForwardMessageTitle(deliverName, IMsg.get().isHistoryForwarMessages(collectionFileModel.firstItem)), pos, nev, builtIn, onClickListener);

                ConfirmDialogData.ForwardData tmp = new ConfirmDialogData.ForwardData();
                // Items for which isPicTxtMessage holds show their summary as one line; others are
                // summarised from combinedMessages with no header and isContentRecord false, so a
                // single combined message shows only its truncated text.
                if (collectionFileModel.firstItem != null && IMsg.get().isPicTxtMessage(collectionFileModel.firstItem.getContentType())) {
                    tmp.summaryLines = new CharSequence[]{StringUtils.toCharSequence(collectionFileModel.firstItem.getSummary())};
                } else {
                    tmp.summaryLines = buildSummaryText(collectionFileModel.combinedMessages, null, false);
                }
                targetDialog.setData(tmp);
                break;
            }
        }

        if (builtIn == -1) {
            return false;
        }
        try {
            // source is set on the dialog before it is shown; an exception from show is logged.
            targetDialog.source = source;
            targetDialog.show();
            return true;
        } catch (Exception e) {
            Logger3.log("CollectionSendComfirmDialogUtil", "showcollectionsendDlg", e);
        }
        return true;
    }

    /**
     * Returns at most two summary lines, preceded by the header when it is non-empty. Example:
     * three summaries and header H give totalColNum = min(3, 2) + 1 = 3, so ret[0] is H and the
     * loop fills ret[1] and ret[2], then stops once savedColIndex reaches 3. Null or empty
     * summaries yield one fallback string, after the header if any.
     */
    public static CharSequence[] buildSummaryText(MessageSummary[] summaries, String header, boolean isContentRecord) {
        if (summaries != null && summaries.length > 0) {
            int savedColIndex = 0;
            int totalColNum = Math.min(summaries.length, 2) + (TextUtils.isEmpty(header) ? 0 : 1);
            CharSequence[] ret = new CharSequence[totalColNum];

            int colIndex = 0;
            if (!TextUtils.isEmpty(header)) {
                // savedColIndex is still 0 here, so the header always takes the first slot.
                ret[savedColIndex] = new SpannableStringBuilder(header);
                ++colIndex;
            }
            savedColIndex = colIndex;

            // Several summaries, or any count for a content record, give one name: text line each;
            // a single summary otherwise shows just its text.
            if (summaries.length != 1 || isContentRecord) {
                for (MessageSummary summary : summaries) {
                    if (savedColIndex > totalColNum - 1)
                        break;

                    // The sender name comes from getUserNameWithoutUpdate for the remote id and
                    // falls back to the summary title when empty.
                    String name = IConversation.get().getUserNameWithoutUpdate(summary.remoteId, 9, 0L, true);
                    if (TextUtils.isEmpty(name))
                        name = summary.title;

                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    sb.append(name);
                    sb.append(": ");

                    // Type 2 summaries show their text cut to 60 characters, e.g. a 75-character
                    // text keeps characters 0 to 59; other types show a label from
                    // getMessageTypeText.
                    if (summary.mType == 2) {
                        int msgmaxlen = summary.text.length() > 60 ? 60 : summary.text.length();
                        sb.append(summary.text.subSequence(0, msgmaxlen));
                    } else {
                        sb.append(CollectionSendDialogUtil.getMessageTypeText(summary.mType));
                    }

                    ret[savedColIndex] = sb;
                    ++savedColIndex;
                }
            } else {
                CharSequence content;
                // The single-summary line gets the same 60-character cap but no sender name; ret
                // has exactly one free slot here because min(1, 2) is 1.
                int maxlen = summaries[0].text.length() > 60 ? 60 : summaries[0].text.length();
                content = new SpannableStringBuilder().append(summaries[0].text.subSequence(0, maxlen));
                ret[savedColIndex] = content;
            }

            return ret;
        } else {
            CharSequence[] ret;
            // With no summaries the fallback string is the only line, or the second one after a
            // non-empty header.
            if (TextUtils.isEmpty(header)) {
                ret = new CharSequence[1];
                ret[0] = (AppContext2.appContext.getResources().getString(2131826823));
            } else {
                ret = new CharSequence[2];
                ret[0] = header;
                ret[1] = (AppContext2.appContext.getResources().getString(2131826823));
            }

            return ret;
        }
    }

    /**
     * Returns false only when nothing is cached or the reference was already dropped. If the
     * referent was collected, the reference stays set and true is returned without anything being
     * cancelled.
     */
    public static boolean dismissCachedDialog() {
        if (cachedDialogRef == null) {
            return false;
        }
        CollectionSendConfirmDialog dialog = cachedDialogRef.get();
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
                // a failed cancel is ignored; the reference is dropped anyway
            } finally {
                cachedDialogRef = null;
            }
        }
        return true;
    }

    /**
     * Maps a message type to a label: types 4 and 36 use a string fetched directly, every other
     * type loads the string for resId, and types with no case keep the initial resId. Example:
     * type 16 falls in the group with 9, 21 and 50 and loads 2131827011.
     */
    private static String getMessageTypeText(int msgType) {
        String content = "";
        int resId = 2131827009;
        switch (msgType) {
            case 4:
            case 36: {
                content = AppContext2.getString(2131824538);
                resId = 2131827009;
                break;
            }
            case 9:
            case 16:
            case 21:
            case 50: {
                resId = 2131827011;
                break;
            }
            case 7:
            case 14:
            case 19:
            case 48: {
                resId = 2131827005;
                break;
            }
            case 17:
            case 22:
            case 23:
            case 5:
            case 51: {
                resId = 2131827010;
                break;
            }
            case 80: {
                resId = 2131827008;
                break;
            }
            case 13: {
                resId = 2131827006;
                break;
            }
            case 78: {
                resId = 2131820883;
                break;
            }
            case 6: {
                resId = 2131827007;
                break;
            }
            case 8:
            case 15:
            case 20:
            case 49:
            case 221: {
                resId = 2131827003;
                break;
            }
        }

        // content is non-empty only after the 4 or 36 case; if that string comes back empty, the
        // resource for resId is loaded instead.
        if (TextUtils.isEmpty(content)) {
            content = AppContext2.appContext.getResources().getString(resId);
        }
        return content;
    }

    /**
     * Shows a confirm dialog for sharing param into a conversation, returning false when param is
     * null or its shareType has no case. Every case uses the same header title and the default
     * button labels. After the switch, the data object also gets the receiving side's name, head
     * image urls and default photo id.
     */
    public static boolean showThirdShareDialog(Context context, long conversationId, IContactItem[] items, ThirdShare.ShareParam param, ConfirmCallback callback) {
        if (param == null) {
            return false;
        }

        String pos = AppContext2.getString(2131823716);
        String nev = AppContext2.getString(2131823715);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (callback != null) {
                        callback.onResult(true, new InputMessageResult());
                    }
                    return;
                }

                if (callback != null) {
                    callback.onResult(false, new InputMessageResult());
                }
            }
        };

        int layoutId = -1;
        CollectionSendConfirmDialog dialog = null;
        ConfirmDialogData.BaseData type = null;

        switch (param.shareType) {
            case 1: {
                layoutId = 2131495579;
                dialog = buildDialog(context, AppContext2.getString(2131834335), pos, nev, 2131495579, listener);

                ConfirmDialogData.TextData ex = new ConfirmDialogData.TextData();
                // Text shares show param.text after formatExpressionText.
                ex.content = IMsg.get().formatExpressionText(param.text);
                type = ex;
                dialog.setData(ex);
                break;
            }

            case 3: {
                layoutId = 2131495575;
                StringBuilder sb = new StringBuilder().append("\u037c\u01ac");
                if (param.filePaths.size() > 1) {
                    sb.append("(").append(param.filePaths.size()).append(")");
                }
                dialog = buildDialog(context, AppContext2.getString(2131834335), pos, nev, 2131495575, listener);

                ConfirmDialogData.ImageData ex = new ConfirmDialogData.ImageData();
                ex.imagePath = param.filePath;
                ex.fileid = param.fileId;
                ex.midThumbnailFileId = param.midThumbnailFileId;
                ex.thumbnailFileId = param.thumbnailFileId;
                ex.filesize = param.mFileSize;
                ex.encryptFileSize = param.mFileEncryptSize;
                ex.aeskey = param.mAesKey;
                ex.encryptKey = param.mEncryptKey;
                ex.randomKey = param.mRandomKey;
                ex.sessionId = param.mSessionId;
                // A mFileSize below 1 falls back to FileUtil.getFileSize on filePath, so a caller
                // passing zero still gets a size text.
                ex.fileSizeText = FileUtil.formatFileSize(param.mFileSize < 1 ? FileUtil.getFileSize(param.filePath) : param.mFileSize);
                ex.titleStr = FileUtil.getFileName(param.filePath);
                // The content type is copied only when a file id is present, leaving the ImageData
                // default otherwise.
                if (!TextUtils.isEmpty(ex.fileid)) {
                    ex.type = param.contentType;
                }

                type = ex;
                dialog.setData(ex);
                break;
            }

            case 2: {
                String msg = param.mDesc;
                // An empty description falls back to the file name taken from filePath.
                if (TextUtils.isEmpty(msg)) {
                    msg = FileUtil.getFileName(param.filePath);
                }

                layoutId = 2131495579;
                dialog = buildDialog(context, AppContext2.getString(2131834335), pos, nev, 2131495579, listener);

                ConfirmDialogData.TextData ex = new ConfirmDialogData.TextData();
                ex.content = AppContext2.getString(2131824544);
                // The fixed prefix is added only when the text does not already start with it, so
                // a message that already carries it is not doubled.
                if (msg != null && msg.startsWith(ex.content.toString())) {
                    ex.content = msg;
                } else {
                    ex.content = new StringBuilder().append(ex.content.toString()).append(msg).toString();
                }

                type = ex;
                dialog.setData(ex);
                break;
            }

            case 4: {
                String msg = param.mDesc;
                if (TextUtils.isEmpty(msg)) {
                    msg = FileUtil.getFileName(param.filePath);
                }

                layoutId = 2131495579;
                dialog = buildDialog(context, AppContext2.getString(2131834335), pos, nev, 2131495579, listener);

                ConfirmDialogData.TextData ex = new ConfirmDialogData.TextData();
                ex.content = AppContext2.getString(2131824514);
                // Same prefix rule as the case above, with a different prefix string.
                if (msg != null && msg.startsWith(ex.content.toString())) {
                    ex.content = msg;
                } else {
                    ex.content = new StringBuilder().append(ex.content.toString()).append(msg).toString();
                }

                type = ex;
                dialog.setData(ex);
                break;
            }

            case 5: {
                layoutId = 2131495579;
                dialog = buildDialog(context, AppContext2.getString(2131834335), pos, nev, 2131495579, listener);

                ConfirmDialogData.TextData ex = new ConfirmDialogData.TextData();
                String title = param.mTitle;
                type = ex;

                ex.content = AppContext2.getString(2131824525);
                // Same prefix rule, applied to mTitle instead of a description.
                if (title != null && title.startsWith(ex.content.toString())) {
                    ex.content = title;
                } else {
                    ex.content = new StringBuilder().append(ex.content.toString()).append(title).toString();
                }

                dialog.setData(ex);
                break;
            }

            case 7: {
                layoutId = 2131495579;
                dialog = buildDialog(context, AppContext2.getString(2131834335), pos, nev, 2131495579, listener);

                ConfirmDialogData.TextData ex = new ConfirmDialogData.TextData();
                String title = param.mTitle;

                type = ex;

                ex.content = AppContext2.getString(2131824526);
                // Same prefix rule on mTitle, with this case's own prefix string.
                if (title != null && title.startsWith(ex.content.toString())) {
                    ex.content = title;
                } else {
                    ex.content = new StringBuilder().append(ex.content.toString()).append(title).toString();
                }

                dialog.setData(ex);
                break;
            }

            case 6: {
                layoutId = 2131495573;
                dialog = buildDialog(context, AppContext2.getString(2131834335), pos, nev, 2131495573, listener);

                ConfirmDialogData.ForwardData ex = new ConfirmDialogData.ForwardData();
                String summaryTitle = param.mTitle;

                String defaultMergeString = AppContext2.getString(2131824538);
                // The title gets the prefix unless it already starts with it, and the suffix
                // unless it already ends with it, so neither is doubled.
                if (summaryTitle == null || !summaryTitle.startsWith(defaultMergeString)) {
                    summaryTitle = new StringBuilder().append(defaultMergeString).append(summaryTitle).toString();
                }
                if (!summaryTitle.endsWith(AppContext2.getString(2131823791))) {
                    summaryTitle = new StringBuilder().append(summaryTitle).append(AppContext2.getString(2131823791)).toString();
                }
                // Without forward messages summaryLines is left unset; otherwise the messages are
                // converted to summaries and passed as a content record, so even a single one
                // shows a name: text line under the title.
                if (param.forwardMessages != null) {
                    ex.summaryLines = buildSummaryText(CollectionFileModel.toCollectionItems(param.forwardMessages.toArray(new WwRichmessage.ForwardMessage[0]), null), summaryTitle, true);
                }
                dialog.setData(ex);
                type = ex;
                break;
            }
        }

        // An unmatched share type leaves layoutId at -1 and dialog null, so the method stops
        // before using either.
        if (layoutId == -1) {
            return false;
        }

        // Every case that sets layoutId also sets type, so this block runs whenever a dialog was
        // built.
        if (type != null) {
            long cid = conversationId;
            String deliverName = "";
            int hurlResId = 2131231918;
            List<String> deliverHeadUrl = new ArrayList<>();

            ConversationItem item = IConversation.get().getConversationItem(cid);

            // A known conversation supplies the name, default photo id and head urls; otherwise
            // updateMemberCache fills the name builder and url list from items, and the default
            // photo id stays 2131231918.
            if (item != null) {
                deliverName = item.getName();
                hurlResId = item.getDefaultPhotoResId();
                deliverHeadUrl = item.getHeadUrls();
            } else {
                StringBuilder names = new StringBuilder();
                IContactManager.get().updateMemberCache(items, names, deliverHeadUrl);
                deliverName = names.toString();
            }
            type.headTitle = (deliverName);
            type.headUrls = deliverHeadUrl;
            type.defaultPhotoResId = (hurlResId);
        }

        try {
            // Exceptions from show are logged.
            dialog.show();
            return true;
        } catch (Exception e) {
            Logger3.log("CollectionSendConfirmDialogUtil", "showthirdDialog", e);
        }
        return true;
    }
}
