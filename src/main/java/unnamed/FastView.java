/*
 * Static view setters that skip the platform call when the view already holds the requested value,
 * delegating to one shared FastViewImpl. Every setter ignores a null view, and setTextFast also
 * logs whether it wrote or skipped.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class FastView {

    public static final FastViewImpl impl = new FastViewImpl(null);

    public static final void setVisibilityFast(View view, int i) {
        impl.setVisibilityFast(view, i);
    }

    public static final void setTextFast(TextView textView, CharSequence cs) {
        impl.setTextFast(textView, cs);
    }

    public static final void setEnabledFast(View view, boolean z) {
        impl.setEnabledFast(view, z);
    }

    @Keep
    public static final class FastViewImpl {
        private FastViewImpl() {
        }

        public final void setVisibilityFast(View view, int i) {
            if (view != null && view.getVisibility() != i) {
                view.setVisibility(i);
            }
        }

        public final void setTextFast(TextView textView, CharSequence cs) {
            // cs must be non-null or this throws. The comparison uses equals, so equal text held
            // in a different CharSequence class may still be written.
            Intrinsics.checkParameterIsNotNull(cs, "cs");
            if (textView != null) {
                if (!Intrinsics.areEqual(textView.getText(), cs)) {
                    Logger3.debug("FastView", "FastView.setText really exec", textView.getText(), cs);
                    textView.setText(cs);
                    return;
                }
                Logger3.debug("FastView", "FastView.setText skip", textView.getText(), cs);
            }
        }

        public final void setEnabledFast(View view, boolean z) {
            if (view != null && view.isEnabled() != z) {
                view.setEnabled(z);
            }
        }

        /**
         * Lets the outer class create the instance despite the private constructor. The marker
         * argument is unused and passed as null.
         */
        public FastViewImpl(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
