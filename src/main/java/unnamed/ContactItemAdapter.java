/*
 * Shows one contact row: createViewHolder inflates a fixed layout, and bindViewHolder copies the
 * stored photo URL into a PhotoImageView and the display name into a TextView. The setters only
 * store fields, so a change reaches the screen on the next bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

public class ContactItemAdapter extends PaddedAdapter
{
    private String displayName;
    private String photoUrl;
    
    @Override
    protected void bindViewHolder(final ViewHolderBase holder) {
        final PhotoImageView iconView = (PhotoImageView)holder.view(2131302438);
        final TextView nameView = (TextView)holder.view(2131301986);
        iconView.setContact(this.photoUrl);
        nameView.setText(this.displayName);
    }
    
    /**
     * Sets both fields; the order of the two calls does not matter, since each one only stores a
     * value.
     */
    public void setContact(final String photoUrl, final String displayName) {
        this.setPhotoUrl(photoUrl);
        this.setDisplayName(displayName);
    }
    
    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }
    
    @Override
    protected ViewHolderBase createViewHolder(final ViewGroup parent) {
        return new ViewHolderBase(LayoutInflater.from(parent.getContext()).inflate(2131494104, parent, false));
    }

    public void setPhotoUrl(final String url) {
        this.photoUrl = url;
    }
}
