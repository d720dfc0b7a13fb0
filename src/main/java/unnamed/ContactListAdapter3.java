/*
 * Binds contact rows and section headers for a sectioned list of ContactListItem3 entries. The
 * overridden hooks build a row or header view and fill a row from its wrapped ContactItem.
 * ContactViewHolder caches the row's child views, so binding only sets text, visibility and the
 * photo. Each bind first resets the recycled holder, then shows the title and detail only when
 * they are non-empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;

public class ContactListAdapter3 extends SectionedListAdapter<ContactListItem3> {
    /**
     * Rows with no wrapped ContactItem, and holders of any other type, are left untouched. The
     * holder is reset before filling because a recycled holder still carries the previous row's
     * text and visibility.
     */
    @Override
    protected void bindViewHolder(ItemHolder holder, ContactListItem3 boxedItem, int boxedPos, int viewType) {
        ContactItem contactItem = boxedItem.contactItem;
        if (contactItem == null) {
            return;
        }
        if (!(holder instanceof ContactViewHolder)) {
            return;
        }
        ContactViewHolder actualHolder = (ContactViewHolder) holder;
        CharSequence detail;
        actualHolder.reset();
        actualHolder.setTitle(contactItem.getTitle(false), 0, contactItem.getKeyword());
        // A custom detail takes precedence over the formatted detail field. A null result becomes
        // empty text, which setDetail leaves hidden.
        if (contactItem.isCustomDetail) {
            detail = contactItem.getCustomDetail(null);
        } else {
            detail = contactItem.formatDetail(contactItem.getDetailField());
        }
        if (detail == null) {
            detail = "";
        }
        actualHolder.setDetail(detail);
        // avatar

        String photoUrl = contactItem.getPhotoUrl();
        // Department entries and person entries pass different default resource ids to setContact
        // along with the photo URL.
        actualHolder.photoView.setContact(photoUrl, boxedItem.isDepartment() ?
                2131231920 :
                2131231918);
    }

    /**
     * Inflated with a null parent, so layout parameters declared on the XML root are not applied
     * here. Detail text is cut in the middle, and the avatar is forced fully opaque.
     */
    protected ItemHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(2131493917, null);
        ContactViewHolder holder = new ContactViewHolder(root);
        holder.detailView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        holder.photoView.setCustomAlpha(1f);
        return holder;
    }

    /**
     * Inflated against the parent without attaching it, so the parent's layout params apply. The
     * layout root must be a TextView, or the cast throws ClassCastException.
     */
    protected TextView createHeaderView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(2131493831, parent, false);
        return (TextView) root;
    }

    /**
     * Caches the row's child views, which are looked up once for each inflated row.
     */
    class ContactViewHolder extends ItemHolder {
        private MiddleEllipsizeTextView titleView;
        private TextView detailView;
        public PhotoImageView photoView;
        private ImageView iconView;
        private TextView tagView;
        private ImageView badgeView;

        public ContactViewHolder(View root) {
            super(root);

            titleView = (MiddleEllipsizeTextView) root.findViewById(2131304808);
            detailView = (TextView) root.findViewById(2131304778);
            photoView = (PhotoImageView) root.findViewById(2131296269);
            iconView = (ImageView) root.findViewById(2131303133);
            tagView = (TextView) root.findViewById(2131300702);
            badgeView = (ImageView) root.findViewById(2131298090);
        }

        /**
         * Sets the title with a total count of 0 and the highlight keyword. A null or empty title
         * leaves the view hidden, as reset left it.
         */
        public void setTitle(CharSequence title, int totalCount, CharSequence keyword) {
            if (title != null && title.length() > 0) {
                titleView.setText(title, totalCount, 2131235203, keyword);
                titleView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Blanks the title and detail and hides every optional child, so a row bound after another
         * never shows stale content.
         */
        public void reset() {
            titleView.setText(null);
            detailView.setText(null);
            iconView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
            tagView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        }

        /**
         * Shows the detail only for non-empty text; otherwise it stays hidden from reset.
         */
        public void setDetail(CharSequence detail) {
            if (detail != null && detail.length() > 0) {
                detailView.setText(detail);
                detailView.setVisibility(View.VISIBLE);
            }
        }
    }
}
