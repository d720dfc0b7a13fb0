/*
 * Sticky header decoration that paints each group's title as text on a colored band, with the
 * titles taken from a TitleProvider. onDrawOver walks the visible children. For a group header or
 * the first visible child, it draws a band whose bottom sits at least headerHeight from the top,
 * pushes the band up when the group ends inside it, and records the band as a click region; other
 * children get dividers. Instances come only from Builder, whose setters change the one instance
 * it holds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

public class TextHeaderDecoration extends StickyHeaderDecoration {

    private TitleProvider titleProvider;

    // Paints
    private Paint backgroundPaint;
    private TextPaint mTextPaint;

    private int mTextSize = 50;
    private int textColor = Color.WHITE;

    /**
     * Made non-negative at each draw, so a negative setting acts as its absolute value.
     */
    private int textPaddingLeft = 10;

    /**
     * The paints take their colors and text size here. Builder setters update them too, while
     * headerHeight and the padding are read at draw time.
     */
    private TextHeaderDecoration(TitleProvider titleProvider) {
        super();
        this.titleProvider = titleProvider;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }


    /**
     * @param top the bottom of the header
     */
    private void drawHeaderText(Canvas c, int position, int left, int right, int top) {
        // The title comes from the group start, so a band pinned on a child in the middle of a
        // group shows that group's title.
        int groupPosition = findGroupStart(position);
        String title = getTitle(groupPosition);
        if (title == null) return;
        c.drawRect(
                left,
                top - headerHeight,
                right,
                top,
                backgroundPaint
        );
        // Centers the text vertically. With headerHeight 120 and a text height of 60, the padding
        // is 30, and the baseline is placed at top - 30 - fm.bottom, so the glyph box ends 30
        // pixels above the band's bottom.
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        float padding = (headerHeight - textHeight) / 2;
        float baseline = fm.bottom;
        textPaddingLeft = Math.abs(textPaddingLeft);
        c.drawText(
                title,
                left + textPaddingLeft,
                top - padding - baseline,
                mTextPaint
        );
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        position = getRealPosition(position);
        // A null title removes the top gap that the base class gave. getTitle is called even for
        // negative real positions, so the provider must accept them.
        if (getTitle(position) == null) {
            outRect.top = 0;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Loops over layout indexes of the attached children, in their screen order.
        for (int layoutPosition = 0; layoutPosition < childCount; layoutPosition++) {
            View child = parent.getChildAt(layoutPosition);
            int adapterPosition = parent.getChildAdapterPosition(child);
            int position = getRealPosition(adapterPosition);

            boolean header = isHeader(position);
            // isFirstSpan with the layout index selects child 0, so the topmost visible item
            // always gets a band; this is what keeps the header pinned while scrolling.
            if (header || isFirstSpan(position, layoutPosition)) {
                // The band's bottom is at least headerHeight, so a header scrolled above the top
                // stays pinned. With headerHeight 120, a child top of -40 gives 120, and a top of
                // 300 gives 300.
                int span = Math.max(headerHeight, child.getTop() + parent.getPaddingTop());
                if (adapterPosition + 1 < itemCount) {
                    int nextChildBottom = child.getBottom();
                    boolean groupEnd = isGroupEnd(parent, position);
                    // When this row ends its group and its bottom lies above the band's bottom,
                    // the band follows it up, so the next header pushes it away. A bottom of 80
                    // moves the band's bottom from 120 to 80.
                    if (groupEnd && nextChildBottom < span) {
                        span = nextChildBottom;
                    }
                }
                drawHeaderText(c, position, left, right, span);
                if (clickListener != null) {
                    // Keyed by real position and holding only the band's bottom, with no
                    // rectangles, so a tap reports defaultId -1.
                    HeaderRegion region = new HeaderRegion(span);
                    clickRegions.put(position, region);
                }
            } else {
                drawHeader(c, parent, child, position, left, right);
            }
        }
    }

    @Override
    String getTitle(int position) {
        // With no provider every title is null, so no text is drawn and every top offset is set to
        // zero.
        return titleProvider != null ? titleProvider.getTitle(position) : null;
    }


    /**
     * create makes the single instance, the setters change it, and build returns that same object,
     * so setter calls after build still affect it.
     */
    public static class Builder {
        private TextHeaderDecoration decoration;

        private Builder(TitleProvider titleProvider) {
            decoration = new TextHeaderDecoration(titleProvider);
        }

        public static Builder create(TitleProvider titleProvider) {
            return new Builder(titleProvider);
        }

        public TextHeaderDecoration build() {
            return decoration;
        }

        public Builder setBackgroundColor(int color) {
            decoration.backgroundColor = color;
            decoration.backgroundPaint.setColor(decoration.backgroundColor);
            return this;
        }

        public Builder setTextSize(int size) {
            decoration.mTextSize = size;
            decoration.mTextPaint.setTextSize(decoration.mTextSize);
            return this;
        }

        /**
         * Used directly as pixels in the offsets and the drawing; no unit conversion is applied.
         */
        public Builder setHeaderHeight(int dpHeight) {
            decoration.headerHeight = dpHeight;
            return this;
        }

        public Builder setTextColor(int textColor) {
            decoration.textColor = textColor;
            decoration.mTextPaint.setColor(decoration.textColor);
            return this;
        }

        public Builder setTextPaddingLeft(int textPaddingLeft) {
            decoration.textPaddingLeft = textPaddingLeft;
            return this;
        }
    }
}
