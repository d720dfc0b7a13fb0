/*
 * Feeds a RecyclerView with one center-cropped picture cell per BBSPictureInfo. setPictures
 * replaces the whole list and refreshes it, and onCreateViewHolder builds a bare PhotoImageView
 * cell. onBindViewHolder hands the picture to BbsPictureViewHolder for loading and gives the
 * holder a back reference, so images that arrive late can refresh the list. Clicks travel from the
 * holder through innerListener to whichever listener is set at that moment.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPictureInfo;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * BBS帖子图片多图部分的Adapter
 */
public class BbsPictureAdapter extends RecyclerView.Adapter<BbsPictureViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);
    }

    private LinkedList<BBSPictureInfo> pictureList = new LinkedList<>();
    private ItemClickListener itemListener;

    /**
     * Holders keep this fixed forwarder rather than itemListener itself, so a listener set or
     * replaced after cells exist still receives clicks; with none set, clicks are dropped.
     */
    private ItemClickListener innerListener = new ItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            if (itemListener != null) {
                itemListener.onItemClick(itemView, position);
            }
        }

        @Override
        public void onItemLongClick(View itemView, int position) {
            if (itemListener != null) {
                itemListener.onItemLongClick(itemView, position);
            }
        }
    };

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public BbsPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoImageView imageView = new PhotoImageView(parent.getContext(), null);
        imageView.setBackgroundResource(R.color.bg_single_pic);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell is PHOTO_SIZE high and PHOTO_SIZE + ITEM_SPACING wide, plus ITEM_SPACING of
        // right margin; with 100 and 4, a cell would be 104 wide and take 108 of the row.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(PhotoGridAdapter.PHOTO_SIZE + PhotoGridAdapter.ITEM_SPACING, PhotoGridAdapter.PHOTO_SIZE);
        params.rightMargin = PhotoGridAdapter.ITEM_SPACING;
        imageView.setLayoutParams(params);
        return new BbsPictureViewHolder(imageView, innerListener);
    }

    @Override
    public void onBindViewHolder(BbsPictureViewHolder holder, int position) {
        BBSPictureInfo pictureInfo = pictureList.get(position);
        // The holder needs the adapter to call notifyDataSetChanged when an image arrives after
        // binding.
        holder.adapter = this;
        holder.photoView.setDefaultClickedMask(true);
        holder.loadPicture(pictureInfo);
    }

    /**
     * Null just empties the list; the array's elements are copied in, so reassigning array slots
     * later does not reach the adapter.
     */
    public void setPictures(BBSPictureInfo[] pictures) {
        pictureList.clear();
        if (pictures != null) {
            pictureList.addAll(Arrays.asList(pictures));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pictureList.size();
    }
}
