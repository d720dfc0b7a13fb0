/*
 * A ProgressDialog whose whole content is a custom view, inflated in the constructor, holding a
 * message, a spinner, a dot animation and an icon. create() switches to the dot style and makes
 * the dialog fully non-cancelable, while createWithCancelable keeps the spinner and leaves
 * back-press cancelling to the caller. setCancelable is overridden so that cancelling by an
 * outside touch follows the same flag. Back presses go first to an optional OnBackPressedListener.
 * Because init sets the view fields in the constructor, setMessage and the style methods can be
 * used before the dialog is shown.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wework.common.views.WaitingDotView;

public class LoadingDialog extends ProgressDialog {
    private Context mContext;
    private View mContentView;
    private TextView mMsg;
    private WaitingDotView dotView;
    private ProgressBar mLoadingIcon;
    private ImageView iconView;
    /**
     * When set and returning true, it consumes the back press and the dialog stays open.
     */
    OnBackPressedListener onBackListener = null;

    /**
     * The setCancelable(false) override already turns off cancelling by outside touch, so the
     * explicit call after it only repeats that.
     */
    public static LoadingDialog create(Context context, CharSequence msg, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context,R.style.LoadingDialog);
        dialog.setMessage(msg);
        dialog.configureDotStyle();
        dialog.setCancelable(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.setCanceledOnTouchOutside(false);

        DialogUtil.prepare(dialog);
        return dialog;
    }

    /**
     * Outside touch is turned off after setCancelable, so with cancelabled true the back key
     * cancels but a tap outside does not.
     */
    public static LoadingDialog createWithCancelable(Context context, CharSequence msg, boolean cancelabled, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.LoadingDialog_Normal);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelabled);
        dialog.setOnCancelListener(cancelListener);
        dialog.setCanceledOnTouchOutside(false);

        DialogUtil.prepare(dialog);
        return dialog;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;

        init();
    }

    private void init() {
        // Inflated without a parent; the layout params are supplied later in onCreate.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_common_dialog_loading, null);
        mMsg = (TextView) mContentView.findViewById(R.id.tv_message);
        mLoadingIcon = (ProgressBar) mContentView.findViewById(R.id.progress_loading);
        dotView = (WaitingDotView) mContentView.findViewById(R.id.dotView);
        iconView = (ImageView) mContentView.findViewById(R.id.iconImageView);
        // A default that both factories overwrite with false.
        setCanceledOnTouchOutside(true);
    }

    public void setOnBackListener(OnBackPressedListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    /**
     * Swaps the spinner for the icon and dot animation. The dot size is converted from 6 dp, while
     * the message's top padding of 8 is in raw pixels and its text size of 17 is in sp.
     */
    public void configureDotStyle() {

        mLoadingIcon.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        dotView.setVisibility(View.VISIBLE);
        dotView.setDotSize(AppContext2.dpToPx(6.0F));
        mMsg.setPadding(0, 8, 0, 0);
        mMsg.setTextSize(17);
    }

    /**
     * Lets long messages wrap over several lines; the left and bottom padding are set to 8 px, and
     * the current top and right padding are kept.
     */
    public LoadingDialog expandMessageArea() {
        mMsg.setEllipsize(null);
        mMsg.setSingleLine(false);
        mMsg.setPadding(8, mMsg.getPaddingTop(), mMsg.getPaddingRight(), 8);
        return this;
    }

    /**
     * Any exception from the framework dismiss is logged instead of thrown.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger3.warn("ProgressDialog", "dismiss exception, e = " + e.getMessage());
        }
    }

    public void hideProgress() {
        if (mLoadingIcon != null) {
            mLoadingIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (onBackListener != null) {
            if (onBackListener.onBackPressed(this)) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces ProgressDialog's own layout with the view built in init.
        setContentView(mContentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Sizes the window to its content, whatever the theme's default size is.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void setMessage(CharSequence message) {
        // A null or empty message hides the text view. The text goes only to this class's view,
        // never to ProgressDialog's own message.
        if (TextUtils.isEmpty(message)) {
            mMsg.setVisibility(View.GONE);
        } else {
            mMsg.setVisibility(View.VISIBLE);
            mMsg.setText(message);
        }
    }

    public interface OnBackPressedListener {
        boolean onBackPressed(DialogInterface dialog);
    }

    /** Builds the plain loading dialog of {@link #create}: no message, not cancelable. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog build() {
            // Also applies the dot style, because it goes through create().
            return create(context, null, null);
        }
    }
}
