package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the list cells: showing and hiding views that may be absent, and finding views.
 */
public final class TextHighlighter {

    private TextHighlighter() {
    }

    /** Shows the view (VISIBLE) or hides it (GONE) when there is one; returns visible. */
    public static boolean setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return visible;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }

    /** The root or its first descendant (depth first) of the type; null when there is none. */
    public static <T extends View> T findView(View root, Class<T> type) {
        if (root == null) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sets the view's left margin in pixels, when its layout params have margins. */
    public static void setLeftMargin(View view, int margin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.leftMargin = margin;
            view.setLayoutParams(params);
        }
    }

    /**
     * Tells the listener the view's size after each layout (with matchParentWidth, only when its width changed);
     * layouts of zero width are not told.
     */
    public static void addOnSizeListener(View view, boolean matchParentWidth, SizeChangeListener listener) {
        view.addOnLayoutChangeListener(new MatchWidthListener(matchParentWidth, listener));
    }
}
