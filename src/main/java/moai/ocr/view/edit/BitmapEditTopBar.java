/*
 * Frame layout that pads its top by the system window inset so its content sits below the status
 * bar. On Lollipop and later the inset comes through the compat insets listener into applyInsets.
 * KitKat gets the same padding in fitSystemWindows, and other versions use the default handling.
 */
package moai.ocr.view.edit;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;

public class BitmapEditTopBar extends FrameLayout {

    public BitmapEditTopBar(Context context) {
        this(context, null);
    }

    public BitmapEditTopBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setOnApplyWindowInsetsListener(this, new android.support.v4.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                return applyInsets(insets);
            }
        });
    }

    private WindowInsetsCompat applyInsets(WindowInsetsCompat insets) {
        // Consuming the system insets means they are not passed on to child views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && insets.hasSystemWindowInsets()) {
            Rect r = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            // setPadding also zeroes the left, right and bottom padding; a zero top leaves the
            // current padding as it was.
            if (r.top > 0) {
                setPadding(0, r.top, 0, 0);
            }
            insets = insets.consumeSystemWindowInsets();
        }
        return insets;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (insets.top > 0) {
                    setPadding(0, insets.top, 0, 0);
                }
                // Returning true marks the insets as handled on KitKat.
                return true;
            }
        }
        return super.fitSystemWindows(insets);
    }
}
