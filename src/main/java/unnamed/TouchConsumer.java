/*
 * Touch listener that claims every touch event, so its view swallows all touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class TouchConsumer implements OnTouchListener {
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
