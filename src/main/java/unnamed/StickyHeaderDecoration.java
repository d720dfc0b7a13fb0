/*
 * RecyclerView decoration base that reserves space above the first item of each group and a
 * divider gap above other rows. A group starts wherever getTitle differs from the previous
 * position, and grid layouts are handled row by row. Subclasses supply titles, draw the headers in
 * onDrawOver and record each header's bottom in clickRegions. Because the base onDrawOver installs
 * the touch handling and clears that map, subclasses must call super before adding regions. A
 * single tap is matched against the regions from the last draw and reported to clickListener with
 * the position and the region id.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header defaults
     */
    int headerHeight = 120;

    /**
     * Divider and offset
     */
    Paint dividerPaint;
    /**
     * Read only once, by the constructor, into dividerPaint; changing the field later does not
     * recolor the paint.
     */
    int dividerColor = Color.parseColor("#CCCCCC");
    /**
     * Zero by default, which both makes getItemOffsets leave no gap between rows and makes
     * drawHeader return without drawing.
     */
    int dividerHeight = 0;

    /**
     * Subtracted from adapter positions by getRealPosition. With an offset of 1, adapter position
     * 5 maps to 4, and adapter position 0 maps to -1, which isInvalidPosition rejects and isHeader
     * reports as no header.
     */
    int positionOffset;

    /**
     * Cache for start position
     */
    private SparseIntArray positionCache = new SparseIntArray(100);

    /**
     * Header background color
     */
    int backgroundColor = Color.parseColor("#48BDFF");

    /**
     * Click listener
     */
    protected HashMap<Integer, HeaderRegion> clickRegions = new HashMap<>();
    /**
     * When null, taps are still matched and consumed, but nothing is reported.
     */
    protected OnHeaderClickListener clickListener;
    /**
     * Only onSingleTapUp can consume an event. The other methods return false, so the RecyclerView
     * keeps handling scrolls and flings itself.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return onTouchEvent(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };
    /**
     * Created on the first onDrawOver, where the parent's context is available.
     */
    private GestureDetector gestureDetector;

    public StickyHeaderDecoration() {
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }


    /**
     * Group title for a position, or null for a position with no header. isGroupEnd tolerates an
     * exception from it for positions past the end.
     */
    abstract String getTitle(int position);


    private void notifyClick(int position, int buttonId) {
        if (clickListener != null) {
            clickListener.onClick(position, buttonId);
        }
    }

    /**
     * Hit test against the regions recorded in the last draw. A header band covers the
     * headerHeight pixels that end at yPosition; for example, yPosition 300 with headerHeight 120
     * accepts y from 180 to 300. The first matching header in HashMap order wins. Inside it, the
     * first rectangle that contains the point gives the id, and defaultId is used otherwise.
     */
    private boolean onTouchEvent(MotionEvent e) {
        Iterator<Map.Entry<Integer, HeaderRegion>> iterator = clickRegions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, HeaderRegion> next = iterator.next();
            HeaderRegion region = clickRegions.get(next.getKey());
            float y = e.getY();
            float x = e.getX();
            if (region.yPosition - headerHeight <= y && y <= region.yPosition) {
                if (region.regions == null || region.regions.size() == 0) {
                    notifyClick(next.getKey(), region.defaultId);
                } else {
                    boolean assign = false;
                    for (HeaderRegion.Region r : region.regions) {
                        if (r.top <= y && y <= r.bottom && r.left <= x && r.right >= x) {
                            notifyClick(next.getKey(), r.id);
                            assign = true;
                            break;
                        }
                    }
                    if (!assign) {
                        notifyClick(next.getKey(), region.defaultId);
                    }
                }
                // The tap is consumed once any band contains it.
                return true;
            }

        }
        return false;
    }

    /**
     * Walks back one position at a time until isHeader is true, so recursion depth equals the
     * distance to the group start; 0 or a negative position yields 0.
     */
    private int findHeaderPosition(int position) {
        if (position <= 0) return 0;
        if (isHeader(position)) return position;
        return findHeaderPosition(position - 1);
    }

    /**
     * Draws only the divider for a non-header row: a bar dividerHeight tall that ends at the
     * child's top. Grid items in a group's first row get no bar. The bar is drawn only when that
     * top is at least headerHeight, so it never covers the pinned band.
     */
    protected void drawHeader(Canvas c, RecyclerView parent, View child,
                              int position, int left, int right) {

        if (dividerHeight == 0) {
            return;
        }

        if (isInvalidPosition(position)) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            if (isInFirstRow(position, spanCount) == false) {
                float y = child.getTop() + parent.getPaddingTop();
                if (y >= headerHeight) {
                    c.drawRect(left, y - dividerHeight, right, y, dividerPaint);
                }
            }
        } else {
            float y = child.getTop();
            if (y >= headerHeight) {
                c.drawRect(left, y - dividerHeight, right, y, dividerPaint);
            }
        }

    }

    /**
     * Tells whether the next row belongs to another group. In a grid it compares against the first
     * item of the next row: with span 3, group start 4 and position 8, the offset is (8-4)%3=1, so
     * title(8) is compared with title(10). An exception or a null next title counts as no end, and
     * a negative position counts as an end.
     */
    protected boolean isGroupEnd(RecyclerView parent, int position) {
        if (position < 0) {
            return true;
        }

        String preTitle = getTitle(position);

        int span = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            span = ((GridLayoutManager) layoutManager).getSpanCount();
            int start = findGroupStart(position);
            int offset = (position - start) % span;

            span = span - offset;
        }

        String title;

        try {
            title = getTitle(position + span);
        } catch (Exception e) {
            title = preTitle;
        }

        if (title == null) {
            return false;
        }

        return TextUtils.equals(preTitle, title) == false;
    }

    /**
     * True only for span 0 with a non-negative position. TextHeaderDecoration passes the child's
     * layout index, so this picks the first visible child.
     */
    protected boolean isFirstSpan(int position, int span) {
        if (position < 0) {
            return false;
        }

        return position >= 0 && span == 0;

    }

    /**
     * In a group's first row means within its first span items. With span 3 and group start 4,
     * positions 4 to 6 are in the first row and 7 is not.
     */
    protected boolean isInFirstRow(int position, int span) {
        if (position < 0) {
            return false;
        }
        if (position == 0) {
            return true;
        }

        int start = findGroupStart(position);


        if (position - start < span) {
            return true;
        }

        return false;
    }


    /**
     * In a grid, every item of a group's first row gets headerHeight on top so the cells line up;
     * in a list only the header item does. All other items get dividerHeight. Negative real
     * positions, such as NO_POSITION (-1), keep zero offsets.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        position = getRealPosition(position);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

            if (isInvalidPosition(position) == false) {
                if (isInFirstRow(position, spanCount)) {
                    outRect.top = headerHeight;
                } else {
                    outRect.top = dividerHeight;
                }
            }
        } else if (isInvalidPosition(position) == false) {
            if (isHeader(position)) {
                outRect.top = headerHeight;
            } else {
                outRect.top = dividerHeight;
            }
        }
    }

    /**
     * Installs the gesture detector once, which replaces any touch listener already set on the
     * RecyclerView. It then clears the regions so that subclasses record fresh ones for this
     * frame.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(parent.getContext(), gestureListener);
            parent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return gestureDetector.onTouchEvent(motionEvent);
                }
            });
        }

        clickRegions.clear();

    }

    protected boolean isInvalidPosition(int position) {
        if (position < 0) {
            return true;
        }
        return false;
    }

    protected int findGroupStart(int position) {

        return findHeaderPosition(position);
    }

    /**
     * Position 0 is always a header. Beyond it, a header is a non-null title that differs from the
     * previous one, and TextUtils.equals treats two nulls as equal. Titles A, A, B give headers at
     * 0 and 2; a null title is never a header.
     */
    protected boolean isHeader(int position) {
        if (position < 0) {
            return false;
        }
        if (position == 0) {
            return true;
        }

        String preTitle = position <= 0 ? null : getTitle(position - 1);
        String title = getTitle(position);
        if (title == null) {
            return false;
        }

        return TextUtils.equals(preTitle, title) == false;
    }

    protected int getRealPosition(int position) {
        return position - positionOffset;
    }
}
