/*
 * Contract for a touch handler that takes raw touch events with a nested-scroll value, gets scroll
 * and fling callbacks with GestureDetector's signatures, decides on interception, can reset its
 * state and reports an area as a Rect. The nested ViewListener and StateListener pass click,
 * check, stage-position, selection and state changes back to the owner.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public interface GestureHandler {

    boolean isScrollable();

    public boolean handleTouch(MotionEvent event, int nestScroll);

    public void resetState();

    /**
     * 响应当前动作的回调
     */
    public interface ViewListener {
        public void onViewClick(View view);
        public void onViewChecked(View view, boolean isChecked);
    }

    /**
     * 拦截事件
     */
    boolean isTouchIntercepted(MotionEvent ev);

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY);

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY);

    public Rect getReturnInvalidArea();

    /**
     * 状态回调
     */
    public interface StateListener {

        public void onPositionChanged(int currentStage, int lastStage);

        public void onSelected(GestureHandler handler,  int position);

        void onStateChanged(GestureHandler handler,  int position);
    }
}
