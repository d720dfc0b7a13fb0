/*
 * List adapter that shows each entry's picture. createItemView inflates the same layout resource
 * that MediaGridAdapter uses and attaches a PictureViewHolder, and bindItemView resets the holder
 * and then loads the first chat message's image path. Rows whose entry, first message or path is
 * missing stay hidden after reset.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

public class PictureListAdapter extends MessageListAdapter {
    public PictureListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(this.mContext).inflate(2131495597, null);
        itemView.setTag(new PictureViewHolder(itemView));
        return itemView;
    }

    @Override
    protected void bindItemView(View view, int position, int type) {
        if (!(view.getTag() instanceof PictureViewHolder)) {
            Logger3.error("MyPictureGridListAdapter", new Object[]{"bindView", "invalid view Tag"});
            return;
        }
        PictureViewHolder pictureViewHolder = (PictureViewHolder) view.getTag();
        // reset hides the photo, so it has to come before setPhoto, which shows the view only for
        // a non-empty path.
        pictureViewHolder.reset();
        CollectionFileModel message = getMessage2(position);
        if (message != null) {
            ChatMessageItem chatMessageItem = message.firstItem;
            if (chatMessageItem == null) {
                return;
            }
            chatMessageItem.getFileMessage();
            if (StringUtils.isEmpty("")) {
                this.mContext.getResources().getString(2131823682);
            }
            pictureViewHolder.setPhoto(chatMessageItem.getImagePath());
        }
    }

    class PictureViewHolder {
        private PhotoImageView mPhotoView = null;
        private View mCoverView = null;
        private TextView mTextView = null;

        /**
         * These three ids are the same ones MediaViewHolder looks up, since both work on the same
         * layout.
         */
        public PictureViewHolder(View view) {
            this.mPhotoView = (PhotoImageView) view.findViewById(2131300469);
            this.mTextView = (TextView) view.findViewById(2131304797);
            this.mCoverView = view.findViewById(2131300774);
        }

        /**
         * An empty path leaves the photo view hidden with its old image.
         */
        public void setPhoto(String path) {
            if (!StringUtils.isEmpty(path)) {
                this.mPhotoView.setImage(path, null);
                this.mPhotoView.setVisibility(View.VISIBLE);
            }
        }

        public void reset() {
            this.mPhotoView.setVisibility(View.GONE);
            this.mTextView.setText("");
            this.mTextView.setVisibility(View.GONE);
            this.mCoverView.setVisibility(View.GONE);
        }
    }
}
