/*
 * Backs a detail list whose rows are forwarded messages, each wrapped in a ForwardItem.
 * setForwardMessages wraps the messages, adjusts time, sender and selection flags between
 * neighbours, and refreshes. getItemType returns the message's content type, which the base
 * class's bindView passes to newViewHolder. That method reuses the holder kept as the row layout's
 * tag when type and sub-type match; otherwise it builds one through FavoriteItemViewHolderFactory
 * and copies this adapter's scene parameters, conversation id and sender flag into it. Holders
 * pick up those values only when they are created, so set them before the list binds.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDetailListAdapter extends FavoriteListBaseAdapter
{
   private String TAG = "FavoriteDetailListAdapter";

   public FavoriteDetailListAdapter(Context context)
   {
      super(context);
      chatId = 0;
      msgType = 0;
      senderId = 0;
      sceneId = 0;
      extraId = 0;
   }

   /**
    * The item view is stored as its root view's tag because bindView reads that tag back and casts
    * it to FavoriteViewTag.
    */
   @Override
   protected View newView(int position, ViewGroup parent, int viewType)
   {
      FavoriteDetailItemView v = new FavoriteDetailItemView(mContext);
      v.mRootView.setTag(v);
      return v.mRootView;
   }

   @Override
   public FavoriteBaseHolder newViewHolder(Context context, int type, RelativeLayout layout,
         boolean isDecrypt, int subType)
   {
      // getPosition holds the sub-type the factory stored, not a list index. For example, a row
      // that was bound as type 6 with sub-type 0 keeps its holder for another type 6, sub-type 0
      // item, but a type 9 item empties the layout and gets a new holder.
      if(layout != null && layout.getTag() != null)
      {
         FavoriteItemViewHolder oldHolder = (FavoriteItemViewHolder)layout.getTag();
         if (oldHolder.getType() == type && oldHolder.getPosition() == subType)
         {
            Logger3.d(TAG, "getViewHolder use old");
            return oldHolder;
         }
         layout.removeAllViews();
      }

      Logger3.d(TAG, "getViewHolder use new");
      FavoriteItemViewHolder itemHolder = FavoriteItemViewHolderFactory.createFavoriteHolder(context, type, layout, subType, batchMode, getSceneType());
      itemHolder.setFromType(getFromType());
      // Only from-type 7 uses the scene id given to setSceneParams; every other from-type gets the
      // fixed scene (9, 0).
      if (getFromType() != 7)
      {
         itemHolder.setUserSceneType(new UserSceneType(9, 0));
      }
      else
      {
         itemHolder.setUserSceneType(new UserSceneType(sceneId));
      }
      itemHolder.setConversationId(conversationId);
      itemHolder.setShowSender(showSender);
      itemHolder.setSceneParams(sceneId, chatId, senderId, msgType, extraId);

      return itemHolder;
   }

   /**
    * Only stores the values; they reach holders created after this call.
    */
   public void setSceneParams(long sceneId, long chatId, long senderId, int msgType, long extraId)
   {
      this.chatId = chatId;
      this.msgType = msgType;
      this.senderId = senderId;
      this.sceneId = sceneId;
      this.extraId = extraId;
   }

   protected int getSceneType()
   {
      return 0;
   }

   @Override
   public Object getItem(int position)
   {
      // A position past the end yields null instead of throwing.
      if (mDataList.size() > position)
      {
         return mDataList.get(position);
      }
      return null;
   }

   @Override
   public long getItemId(int position)
   {
      return 0;
   }

   /**
    * The forward message's content type serves as the view type and as the factory's switch key.
    */
   @Override
   protected int getItemType(int position)
   {
      ForwardItem forwardItem = (ForwardItem)getItem(position);
      return forwardItem.getForwardMessage().contenttype;
   }

   @Override
   public int getCount()
   {
      if(mDataList == null)
         return 0;
      return mDataList.size();
   }

   private long chatId = 0;
   private long extraId = 0;
   private int msgType = 0;
   private long senderId = 0;
   private long sceneId = 0;
   private boolean batchMode = false;

   public void setShowSender(boolean isShow){showSender = isShow;}
   private boolean showSender = false;

   /**
    * The flag reaches the factory as showSelection for new holders only; a holder reused for the
    * same type and sub-type keeps the value it was built with.
    */
   public void setBatchMode(boolean batchMode)
   {
      this.batchMode = batchMode;
      this.notifyDataSetChanged();
   }

   public void setForwardMessages(final List<ForwardMessage> messages, int fromType)
   {
      // The from-type is set before the emptiness check, so it changes even when the rows are left
      // as they were.
      setFromType(fromType);
      // An empty message list returns early and keeps the previous rows.
      if (AppContext2.isEmpty(messages))
         return;
      mDataList.clear();
      ForwardItem pItem = null;
      for (final ForwardMessage forwardMessage : messages)
      {
         ForwardItem item = new ForwardItem();
         item.setUserId(forwardMessage.uin);

         item.setForwardMessage(forwardMessage);
         // Equality is decided by ForwardItem. With three equal items A, B, C: A and B end with
         // showTime false and showSender true, B and C are unselected, and C, as the last item, is
         // reset below.
         if (item.equals(pItem))
         {
            pItem.setShowTime(false);
            pItem.setShowSender(true);
            item.setSelected(false);
         }
         mDataList.add(item);
         pItem = item;
      }

      // The last item always hides both time and sender, whatever the loop set on it.
      if (pItem != null) {
         pItem.setShowTime(false);
         pItem.setShowSender(false);
      }
      this.notifyDataSetChanged();
   }

   protected List<ForwardItem> mDataList = new ArrayList<ForwardItem>(); //view绑定默认到当前对象数据上

   private long conversationId;

   public void setConversationId(long conversationId) {
      this.conversationId = conversationId;
   }
}
