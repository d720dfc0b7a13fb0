/*
 * Tiles a piece of text across a canvas as a rotated, staggered watermark. setText measures the
 * text and derives the tile size and the shift of alternate rows, setSize derives how far rows and
 * columns extend, and drawWatermark walks rows of tiles, drawing one cached bitmap of the text in
 * each. The text starts empty, so nothing is drawn until setText gives a non-empty value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * 文字水印生成器
 */
public class TextWatermarkDrawer {
    private CharSequence text;
    /** 一个元素的尺寸 */
    private Rect textBounds;
    /** 边距 */
    private Rect padding;
    /** 渲染文字的画笔 */
    private Paint mPaint;
    /** 边框 */
    private Rect mRect;
    /** 渲染窗口尺寸 */
    private Point bounds = new Point();
    /** 滚动距离 */
    private Point offset = new Point();
    /** 单个文字块（含间隔）的尺寸 */
    private Point tileSize = new Point();
    /** 水平或垂直间隔 */
    private int spacingX;
    private int spacingY;
    /** 隔行的横向偏移 */
    private int staggerOffset;
    /** 渲染画笔 */
    private Paint bitmapPaint;
    private boolean scrollEnabled = false;
    /** 旋转角度 */
    private int rotateDegrees;
    /** 缓存临时Bitmap */
    private Bitmap cachedBitmap;
    private Point tmpPoint = new Point();

    public TextWatermarkDrawer() {
        this(null, 1, 1,
                20, AppContext2.dp2px(100f), AppContext2.dp2px(64f));
    }

    public TextWatermarkDrawer(int width, int height) {
        this(null, width, height,
                20, AppContext2.dp2px(100f), AppContext2.dp2px(64f));
    }

    /**
     * setSize runs before spacingX is assigned, so at construction bounds.x is the full width; a
     * later setSize call subtracts the spacing.
     */
    public TextWatermarkDrawer(Paint paint, int width, int height, int rotate, int spacingX, int spacingY) {
        this.text = "";
        if (paint == null) {
            paint = new Paint();
            paint.setTextSize(AppContext2.sp2px(12f));
            paint.setColor(0x73cecece);
            paint.setAlpha(115);
        }
        this.mPaint = paint;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        textBounds = new Rect();
        textBounds.bottom = Math.round(fm.descent - fm.ascent + AppContext2.getTextExtraHeight());
        mRect = new Rect();
        setSize(width, height);
        this.rotateDegrees = rotate;
        this.spacingY = spacingY;
        this.spacingX = spacingX;

        // Copies the text paint but at full alpha, so the translucency already drawn into the
        // cached bitmap is not applied a second time.
        bitmapPaint = new Paint(paint);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setAlpha(0xff);
    }

    /**
     * Once a bitmap is cached it is returned whatever the argument; setText clears it when the
     * text changes. The bitmap is a square of text length times 12sp with the baseline at one
     * fifth of the width and half the height, e.g. 5 characters with 12sp at 36 px give 180 by 180
     * and text at (36, 90).
     */
    private Bitmap renderText(CharSequence text) {
        if (cachedBitmap != null) {
            return cachedBitmap;
        }
        int cache = text.length() * AppContext2.sp2px(12f);
        cachedBitmap = Bitmap.createBitmap(cache, cache, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cachedBitmap);
        int cw = cachedBitmap.getWidth()/5;
        int ch = cachedBitmap.getHeight()/2;
        canvas.drawText(text, 0, text.length(), cw, ch, mPaint);
        return cachedBitmap;
    }

    public void setText(CharSequence text) {
        if (!StringUtils.equals(text, this.text)) {
            cachedBitmap = null;
        }
        this.text = text;
        int textWith = Math.round(mPaint.measureText(StringUtils.asString(this.text)));
        // Tiles are at least 65sp wide even for short text.
        textBounds.right = textWith > AppContext2.sp2px(65f) ? textWith : AppContext2.sp2px(65f);
        tileSize.set(textBounds.width() + spacingX, textBounds.height() + spacingY);
        // Alternate rows shift right by this amount; for a text width of 300 and spacingX of 100
        // it is 300 - 200 / 2 = 200.
        staggerOffset = textBounds.width() - (textBounds.width() - spacingX) / 2;
    }

    public void setSize(int width, int height) {
        mRect.right = width;
        mRect.bottom = height;
        // bounds.x stops columns one spacing short of the right edge; bounds.y comes from
        // AppContext2.getDiagonal of width and height, and rows continue until y passes it plus
        // one tile.
        bounds.set(mRect.width() - spacingX, Math.round(AppContext2.getDiagonal(mRect.width(), mRect.height())));
    }

    public void drawWatermark(Canvas canvas, int paddingLeft, int paddingTop) {
        if (TextUtils.isEmpty(text) || mRect == null || mRect.isEmpty()) {
            return;
        }
        // The clip is set outside save and restore, so it stays on the canvas after this method
        // returns.
        if (padding != null) {
            Rect rect = new Rect(mRect.left + padding.left, mRect.top + padding.top,
                    mRect.right - padding.right, mRect.bottom - padding.bottom);
            canvas.clipRect(rect);
        }

        if (!scrollEnabled)
            paddingTop = 0;

        // offset stays at 0 here, so the first row starts inside the first tile: with tile height
        // 100 and paddingTop 250 it is at y = 50.
        int y = (offset.y + paddingTop) % tileSize.y;

        for (int i = 0; y < bounds.y + tileSize.y; i++, y += tileSize.y) {
            // Row parity counts the whole tiles scrolled past, so a row keeps its stagger as it
            // scrolls: with paddingTop 250 and tile height 100 the first row is index 2 and starts
            // at x = 0, the next at staggerOffset.
            int x = ((paddingTop / tileSize.y + i) % 2) * staggerOffset;

            canvas.save();
            // Each row is rotated about its own left end and restored afterwards, so rotations do
            // not build up from row to row.
            canvas.rotate(-rotateDegrees, 0, y);
            for (; x < bounds.x; x += tileSize.x) {
                canvas.drawBitmap(renderText(text.toString()), x, y, bitmapPaint);
            }
            canvas.restore();
        }
    }

    public void setPadding(Rect padding) {
        this.padding = padding;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void draw(Canvas canvas) {
        drawWatermark(canvas, 0, 0);
    }

    public interface TextWatermarkListener {
        void setTextWaterMask(CharSequence text, Rect padding);
    }
}
