/*
 * Shows one contact's avatar in a PhotoImageView, forwards clicks to the base holder, and dims
 * items that the hosting select screen reports as disabled.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;

class SinglePhotoViewHolder extends ContactItemViewHolder2 {

    public PhotoImageView photoView;

    public SinglePhotoViewHolder(View itemView) {
        super(itemView);
        photoView = (PhotoImageView) itemView;
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClick();
            }
        });
    }

    /**
     * Disabled items get alpha 0.4 with transform alpha ignored; other items get full alpha. If
     * the view's context is not a CommonSelectActivity, the cast throws, the exception is
     * swallowed, and the alpha stays as it was.
     */
    private void updateSelectedAlpha(ContactItem contactItem) {
        if (contactItem == null) {
            return;
        }
        try {
            if (((CommonSelectActivity) itemView.getContext()).isDisabledItem(contactItem)) {
                photoView.setTransformAlphaIgnore(true);
                photoView.setCustomAlpha(0.4F);
            } else {
                photoView.setTransformAlphaIgnore(false);
                photoView.setCustomAlpha(1.0F);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void bind(IContactItem contactItem) {
        bindContact(ContactItem.from(contactItem));
        updateSelectedAlpha(ContactItem.from(contactItem));
    }

    /**
     * Type 2 shows its photo URL, or the default photo resource when that URL is empty.
     */
    public void bindContact(ContactItem contactItem) {
        if (2 == contactItem.mType) {
            String imageUrl = contactItem.getPhotoUrl();
            if (!StringUtil2.isEmpty(imageUrl)) {
                photoView.setContact(imageUrl);
            } else {
                photoView.setImageResource(contactItem.getDefaultPhotoResId());
            }
        } else {
            // Type 5 items with source 0, and type 9 items with a non-empty external name, also
            // put a name as text on the photo view.
            if (5 == contactItem.mType && contactItem.contactInfo != null
                    && contactItem.contactInfo.getSource() == 0) {
                photoView.setText(contactItem.contactInfo.getDisplayName());
            } else if (9 == contactItem.mType
                    && !StringUtils.isEmpty(contactItem.externalName)) {
                photoView.setText(contactItem.externalName);
            }
            String imageUrl = contactItem.getPhotoUrl();
            // When the view already holds this URL, the URL is set again directly. Otherwise the
            // default image replaces the old one before the new URL is set.
            if (StringUtil2.isEqual(photoView.getImageUrl(), imageUrl)) {
                photoView.setContact(imageUrl);
            } else {
                photoView.setImageResource(contactItem.getDefaultPhotoResId());
                photoView.setContact(imageUrl);
            }
        }
    }
}
