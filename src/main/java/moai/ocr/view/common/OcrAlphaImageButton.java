/*
 * Image button with no minimum size or background that shows its state through opacity: 0.5 while
 * disabled, 0.6 while pressed, applied only above Honeycomb.
 */
package moai.ocr.view.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class OcrAlphaImageButton extends ImageButton {

    public OcrAlphaImageButton(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OcrAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OcrAlphaImageButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        // With the minimum size and background cleared, the button can shrink to its image.
        setMinimumHeight(0);
        setMinimumWidth(0);
        setBackgroundResource(0);

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            setAlpha(enabled ? 1f : 0.5f);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The isEnabled check keeps a disabled button at 0.5 instead of letting a release restore
        // full opacity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && isEnabled()) {
            setAlpha(pressed ? 0.6f : 1f);
        }
    }

}
