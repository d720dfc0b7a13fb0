/*
 * Shows a collected bundle of forwarded messages inside a multi-message view supplied by IMsg.
 * inflateLayout removes the content background, adds that view and makes a long press open a
 * two-entry action menu. setData unpacks the ForwardMessages extension, fills each inner message,
 * and serializes them into a temporary chat item of content type 123. That item is kept in
 * collectedMessage, which getMessageItem returns and onResume adds to favorites again. The menu
 * forwards the item (id 101) or calls onResume (id 102).
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class FavoriteFileHolder extends FavoriteItemViewHolder {
    /**
     * Holder object with no members; the DefaultConstructorMarker constructor only delegates to
     * the private one.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Null until setData builds an item; onResume does nothing and getMessageItem returns null
     * while it is null.
     */
    private ChatMessageItem collectedMessage;
    /**
     * Stays null when IMsg supplies no view, and it is then passed as null to the view update in
     * setData.
     */
    private View collectionView;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public FavoriteFileHolder(Context c, int aid, RelativeLayout parent) {
        super(c, aid, parent);
        inflateLayout(aid);
    }

    @Override
    protected View inflateLayout(int aid) {
        View result = super.inflateLayout(aid);
        View view = result;
        // When the inflated view is not a ViewGroup this yields null, nothing is added or tagged,
        // and null is returned instead of the inflated view.
        ViewGroup contentLayout = (ViewGroup) (!(view instanceof ViewGroup) ? null : view);
        if (contentLayout != null) {
            contentLayout.setBackgroundResource(0);
            View multipleMessageView = IMsg.get().getCollectionMultipleMessageView(contentLayout.getContext());
            if (multipleMessageView != null) {
                // The listener consumes the long press by returning true after opening the menu.
                multipleMessageView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View v) {
                        FavoriteFileHolder.openActionMenu(FavoriteFileHolder.this);
                        return true;
                    }
                });
                this.collectionView = multipleMessageView;
                contentLayout.addView(multipleMessageView);
            }
            this.layout.setTag(this);
        }
        return contentLayout;
    }

    /**
     * Static bridge that the anonymous long-click listener uses to reach the private menu method.
     */
    public static final void openActionMenu(FavoriteFileHolder holder) {
        holder.showActionMenu();
    }

    private final void showActionMenu() {
        ArrayList<ListMenuItem> items = new ArrayList<>();
        items.add(new ListMenuItem(AppContext2.getString(2131827242), 101));
        items.add(new ListMenuItem(AppContext2.getString(2131829754), 102));
        if (items.size() <= 0) {
            return;
        }
        DialogHelper.showListDialog(getActivity(), null, items, new ListMenuDialog.OnListItemClickListener() {
            @Override
            public final void onListItemClick(ListMenuItem item) {
                // 101 forwards with -1L as the argument, 102 adds the collected message to
                // favorites again via onResume, and any other id is ignored.
                switch (item.id) {
                    case 101:
                        FavoriteFileHolder.this.forwardMessage2(-1L);
                        break;
                    case 102:
                        FavoriteFileHolder.this.onResume();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        ChatMessageItem item = this.collectedMessage;
        if (item != null) {
            // Wraps the item with 0L and its remote id, and passes 0 as the second argument.
            ICollectionFile.get().addSingleFavoriteItem(new CollectionFileModel(item, 0L, item.getRemoteId()), 0, getActivity());
        }
    }

    @Override
    public void setData(Object ob) {
        // The base setData runs first for any argument type, before the instanceof check.
        super.setData(ob);
        // Any other type is turned into null, so the rest of the method does nothing and
        // collectedMessage keeps its previous value.
        if (!(ob instanceof WwRichmessage.ForwardMessage)) {
            ob = null;
        }
        WwRichmessage.ForwardMessage message = (WwRichmessage.ForwardMessage) ob;
        if (message != null) {
            // A missing extension leaves the holder unchanged.
            WwRichmessage.ForwardMessages forwardMessages = (WwRichmessage.ForwardMessages) message.getExtension(WwRichmessage.fORWARDMESSAGES);
            if (forwardMessages != null) {
                IMsg msgService = IMsg.get();
                Message acceptor = Message.NewMessage();
                if (acceptor != null) {
                    WwMessage.Message wrapper = new WwMessage.Message();
                    // The wrapper takes its sender from the holder and its conversation type from
                    // the outer message.
                    wrapper.contentType = 123;
                    wrapper.sender = getForwardSenderUin();
                    wrapper.convType = message.convType;
                    WwRichmessage.ForwardMessage[] forwardMessageArray = forwardMessages.messages;
                    // Each inner message is changed in place, before serialization, so the filled
                    // fields end up in wrapper.content.
                    for (WwRichmessage.ForwardMessage forwardMessage : Arrays.asList(forwardMessageArray)) {
                        String str = forwardMessage.senderName;
                        // Blank sender names are replaced with the holder's sender name
                        if (str != null && StringUtil2.isBlank(str)) {
                            forwardMessage.senderName = getForwardSenderName();
                            Logger3.d("CollectionMixMsgViewHolder", "refreshData forward message senderName", forwardMessage.senderName);
                        }
                        // Each inner message is filled using the outer message as the first
                        // argument; a null senderName is left as null because only non-null blank
                        // names are replaced.
                        IMsg.get().fillForwardMessage(message, forwardMessage);
                    }
                    // Serialized only after the loop, so every change made in it is included.
                    wrapper.content = MessageNano.toByteArray(forwardMessages);
                    acceptor.setInfo(wrapper);
                }
                // A null result leaves collectedMessage and the view as they were.
                ChatMessageItem chatMsgItem = msgService.buildTemp(acceptor);
                if (chatMsgItem != null) {
                    this.collectedMessage = chatMsgItem;
                    ChatMessageItem chatMsgItem2 = this.collectedMessage;
                    if (chatMsgItem2 != null) {
                        chatMsgItem2.setSenderName(getForwardSenderName());
                    }
                    ChatMessageItem chatMsgItem3 = this.collectedMessage;
                    if (chatMsgItem3 != null) {
                        // The conversation id is set from the holder's senderUin, not from the
                        // messages.
                        chatMsgItem3.setConversationId(this.senderUin);
                    }
                    // The view receives the new item together with the holder's from-type.
                    IMsg.get().setDataToCollectionMultipleMessageView(chatMsgItem, getFromType(), this.collectionView);
                }
            }
        }
    }

    @Override
    protected ChatMessageItem getMessageItem() {
        return this.collectedMessage;
    }
}
