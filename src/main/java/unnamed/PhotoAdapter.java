/*
 * Shows images from URL strings in a list built on ItemAdapter. A PhotoItem is a type-1 row whose
 * data is the URL. onCreateViewHolder inflates a row only for that type, the holder installs a
 * single image view for it, and binding loads the row's URL into that view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.PhotoImageView;

public class PhotoAdapter extends ItemAdapter {
    public static class PhotoItem extends ListItem<String> {
        /**
         * The argument is stored unchanged as the row's data and read back as the image URL.
         */
        public PhotoItem(String phoneItem) {
            type = 1;
            data = phoneItem;
        }
    }

    public static class PhotoViewHolder extends BaseViewHolder2 {
        public PhotoViewHolder(View itemView, ItemAdapter adapter, int type) {
            super(itemView, adapter, type);
            if (type == 1) {
                installView(R.id.pq);
            }
        }

        /**
         * Rows whose type is not 1 are left untouched; type-1 rows must be PhotoItem instances for
         * the cast below.
         */
        public void bindItem(ListItem item) {
            if (item.type == 1) {
                String url = ((PhotoItem) item).getData();
                PhotoImageView photoImageView = (PhotoImageView) getView(R.id.pq);
                photoImageView.setImage(url, 2131232106, false, true, null);
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        ((PhotoViewHolder) holder).bindItem(mList.get(position));
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int type) {
        // Only type 1 has a layout here; null is returned for every other type.
        if (type != 1) {
            return null;
        } else {
            return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493449, parent, false), this, type);
        }
    }
}
