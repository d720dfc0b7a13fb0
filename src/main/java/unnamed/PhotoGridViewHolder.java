/*
 * View holder whose item view is itself the PhotoImageView, so the constructor casts itemView and
 * fails for any other view type. A tap forwards getAdapterPosition to the clickListener the
 * adapter assigned on bind, and does nothing while none is set.
 */
package unnamed;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.views.PhotoImageView;

class PhotoGridViewHolder extends ViewHolder {
    public PhotoImageView photoView;
    public PhotoGridAdapter.OnItemClickListener clickListener;

    public PhotoGridViewHolder(View itemView) {
        super(itemView);
        this.photoView = (PhotoImageView) itemView;
        this.photoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotoGridViewHolder.this.clickListener != null) {
                    PhotoGridViewHolder.this.clickListener.onItemClick(PhotoGridViewHolder.this.getAdapterPosition());
                }
            }
        });
    }
}
