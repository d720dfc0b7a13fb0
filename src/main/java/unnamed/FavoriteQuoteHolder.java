/*
 * Shows a forwarded link message in a favorites list row and routes taps on it. setData takes a
 * ForwardMessage, pulls out its LinkMessage and picks one of four display branches: content type
 * 78 (mini program), document message, the three tcnt/mail/tcnt2 document kinds, or a plain link.
 * Each branch fills the title, description and thumbnail. The click listener classifies the link
 * the same way and opens a mini program, a work-log detail, a shared document or a web page. A
 * long press opens a menu to forward, collect or save to cloud disk. Mini-program thumbnails go
 * through loadThumbnail, which caches a weak bitmap reference keyed by image URL or file id. reset
 * undoes what setData changed so the row can be reused.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.api.AppBrandVisitScene;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.docshare.api.IDocShare;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.DocumentMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.TcntDocumentMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.WeAppMessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.api.IWeDoc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FavoriteQuoteHolder extends FavoriteItemViewHolder {
    private TextView mTitle = null;
    private TextView descView = null;
    private PhotoImageView thumbView = null;
    private ViewGroup contentContainer;
    /**
     * Link extension of forwardMessage5, set in setData; null means setData showed nothing and the
     * click handler returns at once.
     */
    private LinkMessage linkMessage = null;
    /**
     * ForwardMessage passed to setData, kept apart from the inherited forwardMessage that
     * getMessageItem reads.
     */
    private ForwardMessage forwardMessage5;
    /**
     * Memo for getWeAppMessage; setData clears it so a new message is parsed again.
     */
    private WeAppMessage weAppMsgCache = null;
    /**
     * Set to true when setData binds content type 78; the click handler and onResume read it.
     */
    private boolean isMiniProgram = false;
    private boolean compactMode;
    private int style;
    /**
     * One cache per holder, so a row that is bound to the same message again can reuse its bitmap.
     */
    private final ThumbCache thumbCache = new ThumbCache();
    private View.OnLongClickListener mOnLongClickListener;
    private View.OnClickListener contentClickListener;

    /**
     * Remembers the last thumbnail loaded for a row: key is the URL or file id that was requested,
     * and bitmapRef holds the bitmap weakly so the garbage collector can still reclaim it.
     */
    public static class ThumbCache {

        private String key = "";
        /**
         * Starts as the shared EMPTY_REF so get() works without a null check; EMPTY_REF is static,
         * so it is set when the class initializes, before this instance initializer runs.
         */
        public WeakReference<Bitmap> bitmapRef = ThumbCache.EMPTY_REF;

        public static WeakReference<Bitmap> EMPTY_REF = new WeakReference<Bitmap>(null);
    }

    /**
     * Returns a bitmap at once if one is cached or can be loaded synchronously, otherwise null. A
     * later asynchronous result fills the cache and posts onLoaded. Image sources are tried in
     * order: wechatThumb URI when both url and authkey are present, then thumbUrl (an http URL or
     * an existing file path), then thumbFileId. Any exception gives null.
     */
    public static Bitmap loadThumbnail(final ThumbCache cache,
                                       final WeAppMessage message,
                                       final Runnable onLoaded) {
        if (cache == null || message == null) {
            return null;
        }
        // The cache counts only if its key equals thumbUrl or thumbFileId; otherwise the stale
        // bitmap is dropped so another message's image is never shown.
        if (!StringUtil2.isEqual(cache.key, message.thumbUrl) && !StringUtil2.isEqual(cache.key, message.thumbFileId)) {
            cache.bitmapRef = ThumbCache.EMPTY_REF;
        }
        if (cache.bitmapRef.get() != null) {
            final Bitmap cachedBmp = cache.bitmapRef.get();
            // A recycled bitmap cannot be drawn, so loading continues as if nothing were cached.
            if (!cachedBmp.isRecycled()) {
                return cachedBmp;
            }
        }

        // [0]: the message being loaded, [1]: the key of the requested image
        final Object[] thumbArgs = new Object[2];
        thumbArgs[0] = message;

        // Async result handler. thumbArgs[0] is compared by identity with the message this call
        // captured, and the returned key must start with thumbArgs[1], the key requested last.
        // Both checks must pass before the cache is filled and onLoaded is posted. A bad cast or
        // other exception is swallowed.
        final ImageCallback callback = new ImageCallback() {
            @Override
            public void onCallBack(final Object data, final int dataType, final android.graphics.drawable.BitmapDrawable drawable) {
                if (drawable == null) {
                    return;
                }
                try {
                    if (thumbArgs[0] == message) {
                        if (((String) data).startsWith((String) thumbArgs[1])) {
                            cache.key = (String) thumbArgs[1];
                            cache.bitmapRef = new WeakReference<Bitmap>(drawable.getBitmap());
                            if (onLoaded != null) {
                                ThreadUtil.post(onLoaded);
                            }
                        }
                    }
                } catch (final Exception e) {
                }
            }
        };

        try {
            BitmapDrawable bmpDrawable = null;

            if (message.wechatThumb != null && message.wechatThumb.imgUri != null &&
                    !AppContext2.isEmpty(message.wechatThumb.imgUri.url) &&
                    !AppContext2.isEmpty(message.wechatThumb.imgUri.authkey)) {
                thumbArgs[1] = StringUtil.asString(message.wechatThumb.imgUri.url);
                bmpDrawable = BitmapCache2.getInstance().loadWechatImage((String) thumbArgs[1], 0L, message.wechatThumb.imgUri.md5,
                        StringUtil.asString(message.wechatThumb.imgUri.authkey),
                        StringUtil.asString(message.wechatThumb.imgUri.aeskey), callback);
            } else {
                if (!StringUtil2.isEmpty(message.thumbUrl)) {
                    thumbArgs[1] = message.thumbUrl;
                    if (message.thumbUrl.substring(0, Math.min(5, message.thumbUrl.length())).toLowerCase().startsWith("http")) {
                        bmpDrawable = BitmapCache2.getInstance().loadBitmap(message.thumbUrl, 3, null, callback);
                    } else if (FileUtil.isFileExist(message.thumbUrl)) {
                        bmpDrawable = BitmapCache2.getInstance().loadBitmap(message.thumbUrl, 3, null, callback);
                    }
                }

                // The file id is tried when the URL path gave no synchronous drawable. Because
                // thumbArgs[1] is then replaced, a late callback for the URL request is accepted
                // only if its key starts with the file id.
                if (bmpDrawable == null && !StringUtil2.isNullOrEmpty(message.thumbFileId)) {
                    thumbArgs[1] = message.thumbFileId;
                    bmpDrawable = BitmapCache2.getInstance().loadFileBitmap(message.thumbFileId, message.thumbSize, message.thumbAESKey, 3, null,
                            null, null, null, callback);
                }
            }

            // A synchronous hit is cached at once under the key that produced it.
            if (bmpDrawable != null && bmpDrawable.getBitmap() != null) {
                cache.key = (String) thumbArgs[1];
                cache.bitmapRef = new WeakReference<Bitmap>(bmpDrawable.getBitmap());
            }
            // May still be null: nothing loaded yet, or the weak reference was already cleared.
            return cache.bitmapRef.get();
        } catch (final Exception e) {
        }
        return null;
    }

    /**
     * Both listeners, compactMode and style are assigned before inflateLayout runs, because
     * inflateLayout attaches the listeners to the row.
     */
    public FavoriteQuoteHolder(final Context context, final int type, final RelativeLayout layout1, boolean compactMode, int style) {
        super(context, type, layout1);
        // Tap routing. In order it tries: mini-program launch, work-log detail, app-brand jump,
        // document viewer. A plain web page is the fallback when none of these returns early.
        contentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linkMessage == null) {
                    return;
                }
                // If getWeAppMessage yields null, the tap falls through to the link checks below
                // and is not dropped.
                if (isMiniProgram) {
                    WeAppMessage weAppMessage = IMsg.get().getWeAppMessage(linkMessage);
                    if (weAppMessage != null) {
                        try {
                            // The failsafe URL from getFailsafeUrl goes into the callback; a
                            // launch exception is swallowed, and the method returns either way.
                            IWxAppApi.get().AppBrandLauncher_launch(getActivity(), weAppMessage.username,
                                    weAppMessage.appid, weAppMessage.pagepath, weAppMessage.pkginfoType,
                                    weAppMessage.version,
                                    AppBrandVisitScene.transformScene(
                                            IMsg.get().isHomePage(weAppMessage.appid, weAppMessage.pagepath), 1096),
                                    IdKey_78503230.FromScene.CONVERSATION,
                                    IWxAppApi.get().new_WebUrlFutureCallback(getActivity(), getFailsafeUrl()));
                        } catch (Exception e) {
                        }
                        return;
                    }
                }
                if (IMsg.get().isJournalLinkMessage(linkMessage)) {
                    Intent intent = IWorkLog.get().obtainIntent_LogDetailActivity(
                            IEnterpriseMgr.get().getJournalEntryFromLinkMsg(linkMessage), true);
                    // If no intent can be built, the tap falls through to the web page at the end.
                    if (intent != null) {
                        AppContext2.startActivity(intent);
                        return;
                    }
                } else {
                    // Returns when jumpToAppBrandFrom reports that it handled the URL itself.
                    if (IEnterpriseMgr.get().jumpToAppBrandFrom(mContext, StringUtils.toSafeString(linkMessage.linkUrl))) {
                        return;
                    }
                    if (IMsg.get().isDocumentMessage(linkMessage)) {
                        // try the conversation id as is, then as type 1 and type 0
                        ConversationItem conversationItem = IConversation.get()
                                .getConversationItem(new ConversationID(conversationRemoteId));
                        if (conversationItem == null) {
                            conversationItem = IConversation.get()
                                    .getConversationItem(new ConversationID(1, conversationRemoteId));
                            if (conversationItem == null) {
                                conversationItem = IConversation.get()
                                        .getConversationItem(new ConversationID(0, conversationRemoteId));
                            }
                            // With no matching conversation under any of the three ids, the
                            // document is not opened and no web page is shown either.
                            if (conversationItem == null) {
                                return;
                            }
                        }
                        DocumentMessage documentMessage = IMsg.get().getDocumentMessage(linkMessage);
                        // A document message always returns inside this block; the viewer opens
                        // only when both forwardMessage5 and the parsed DocumentMessage exist and
                        // the platform check passes.
                        if (forwardMessage5 != null && documentMessage != null) {
                            if (!IConversation.get().checkDocumentEnableByAndroidVersion(mContext)) {
                                return;
                            }
                            String docId = StringUtils.toSafeString(documentMessage.docid);
                            long remoteId = conversationItem.getRemoteId();
                            int conversationType = conversationItem.getConversationType();
                            long creator;
                            // A creator of 0 or below falls back to the sender's vid; isCreator
                            // then compares that id with the logged-in user.
                            if (documentMessage.creator > 0L) {
                                creator = documentMessage.creator;
                            } else {
                                creator = senderVid;
                            }
                            boolean isCreator = MK.service(IAccount.class).getLoginUserId() == creator;
                            // scene is 0 by default, 3 when the row's from-type is 4, and 2 when
                            // alternateDocScene is set. The later check wins, so from-type 4 with
                            // alternateDocScene set gives 2.
                            int scene = 0;
                            if (getFromType() == 4) {
                                scene = 3;
                            }
                            if (alternateDocScene) {
                                scene = 2;
                            }
                            AppContext2.startActivity(IDocShare.get().createIntentForView(mContext, docId, "", remoteId,
                                    conversationType, false, isCreator, creator, scene, 0));
                            return;
                        }
                        return;
                    }
                }
                // Fallback for plain links, and for journal links whose intent was null: opens the
                // URL in the web activity, with empty strings in place of null fields.
                String title = StringUtils.toSafeString(linkMessage.title);
                String url = StringUtils.toSafeString(linkMessage.linkUrl);
                String imageUrl = StringUtils.toSafeString(linkMessage.imageUrl);
                IWeb.get().startWebActivityForAuth(mContext, title, url, imageUrl, true);
            }
        };
        mOnLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showOperationMenu();
                // Returning true consumes the long press so no click follows.
                return true;
            }
        };
        this.compactMode = compactMode;
        this.style = style;
        inflateLayout(type);
    }

    /**
     * A row whose from-type is 7 always gets the long-press menu, and other rows lose it. Content
     * type 78 then adds it back, so a mini program with from-type 3 still has the menu. Called
     * from both inflateLayout and setData, because the answer depends on the bound message.
     */
    private void updateLongClickListener() {
        if (layout == null) {
            return;
        }
        final int fromType = getFromType();
        if (fromType == 7) {
            layout.setOnLongClickListener(mOnLongClickListener);
        } else {
            layout.setOnLongClickListener(null);
        }

        if (forwardMessage5 != null && forwardMessage5.contenttype == 78) {
            layout.setOnLongClickListener(mOnLongClickListener);
        }
    }

    /**
     * Passing true asks for one refresh when an asynchronous load finishes.
     */
    private void reloadThumbnail() {
        updateThumbnail(true);
    }

    /**
     * Builds the long-press menu: items 101 and 102 always appear, and 114 appears only when the
     * cloud-disk app is enabled and the link is a tcnt2 document.
     */
    private void showOperationMenu() {
        final List<LabelItem2> listItems = new ArrayList<>();
        listItems.add(new LabelItem2(AppContext2.getString(R.string.aar), 101));
        listItems.add(new LabelItem2(AppContext2.getString(R.string.c1d), 102));
        if (IMsg.get().isTcnt2DocumentMessage(linkMessage)) {
        }
        if (IQyDisk.get().isCloudDiskAppEnabled() && IMsg.get().isTcnt2DocumentMessage(linkMessage)) {
            listItems.add(new LabelItem2(AppContext2.getString(R.string.csn), 114));
        }
        if (listItems.size() <= 0) {
            return;
        }
        DialogUtil.showListDialog(getActivity(), null, listItems, new ChoiceDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(LabelItem2 item) {
                // 101 forwards with -1L, 102 runs onResume (which adds the item to the
                // collection), and 114 runs onLongClick2 to save to cloud disk.
                switch (item.id) {
                    case 101:
                        forwardMessage2(-1L);
                        break;
                    case 102:
                        FavoriteQuoteHolder.this.onResume();
                        break;
                    case 114:
                        onLongClick2();
                        break;
                }
            }
        });
    }

    /**
     * flag true passes a Runnable that calls back with false, so a finished async load redraws the
     * thumbnail once and does not request another refresh. With no bitmap yet, the placeholder
     * drawable is shown.
     */
    private void updateThumbnail(final boolean flag) {
        if (thumbView != null) {
            final Bitmap bmp = loadThumbnail(thumbCache, getWeAppMessage(),
                    flag ? new Runnable() {
                        @Override
                        public void run() {
                            updateThumbnail(false);
                        }
                    } : null);

            if (bmp == null) {
                thumbView.setImage(null, R.drawable.le, false, null);
            } else {
                thumbView.setImageBitmap(bmp);
            }
        }
    }

    /**
     * Any exception, such as linkMessage being null, yields an empty string, so the launch
     * callback still gets a non-null URL.
     */
    private String getFailsafeUrl() {
        try {
            return StringUtil2.extractUrl(linkMessage.linkUrl);
        } catch (final Exception ignore) {
        }
        return "";
    }

    /**
     * A null result is not memoized, so each later call parses the link again.
     */
    private WeAppMessage getWeAppMessage() {
        if (weAppMsgCache != null) {
            return weAppMsgCache;
        }
        weAppMsgCache = IMsg.get().getWeAppMessage(linkMessage);
        return weAppMsgCache;
    }

    @Override
    protected void onResume() {
        ChatMessageItem messageItem = getMessageItem();
        CollectionFileEngine.getInstance().setSelectedImageItem(messageItem);
        if (messageItem != null) {
            CollectionFileModel model = new CollectionFileModel(messageItem, 0);
            if (isMiniProgram) {
                SS.e(79503255, "collect_mini_program", 1);
            }
            CollectionFileEngine.getInstance().addCollectionEntity(model, 0, getActivity());
        }
    }

    @Override
    protected ChatMessageItem getMessageItem() {
        final ChatMessageItem messageItem = IMsg.get().buildTemp(forwardMessage.contenttype, linkMessage);
        if (messageItem != null) {
            messageItem.setConversationId(senderUin);
            messageItem.setSenderId(getForwardSenderUin());
            messageItem.setSenderName(getForwardSenderName());
        }
        return messageItem;
    }

    @Override
    protected void onLongClick2() {
        try {
            TcntDocumentMessage tcntDocumentMessage = null;
            if (IMsg.get().isTcntDocumentMessage(linkMessage)) {
                tcntDocumentMessage = IMsg.get().getTcntDocumentMessage(linkMessage);
            } else if (IMsg.get().isMailDocumentMessage(linkMessage)) {
                tcntDocumentMessage = IMsg.get().getMailDocumentMessage(linkMessage);
            } else if (IMsg.get().isTcnt2DocumentMessage(linkMessage)) {
                tcntDocumentMessage = IMsg.get().getTcnt2DocumentMessage(linkMessage);
            }

            Tcntdoc.QQDocItem docItem = new Tcntdoc.QQDocItem();
            docItem.docid = tcntDocumentMessage.docId;
            docItem.docShareCode = tcntDocumentMessage.docShareCode;
            docItem.title = tcntDocumentMessage.title;
            docItem.url = linkMessage.linkUrl;
            docItem.creatorId = tcntDocumentMessage.creatorId;
            // iscreator is true only when the document's creatorId equals the current account's
            // vid.
            docItem.iscreator = docItem.creatorId == IAccount.get().getCurrentVid();
            IWeDoc.get().buildLinkMessage(docItem, new ICommonLinkMessageCallback() {
                @Override
                public void onResult(int value, LinkMessage linkMessage) {
                    Message message = IMsg.get().buildMessage(13, linkMessage);
                    ChatMessageItem item = IMsg.get().buildTemp(message);
                    IQyDisk.get().forwardToCloudDisk(getActivity(), item);
                }
            });
        } catch (final Throwable tr) {
            Logger3.log("CollectionDetailLinkViewHolder", new Object[]{"onSaveToQyDisk", tr.getMessage()});
        }
    }

    @Override
    public void setData(final Object object) {
        super.setData(object);

        forwardMessage5 = (ForwardMessage) object;
        linkMessage = forwardMessage5.getExtension(WwRichmessage.lINKMESSAGE);
        // Cleared so getWeAppMessage parses the newly bound link and does not return the previous
        // row's mini program.
        weAppMsgCache = null;

        if (linkMessage != null) {
            final String linkImageUrl = StringUtils.toSafeString(linkMessage.imageUrl);
            thumbView.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
            if (forwardMessage5.contenttype == 78) {
                if (1 == style) {
                    layout.setBackgroundDrawable(AppContext2.getDrawable(R.drawable.a97));
                }

                descView.setText(AppContext2.getString(R.string.b8b));
                isMiniProgram = true;
                reloadThumbnail();
                thumbView.setScaleType(ImageView.ScaleType.FIT_START);
                WeAppMessage weAppMessage = getWeAppMessage();
                if (weAppMessage != null) {
                    mTitle.setText(weAppMessage.title);
                }
            } else if (IMsg.get().isDocumentMessage(linkMessage)) {
                // Compact mode hides the thumbnail and shows the URL over several lines. Type 1
                // documents get a prefixed display title, and other types get the raw link title.
                if (compactMode) {
                    thumbView.setVisibility(View.GONE);

                    descView.setSingleLine(false);
                    DocumentMessage documentMessage = IMsg.get().getDocumentMessage(linkMessage);
                    // Returning here leaves descView hidden and skips attaching the click
                    // listeners below.
                    if(documentMessage == null){
                        return;
                    }

                    if (documentMessage.type == 1L) {
                        descView.setText(StringUtils.toSafeString(linkMessage.linkUrl));
                        mTitle.setText(AppContext2.getString(R.string.atk) + IMsg.get().getDocumentMessageShowTitle(linkMessage));
                    } else {
                        descView.setText(StringUtils.toSafeString(linkMessage.linkUrl));
                        mTitle.setText(StringUtils.toSafeString(linkMessage.title));
                    }
                } else {
                    // The full layout draws a framed card with 10 dp padding on each side; reset
                    // sets the padding back to 0.
                    contentContainer.setBackground(AppContext2.getDrawable(R.drawable.a97));
                    contentContainer.setPadding(AppContext2.dip2px(10.0F), AppContext2.dip2px(10.0F), AppContext2.dip2px(10.0F), AppContext2.dip2px(10.0F));

                    thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    DocumentMessage documentMessage = IMsg.get().getDocumentMessage(linkMessage);
                    if(documentMessage == null){
                        return;
                    }
                    if (documentMessage.type == 1L) {
                        thumbView.setImageDrawable(AppContext2.getDrawable(R.drawable.bbk));
                        descView.setText(AppContext2.getString(R.string.asu));
                        mTitle.setText(IMsg.get().getDocumentMessageShowTitle(linkMessage));
                    } else {
                        thumbView.setImageDrawable(AppContext2.getDrawable(R.drawable.bb6));
                        descView.setText(StringUtils.toSafeString(linkMessage.description));
                        mTitle.setText(StringUtils.toSafeString(linkMessage.title));
                    }
                }
            } else if (IMsg.get().isTcntDocumentMessage(linkMessage)
                            || IMsg.get().isMailDocumentMessage(linkMessage)
                            || IMsg.get().isTcnt2DocumentMessage(linkMessage)) {
                contentContainer.setBackground(AppContext2.getDrawable(R.drawable.a97));
                contentContainer.setPadding(AppContext2.dip2px(10.0F), AppContext2.dip2px(10.0F), AppContext2.dip2px(10.0F), AppContext2.dip2px(10.0F));

                thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Re-runs the same three checks as the condition above to pick which getter parses
                // the document.
                TcntDocumentMessage document = null;
                if (IMsg.get().isTcntDocumentMessage(linkMessage)) {
                    document = IMsg.get().getTcntDocumentMessage(linkMessage);
                } else if (IMsg.get().isMailDocumentMessage(linkMessage)) {
                    document = IMsg.get().getMailDocumentMessage(linkMessage);
                } else if (IMsg.get().isTcnt2DocumentMessage(linkMessage)) {
                    document = IMsg.get().getTcnt2DocumentMessage(linkMessage);
                }
                if(document == null){
                    return;
                }
                thumbView.setBackgroundDrawable(null);
                // docType 1 picks one file icon; every other docType picks the other.
                if (document.docType == 1) {
                    thumbView.setImageDrawable(AppContext2.getDrawable(R.drawable.bbr));
                } else {
                    thumbView.setImageDrawable(AppContext2.getDrawable(R.drawable.bbn));
                }

                descView.setText(AppContext2.getString(R.string.bwk));
                mTitle.setText(StringUtils.toDisplayString(document.title));
            } else {
                thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The link image is requested only when the link carries an image URL.
                if (!TextUtils.isEmpty(linkImageUrl)) {
                    thumbView.setImage(linkImageUrl, R.drawable.bb6, true, null);
                }
                descView.setText(StringUtils.toSafeString(linkMessage.description));
                mTitle.setText(StringUtils.toSafeString(linkMessage.title));
            }

            descView.setVisibility(View.VISIBLE);

            // Attached again here as well as in inflateLayout, and the long-press choice is
            // recomputed for the new message.
            layout.setOnClickListener(contentClickListener);
            updateLongClickListener();
        }
    }

    @Override
    public int getType() {
        // 13 is the same message type onLongClick2 passes to buildMessage.
        return 13;
    }

    @Override
    protected View inflateLayout(int type) {
        // Binds the child views from the inflated row; when layout is null nothing is bound and
        // the returned view is passed through unchanged.
        View view = super.inflateLayout(type);

        if (layout != null) {
            layout.setBackgroundResource(R.drawable.phw);

            mTitle = (TextView) layout.findViewById(R.id.bf7);
            descView = (TextView) layout.findViewById(R.id.b97);

            thumbView = (PhotoImageView) layout.findViewById(R.id.bf8);
            contentContainer = (ViewGroup) layout.findViewById(R.id.bvg);
            // The tag lets code holding only the row view find this holder again.
            layout.setTag(this);

            layout.setOnClickListener(contentClickListener);
            updateLongClickListener();
        }

        return view;
    }

    @Override
    public void reset() {
        mTitle.setText(null);
        mTitle.setVisibility(View.GONE);
        descView.setText(null);
        descView.setVisibility(View.GONE);
        descView.setSingleLine(true);
        thumbView.setVisibility(View.GONE);
        contentContainer.setBackground(null);
        contentContainer.setPadding(0, 0, 0, 0);
    }
}
