/*
 * A contract for a floating view that can be shown, hidden, dismissed and checked for attachment.
 * Its hit test answers asynchronously through a jdeferred Promise.
 */
package unnamed;

import org.jdeferred.Promise;

public interface OverlayView {
    /**
     * 点击测试(HitTest), 判断点击事件是否命中该view
     * @return 是否命中
     * */
    Promise<Boolean, Throwable, Void> hitCheck();

    void dismiss();

    void show();

    void hide();

    boolean isAttachedToWindow();
}
