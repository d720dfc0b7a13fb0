/*
 * Holds the binding routine shared by the favorite adapters on top of DivAdapter; subclasses
 * supply newView, getItem, getItemType, getCount and newViewHolder. bindView reads the row's
 * FavoriteViewTag, unwraps a ForwardItem to its message, derives a failed-encryption flag and a
 * sub-type (1 for code, 2 for picture-text), and asks newViewHolder for a holder. It then resets
 * the holder, applies mHolderConfig, sets the data and calls the onBindViewHolder hook. The
 * from-type set here is read by subclasses and passed to the tag on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessages;
import com.tencent.wework.foundation.model.pb.WwRichmessage.RichMessage;
import com.tencent.wework.msg.api.IMsg;

public class FavoriteListBaseAdapter extends DivAdapter
{
   public FavoriteListBaseAdapter(Context context)
   {
      super(context);
   }

   @Override
   protected View newView(int position, ViewGroup parent, int viewType)
   {
      Logger3.d("FavoriteListBaseAdapter", "newView", viewType);

      return null;
   }

   /**
    * Returns true only when there is no row to recycle, so an existing row is always kept and
    * refilled by bindView.
    */
   @Override
   protected boolean needNewView(int position, View convertView, int viewType)
   {
      if (convertView == null)
         return true;

      return false;
   }

   protected FavoriteBaseHolder newViewHolder(Context context, int type, RelativeLayout layout,
         boolean isDecrypt, int subType) {
      return null;
   }

   @Override
   public int getCount()
   {
      return -1;
   }

   @Override
   public Object getItem(int position)
   {
      return null;
   }

   @Override
   public long getItemId(int position)
   {
      return -1;
   }

   /**
    * An empty hook, called last in bindView after the holder has its data.
    */
   protected void onBindViewHolder(FavoriteBaseHolder viewHolder, Object item) {
   }

   @Override
   protected void bindView(View convertView, int position, int viewType) {
      // A row without a tag is skipped entirely.
      if(convertView != null && convertView.getTag() != null) {
         FavoriteViewTag viewTag = (FavoriteViewTag) convertView.getTag();
         int type = getItemType(position);
         // The tag is reset first so that state from the row's previous item does not carry over.
         viewTag.reset();
         Object item = getItem(position);
         // Time, sender and selection flags come from the wrapper; the item is then replaced by
         // the inner ForwardMessage, which is what the sub-type checks and the holder receive.
         if (item instanceof ForwardItem) {

            ForwardItem forwardItem = (ForwardItem) item;

            viewTag.setShowTimeAndSender(forwardItem.isShowTime(), forwardItem.isShowSender());
            viewTag.setSelected(forwardItem.isSelected());
            item = forwardItem.getForwardMessage();
         }
         boolean encryptMessage = false;
         int subType = 0;
         if (item instanceof CollectionFileModel) {
            CollectionFileModel model = (CollectionFileModel)item;
            if (model.firstItem != null) {
               // The flag is set only when the first message is both encrypted and failed to
               // decrypt. The code check comes first, so a code message gets 1 even if it also
               // counts as picture-text.
               encryptMessage = IMsg.get().isEncryptMessage(model.firstItem) && IMsg.get().isEncryptFail(model.firstItem);
               if (IMsg.get().isCodeMessage(model.firstItem)) {
                  subType = 1;
               } else if (IMsg.get().isPicTxtMessage(model.firstItem.getContentType())) {
                  subType = 2;
               }
            }
         }

         if (item instanceof ForwardMessage) {
            ForwardMessage forwardMessage = (ForwardMessage) item;
            RichMessage rich = (RichMessage) forwardMessage.getExtension(WwRichmessage.rICHMESSAGE);
            // A rich-message extension with at least one message is checked only for code; the
            // forwarded-messages extension is consulted only when there is no such rich message,
            // and then only its first message's content type.
            if (rich != null && rich.messages.length > 0) {
               if (IMsg.get().isCodeMessage(rich.messages[0])) {
                  subType = 1;
               }
            } else {
               ForwardMessages fs = (ForwardMessages) forwardMessage.getExtension(WwRichmessage.fORWARDMESSAGES);
               if (fs != null && !AppContext2.isEmpty(fs.messages) && IMsg.get().isPicTxtMessage(fs.messages[0].contenttype)) {
                  subType = 2;
               }
            }
         }
         FavoriteBaseHolder viewHolder = newViewHolder(mContext, type, viewTag.itemLayout, encryptMessage, subType);

         if (viewHolder != null)
         {
            // The tag is bound before the layout check, so a holder without a layout still updates
            // the tag but gets no reset or data.
            viewTag.bindItem(item, type, viewHolder.getViewType(), getFromType());
            if (viewHolder.layout == null)
               return;
            // The holder is reset before the config and data are applied, and onBindViewHolder
            // runs after setData so it sees the filled holder.
            viewHolder.reset();
            viewHolder.setHolderConfig(mHolderConfig);
            viewHolder.setData(item);
            onBindViewHolder(viewHolder, item);
         }
      }
   }

   protected int getItemType(int position)
   {
      return 0;
   }

   private int fromType = 1;

   public void setFromType(int fromType)
   {
      this.fromType = fromType;
   }

   public int getFromType()
   {
      return fromType;
   }
}
