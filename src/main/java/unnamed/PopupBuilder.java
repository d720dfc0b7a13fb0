package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Builds popup windows. */
public class PopupBuilder {

    /** A popup of a content view over an anchor view: build() shows it just above the anchor. */
    public static class PopupBuilderConfig {
        private View anchorView;
        private View contentView;
        private PopupWindow.OnDismissListener onDismissListener;

        /** The popup takes its context from its content view. */
        public PopupBuilderConfig(Context context) {
        }

        public PopupBuilderConfig setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public PopupBuilderConfig setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupBuilderConfig setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /** Shows the popup above the anchor; a touch outside it closes it. */
        public PopupWindow build() {
            PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background; without one, older platforms do not close the popup on an
            // outside touch.
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(onDismissListener);
            // Measured before showing, so its height is known for the offset; UNSPECIFIED lets it
            // take its full size.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The drop-down sits below the anchor; moving it up by both heights puts it just
            // above. E.g. anchor 48 and popup 100 give -148. The anchor must already be laid out,
            // or its height reads 0.
            popup.showAsDropDown(anchorView, 0, -(anchorView.getHeight() + contentView.getMeasuredHeight()));
            return popup;
        }
    }
}
