/*
 * Renders a favorited bundle of forwarded messages as one card. setData pulls the ForwardMessages
 * extension from a ForwardMessage and titles the card from a temporary chat item built from that
 * bundle. It then either shows a text summary or, for from-type 8, expands the forwarded messages
 * into nested rows stacked under the title, each built by FavoriteItemViewHolderFactory. Rows from
 * the previous setData are removed first, and their view ids come from a static counter shared by
 * all instances. inflateLayout, run from the constructor, must have found the views before setData
 * runs. A click opens the chat record detail for the bundle, and a long press, wired only for
 * from-type 7, offers forwarding it or adding it to favorites.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

public class FavoriteHeaderHolder extends FavoriteItemViewHolder implements View.OnClickListener
{
    private View contentView;
    private TextView mTitleTextView;
    private TextView contentText;
    /**
     * Set only by a setData whose data carries the extension. A rejected setData leaves the
     * previous bundle here, and onClick, getMessageItem and addForwardMessageViews all read it.
     */
    private WwRichmessage.ForwardMessages forwardMessages;
    /**
     * The title's parent, found in inflateLayout. Nested rows go here so their BELOW rules can
     * point at the title, which must be a sibling in the same RelativeLayout.
     */
    private RelativeLayout messageContainer;
    /**
     * Holds only the rows this holder added, so setData can remove them without touching the
     * layout's own children.
     */
    private List<View> addedViews;
    /**
     * 0 for a top-level card; a nested header holder is given its parent's level plus one.
     */
    int nestLevel;
    private View.OnLongClickListener mOnLongClickListener;
    // next view id for the nested message rows, counting down
    static int id = Integer.MAX_VALUE - 1;
    
    public FavoriteHeaderHolder(final Context context, final int viewType, final RelativeLayout relativeLayout) {
        super(context, viewType, relativeLayout);
        this.addedViews = new ArrayList<View>();
        this.nestLevel = 0;
        // Returns true, so the long press is consumed and no click follows.
        this.mOnLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                FavoriteHeaderHolder.this.showActionMenu();
                return true;
            }
        };
        // Called after mOnLongClickListener exists, because inflateLayout may attach it to the
        // layout.
        this.inflateLayout(viewType);
    }
    
    /**
     * Builds one FavoriteDetailItemView row per forwarded message, binds it through its own
     * holder, and stacks the rows in messageContainer. The caller must have removed old rows
     * first, as setData does.
     */
    private void addForwardMessageViews() {
        // After n ids the counter holds MAX_VALUE - 1 - n, so this test holds from n = 1000 and
        // the counter restarts at MAX_VALUE - 1. The test runs only at the start of a call, so a
        // single call keeps counting down through all its rows.
        if (Integer.MAX_VALUE - FavoriteHeaderHolder.id > 1000) {
            FavoriteHeaderHolder.id = Integer.MAX_VALUE - 1;
        }
        int i = 0;
        int previousId = 0;
        for (WwRichmessage.ForwardMessage forwardMessage : this.forwardMessages.messages) {
            final FavoriteDetailItemView favoriteDetailItemView = new FavoriteDetailItemView(this.mContext);
            final int contenttype = forwardMessage.contenttype;
            // Rows never get a top divider, and every row but the last gets a bottom divider. With
            // 3 messages, rows 0 and 1 get one and row 2 does not; a single message gets none.
            favoriteDetailItemView.setDividerVisibility(false, this.forwardMessages.messages.length > 1 && i < this.forwardMessages.messages.length - 1);
            favoriteDetailItemView.setSelectable(false);
            // Zero width and zero margins collapse the avatar, and the name's left margin is
            // zeroed as well, so nested rows start flush with the card's left edge.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)favoriteDetailItemView.photoView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.leftMargin = 0;
            favoriteDetailItemView.photoView.setLayoutParams(layoutParams);
            final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)favoriteDetailItemView.nameText.getLayoutParams();
            layoutParams2.leftMargin = 0;
            favoriteDetailItemView.nameText.setLayoutParams(layoutParams2);
            // Only the first rich message decides whether the factory builds the code-message
            // variant (1) or the plain one (0). With no rich message, null goes to isCodeMessage.
            final WwRichmessage.RichMessage richMessage = (WwRichmessage.RichMessage)forwardMessage.getExtension(WwRichmessage.rICHMESSAGE);
            WwRichmessage.Message firstMessage = null;
            if (richMessage != null) {
                firstMessage = richMessage.messages[0];
            }
            // The factory picks the holder type from the message's contenttype and gives it the
            // row's itemLayout as its parent.
            final FavoriteItemViewHolder favoriteHolder = FavoriteItemViewHolderFactory.createFavoriteHolder(this.mContext, contenttype, favoriteDetailItemView.itemLayout, IMsg.get().isCodeMessage(firstMessage) ? 1 : 0, this.isShare(), 0);
            favoriteHolder.setUserSceneType(new UserSceneType(9, 0L));
            favoriteHolder.setMessageInfo(this.senderUin, this.msgId, this.chatId, this.messageType, this.fileSize);
            favoriteDetailItemView.bind(forwardMessage, contenttype, favoriteHolder.getSceneType(), this.getFromType());
            // A missing holder or layout ends the whole pass: rows added so far stay, and later
            // messages get none.
            if (favoriteHolder == null || favoriteHolder.layout == null) {
                return;
            }
            if (favoriteHolder instanceof FavoriteHeaderHolder) {
                ((FavoriteHeaderHolder)favoriteHolder).nestLevel = this.nestLevel + 1;
            }
            // each row is placed below the title or below the previous row
            final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                layoutParams3.addRule(3, 2131301650);
                // Only the first row gets the 6 dp gap below the title.
                layoutParams3.topMargin = AppContext2.dip2px(6.0f);
            }
            else {
                layoutParams3.addRule(3, previousId);
            }
            ++i;
            final View mRootView = favoriteDetailItemView.mRootView;
            // The row takes the shared counter's value and the counter drops by one. The id is
            // kept in previousId for the next row's rule.
            final int viewId = FavoriteHeaderHolder.id;
            FavoriteHeaderHolder.id = viewId - 1;
            mRootView.setId(viewId);
            previousId = favoriteDetailItemView.mRootView.getId();
            this.messageContainer.addView(favoriteDetailItemView.mRootView, layoutParams3);
            this.addedViews.add(favoriteDetailItemView.mRootView);
            // The holder is reset and given its listener and from-type before setData, because
            // setData implementations such as this class's own read getFromType.
            favoriteHolder.reset();
            favoriteHolder.setListener(this.listener);
            favoriteHolder.setFromType(this.getFromType());
            favoriteHolder.setData(forwardMessage);
        }
    }
    
    /**
     * Shown on long press with two actions: 101 forwards the bundle through forwardMessage2, and
     * 102 adds it to favorites through onResume. Any other id does nothing.
     */
    private void showActionMenu() {
        final List<LabelItem2> list = new ArrayList<>();
        list.add(new LabelItem2(AppContext2.getString(2131827242), 101));
        list.add(new LabelItem2(AppContext2.getString(2131829754), 102));
        if (list.size() <= 0) {
            return;
        }
        DialogUtil.showListDialog(this.getActivity(), null, list, new ChoiceDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(final LabelItem2 labelItem2) {
                switch (labelItem2.id) {
                    case 101: {
                        FavoriteHeaderHolder.this.forwardMessage2(-1L);
                        break;
                    }
                    case 102: {
                        FavoriteHeaderHolder.this.onResume();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }
    
    @Override
    protected void onResume() {
        // Adds this bundle as a single favorite item built from getMessageItem. Nothing happens
        // when no item can be built.
        final ChatMessageItem messageItem = this.getMessageItem();
        if (messageItem == null) {
            return;
        }
        CollectionFileModel collectionFileModel;
        // Content types 4 and 36 build the model with senderUin and the item's remote id. Every
        // other type uses the two-argument constructor with 0.
        if (4 == messageItem.getContentType() || 36 == messageItem.getContentType()) {
            collectionFileModel = new CollectionFileModel(messageItem, this.senderUin, messageItem.getRemoteId());
        }
        else {
            collectionFileModel = new CollectionFileModel(messageItem, 0);
        }
        ICollectionFile.get().addSingleFavoriteItem(collectionFileModel, 0, this.getActivity());
    }
    
    @Override
    protected ChatMessageItem getMessageItem() {
        // Rebuilds a chat item from the holder's forwardMessage content type and the stored
        // bundle. It then sets senderUin as its conversation and copies in the forward sender's id
        // and name.
        final ChatMessageItem temp = IMsg.get().buildTemp(this.forwardMessage.contenttype, this.forwardMessages);
        if (temp != null) {
            temp.setConversationId(this.senderUin);
            temp.setSenderId(this.getForwardSenderUin());
            temp.setSenderName(this.getForwardSenderName());
        }
        return temp;
    }
    
    @Override
    public void setData(final Object o) {
        super.setData(o);
        // The views are cleared before the type check, so a rejected bind shows an empty card
        // rather than the previous bundle's text.
        this.contentText.setText("");
        this.mTitleTextView.setText("");
        this.contentText.setVisibility(View.VISIBLE);
        if (!(o instanceof WwRichmessage.ForwardMessage)) {
            Logger3.warn("CollectionForwardViewHolder", new Object[] { "refreshData data is invalid" });
            return;
        }
        final WwRichmessage.ForwardMessages forwardMessages = (WwRichmessage.ForwardMessages)((WwRichmessage.ForwardMessage)o).getExtension(WwRichmessage.fORWARDMESSAGES);
        if (forwardMessages == null) {
            Logger3.warn("CollectionForwardViewHolder", new Object[] { "refreshData extension is null" });
            // Without the extension, from-type 8 shows a fixed title string and hides the content
            // line; other from-types leave both blank.
            if (this.getFromType() == 8) {
                this.mTitleTextView.setText(2131830010);
                this.contentText.setVisibility(View.GONE);
            }
            return;
        }
        this.forwardMessages = forwardMessages;
        // The bundle is wrapped as a content-type 4 message, so buildTemp can produce the item
        // whose title heads the card.
        final WwMessage.Message message = new WwMessage.Message();
        message.contentType = 4;
        message.content = MessageNano.toByteArray(forwardMessages);
        final ChatMessageItem temp = IMsg.get().buildTemp(null, message);
        this.mTitleTextView.setText(temp.getTitle());
        // Holders are reused, so rows from the previous bundle are removed before any new ones are
        // added.
        for (final View view : this.addedViews) {
            this.messageContainer.removeView(view);
        }
        this.addedViews.clear();
        // Only from-type 8 with at least one message expands inline. It returns before the
        // long-press setup, so that path keeps whichever listener inflateLayout or an earlier
        // setData installed.
        if (this.getFromType() == 8 && forwardMessages.messages != null && forwardMessages.messages.length > 0) {
            this.contentText.setText("");
            this.addForwardMessageViews();
            return;
        }
        // Shared cards holding a forward-message item show the share summary; all others show the
        // item's content.
        if (this.isShare() && IMsg.get().isInstanceOfForwardMessage(temp)) {
            this.contentText.setText(IMsg.get().getForwardMessageShareSummary(temp));
        }
        else {
            this.contentText.setText(temp.getContent());
        }
        // Set again here because the from-type can change after construction, as when
        // addForwardMessageViews calls setFromType on a nested holder.
        if (this.getFromType() == 7) {
            this.layout.setOnLongClickListener(this.mOnLongClickListener);
        }
        else {
            this.layout.setOnLongClickListener(null);
        }
    }
    
    @Override
    public int getType() {
        // Matches the content type 4 that setData and onClick use when rebuilding a chat item from
        // the bundle.
        return 4;
    }
    
    @Override
    protected View inflateLayout(final int viewType) {
        this.contentView = super.inflateLayout(viewType);
        // When the base class yields no layout, every view field stays null and the content view
        // is returned as is.
        if (this.layout == null) {
            return this.contentView;
        }
        this.mTitleTextView = (TextView)this.layout.findViewById(2131301650);
        this.contentText = (TextView)this.layout.findViewById(2131301649);
        this.messageContainer = (RelativeLayout)this.mTitleTextView.getParent();
        this.contentView.setBackgroundResource(2131235838);
        this.layout.setOnClickListener(this);
        if (this.getFromType() == 7) {
            this.layout.setOnLongClickListener(this.mOnLongClickListener);
        }
        else {
            this.layout.setOnLongClickListener(null);
        }
        this.layout.setTag(this);
        return this.contentView;
    }
    
    @Override
    public void onClick(final View view) {
        // Only clicks on the card itself, after a setData that stored a bundle, open the detail.
        // The bundle is serialized again into a content-type 4 item.
        if (view == this.layout && this.forwardMessages != null) {
            final ChatMessageItem temp = IMsg.get().buildTemp(4, MessageNano.toByteArray(this.forwardMessages));
            final IMsg value = IMsg.get();
            final Context mContext = this.mContext;
            long senderUin;
            // A positive senderUin is passed on; otherwise sendTime takes its place, so senderUin
            // 0 passes sendTime.
            if (this.senderUin > 0L) {
                senderUin = this.senderUin;
            }
            else {
                senderUin = this.sendTime;
            }
            value.startChatRecordDetailActivity(mContext, temp, senderUin, this.isSelected);
        }
    }
}
