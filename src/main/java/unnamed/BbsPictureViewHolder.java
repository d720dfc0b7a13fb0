/*
 * Wraps one PhotoImageView cell. The constructor wires click and long click to the adapter's
 * listener with the cell's current position. loadPicture fills the view either from a file
 * thumbnail id or from a picture URL. A drawable returned at once is shown immediately, and one
 * delivered later through ImageCallback is shown and then followed by a refresh of the adapter set
 * on each bind.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPictureInfo;

class BbsPictureViewHolder extends RecyclerView.ViewHolder {

    /**
     * Same object as itemView, cast once; the adapter always creates the cell as a PhotoImageView.
     */
    PhotoImageView photoView;
    BbsPictureAdapter adapter;

    public BbsPictureViewHolder(View itemView, final BbsPictureAdapter.ItemClickListener listener) {
        super(itemView);
        photoView = (PhotoImageView) itemView;
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at click time, so the index reflects moves since
                    // binding; RecyclerView may report NO_POSITION (-1) when the holder has no
                    // current position.
                    listener.onItemClick(BbsPictureViewHolder.this.itemView, getAdapterPosition());
                }
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(BbsPictureViewHolder.this.itemView, getAdapterPosition());
                }
                // Returning true consumes the long press, so the plain click handler does not also
                // fire.
                return true;
            }
        });
    }

    public void loadPicture(BBSPictureInfo pictureInfo) {
        // Type 1 marks a file-id picture, the same value buildPictureInfos sets; the thumbnail id
        // bytes are turned into a string for the cache, while any other type loads picUrl.
        if (PostUtils.isFilePicture(pictureInfo.type)) {
            //文件类型图片的缩略图
            BitmapDrawable bitmapDrawable = BitmapCache2.getInstance().loadFileBitmap(StringUtils.bytesToString(pictureInfo.fileidThum),
                    0L, null, 0, null, null, null, null, new ImageCallback() {
                        @Override
                        public void onCallBack(Object tag, int requestId, BitmapDrawable bitmapDrawable) {
                            if (bitmapDrawable == null) {
                                return;
                            }
                            photoView.setImageDrawable(bitmapDrawable);
                            if (adapter != null) {
                                // A late image refreshes the whole adapter, not only this
                                // position.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
            );
            if (bitmapDrawable != null) {
                photoView.setImageDrawable(bitmapDrawable);
            }
        } else {
            BitmapDrawable bitmapDrawable = BitmapCache2.getInstance().loadBitmap(pictureInfo.picUrl,
                    1, null, new ImageCallback() {
                        @Override
                        public void onCallBack(Object tag,
                                               int requestId, BitmapDrawable bitmapDrawable) {
                            if (bitmapDrawable == null) {
                                return;
                            }
                            photoView.setImageDrawable(bitmapDrawable);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
            );
            if (bitmapDrawable != null) {
                photoView.setImageDrawable(bitmapDrawable);
            }
        }
    }

}
