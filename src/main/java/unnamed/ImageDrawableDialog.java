/*
 * Dialog2 whose layout holds a single image view. The view is shown with imageDrawable only when
 * that drawable is set before initContentView runs, and is hidden otherwise. setImageDrawable just
 * stores the drawable and does not touch a view that was already set up.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ImageDrawableDialog extends Dialog2 {

    public Drawable imageDrawable = null;

    public ImageDrawableDialog(Context context) {
        super(context);
    }

    private ImageView mImageView = null;
    @Override
    public void initContentView() {
        mImageView = (ImageView) findViewById(R.id.dialog_img);
        mImageView.setVisibility(View.GONE);
        if (imageDrawable != null) {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_informde_image_dialog;
    }

    public void setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
    }
}
