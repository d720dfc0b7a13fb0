/*
 * Shows a collected image in a list row as a thumbnail, a fixed type label and a formatted file
 * size. setData chooses one of three loading paths by content type: file-id images, either by
 * thumbnail file id or by full file id with its AES key; chat images fetched with CDN URL, MD5,
 * auth key and AES key; and otherwise a middle-size image by URL and MD5. reset clears all three
 * views, guarding each against a failed lookup.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.api.IMsg;

import java.util.concurrent.atomic.AtomicInteger;

public class FavoriteImageListHolder extends FavoriteListHolder {
    public PhotoImageView imageView = null;
    public TextView typeView = null;
    public TextView sizeView = null;
    /**
     * Last model passed to setData; it is stored before the null check on firstItem.
     */
    CollectionFileModel itemData = null;
    AtomicInteger pendingLoads = new AtomicInteger();
    AtomicInteger requestCounter = new AtomicInteger();

    public FavoriteImageListHolder(Context context, int aid, RelativeLayout parent) {
        super(context, aid, parent);
        inflateLayout(aid);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        this.itemData = (CollectionFileModel) data;
        ChatMessageItem item = this.itemData.firstItem;
        // Without a first item, the views keep whatever reset left.
        if (item == null) {
            return;
        }
        if (this.imageView != null) {
            this.imageView.setCenterFit(false);
            // Computed for every item but used only by the last branch; getFileMessage must be
            // non-null on all three paths.
            String thumbUrl = StringUtils.bytesToString(item.getFileMessage().url);
            if (IMsg.get().isFileIdModePic(item.getContentType())) {
                // One kind loads by thumbnail file id with no key and mode 0; the other by full
                // file id with its AES key and mode 1.
                if (IMsg.get().isFtnPic(item.getContentType())) {
                    this.imageView.setImageByFileId(2131233636, StringUtils.bytesToString(item.getFileMessage().thumbnailFileId), item.getImagePath(), null, 0, item.getFileSize(), item.getImageWidth(), item.getImageHeight(), item.getMd5());
                } else {
                    this.imageView.setImageByFileId(2131233636, StringUtils.bytesToString(item.getFileMessage().fileId), item.getImagePath(), StringUtils.bytesToString(item.getFileMessage().aesKey), 1, item.getFileSize(), item.getImageWidth(), item.getImageHeight(), item.getMd5());
                }
            } else if (IMsg.get().isWechatImage(item.getContentType()) && IMsg.get().isInstanceOfWechatImageMessageItem(item)) {
                this.imageView.setImage(IMsg.get().getWechatCdnLdPicUrl(item), 2131233636, true, true, StringUtils.stringToBytes(IMsg.get().getWechatCdnLdPicMd5(item)), IMsg.get().getWechatAuthKey(item), IMsg.get().getWechatCdnLdPicAeskey(item));
            } else {
                this.imageView.setMiddleImage(thumbUrl, 2131233636, item.getFileMessage().md5);
            }
            // Forces a redraw after the image source changes.
            this.imageView.invalidate();
        }
        if (this.typeView != null) {
            this.typeView.setText(AppContext2.getString(2131823682));
        }
        if (this.sizeView != null) {
            // The size text is the file size as formatted by FileUtil.formatFileSize.
            this.sizeView.setText(FileUtil.formatFileSize(item.getFileSize()));
        }
    }

    @Override
    public int getType() {
        // Fixed type code for image rows.
        return 2;
    }

    @Override
    protected View inflateLayout(int aid) {
        View result = super.inflateLayout(aid);
        this.imageView = (PhotoImageView) this.layout.findViewById(2131298164);
        this.typeView = (TextView) this.layout.findViewById(2131299729);
        this.sizeView = (TextView) this.layout.findViewById(2131299746);
        this.layout.setTag(this);
        return result;
    }

    @Override
    public void reset() {
        // Each view is null-checked because findViewById returns null for an id missing from the
        // layout.
        if (this.imageView != null) {
            this.imageView.setImage(null, null);
        }
        if (this.typeView != null) {
            this.typeView.setText(null);
        }
        if (this.sizeView != null) {
            this.sizeView.setText(null);
        }
    }
}
