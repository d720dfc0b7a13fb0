package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's framed dialog, built in code: an optional top button and close icon, a title, a
 * message and a sub-message, the subclass's body (inflated from {@link #getLayoutId()} and filled
 * in {@link #initContentView()}) and up to three buttons. A button shows when it has a text and
 * its bit is set in the button type (1 positive, 2 negative, 4 neutral; 0x7FFF shows all); a
 * click dismisses the dialog, then tells its listener BUTTON_POSITIVE, BUTTON_NEGATIVE or
 * BUTTON_NEUTRAL.
 */
public class Dialog2 extends Dialog {

    /** The width/height and button type that leave the dialog as it is. */
    public static final int DEFAULT_TYPE = 0x7FFF;

    private CharSequence dialogTitle;
    private CharSequence message;
    private CharSequence subMessage;
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
    private Drawable topButton;
    private View.OnClickListener topButtonListener;
    private Drawable closeIcon;
    private View.OnClickListener closeListener;
    private int contentWidthDp;
    private int contentHeightDp;
    private int widthHeightType = DEFAULT_TYPE;
    private int buttonType = DEFAULT_TYPE;

    public Dialog2(Context context) {
        super(context);
    }

    /** The body layout; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    /** Fills the body once the views are built. */
    public void initContentView() {
    }

    /** Looks up the body's views once they are built, before {@link #initContentView()}. */
    protected void bindView() {
    }

    public void setDialogTitle(CharSequence title) {
        dialogTitle = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setSubMessage(CharSequence subMessage) {
        this.subMessage = subMessage;
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(0, text, listener);
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(1, text, listener);
    }

    public void setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(2, text, listener);
    }

    private void setButton(int index, CharSequence text, DialogInterface.OnClickListener listener) {
        buttonTexts[index] = text;
        buttonListeners[index] = listener;
    }

    /** A button above the title showing the drawable; none when it is null. */
    public void setTopButton(Drawable drawable, View.OnClickListener listener) {
        topButton = drawable;
        topButtonListener = listener;
    }

    /** A close icon at the top; none when it is null. */
    public void setCloseIcon(Drawable drawable, View.OnClickListener listener) {
        closeIcon = drawable;
        closeListener = listener;
    }

    /** The least size of the content, in dp. */
    public void setContentSize(int widthDp, int heightDp) {
        contentWidthDp = widthDp;
        contentHeightDp = heightDp;
    }

    /** The window's width in pixels; {@link #DEFAULT_TYPE} keeps the window's own. */
    public void setWidthHeightType(int type) {
        widthHeightType = type;
    }

    /** Which buttons may show: bit 1 positive, 2 negative, 4 neutral. */
    public void setButtonType(int type) {
        buttonType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setMinimumWidth(dp(contentWidthDp));
        root.setMinimumHeight(dp(contentHeightDp));
        addImage(root, android.R.id.closeButton, closeIcon, closeListener, Gravity.END);
        addImage(root, android.R.id.icon, topButton, topButtonListener, Gravity.CENTER_HORIZONTAL);
        addText(root, android.R.id.title, dialogTitle, 18);
        addText(root, android.R.id.message, message, 16);
        addText(root, android.R.id.summary, subMessage, 14);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), root, true);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        addButton(buttons, android.R.id.button3, 2, DialogInterface.BUTTON_NEUTRAL);
        addButton(buttons, android.R.id.button2, 1, DialogInterface.BUTTON_NEGATIVE);
        addButton(buttons, android.R.id.button1, 0, DialogInterface.BUTTON_POSITIVE);
        root.addView(buttons);
        setContentView(root);
        if (widthHeightType != DEFAULT_TYPE) {
            getWindow().setLayout(widthHeightType, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bindView();
        initContentView();
    }

    private void addImage(LinearLayout root, int id, Drawable drawable, View.OnClickListener listener, int gravity) {
        if (drawable == null) {
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setId(id);
        image.setImageDrawable(drawable);
        image.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        root.addView(image, params);
    }

    private void addText(LinearLayout root, int id, CharSequence text, int sizeSp) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setPadding(0, 0, 0, dp(8));
        root.addView(view);
    }

    private void addButton(LinearLayout parent, int id, final int index, final int which) {
        if (TextUtils.isEmpty(buttonTexts[index]) || (buttonType & (1 << index)) == 0) {
            return;
        }
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(buttonTexts[index]);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (buttonListeners[index] != null) {
                    buttonListeners[index].onClick(Dialog2.this, which);
                }
            }
        });
        parent.addView(button);
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
