/*
 * Turns touches on a TextView into presses and clicks on the PressableSpan under the finger. On
 * down it finds that span, marks it pressed and selects its range. A move off the span cancels the
 * press, and up fires the span's click. When down hits no span and highlighting is on, the widget
 * background is tinted shortly after down and restored on up or cancel. The pressed span is an
 * instance field, so all TextViews that use one cached instance share it.
 */
package unnamed;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tencent.qmui.widget.textview.TouchConsumeFixedTextView;

public class LinkMovementHelper extends LinkMovementMethod {

    private PressableSpan pressedSpan;
    private boolean highlightEnabled = true;
    private int defaultBackgroundColor = Color.TRANSPARENT;
    /**
     * Background that the delayed runnable applies when a touch starts outside every span.
     */
    private int pressedColor = 0xffeeeef0;
    /**
     * Both cached instances are created on first request and reused afterwards; they differ only
     * in whether highlighting is enabled.
     */
    private static LinkMovementHelper sInstance;
    private static LinkMovementHelper sInstanceNoBackground;

    /**
     * 找出被点击的可点Span
     */
    private PressableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Maps the touch point from view coordinates to layout coordinates by removing padding and
        // adding scroll. For example, a touch at x=120 with 20 px total left padding and scrollX
        // 30 gives x=130.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        if(layout.getLineWidth(line) < x){ //点击落在了空白处，此时layout.getOffsetForHorizontal会返回它之前的内容的offset。有些特殊情况需要特殊处理，所以我们强制设置为-1
            off = -1;
        }
        PressableSpan[] spans = buffer.getSpans(off, off, PressableSpan.class);   // buffer可以理解为CharSequence，从里面截取当前被点击的内容off

        PressableSpan link = null;
        // If several spans cover the offset, only the first one returned is used.
        if (spans.length > 0) {
            link = spans[0];
        }

        return link;

    }

    /**
     * 获取支持改变背景色的实例，one big cache
     */
    public static LinkMovementHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementHelper();
        }
        return sInstance;
    }

    /**
     * 获取不支持改变背景色的实例，one big cache
     */
    public static LinkMovementHelper getNoBackgroundInstance() {
        if (sInstanceNoBackground == null) {
            sInstanceNoBackground = new LinkMovementHelper();
            sInstanceNoBackground.setHighlightEnabled(false);
        }
        return sInstanceNoBackground;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        final PressableSpan span = findSpan(widget, buffer, event);
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = span;
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);// 被点击的Span设置成按住样式
                // 设置选择范围
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            } else if (highlightEnabled) {
                // The delay keeps quick taps from flashing: the color is applied only if the
                // widget is still pressed 200 ms after down.
                widget.postDelayed(new Runnable() {// 给被点击区块设置背景色
                    @Override
                    public void run() {
                        if (widget.isPressed()) {
                            widget.setBackgroundColor(pressedColor);
                        }
                    }
                }, 200);
            }
            // For TouchConsumeFixedTextView the flags record whether a span took the touch, and
            // the down event is consumed only when one did.
            if (widget instanceof TouchConsumeFixedTextView) {
                TouchConsumeFixedTextView f = (TouchConsumeFixedTextView) widget;
                if (pressedSpan != null) {
                    f.setDoNotConsumeNonTouchSpanClick(false);
                    f.setTouchSpanHint(true);
                    return true;
                } else {
                    f.setDoNotConsumeNonTouchSpanClick(true);
                }
            }

        } else if (action == MotionEvent.ACTION_MOVE) {
            // span is looked up again for every event, so moving within the same span keeps the
            // press.
            if (pressedSpan != null && span != pressedSpan) {   // 手指移出了原span，取消按住状态
                pressedSpan.setPressed(false);// 消除span被点击的样式
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            if (widget instanceof TouchConsumeFixedTextView) {
                TouchConsumeFixedTextView f = (TouchConsumeFixedTextView) widget;
                f.setDoNotConsumeNonTouchSpanClick(true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                pressedSpan.onClick(widget);// 执行span的点击回调
            }
            // While highlighting is on, the default background is restored on every up, whether or
            // not the delayed tint was ever applied.
            if (highlightEnabled) {
                widget.setBackgroundColor(defaultBackgroundColor);
            }
            if (widget instanceof TouchConsumeFixedTextView) {
                TouchConsumeFixedTextView f = (TouchConsumeFixedTextView) widget;
                if (pressedSpan != null) {
                    f.setDoNotConsumeNonTouchSpanClick(false);
                    f.setTouchSpanHint(true);
                    return true;
                } else {
                    f.setDoNotConsumeNonTouchSpanClick(true);
                }
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        } else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
            }
            if (highlightEnabled) {
                widget.setBackgroundColor(defaultBackgroundColor);
            }
            if (widget instanceof TouchConsumeFixedTextView) {
                TouchConsumeFixedTextView f = (TouchConsumeFixedTextView) widget;
                f.setDoNotConsumeNonTouchSpanClick(true);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Reached for every event not consumed above, including a down that hit a span when the
        // widget is not a TouchConsumeFixedTextView.
        return false;
    }
}
