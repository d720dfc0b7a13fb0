/*
 * Shows a favorited file as a list row: an icon chosen from the file name, the name ellipsized to
 * fit, and the formatted file size. All of them come from the model's first item, whose content is
 * the file name. inflateLayout, called from the constructor, finds the three views, and reset puts
 * back the default icon and clears both texts.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;

public class FavoriteMediaListHolder extends FavoriteListHolder
{
    public ImageView fileIconView;
    public TextView fileNameText;
    public TextView fileSizeText;
    
    public FavoriteMediaListHolder(final Context context, final int viewType, final RelativeLayout relativeLayout) {
        super(context, viewType, relativeLayout);
        this.fileIconView = null;
        this.fileNameText = null;
        this.fileSizeText = null;
        this.inflateLayout(viewType);
    }
    
    @Override
    public void setData(final Object data) {
        super.setData(data);
        // data must be a non-null CollectionFileModel. A model with no first item leaves the row
        // as the base class set it.
        final ChatMessageItem firstItem = ((CollectionFileModel)data).firstItem;
        if (firstItem == null) {
            return;
        }
        // A null content gives an empty name, which still goes to the icon lookup.
        String fileName = "";
        if (firstItem.getContent() != null) {
            fileName = firstItem.getContent().toString();
        }
        final int popFileTypeImageResource = CollectionFileModel.getPopFileTypeImageResource(fileName);
        if (this.fileIconView != null) {
            this.fileIconView.setImageResource(popFileTypeImageResource);
        }
        if (this.fileNameText != null) {
            // The ellipsized result is copied into a plain String before it is displayed.
            final CharSequence ellipsizedName = (CharSequence)FileUtil.ellipsizeFileName(fileName, this.fileNameText.getPaint(), this.fileNameText.getTextSize(), 250, 1);
            this.fileNameText.setText(new StringBuilder(ellipsizedName).toString());
        }
        if (this.fileSizeText != null) {
            final String fileSize = FileUtil.formatFileSize(firstItem.getFileSize());
            this.fileSizeText.setText(fileSize);
        }
    }
    
    @Override
    public int getType() {
        return 5;
    }
    
    @Override
    protected View inflateLayout(final int viewType) {
        final View inflateLayout = super.inflateLayout(viewType);
        this.fileIconView = (ImageView)this.layout.findViewById(2131299804);
        this.fileNameText = (TextView)this.layout.findViewById(2131299729);
        this.fileSizeText = (TextView)this.layout.findViewById(2131299746);
        this.layout.setTag(this);
        return inflateLayout;
    }
    
    @Override
    public void reset() {
        // Each view is null-checked, so reset works even before inflateLayout has found them.
        if (this.fileIconView != null) {
            this.fileIconView.setImageResource(2131235952);
        }
        if (this.fileNameText != null) {
            this.fileNameText.setText(null);
        }
        if (this.fileSizeText != null) {
            this.fileSizeText.setText(null);
        }
    }
}
