/*
 * Dialog that adds an optional image and a close button to the base dialog's title, message and
 * buttons. The static show methods configure every part, show the dialog and return it, or log and
 * return null if any step throws. initContentView reads the image and showClose fields stored by
 * the setters, so those take effect only when set before the content is built.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.views.PhotoImageView;

/**
 * 自定义drawable的对话框
 */
public class CustomDrawableDialog extends DialogHelper {

    /**
     * Set through setIconDrawable; while it is null the image view stays hidden.
     */
    public Drawable image = null;

    private PhotoImageView photoView = null;
    private ImageView mClose = null;
    private boolean showClose = false;

    public CustomDrawableDialog(Context context) {
        super(context);
    }

    public static Dialog2 show(Context ctx, Drawable topBtnImg, View.OnClickListener topBtnClick,
                               String title, CharSequence msg, CharSequence subMsg,
                               Drawable imgDrawable, int btnType, String text1, String text2,
                               CharSequence text3, boolean cancelable,
                               DialogInterface.OnClickListener l) {
        DialogUtil.removeAfterDialog();
        CustomDrawableDialog dialog = null;
        try {
            dialog = new CustomDrawableDialog(ctx);
            dialog.setDialogTitle(title);
            dialog.setTopButton(topBtnImg, topBtnClick);
            dialog.setMessage(msg);
            dialog.setSubMessage(subMsg);
            dialog.setPositiveButton(text1, l);
            dialog.setNegativeButton(text2, l);
            dialog.setNeutralButton(text3, l);
            dialog.setContentSize(200, 100);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setButtonType(btnType);
            dialog.setIconDrawable(imgDrawable);
            // This entry point always shows the close button.
            dialog.setShowClose(true);
            dialog.show();
        } catch (Exception e) {
            // Any failure, including one inside show(), drops the dialog and returns null.
            dialog = null;
            Logger3.e(LOG_TAG, new Object[]{"showCommonDialog: ", e});
        }

        return dialog;
    }

    public static Dialog2 show(Context ctx, String title, CharSequence msg, CharSequence subMsg,
                               String text1, String text2, CharSequence text3,
                               Drawable bottomDrawable, Drawable image, View.OnClickListener topBtnClick,
                               DialogInterface.OnClickListener l, boolean cancelable) {
        // Arguments are remapped here: image becomes the top button image, bottomDrawable becomes
        // the picture in the image view, and the button type is fixed at 0x7FFF.
        return show(ctx, image, topBtnClick, title, msg, subMsg, bottomDrawable,
                0x7FFF, text1, text2, text3, cancelable, l);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_body_custom_drawable_layout;
    }

    @Override
    public void initContentView() {
        photoView = (PhotoImageView) this.findViewById(R.id.imageview);
        // Hidden first, so a dialog without an image shows no empty view.
        photoView.setVisibility(View.GONE);
        if (image != null) {
            photoView.setVisibility(View.VISIBLE);
            photoView.setImageDrawable(image);
        }
        mClose = (ImageView) this.findViewById(R.id.close);
        if (showClose) {
            mClose.setVisibility(View.VISIBLE);

            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses; no DialogInterface listener is called.
                    dismiss();
                }
            });
        } else {
            mClose.setVisibility(View.GONE);
        }
    }

    private static final String LOG_TAG = "CustomDrawableWithCloseAndBtnDialog";

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    @Override
    public void setIconDrawable(Drawable img) {
        // Stores the drawable instead of calling the base method, so it appears only through
        // initContentView in the image view.
        this.image = img;
    }
}
