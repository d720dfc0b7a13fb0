/*
 * Dialog2 subclass whose layout has an optional header photo, plus static helpers for showing
 * dialogs. showDialog and show hand their arguments to showCommonDialog, which builds a
 * DialogHelper, fills in the title, close icon, message, three buttons and icon, shows it and
 * records it in DialogUtil.dialogRef. iconDrawable is read in initContentView, so a later
 * setIconDrawable call does not update the photo view by itself. The remaining static helpers
 * delegate to DialogUtil, and showListDialog adapts its item listener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;

public class DialogHelper extends Dialog2 {

    public Drawable iconDrawable = null;
    public DialogHelper(Context context) {
        super(context);
    }

    /**
     * Maps buttonTextMiddle to the positive button, buttonTextBottom to the negative one and
     * buttonTextTop to the neutral one, and passes the fixed width/height type 32767.
     * showMiddleButton becomes the cancel-on-touch-outside flag.
     */
    public static Dialog2 showDialog(Context context, String title,
            CharSequence msg, String buttonTextMiddle, String buttonTextBottom,
            String buttonTextTop, Drawable icon, Drawable closeDrawable,
            View.OnClickListener closeClickListener,
            DialogInterface.OnClickListener clickListener,
            boolean showMiddleButton) {
        return showCommonDialog(context, closeDrawable, closeClickListener, title, msg,
                icon, 32767, buttonTextMiddle, buttonTextBottom,
                buttonTextTop, showMiddleButton, clickListener);
    }

    public static Dialog2 showCommonDialog(Context context, Drawable closeDrawable,
                          View.OnClickListener closeClickListener, String title,
                          CharSequence msg, Drawable icon, int WIDTH_HEIGHT_TYPE,
                          String buttonTextPositive, String buttonTextNegative, String buttonTextNeutral, boolean showMiddleButton,
                          DialogInterface.OnClickListener clickListener) {
        // DialogUtil.beforeShowDialog runs before the dialog is built. Any exception while
        // building or showing it is logged and null is returned, so callers must handle a null
        // result. The same clickListener is attached to all three buttons.
        DialogUtil.beforeShowDialog();
        Dialog2 dialog2 = null;
        try {
            DialogHelper dialog = new DialogHelper(context);
            dialog.setDialogTitle(title);
            dialog.setCloseIcon(closeDrawable, closeClickListener);
            dialog.setMessage(msg);
            dialog.setPositiveButton(buttonTextPositive, clickListener);
            dialog.setNegativeButton(buttonTextNegative, clickListener);
            dialog.setNeutralButton(buttonTextNeutral, clickListener);
            dialog.setContentSize(200, 100);
            dialog.setCanceledOnTouchOutside(showMiddleButton);
            dialog.setWidthHeightType(WIDTH_HEIGHT_TYPE);
            dialog.setIconDrawable(icon);
            dialog.show();
            // A soft reference lets DialogUtil point at the latest dialog without keeping it
            // strongly reachable.
            DialogUtil.dialogRef = new java.lang.ref.SoftReference<>(dialog);
            dialog2 = dialog;
        } catch (Exception e) {
            Logger3.error("CustomDrawableDialog", new Object[]{"showCommonDialog: ", e});
        }
        return dialog2;

    }

    /** {@link #showDialog} under the name its other callers use. */
    public static Dialog2 show(Context context, String title, CharSequence msg, String buttonTextMiddle,
            String buttonTextBottom, String buttonTextTop, Drawable icon, Drawable closeDrawable,
            View.OnClickListener closeClickListener, DialogInterface.OnClickListener clickListener,
            boolean showMiddleButton) {
        return showDialog(context, title, msg, buttonTextMiddle, buttonTextBottom, buttonTextTop, icon,
                closeDrawable, closeClickListener, clickListener, showMiddleButton);
    }

    public static void showProgress(Context context, String message) {
        DialogUtil.showProgress(context, message);
    }

    public static void dismissProgress(Context context) {
        DialogUtil.dismissProgress(context);
    }

    public static AlertDialog2 showConfirmDialog(Context context, String title, CharSequence message,
            String positive, String negative, DialogInterface.OnClickListener listener) {
        return DialogUtil.showConfirmDialog(context, title, message, positive, negative, listener);
    }

    public static InputDialog showInputDialog(Context context, String title, String message, String positive,
            String negative, String hint, String text, int maxLines, InputDialog.InputCallback callback) {
        // The extra DialogUtil parameter between maxLines and callback is passed as null.
        return DialogUtil.showInputDialog(context, title, message, positive, negative, hint, text, maxLines, null,
                callback);
    }

    private PhotoImageView photoIconView = null;
    @Override
    public void initContentView() {
        photoIconView = (PhotoImageView) findViewById(R.id.header_photo);
        photoIconView.setVisibility(View.GONE);
        if (iconDrawable != null) {
            photoIconView.setVisibility(View.VISIBLE);
            photoIconView.setImageDrawable(iconDrawable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_photo_dialog;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    /** Lists the menu items (under the title, if any); the listener hears the tapped one. */
    public static ChoiceDialog showListDialog(Context context, CharSequence title, java.util.List<ListMenuItem> items,
            final ListMenuDialog.OnListItemClickListener listener) {
        // new ArrayList<LabelItem2>(items) compiles only because ListMenuItem is a LabelItem2
        // subtype. The wrapper casts each clicked item back to ListMenuItem and calls the caller's
        // listener directly, so that listener must not be null.
        return DialogUtil.showListDialog(context, title, new java.util.ArrayList<LabelItem2>(items),
                new ChoiceDialog.ListItemClickListener() {
                    @Override
                    public void onListItemClick(LabelItem2 item) {
                        listener.onListItemClick((ListMenuItem) item);
                    }
                });
    }
}
