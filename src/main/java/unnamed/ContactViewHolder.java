/*
 * Caches a contact row's sub-views together with the id of the contact it shows, so an update
 * dispatched for a CloudDiskEntry redraws the row only while it still shows that same contact.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

class ContactViewHolder extends WeakViewHandle.AbstractBoundView {
    public PhotoImageView avatarView;
    public TextView infoView;
    public long id;
    public TextView nameView;
    public View selectView;
    public TextView subtitleView;

    ContactViewHolder() {
    }

    @Override
    public void dispatch(Object boundObject) {
        // The bound object must be a CloudDiskEntry; the cast fails for anything else.
        updateIfSameId((CloudDiskEntry) boundObject);
    }

    public void updateIfSameId(CloudDiskEntry contact) {
        // A recycled row whose id now belongs to another contact ignores the update.
        if (contact.proto.id == this.id) {
            bindContact(contact);
        }
    }

    public void bindContact(CloudDiskEntry contact) {
        this.avatarView.setContact(contact.photoUrl, contact.getDefaultPhotoRes());
        this.nameView.setText(contact.displayName);
        // An empty corpName hides the subtitle, so it takes no space. corpName
        // must not be null.
        if (contact.corpName.length() > 0) {
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setText(contact.corpName);
        } else {
            this.subtitleView.setVisibility(View.GONE);
        }
        this.infoView.setText(contact.getTypeLabel());
    }
}
