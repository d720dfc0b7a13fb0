/*
 * Draws optional thin lines along the top and bottom edges of an area of given width and height.
 * setBorderConfig or setDefaultBorder stores the insets and on/off flags, and drawBorders reads
 * them on each call. Until one of them is called, nothing is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderDrawer {

    private Paint normalPaint;
    private Paint highlightPaint;
    /**
     * Whole pixels from the v0_5_px dimension; both paints use it, and the bottom line is raised
     * by it.
     */
    private int strokeWidth;

    private int leftOffset = 0;
    private int rightOffset = 0;
    private int topOffset = 0;
    private int bottomOffset = 0;
    private boolean drawTopBorder = false;
    private boolean drawBottomBorder = false;

    public BorderDrawer(Context context) {
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.v0_5_px);

        //配置无偏移时使用的画笔
        normalPaint = new Paint();
        normalPaint.setStrokeWidth(strokeWidth);
        normalPaint.setColor(ColorCompat.getColor(context, R.color.border));
        normalPaint.setStyle(Paint.Style.STROKE);

        //配置有偏移时使用的画笔
        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(strokeWidth);
        highlightPaint.setColor(ColorCompat.getColor(context, R.color.bg_line));
        highlightPaint.setStyle(Paint.Style.STROKE);

    }

    public void drawBorders(Canvas canvas, int width, int height) {
        //top
        if (drawTopBorder) {
            // The border colour is used only when both ends have no inset; any nonzero inset
            // switches to bg_line. For example, leftOffset 16 and rightOffset 0 draw from x 16 to
            // width with highlightPaint.
            Paint paint = (0 == leftOffset && 0 == rightOffset) ? normalPaint : highlightPaint;
            canvas.drawLine(leftOffset, 0, width - rightOffset, 0, paint);
        }

        //bottom
        if (drawBottomBorder) {
            Paint paint = (0 == topOffset && 0 == bottomOffset) ? normalPaint : highlightPaint;
            // topOffset and bottomOffset serve as the bottom line's left and right insets, and the
            // line sits strokeWidth above the bottom edge so its stroke stays inside the height.
            canvas.drawLine(topOffset, height - strokeWidth, width - bottomOffset,
                    height - strokeWidth, paint);
        }
    }

    public void setDefaultBorder(int leftOffsetVal, int rightOffsetVal) {
        // Top border only, with no bottom line.
        setBorderConfig(leftOffsetVal, rightOffsetVal, 0, 0, true, false);
    }

    public void setBorderConfig(int leftOffsetVal, int rightOffsetVal, int topOffsetVal,
                                int bottomOffsetVal, boolean drawTop, boolean drawBottomBorder) {
        leftOffset = leftOffsetVal;
        rightOffset = rightOffsetVal;
        topOffset = topOffsetVal;
        bottomOffset = bottomOffsetVal;

        drawTopBorder = drawTop;
        this.drawBottomBorder = drawBottomBorder;
    }
}
