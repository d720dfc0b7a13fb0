/*
 * Backs the favorite card list, one CollectionFileModel per row. setItems replaces the rows and
 * refreshes. getItemType returns the model's content type, which the base class's bindView passes,
 * with its encryption flag and sub-type, to newViewHolder. That method keeps the holder already in
 * the row layout when type and sub-type match; otherwise it empties the layout and builds a card
 * holder with FavoriteItemViewHolderFactory.createListHolder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

//扩展收藏卡片适配器
public class FavoriteListAdapter extends FavoriteListBaseAdapter {
   private String TAG = "FavoriteListAdapter";
   public FavoriteListAdapter(Activity context)
   {
      super(context);
   }

   @Override
   protected View newView(int position, ViewGroup parent, int viewType)
   {
      FavoriteListItemView v = new FavoriteListItemView(mContext);
      v.mRootView.setTag(v);
      return v.mRootView;
   }

   @Override
   public FavoriteBaseHolder newViewHolder(Context context, int type, RelativeLayout layout,
         boolean isDecrypt, int subType)
   {
      if(layout != null && layout.getTag() != null)
      {
         // The layout's tag is expected to be a FavoriteListHolder. The old holder is kept only
         // when both the list type and the stored sub-type match; otherwise its views are removed
         // before a new holder fills the same layout.
         FavoriteListHolder listHolder = (FavoriteListHolder)layout.getTag();
         if (listHolder.getType() == type && listHolder.getPosition() == subType)
         {
            Logger3.d(TAG, "getViewHolder use old");
            return listHolder;
         }
         layout.removeAllViews();
      }

      Logger3.d(TAG, "getViewHolder use new");
      return FavoriteItemViewHolderFactory.createListHolder(context, type, layout, isDecrypt, subType);
   }

   @Override
   public int getCount()
   {
      if(mDataList == null)
         return 0;
      return mDataList.size();
   }

   @Override
   public Object getItem(int position)
   {
      if(mDataList == null)
         return null;
      if (mDataList.size() > position)
      {
         return mDataList.get(position);
      }
      return null;
   }

   @Override
   public long getItemId(int position)
   {
      // The model's localId serves as the row id.
      CollectionFileModel model = (CollectionFileModel)getItem(position);
      return model.localId;
   }

   @Override
   protected int getItemType(int position)
   {
      CollectionFileModel model = (CollectionFileModel)getItem(position);
      return model.contentType;
   }

   protected List<CollectionFileModel> mDataList = new ArrayList<CollectionFileModel>(1); //view绑定默认到当前对象数据上

   /**
    * The caller's elements are copied into this adapter's own list, so later changes to the
    * caller's list do not change the rows. A null list leaves the adapter empty.
    */
   public void setItems(List<CollectionFileModel> list) {
      if(mDataList == null)
         mDataList = new ArrayList<CollectionFileModel>();
      mDataList.clear();
      if(list != null)
         mDataList.addAll(list);
      this.notifyDataSetChanged();
   }
}
