/*
 * Holder whose whole item view is a MultiPhotoImageView: bind passes the item's photoUrl to it,
 * and a tap on the photo is forwarded as an item click through the base holder's listener.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.views.MultiPhotoImageView;

class PhotoViewHolder extends ContactRecyclerViewHolder {
    public MultiPhotoImageView photoView;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        this.photoView = (MultiPhotoImageView) itemView;
        this.photoView.setOnClickListener(v -> PhotoViewHolder.this.onPhotoClick(v));
    }

    private void onPhotoClick(View v) {
        notifyItemClick();
    }

    @Override
    public void bind(ContactRecyclerItem item) {
        bindPhoto(item);
    }

    public void bindPhoto(ContactRecyclerItem item) {
        this.photoView.setContact(item.photoUrl);
    }
}
