package com.tencent.wework.msg.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import java.util.List;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wecomponent.MK;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;


import unnamed.ChatMessageItem;

/**
 * The messaging service: builds, parses and sends chat messages.
 */
public interface IMsg {

    /**
     * Asks MK for the registered implementation on every call.
     */
    static IMsg get() {
        return MK.service(IMsg.class);
    }

    /** A message item (not stored) for the message. */
    ChatMessageItem buildTemp(Message message);

    /** A message item (not stored) for content of the type. */
    ChatMessageItem buildTemp(int contentType, MessageNano content);

    /** A message item (not stored) for serialized content of the type. */
    ChatMessageItem buildTemp(int contentType, byte[] content);

    /** A new, empty message item. */
    ChatMessageItem initMsgItem();

    /** A message of the content type carrying the content. */
    Message buildMessage(int contentType, MessageNano content);

    /** A rich message holding the text as one text part. */
    WwRichmessage.RichMessage buildTextualMessage(CharSequence text);

    /** The text of the rich message, with its expressions and mentions formatted. */
    CharSequence parseRichMessage(long senderId, WwRichmessage.RichMessage richMessage, Object extra);

    /** The text the user typed on the forward selection screen, as its result intent holds it; null when none. */
    WwRichmessage.RichMessage parseRichMessage(Intent intent);

    /**
     * The conversation's message item of the local id.
     */
    ChatMessageItem getMessageItem(long conversationId, long localId);

    /**
     * The message item of the user, conversation and message id.
     */
    ChatMessageItem getMessageItem(long userId, long conversationId, long messageId);

    /**
     * The message item found by remote, local and sub id together.
     */
    ChatMessageItem getMessageItem(long conversationId, long remoteId, long localId, long subId);

    /**
     * Forwards the item to the conversation as a reply to replyId. The callback hears how the send
     * went.
     */
    boolean forwardMessage(Context context, long conversationId, ChatMessageItem item, long replyId,
            SendExtraInfo extraInfo, ISendMessageCallback callback);

    /**
     * Forwards the item to the users.
     */
    boolean forwardMessage(Context context, User[] users, ChatMessageItem item, SendExtraInfo extraInfo,
            ISendMessageCallback callback);

    /**
     * Forwards the item to the users and conversations picked on the forward selection screen (its result intent),
     * with the text typed there; true when it went to one of them at least. The flag and the code are the picker's.
     */
    boolean forwardMessage(Context context, Intent selectResult, ChatMessageItem item, boolean merged, int scene);

    /** Forwards one message as {@link #forwardMessage(Context, Intent, ChatMessageItem, boolean, int)} does. */
    boolean forwardMessageSingle(Context context, Intent selectResult, ChatMessageItem item, boolean merged, int scene);

    /**
     * Sends the message to the conversation. The callback hears how the send went.
     */
    boolean sendMessage(Context context, Conversation conversation, Message message, SendExtraInfo extraInfo,
            ISendMessageCallback callback);

    /**
     * Sends the content as a message of the content type.
     */
    boolean sendMessage(Context context, Conversation conversation, MessageNano content, int contentType,
            SendExtraInfo extraInfo, ISendMessageCallback callback);

    /**
     * Sends the content to the users.
     */
    boolean sendMessage(Context context, User[] users, MessageNano content, int contentType, SendExtraInfo extraInfo,
            ISendMessageCallback callback);

    /**
     * Sends the text to the conversation; silent is passed on as given.
     */
    boolean sendTextualMessage(Context context, long conversationId, CharSequence text, boolean silent);

    /**
     * Sends the text with the extra info. The callback hears how the send went.
     */
    boolean sendTextualMessage(Context context, long conversationId, CharSequence text, SendExtraInfo extraInfo,
            ISendMessageCallback callback);

    /**
     * Sends the rich message as it is.
     */
    boolean sendTextualMessage(Context context, long conversationId, WwRichmessage.RichMessage richMessage,
            SendExtraInfo extraInfo, ISendMessageCallback callback);

    /**
     * Sends the picture file to the conversation.
     */
    boolean sendImageMessage(Context context, long conversationId, String path, ISendMessageCallback callback);

    /** Sends the local file to the conversation as a file message; false when it could not be sent. */
    boolean sendFileMessage(Context context, long conversationId, String path, boolean silent,
            ISendMessageCallback callback);

    /**
     * Sends the picture with the flags; original asks for the picture as it is.
     */
    boolean sendImageMessage(Context context, long conversationId, String path, int flags, boolean original,
            SendExtraInfo extraInfo, ISendMessageCallback callback);

    /** Whether the login user is no longer a member of the conversation. */
    boolean checkSelfExit(Context context, long conversationId);

    /** The activity that picks an avatar picture from the album; extra "extra_key_avatar_type" says whose. */
    Class<?> getAvatarSelectAlbumActivityClass();

    /** Opens the detail page of a robot of the conversation. */
    void goGroupRobotDetail(Context context, long conversationId, Common.RobotProfile robot, int from, int source);

    /** The camera screen that takes a photo of the user's face (with the face mask when withMask). */
    Intent obtainFaceRecognitionIntent(Activity activity, boolean withMask);

    /** True when adding a messenger contact uses the newer (third) add-friend screen. */
    boolean isWechatAddMemberV3Enable();

    /** Opens the conversation's message list (the extras, when given, go with it); true when it opens. */
    boolean startActivityById_MessageListActivity(long conversationId, int from, Intent extras, boolean newTask,
            int source);

    /** What the forward dialog shows when a web page shares to the contact: the contact and the title. */
    android.os.Parcelable makeForwardParam_JSFuncWWSelectContactAndShareMsg(
            com.tencent.wework.contact.api.IContactItem receiver, String title);

    /** A link card: its url, title, description, picture url and picture (null for none). */
    WwRichmessage.LinkMessage buildLinkMessage(String linkUrl, String title, String description, String imageUrl,
            byte[] imageData);

    /** What the forward dialog shows when a face record request goes to the contact (its id and name). */
    android.os.Parcelable makeFowardParam_FaceRecord(long forwardId, CharSequence forwardLabel, String title,
            String realName, String description);

    /** Asks in the forward dialog of the param whether to send; the listener hears the button and the message typed. */
    void showForwardDialogUtil(Context context, android.os.Parcelable param, unnamed.DialogClickListener listener);

    /**
     * Opens the screen where the user picks messages of the conversation, for a result under the request code;
     * true when it opens.
     */
    boolean startMessageListSelectActivity(Activity activity, ConversationID conversationId, User user,
            int requestCode);

    /** The messages that the user picked on that screen, oldest first; empty when none. */
    List<ChatMessageItem> getSelectMessageItemList_MessageListSelectActivity();

    /**
     * The messages as a JSON object whose "messages" array holds one object a message (sender, conversation, time,
     * type, content).
     */
    String toWechatContactComplaintMessageJasonString(List<ChatMessageItem> items);

    /** The screen that shows the images (local ids of urls or paths) from index on; null when index is off. */
    Intent obtainIntentByImagePath(String[] localIds, int index, int from);

    /** Shows the images (urls, or local paths) from index on; true when they are shown. */
    boolean startCommonImagePagerActivity(Activity activity, int scene, String[] urls, String[] paths, int index,
            boolean editable, Bundle extra);

    /**
     * The video content of the item.
     */
    WwRichmessage.VideoMessage getPbVideoMessage(ChatMessageItem item);

    /**
     * Whether the item is a WeApp message.
     */
    boolean isWeAppMessage(ChatMessageItem item);

    /**
     * The same check by content type.
     */
    boolean isWeAppMessage(int contentType);

    /** Whether the item is a picture message. */
    boolean isInstanceOfImageItem(ChatMessageItem item);

    /** Whether the item is a link message (a link card or a mini-program card). */
    boolean isInstanceOfLinkMessageItem(ChatMessageItem item);

    /** Whether the file is a picture that can be sent as an expression. */
    boolean isCanGifPicEmojiSend(String path);

    /**
     * The content-type checks below read only the type code, not an item.
     */
    boolean isFileIdModePic(int contentType);

    boolean isFtnPic(int contentType);

    boolean isFileIdModeVideoThumbnailPic(int contentType);

    boolean isFtnVideoThumbnailPic(int contentType);

    boolean isVideoMessage(int contentType);

    /** The text with its expression codes ("[smile]") ready to show; plain text shows as it is. */
    CharSequence formatExpressionText(CharSequence text);

    /** Shows the message's image in the view. */
    void setMessageListBaseItemViewImageContent(com.tencent.wework.common.views.PhotoImageView view, ChatMessageItem item, int defaultRes);

    /** Whether the link message opens a mini program. */
    boolean isWeiXinAppMsg(WwRichmessage.LinkMessage linkMessage);

    /**
     * Whether the item is a rich-text item.
     */
    boolean isInstanceOfRichTxtMessageItem(ChatMessageItem item);
    /** The most members a group conversation may have; 0 when the server sets no limit. */
    int getGroupMemberMaxLimit();

    /** Whether the login user administers group conversations (so the group limit text names admins). */
    boolean isGroupAdmin();

    /** Whether conversations with messenger groups are supported for the login user. */
    boolean isWechatGroupSupported();

    /** The watermark text over the chat lists: the enterprise's (the login user's name). */
    default String getTextWatermark() {
        // Delegates to IEnterpriseMgr, so every chat list shows the enterprise's one watermark.
        return IEnterpriseMgr.get().getTextWatermark();
    }
    /** A new, empty message item. */
    ChatMessageItem newMessageItem();

    /**
     * The factories below each make a new, empty item of one kind. The Wechat ones are the
     * messenger's kinds.
     */
    ChatMessageItem newRichTextMessageItem();

    ChatMessageItem newMarkDownMessageItem();

    ChatMessageItem newImageMessageItem();

    ChatMessageItem newWechatImageMessageItem();

    ChatMessageItem newFileMessageItem();

    ChatMessageItem newWechatFileMessageItem();

    ChatMessageItem newVideoMessageItem();

    ChatMessageItem newWechatVideoMessageItem();

    ChatMessageItem newVoiceMessageItem();

    ChatMessageItem newLocationMessageItem();

    ChatMessageItem newLinkMessageItem();

    ChatMessageItem newDynamicExpressionMessageItem();

    ChatMessageItem newWechatDynamicExpressionMessageItem();

    /** A new merged-forward item. */
    ChatMessageItem newForwardMessageItem();

    /** A new item of pictures and text mixed. */
    ChatMessageItem newMultipleMessageItem();

    /** A message item, from the sender, that the favourites keep for the link (or the text). */
    ChatMessageItem buildMessageItemForCollection(long senderId, WwRichmessage.LinkMessage message);

    /**
     * The same for a rich message from the sender.
     */
    ChatMessageItem buildMessageItemForCollection(long senderId, WwRichmessage.RichMessage message);

    /** The item (item, or a new one when null) of a favourite's stored message in the conversation. */
    ChatMessageItem createCollectionMessageItem(ChatMessageItem item, long conversationId, WwMessage.Message message,
            int flag, long senderId, long time);

    /** A copy of the item's record, for changing its content. */
    ChatMessageItem copyBaseItem(ChatMessageItem item);

    /** The conversation's stored copy of the message, or null. */
    ChatMessageItem getAppointMessageItem(long conversationId, Message message);

    /** The item's content read as the message of its kind, or null. */
    MessageNano getMessageEntity(ChatMessageItem item);

    /** Makes the message the item's content. */
    void setMessageEntity(ChatMessageItem item, MessageNano entity);

    /**
     * Makes the video the item's content.
     */
    void setVideoContent(ChatMessageItem item, WwRichmessage.VideoMessage video);

    /** Rebuilds what the item shows from its content; the item reads its content each time, so nothing is kept. */
    void refreshMessageItemContent(ChatMessageItem item);

    /**
     * Rebuilds what the mixed item shows from its parts.
     */
    void refreshMultipleMessageItemInfo(ChatMessageItem item);

    /**
     * The sender name the item shows.
     */
    void setMessageItemSenderName(ChatMessageItem item, String name);

    /**
     * The sticker content of the item.
     */
    WwRichmessage.EmotionMessage getEmotionMsg(ChatMessageItem item);

    /** The sticker of a sticker item. */
    EmojiInfo getEmojiInfo(ChatMessageItem item);

    /**
     * Makes the sticker the item's sticker.
     */
    void setEmojiInfo(ChatMessageItem item, EmojiInfo info);

    /**
     * The location content of the item.
     */
    WwRichmessage.LocationMessage getPbLocationMessage(ChatMessageItem item);

    /**
     * The item's location as LocationDataItem holds it.
     */
    LocationDataItem getLocationDataItem(ChatMessageItem item);

    /**
     * The forwarded messages of a merged-forward item.
     */
    WwRichmessage.ForwardMessages getForwardMessages(ChatMessageItem item);

    /** Cuts the forwarded messages nested deeper than the depth. */
    void trimForwardMessage(WwRichmessage.ForwardMessages messages, int depth);

    /** How deep forwarded messages may nest. */
    int get_FORWARD_DEEPTH();

    /** The title of a merged forward of the conversation's messages. */
    String getMergeForwardMessageName(long conversationId);

    /** The message that the next forward sends. */
    void setForwardMessage(ChatMessageItem item);

    /**
     * The message record read as a file message.
     */
    WwRichmessage.FileMessage parseAsFileMessage(WwMessage.Message message);

    /**
     * The message record read as a sticker message.
     */
    WwRichmessage.EmotionMessage parseAsEmojiMessage(WwMessage.Message message);

    /** The text of a rich message's text part. */
    CharSequence parseAsTextMessageForMessageContent(WwRichmessage.Message part);

    /** "@" and the name of the user the @-mention names. */
    CharSequence parseAtMessage(WwRichmessage.AtMessage atMessage, Object extra);

    /**
     * The getters below read the fields of the item's message record.
     */
    long getSendTime(ChatMessageItem item);

    long getSeqence(ChatMessageItem item);

    int getFlag(ChatMessageItem item);

    int getStatus(ChatMessageItem item);

    byte[] getAppInfo(ChatMessageItem item);

    byte[] getFakeCollectionMsgAppinfo(ChatMessageItem item);

    byte[] getMessageExtra(ChatMessageItem item);

    /** The id of the service account a customer-service message is forwarded for; 0 for others. */
    long getCustomerServiceId(ChatMessageItem item);

    /** The enterprise of the message's sender. */
    long getFromCorp(ChatMessageItem item);

    /** Whether the message asks for read receipts. */
    boolean hasReceiption(ChatMessageItem item);

    /** The kind of file of the message (picture, video, voice or file), as people read it. */
    String getFileTypeStr(ChatMessageItem item);

    /**
     * The auth key of a messenger item.
     */
    String getWechatAuthKey(ChatMessageItem item);

    /**
     * The file name a video is kept under for its id. getVideoDownloadPath uses it.
     */
    String getVideoName(String videoId);

    /** The path of the conversations' information database (Info.db). */
    String getInfodbPath_ConvBgHelper();

    /** Whether the type's messages are handled by kind (every kind but plain text). */
    boolean isNewUserItem(int contentType);

    /**
     * The checks below read only the content type code.
     */
    boolean isDynamicExpression(int contentType);

    boolean isWechatImage(int contentType);

    boolean isWechatFile(int contentType);

    boolean isWechatVideo(int contentType);

    boolean isWechatAppMessage(int contentType);

    boolean isForwardMessage(int contentType);

    /**
     * Whether the item mixes pictures and text.
     */
    boolean sIsMixedMessageItem(ChatMessageItem item);

    /**
     * The checks below test the kind of the item.
     */
    boolean isInstanceOfLocationMessageIem(ChatMessageItem item);

    boolean isInstanceOfWechatImageMessageItem(ChatMessageItem item);

    boolean isInstanceOfQuoteTextMessageItem(ChatMessageItem item);

    /** Whether a reply has no text of its own. */
    boolean isEmptyReplyMsg(ChatMessageItem item);

    /**
     * Whether the item is a code message.
     */
    boolean isCodeMessage(ChatMessageItem item);

    /**
     * The same check on a rich-message part.
     */
    boolean isCodeMessage(WwRichmessage.Message message);

    /** The auth key of a messenger picture's file. */
    String getWechatImageMessageItemAuthKey(ChatMessageItem item);

    /** The summary a forward of the item shows: its sender's name and its content. */
    CharSequence generateForwardSingleMessageSummaryForMulti(long senderId, ChatMessageItem item);

    /** Whether the message's file is encrypted for the enterprise. */
    boolean isEncryptMessage(ChatMessageItem item);

    /** Whether an encrypted message can't be read (its session is missing). */
    boolean isEncryptFail(ChatMessageItem item);

    /**
     * The document checks and getters below read the link message.
     */
    boolean isDocumentMessage(WwRichmessage.LinkMessage link);

    boolean isTcntDocumentMessage(WwRichmessage.LinkMessage link);

    boolean isTcnt2DocumentMessage(WwRichmessage.LinkMessage link);

    boolean isMailDocumentMessage(WwRichmessage.LinkMessage link);

    WwRichmessage.DocumentMessage getDocumentMessage(WwRichmessage.LinkMessage link);

    WwRichmessage.TcntDocumentMessage getTcntDocumentMessage(WwRichmessage.LinkMessage link);

    WwRichmessage.TcntDocumentMessage getTcnt2DocumentMessage(WwRichmessage.LinkMessage link);

    WwRichmessage.TcntDocumentMessage getMailDocumentMessage(WwRichmessage.LinkMessage link);

    /** The document's title as shown. */
    String getDocumentMessageShowTitle(WwRichmessage.LinkMessage link);

    WwRichmessage.WeAppMessage getWeAppMessage(WwRichmessage.LinkMessage link);

    /** The callback gets 0 when the message's file can be had, 15 when it is missing. */
    void checkFileStatus(Activity activity, ChatMessageItem item, ICommonResultCallback callback);

    /** Whether files may be sent to the conversation. */
    boolean checkFileSendalbe(Activity activity, long conversationId);

    /** Whether messages may be sent to the conversation (it exists and the user is in it). */
    boolean checkMessageSendValidity(Context context, long conversationId);

    /** The text with its expressions ([name] tokens) as the chat shows them. */
    CharSequence formatExpressionText(String text);

    /** When the message was sent, as the lists show it. */
    String getTimeDesc(ChatMessageItem item);

    /** Refreshes the item's time description (from its send time, as getTimeDesc gives it). */
    void updateTimeDesc(ChatMessageItem item, int style, boolean withWeekday, boolean force);

    /** The message record the item wraps. */
    com.tencent.wework.foundation.model.Message getMessage(ChatMessageItem item);

    /** Whether the picture of the item was sent in its full (HD) form. */
    boolean ismIsHasHd(ChatMessageItem item);

    /** Opens the image viewer on the picture file of a message. */
    void startActivityByImagePath(Context context, String path, long conversationId, long messageId,
            long remoteMessageId, long subId, int fromType, android.content.Intent extra);

    /** Opens the image viewer on the picture of the file id (fetched to the cache first). */
    void showImagePagerActivity(Context context, String aesKey, int localSourceType, int localTransType, long attachId,
            String fileId, String thumbFileId, String midFileId, long fileSize, long imageSize, boolean hasHd,
            int contentType, String md5, int scene, int fromType, long conversationId, long messageId, long subId);

    /** Opens the image viewer on the messenger picture's url. */
    void showImagePagerForUrlShowImageData(Context context, ChatMessageItem item, int scene, String url,
            long conversationId, long messageId, long remoteMessageId, long subId, android.os.Bundle extra, int fromType);

    /** The messenger picture of the item from its source url: the cached one now, else later to the callback. */
    android.graphics.drawable.BitmapDrawable loadImageWithSrcUrl(ChatMessageItem item, unnamed.ImageCallback callback);

    /**
     * Whether the item is a merged forward.
     */
    boolean isInstanceOfForwardMessage(ChatMessageItem item);

    /** Whether the merged forward forwards a conversation's history. */
    boolean isHistoryForwarMessages(ChatMessageItem item);

    /** Whether the type's messages mix pictures and text. */
    boolean isPicTxtMessage(int contentType);

    /** The title of a merged forward of the name's messages. */
    String getForwardMessageTitle(String name, boolean history);

    /** Translates the voice file uploaded to the CDN (its id and key) to text; the listener hears the result. */
    void TranslateVoiceText(String fileId, String aesKey, int flag, unnamed.VoiceTransListener listener);
    /** Shows the disk image of the object among the disk images, as a feed of images. */
    void showImageFromFeed_CloudDisk(Activity activity, String fileId, String objectId,
            List<? extends ICloudDiskFile> images, boolean sendMessageButtonEnable, int spaceId, int messageSourceType);

    /** Shows the expression (emoji) codes in the text as the text view draws them. */
    void formatExpressionText(SpannableStringBuilder text, TextView view);

    /** The app as a conversation item, as the search lists show an app found by name. */
    unnamed.ConversationItem buildEnterpriseAppSearchItem(com.tencent.wework.foundation.model.pb.WwOpenapi.WSNewCorpAppDetail app);

    /** A row of the message list for a text that was received. */
    android.view.View initMessageListIncomingTextItemView(android.content.Context context);

    /** Keeps the images (MediaSource items) that the image viewer shows next. */
    void updateImageDataList(java.util.ArrayList<?> images);

    /** The image viewer on the images kept last, at the first; null when none are kept. */
    Intent getBackUpIntent_ShowImageEngine();
    /** The uri that names the file of the id in the server's file store (as a picture's url). */
    String toFileidURI(String fileId);

    /** Sends the picture file to the conversation with the users (opened when there is none); true when it was sent. */
    boolean forwardImageMessageByLocalPath(Context context, User[] users, String path, SendExtraInfo extraInfo,
            ISendMessageCallback callback);

    // What the favourites' list and detail rows ask of messages

    /** A message item (not stored) of the record; the conversation, when given, is its conversation. */
    ChatMessageItem buildTemp(Conversation conversation, WwMessage.Message info);

    /** A rich-text message item of the message. */
    ChatMessageItem createRichTextMessageItem(Message message);

    /** A rich message holding the text as one text part, of code in the language (0: none) when asked. */
    WwRichmessage.RichMessage buildTextualMessage(CharSequence text, Object extra, boolean code, int codeLanguage);

    /** The item's record, or null. */
    WwMessage.Message getMessageInfo(ChatMessageItem item);

    /** Gives a message forwarded inside another the outer one's conversation where it names none. */
    void fillForwardMessage(WwRichmessage.ForwardMessage outer, WwRichmessage.ForwardMessage inner);

    /** The view of a favourite of pictures and text mixed. */
    android.view.View getCollectionMultipleMessageView(Context context);

    /** Shows the mixed message's parts in that view, one line each. */
    void setDataToCollectionMultipleMessageView(ChatMessageItem item, int fromType, android.view.View view);

    /** The first lines ("sender: summary") of a merged forward, as a share shows them. */
    CharSequence getForwardMessageShareSummary(ChatMessageItem item);

    /** The item's whole summary (its text, the file's name, the link's title). */
    CharSequence getFullInfoSummaryContent(ChatMessageItem item);

    /**
     * Whether the item is a markdown message.
     */
    boolean isMarkDownMessage(ChatMessageItem item);

    /** The markdown text shown with its links, which go to the listener unless the interceptor keeps them. */
    android.text.Spanned fromMarkdown(String markdown, TextView view, Object extra, unnamed.LinkClickListener listener,
            unnamed.LinkInterceptor interceptor);

    /** The colour of markdown text. */
    int getMarkdownDefaultColor();

    /** The video's length as minutes and seconds ("1:05"). */
    String getVideoDurationDesc(ChatMessageItem item);

    /**
     * The encrypted size of the file's content.
     */
    int getFileEncryptSize(WwRichmessage.FileMessage file);

    /**
     * The encrypted size of the video's content.
     */
    int getFileEncryptSize(WwRichmessage.VideoMessage video);

    /** The messenger's low-resolution copy of the picture: its url, md5 and AES key. */
    String getWechatCdnLdPicUrl(ChatMessageItem item);

    /**
     * The md5 of the messenger's low-resolution picture.
     */
    String getWechatCdnLdPicMd5(ChatMessageItem item);

    /**
     * The AES key of the messenger's low-resolution picture.
     */
    String getWechatCdnLdPicAeskey(ChatMessageItem item);

    /** The messenger video's preview picture: its url, md5, auth key and AES key. */
    String getWechatVideoUrl(ChatMessageItem item);

    /**
     * The md5 of the messenger video's preview picture.
     */
    String getWechatVideoPreviewMd5(ChatMessageItem item);

    /**
     * The auth key of the messenger video.
     */
    String getWechatVideoAuthKey(ChatMessageItem item);

    /**
     * The AES key of the messenger video's preview picture.
     */
    String getWechatVideoPreviewImgAesKey(ChatMessageItem item);

    /** Whether the url is a remote address (the messenger's), not a local file. */
    boolean isWechatUrl(String url);

    /** Whether the picture's url has passed the time it was given for (its "expire" query, in seconds). */
    boolean isExpiredImageUrl(String url);

    /** Whether a mini program opens at its home page (no page is named). */
    boolean isHomePage(String appId, String pagePath);

    /** Whether the link carries a forwarded approval. */
    boolean isApplyForwardMsg(WwRichmessage.LinkMessage link);

    /** Whether the link carries a work journal entry. */
    boolean isJournalLinkMessage(WwRichmessage.LinkMessage link);

    /**
     * Whether the item is a file message.
     */
    boolean isInstanceOfFileMessageItem(ChatMessageItem item);

    /**
     * Whether the item is a video message.
     */
    boolean isInstanceOfVideoMessageItem(ChatMessageItem item);

    /**
     * Whether the item is a sticker message.
     */
    boolean isInstanceOfDynamicExpressionMessageItem(ChatMessageItem item);

    /** The views of a file, link, quoted and sticker message in a list. */
    android.view.View initMessageListFileView(Activity activity);

    /**
     * The view of a link card row.
     */
    android.view.View initMessageListLinkContentItemView(Activity activity);

    /**
     * The view of a quoted message.
     */
    android.view.View initMessageListReferenceContentView(Activity activity);

    /**
     * The view of a sticker message.
     */
    android.view.View initMessageListDynamicExpressionContentView(Activity activity);

    /** The screen that shows the picture of the url (or path). */
    Intent obtainShowImageIntent(Activity activity, String url, int from, int scene, boolean a, boolean b, boolean c);

    /**
     * The screen that shows the picture file of the message; editable allows editing it.
     */
    Intent obtainIntent_ShowImageByImagePath(Context context, String path, long conversationId, long messageId,
            long remoteId, long subId, int from, boolean editable);

    /** The screen that shows the code in the language; null: the app has none (the detail shows the code whole). */
    Intent obtainIntent_ShowHighLightCodeActivity(Activity activity, String code, int codeLanguage);

    /** Plays the video of a favourite (fetched to the download folder first). */
    void previewVideoForCollection(Context context, WwRichmessage.VideoMessage video, int fromType, int contentType,
            boolean longClick, String previewUrl, String videoId, String url, String thumbnailFileId, String aesKey);

    /**
     * The previews below open one part of a mixed message.
     */
    void previewDynamicExpressionFromMixedDetailView(Activity activity, ChatMessageItem item);

    void previewLocationFromMultiMessage(Activity activity, ChatMessageItem item);

    void previewCharRecordFromMixedView(Activity activity, ChatMessageItem item);

    void previewLinkMessageFromMixedView(Activity activity, ChatMessageItem item);

    /** Opens the merged forward's messages (ChatRecordDetailActivity), of the sender. */
    void startChatRecordDetailActivity(Context context, ChatMessageItem item, long senderId, boolean selected);

    /**
     * Whether the item is a messenger video.
     */
    boolean isWechatVideo(ChatMessageItem item);

    /** The mini program of a link item, or null. */
    WwRichmessage.WeAppMessage getWeAppMessage(ChatMessageItem item);

    /** The screen that shows the picture of the file of the id (fetched from the server's file store). */
    Intent obtainIntent_ShowImageByImageFileId(String fileId, String midThumbnailFileId, String thumbnailFileId,
            long size, int encryptSize, String aesKey, boolean hd, long senderId, long messageId, int contentType,
            int fromType, byte[] encryptKey, byte[] randomKey, byte[] sessionId, byte[] md5, int messageContentType,
            boolean forComparing, String path);

    /** The largest file (bytes) that goes to members from the messenger; Long.MAX_VALUE when there is no limit. */
    long getFileSizeLimit();

    /** Loads the image of the url (with its md5, or null) into the view. */
    void imageAsyncLoad(com.tencent.wework.common.views.PhotoImageView view, String url, byte[] md5);


    /** The description of a phone-call notice card (a call event of subtype 3), "" for other messages. */
    String getPstnCardNoticeDescription(com.tencent.wework.foundation.model.pb.WwMessage.Message message);

    /** The text with its html links (a href) as clickable spans; withUnderline keeps the links underlined. */
    CharSequence replaceLinkHtmlByIntentSpan(CharSequence text, boolean withUnderline);

    /** The most sub-admins a group may have. */
    int getGroupAdminCountLimit();

    /** Why a messenger group of the members can't be made (its member limit); null when it can. */
    String checkMemberRestrictionForCreateWechatInterflowGroup(unnamed.ConversationItem conversation, int memberCount);

    /** Shows the text of a scanned code that is no web address. */
    void startQrScanResultActivity(android.content.Context context, String result);

    // The messenger group choices of the select lists (WechatGroupContactAdapter, WechatInterflowSelectProvider)

    /** Whether the corp may make the special messenger groups (a setting). */
    boolean isSpecialWechatGroupSupported();

    /** Whether the tip on choosing a messenger group shows in the select list (a setting). */
    boolean shouldShowChooseWXRoomTips();

    /** Whether messenger groups are on trial for the corp (a setting). */
    boolean isWechatInterflowGroupTries();

    /** Whether one of the known conversations has a messenger member. */
    boolean hasCreatedConversationContainWechat();

    /** Tells that a corp that is not verified can't make messenger groups. */
    default void showUnverifiedCorpWarningForWechatGroup(android.content.Context context) {
        // The alert has no title and only a confirm button with no listener, so it only closes.
        unnamed.DialogUtil.showAlert(context, null, unnamed.AppContext2.getString(unnamed.R.string.wechat_group_unverified_corp),
                unnamed.AppContext2.getString(unnamed.R.string.wechat_group_ok), null);
    }

    /** Why the group (with messenger users) can't have that many members; null when it can. */
    default String checkMemberRestrictionForWechatInterflowGroup(unnamed.ConversationItem conversation, ConversationID conversationId,
            int memberCount) {
        // The conversation id is ignored, so the create-group check applies unchanged.
        return checkMemberRestrictionForCreateWechatInterflowGroup(conversation, memberCount);
    }

    /** Why that many members can't be invited to the messenger group; null when they can. */
    default String checkMemberRestrictionForInviteWechatInterflowGroup(unnamed.ConversationItem conversation, String wechatGroupId,
            int memberCount) {
        // The messenger group id is ignored, so inviting and creating share one member limit.
        return checkMemberRestrictionForCreateWechatInterflowGroup(conversation, memberCount);
    }

    /** What the forward dialog shows when an app of the app store is sent to the contact: the contact and the text. */
    android.os.Parcelable makeFowardParam_AppStore(String photoUrl, CharSequence displayName, String realName,
            String desc);

    /** Whether one of the corp's customer group chats has more than 200 members. */
    boolean IsOver200Member();
}
