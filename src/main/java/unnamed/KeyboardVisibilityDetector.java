/*
 * Detects the soft keyboard opening and closing by measuring the activity window's visible frame
 * on every global layout pass. The first measured height becomes the baseline. After that, a drop
 * of more than 200 pixels reports the keyboard as shown and a rise of more than 200 reports it as
 * hidden. Each report passes the size of the change and moves the baseline. register creates a
 * detector and sets its listener in one call.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import java.io.PrintStream;

public class KeyboardVisibilityDetector {
    private KeyboardListener listener;
    /**
     * Last accepted visible-frame height; 0 means no baseline has been taken yet.
     */
    int previousHeight;
    private View rootView;

    public interface KeyboardListener {
        void onKeyboardHidden(int i);

        void onKeyboardShown(int i);
    }

    public static void register(Activity activity, KeyboardListener keyboardListener) {
        // The caller keeps no reference; the anonymous layout listener holds the detector through
        // its outer-instance reference.
        new KeyboardVisibilityDetector(activity).setListener(keyboardListener);
    }

    public KeyboardVisibilityDetector(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect rect = new Rect();
                KeyboardVisibilityDetector.this.rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                PrintStream printStream = System.out;
                printStream.println("" + height);
                // The first layout pass only records the baseline and notifies nothing.
                if (KeyboardVisibilityDetector.this.previousHeight == 0) {
                    KeyboardVisibilityDetector.this.previousHeight = height;
                } else if (KeyboardVisibilityDetector.this.previousHeight != height) {
                    // Example: baseline 1920 and new height 1100 is a drop of 820, so
                    // onKeyboardShown(820) fires and the baseline becomes 1100; a later 1920 fires
                    // onKeyboardHidden(820). A change of 200 or less neither notifies nor moves
                    // the baseline, so later heights are still compared with the old one.
                    if (KeyboardVisibilityDetector.this.previousHeight - height > 200) {
                        if (KeyboardVisibilityDetector.this.listener != null) {
                            KeyboardVisibilityDetector.this.listener.onKeyboardShown(KeyboardVisibilityDetector.this.previousHeight - height);
                        }
                        // The baseline moves even when no listener is set.
                        KeyboardVisibilityDetector.this.previousHeight = height;
                    } else if (height - KeyboardVisibilityDetector.this.previousHeight > 200) {
                        if (KeyboardVisibilityDetector.this.listener != null) {
                            KeyboardVisibilityDetector.this.listener.onKeyboardHidden(height - KeyboardVisibilityDetector.this.previousHeight);
                        }
                        KeyboardVisibilityDetector.this.previousHeight = height;
                    }
                }
            }
        });
    }

    private void setListener(KeyboardListener keyboardListener) {
        this.listener = keyboardListener;
    }
}
