/*
 * Extends the image-and-close dialog with an extra text button. show configures the same parts as
 * the parent's show, plus the button text and listener, which setTextButton only stores. bindView
 * looks the button up in this dialog's layout. After the parent's setup, initContentView gives the
 * button its text, makes it visible and attaches the listener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Description:自定义图片，X号关闭和按钮的对话框
 */
public class CustomDrawableTextButtonDialog extends CustomDrawableDialog {

    private static final String LOG_TAG = "CustomDrawableWithCloseAndBtnWithTxtBtnDialog";

    TextView textButton = null;
    /**
     * With this empty default the text button keeps the state its layout declares.
     */
    String textButtonText = "";
    View.OnClickListener textButtonListener = null;

    public CustomDrawableTextButtonDialog(Context context) {
        super(context);
    }

    public static Dialog2 show(Context ctx, Drawable topBtnImg, View.OnClickListener topBtnClick,
                               String title, CharSequence msg, CharSequence subMsg,
                               Drawable imgDrawable, int btnType, String text1, String text2,
                               CharSequence text3, boolean cancelable,
                               DialogInterface.OnClickListener l, String txtBtn, View.OnClickListener txtBtnClickListener) {
        DialogUtil.removeAfterDialog();
        CustomDrawableTextButtonDialog dialog = null;
        try {
            dialog = new CustomDrawableTextButtonDialog(ctx);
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
            dialog.setShowClose(true);
            dialog.setTextButton(txtBtn, txtBtnClickListener);
            dialog.show();
        } catch (Exception e) {
            dialog = null;
            Logger3.e(LOG_TAG, new Object[]{"showCommonDialog: ", e});
        }

        return dialog;
    }

    public static Dialog2 show(Context ctx, String title, CharSequence msg, CharSequence subMsg,
                               String text1, String text2, CharSequence text3,
                               Drawable bottomDrawable, Drawable image, View.OnClickListener topBtnClick,
                               DialogInterface.OnClickListener l, boolean cancelable, String txtBtn, View.OnClickListener txtBtnClickListener) {
        // Same remapping as the parent's short overload: image goes to the top button,
        // bottomDrawable to the image view, and the button type is 0x7FFF.
        return show(ctx, image, topBtnClick, title, msg, subMsg, bottomDrawable,
                0x7FFF, text1, text2, text3, cancelable, l, txtBtn, txtBtnClickListener);
    }

    private void bindTextButton(String text, View.OnClickListener clickListener) {
        // Needs bindView to have found the button first. With empty text nothing is changed, so
        // the button keeps its layout visibility.
        if (textButton != null && !StringUtils.isEmpty(text)) {
            textButton.setVisibility(View.VISIBLE);
            textButton.setText(text);
            // When the listener is null, none is attached.
            if (clickListener != null) {
                textButton.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_body_custom_drawable_with_text_button_layout;
    }

    public void setTextButton(String text, View.OnClickListener listener) {
        textButtonText = text;
        textButtonListener = listener;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        // Runs after the parent's image and close setup, using the values stored by setTextButton.
        bindTextButton(textButtonText, textButtonListener);
    }


    @Override
    protected void bindView() {
        super.bindView();
        // Looked up after super.bindView; bindTextButton does nothing while this field is null.
        textButton = ((TextView) findViewById(R.id.btn_text));

    }
}
