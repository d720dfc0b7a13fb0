package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.List;

/**
 * View helpers of the list cells: showing and hiding views that may be absent, and finding views.
 */
public final class TextHighlighter {

    private TextHighlighter() {
    }

    /** Gives a row made outside its list the list's layout params of the size, when it has none. */
    public static void applyLayoutParams(AbsListView list, View row, int width, int height) {
        // AbsListView rows need AbsListView.LayoutParams. A row that already has params keeps them
        // unchanged.
        if (row.getLayoutParams() == null) {
            row.setLayoutParams(new AbsListView.LayoutParams(width, height));
        }
    }

    /** Shows the view (VISIBLE) or hides it (GONE) when there is one; returns visible. */
    public static boolean setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // Returns visible even when there is no view.
        return visible;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        // The cast is unchecked: a wrong T fails with ClassCastException where the caller uses the
        // result, not here.
        return root == null ? null : (T) root.findViewById(id);
    }

    /** The root or its first descendant (depth first) of the type; null when there is none. */
    public static <T extends View> T findView(View root, Class<T> type) {
        if (root == null) {
            return null;
        }
        // The root is tested before its children, so a matching root wins over any descendant.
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
            // Setting the params again requests a layout; changing the field alone does not.
            view.setLayoutParams(params);
        }
    }

    /**
     * Tells the listener the view's size after each layout (with matchParentWidth, only when its width changed);
     * layouts of zero width are not told.
     */
    public static void addOnSizeListener(View view, boolean matchParentWidth, SizeChangeListener listener) {
        // Each call adds a new listener, and none is removed here.
        view.addOnLayoutChangeListener(new MatchWidthListener(matchParentWidth, listener));
    }

    /** Sets the listener on each view of root with one of the ids; absent ids are skipped. */
    public static void setOnClickListeners(View root, View.OnClickListener listener, int[] ids) {
        for (int id : ids) {
            // findView gives null for a null root, so then every id is skipped.
            View view = findView(root, id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * Sets the view's width and height (layout params); a view with no parent is also laid out at
     * that size at once, so that it can be drawn off screen.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
        // Only a view with no parent is measured here. Negative sizes (MATCH_PARENT -1,
        // WRAP_CONTENT -2) are left to a parent; 200 × 100 lays out at (0, 0, 200, 100).
        if (view.getParent() == null && width >= 0 && height >= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
    }

    /** Detaches the view from its parent, when it has one. */
    public static void removeFromParent(View view) {
        // A window's root view has a parent that is not a ViewGroup, so it is left in place.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Gives each child of the group the padding at its sides. */
    public static void applySpacing(ViewGroup group, int padding) {
        // A null group does nothing; top and bottom padding keep their values.
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setPadding(padding, child.getPaddingTop(), padding, child.getPaddingBottom());
        }
    }

    /** The text after the drawable, as an image at its start. */
    public static android.text.SpannableStringBuilder prependIcon(String text, int drawableRes) {
        // Two spaces: the image replaces the first (span 0 to 1), and the second separates it from
        // the text.
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder("  ");
        builder.append(text == null ? "" : text);
        builder.setSpan(new android.text.style.ImageSpan(AppContext2.context, drawableRes), 0, 1,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
    /** Sorts the view and every view under it by visibility: visible, invisible and gone. */
    public static void collectViewsByVisibility(View view, List<View> visible, List<View> invisible,
            List<View> gone) {
        int visibility = view.getVisibility();
        (visibility == View.VISIBLE ? visible : visibility == View.INVISIBLE ? invisible : gone).add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViewsByVisibility(group.getChildAt(i), visible, invisible, gone);
            }
        }
    }

    /**
     * Shows the text in at most maxLines lines, and the toggle only when the text needs more; once the view is
     * laid out, the check runs and then afterCheck (if any).
     */
    public static void setCollapsibleText(final TextView textView, final View toggle, final int maxLines,
                                          final CharSequence text, final Runnable afterCheck) {
        textView.setText(text);
        textView.setMaxLines(maxLines);
        // Posted because getWidth is 0 before the view's first layout.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                boolean longer = false;
                // With no width yet or no text, longer stays false and the toggle is hidden.
                if (width > 0 && text != null) {
                    // The whole text is measured without the line limit, using the view's paint
                    // and its width inside the padding.
                    StaticLayout layout = new StaticLayout(text, textView.getPaint(), width,
                            Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                    // For example, maxLines 3 and a text that wraps to 4 lines shows the toggle.
                    longer = layout.getLineCount() > maxLines;
                }
                if (toggle != null) {
                    toggle.setVisibility(longer ? View.VISIBLE : View.GONE);
                }
                if (afterCheck != null) {
                    afterCheck.run();
                }
            }
        });
    }

    /** The text with the drawable after it, as an image at its end. */
    public static android.text.SpannableStringBuilder appendImageSpan(String text, int drawableRes) {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(text == null ? "" : text);
        builder.append("  ");
        // The image takes the last of the two spaces (length - 1 to length); the first leaves a
        // gap after the text.
        builder.setSpan(new android.text.style.ImageSpan(AppContext2.context, drawableRes), builder.length() - 1,
                builder.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Inflates the view stub of the id under the root, once, and gives the view it became (found by its id). */
    public static <T extends View> T inflateViewStub(View root, int stubId, int inflatedId) {
        View stub = root.findViewById(stubId);
        if (stub instanceof android.view.ViewStub) {
            // inflate replaces the stub in the tree, so later calls find no stub and look up
            // inflatedId instead.
            return (T) ((android.view.ViewStub) stub).inflate();
        }
        return findView(root, inflatedId);
    }

    /** Shows the view again, opaque, after a bind that hid or faded it. */
    public static void resetView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Alpha is reset too, since making a faded view visible alone would leave it faded.
            view.setAlpha(1.0f);
        }
    }

    /** The size (pixels) grown with the user's font scale. */
    public static int adjustSize(int size) {
        // The cast truncates: 15 at scale 1.15 gives 17 (from 17.25).
        return (int) (size * FontEngine.getInstance().getFontScale());
    }

    /** The space in pixels before a row's tags. */
    public static void applyTagSpacing(TextView view, int spacing) {
        if (view != null) {
            // Padding, not margin, so the space lies inside the view's background.
            setLeftPadding(view, spacing);
        }
    }

    /** Whether there is a view and it shows (VISIBLE). */
    public static boolean isVisible(View view) {
        // INVISIBLE and GONE both count as not shown; a parent's visibility is not checked.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Sets the view's top margin in pixels, when its layout params have margins. */
    public static void setTopMargin(View view, int margin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = margin;
            view.setLayoutParams(params);
        }
    }

    /** Sets the view's left padding in pixels, keeping the others. */
    public static void setLeftPadding(View view, int padding) {
        view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }
}
