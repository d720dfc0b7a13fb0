package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span with its own text and background colours, normal and pressed; the movement
 * method sets the pressed state while a finger is on it.
 */
public abstract class PressableSpan extends ClickableSpan {

    private final int normalTextColor;
    private final int pressedTextColor;
    private final int normalBackgroundColor;
    private final int pressedBackgroundColor;
    /**
     * Set by the movement method; read only when the span is drawn.
     */
    private boolean pressed;

    public PressableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBackgroundColor = normalBackgroundColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    /**
     * Does not redraw; the new colours show at the next updateDrawState.
     */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public abstract void onSpanClick(View view);

    @Override
    public void onClick(View view) {
        onSpanClick(view);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(pressed ? pressedTextColor : normalTextColor);
        // Both colours follow one flag, so text and background change together.
        paint.bgColor = pressed ? pressedBackgroundColor : normalBackgroundColor;
        // Drops the underline that ClickableSpan draws by default.
        paint.setUnderlineText(false);
    }
}
