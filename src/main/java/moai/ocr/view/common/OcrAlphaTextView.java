/*
 * Text view with the same opacity feedback as the alpha image button: 0.5 while disabled, 0.6
 * while pressed and enabled, 1 otherwise, applied only above Honeycomb.
 */
package moai.ocr.view.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class OcrAlphaTextView extends TextView {

    public OcrAlphaTextView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OcrAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OcrAlphaTextView(Context context) {
        super(context);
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
        // Pressing changes alpha only when enabled, so the disabled 0.5 survives touches.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && isEnabled()) {
            setAlpha(pressed ? 0.6f : 1f);
        }
    }

}
