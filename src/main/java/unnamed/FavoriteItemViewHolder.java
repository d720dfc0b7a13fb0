/*
 * Holds the data for one message row: the message identifiers, the forwarded message and the scene
 * parameters set by its caller, plus actions that subclasses share. forwardMessage2 builds
 * contact-picker parameters from the item returned by getMessageItem, registers that item with
 * IMsg and starts the picker. The picker's callback then forwards the item to each chosen
 * conversation and to the chosen users. getMessageItem returns null here, so forwarding does
 * nothing unless a subclass overrides it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;

import java.util.ArrayList;
import java.util.List;

public class FavoriteItemViewHolder
  extends FavoriteBaseHolder
{
  public long msgId = 0L;
  public int contentType = 0;
  public long chatId = 0L;
  public long senderUin = 0L;
  public long fileSize = 0L;
  public long sendTime = 0L;
  WwRichmessage.ForwardMessage forwardMessage = null;
  protected boolean isSelected = false;
  private int fromTypeExtra = 0;
  
  public FavoriteItemViewHolder()
  {
    // The no-arg constructor sets fromType 7; the context constructor leaves the base default of
    // 3.
    this.fromType = 7;
  }
  
  public FavoriteItemViewHolder(Context context, int fromType, RelativeLayout rl)
  {
    this.mContext = context;
    this.layout = rl;
  }
  
  protected void forwardMessage2(long conversationLocalId)
  {
    final ChatMessageItem item = getMessageItem();
    // With no item there is nothing to forward, so no picker opens; in this class getMessageItem
    // always returns null.
    if (item == null) {
      return;
    }
    CommonSelectFragment_CommonSelectParams selectParams = new CommonSelectFragment_CommonSelectParams();
    // Sets up a multi-select picker in scene 102 with no search bar that needs at least one
    // choice; its tip is the forward summary for the sender.
    selectParams.selectMode = 1;
    selectParams.multiSelectEnabled = true;
    selectParams.showSearchBar = false;
    selectParams.selectScene = 102;
    selectParams.title = AppContext2.getString(2131824352);
    selectParams.maxSelectCount = 0;
    selectParams.allowEmptySelect = false;
    selectParams.searchHint = "";
    selectParams.tip = generateSummary(this.senderUin, item);
    // Media items other than content type 7 describe their media by id, keys, size and md5; type 7
    // passes only its URL.
    if (item.hasMediaContent()) {
      if (item.getContentType() != 7)
      {
        int type = -1;
        String mediaId;
        String wechatImageMessageItemAuthKey;
        // Images for which isWechatImage holds are identified by URL with an auth key and keep
        // their content type; other media use the file id, an empty auth key and type -1.
        if (IMsg.get().isWechatImage(item.getContentType()))
        {
          mediaId = item.getUrl();
          wechatImageMessageItemAuthKey = IMsg.get().getWechatImageMessageItemAuthKey(item);
          type = item.getContentType();
        }
        else
        {
          mediaId = item.getFileId();
          wechatImageMessageItemAuthKey = "";
        }
        selectParams.mediaParam = new CommonSelectFragment_CommonSelectParams.CommonMediaParam(mediaId, item.getMediaName());
        selectParams.mediaParam.setContentType(type);
        selectParams.mediaParam.setFileSize(item.getFileSize());
        selectParams.mediaParam.setMediaKey(item.getMediaKey());
        selectParams.mediaParam.setThumbnailId(item.getThumbnailId());
        selectParams.mediaParam.setThumbnailKey(item.getThumbnailKey());
        // getBytes uses the platform default charset; an empty key gives an empty array.
        selectParams.mediaParam.setAuthKey(wechatImageMessageItemAuthKey.getBytes());
        selectParams.mediaParam.setMd5(item.getMd5());
      }
      else
      {
        selectParams.mediaParam = new CommonSelectFragment_CommonSelectParams.CommonMediaParam(item.getUrl(), "");
      }
    }
    IMsg.get().setForwardMessage(item);
    getActivity().startActivity(ISelectFactory.get().obtainSelectForMsgMultiForward(getActivity(), selectParams, new SelectFactoryConstant.SelectCallback()
    {
      public void onSelect(Activity activity, boolean confirmed, int forwardMode, IContactItem[] items)
      {
        // A null selection forwards nothing.
        if (items == null) {
          return;
        }
        List<User> users = new ArrayList<>();
        SendExtraInfo extraInfo = null;
        // Extra send info is parsed from the picker activity's intent; without an activity it
        // stays null.
        if (activity != null) {
          extraInfo = new SendExtraInfo(IMsg.get().parseRichMessage(activity.getIntent()));
        }
        for (IContactItem contact : items)
        {
          // Type 1 contacts are collected as users for a later send; type 3 items are forwarded at
          // once by item id; all other types are skipped.
          int contactType = contact.getType();
          if (contactType != 1)
          {
            if (contactType == 3)
            {
              // A failed validity check returns from the whole callback, so later contacts and all
              // collected users are not forwarded.
              if (!IMsg.get().checkMessageSendValidity(FavoriteItemViewHolder.this.getActivity(), contact.getItemId())) {
                return;
              }
              IMsg.get().forwardMessage(FavoriteItemViewHolder.this.getActivity(), contact.getItemId(), item, -1L, extraInfo, null);
            }
          }
          else {
            users.add(contact.getUser());
          }
        }
        if (!AppContext2.isEmpty(users))
        {
          // Forward mode 0 or -1 sends one call with all users; any other mode sends one call per
          // user, so 3 users in mode 1 give 3 calls.
          if ((forwardMode != 0) && (forwardMode != -1))
          {
            // forward to each user one by one
            for (User user : users)
            {
              IMsg.get().forwardMessage(FavoriteItemViewHolder.this.getActivity(), new User[] { user }, item, extraInfo, null);
            }
          }
          else
          {
            User[] userArray = users.toArray(new User[users.size()]);
            IMsg.get().forwardMessage(FavoriteItemViewHolder.this.getActivity(), userArray, item, extraInfo, null);
          }
        }
      }
    }));
  }
  
  protected void addToFavorites(ChatMessageItem item)
  {
    CollectionFileEngine.getInstance().addSingleFavoriteItem(item, getActivity(), null);
  }
  
  protected final long getForwardSenderUin()
  {
    WwRichmessage.ForwardMessage message = this.forwardMessage;
    if (message == null) {
      // Callers get 0 when no forwarded message was set.
      return 0L;
    }
    return message.uin;
  }
  
  // cached user name first, then the names carried by the forwarded message
  protected final String getForwardSenderName()
  {
    // Tries the cached display name, then the sender name, then the message name; stays empty when
    // no forwarded message is set.
    String name = "";
    if (this.forwardMessage != null)
    {
      GroupMember userAbstract = IConversation.get().getUserAbstractFromCache(getForwardSenderUin());
      if (userAbstract != null) {
        name = userAbstract.getDisplayName(false, false);
      }
      if (TextUtils.isEmpty(name))
      {
        name = this.forwardMessage.senderName;
        if (TextUtils.isEmpty(name))
        {
          name = this.forwardMessage.name;
          TextUtils.isEmpty(name);
        }
      }
    }
    return StringUtils.emptyIfNull(name);
  }
  
  protected String generateSummary(long senderUin, ChatMessageItem item)
  {
    return String.valueOf(IMsg.get().generateForwardSingleMessageSummaryForMulti(senderUin, item));
  }
  
  protected ChatMessageItem getMessageItem()
  {
    // Subclasses override this to supply the item that forwardMessage2 sends; a null result
    // disables forwarding.
    return null;
  }
  
  public int getExtraType()
  {
    return this.fromTypeExtra;
  }
  
  @Override
  public int getType()
  {
    return -1;
  }
  
  protected View inflateLayout(int layoutId)
  {
    // With a non-null layout the new view is attached to it and the parent layout is returned, not
    // the inflated child.
    return LayoutInflater.from(this.mContext).inflate(layoutId, this.layout);
  }
  
  protected void onClickContent() {}
  
  protected void onCopy() {}
  
  protected void onLongClick2() {}
  
  protected void onPrepare() {}
  
  protected void onResume() {}
  
  @Override
  public void setData(Object o)
  {
    // Data of other types is ignored, keeping the previous forwarded message.
    if ((o instanceof WwRichmessage.ForwardMessage)) {
      this.forwardMessage = ((WwRichmessage.ForwardMessage)o);
    }
  }
  
  public void setExtraType(int type)
  {
    this.fromTypeExtra = type;
  }
  
  public void setMessageInfo(long senderUin, long msgId, long chatId, int contentType, long fileSize)
  {
    // Sets only these five identifiers; the send time and the forwarded message are set
    // separately.
    this.msgId = msgId;
    this.senderUin = senderUin;
    this.chatId = chatId;
    this.contentType = contentType;
    this.fileSize = fileSize;
  }
  
  public void setSelected(boolean selected)
  {
    this.isSelected = selected;
  }
  
  public void setSendTime(long time)
  {
    this.sendTime = time;
  }

  // What the detail list hands its holders: the conversation, whether senders show, and the scene's
  // chat, sender and message type (the holders of a forwarded bundle hand these on); documents open in the holders'
  // own scene (not the alternate one)
  protected long conversationRemoteId = 0L;
  protected boolean showSender = false;
  protected long senderVid = 0L;
  protected int messageType = 0;
  protected boolean alternateDocScene = false;

  public void setConversationId(long conversationId)
  {
    this.conversationRemoteId = conversationId;
  }

  public void setShowSender(boolean showSender)
  {
    this.showSender = showSender;
  }

  public void setSceneParams(long sceneId, long chatId, long senderId, int msgType, long extraId)
  {
    // Stores only chat id, sender id and message type; chatId overwrites the value set by
    // setMessageInfo.
    this.chatId = chatId;
    this.senderVid = senderId;
    this.messageType = msgType;
  }
  
  public Activity getActivity()
  {
    try
    {
      // A context that is not an Activity throws ClassCastException, which is caught so callers
      // get null.
      return (Activity)this.mContext;
    }
    catch (Throwable localThrowable) {}
    return null;
  }
}
