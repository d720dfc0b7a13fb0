/*
 * Draws an icon inside text at a fixed height, either loaded lazily from a resource id or supplied
 * as a Drawable. getDrawable loads the resource once and sets bounds that keep its aspect ratio,
 * offset by mTop against mTextSize. getCachedDrawable hands that drawable to draw, which centers
 * it in the line for ALIGN_BASELINE or otherwise puts its bottom on the line bottom.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

/**
 * 自动获取可控size的Icon Drawable
 */
public class BaseImageSpan extends DynamicDrawableSpan {

    private final Context mContext;
    private final int mResourceId;
    private WeakReference<Drawable> mDrawableRef;
    private int mWidth;
    private final int mIconSize;
    private int mHeight, mTop;
    private final int mTextSize;
    private Drawable mDrawable;

    /**
     * @param context               Context
     * @param resourceId            Icon res id
     * @param size                  Icon大小
     * @param verticalAlignment     ALIGN_BASELINE, ALIGN_BOTTOM, ALIGN_CENTER
     * @param textSize              文本大小 用于计算图标top位置
     */
    public BaseImageSpan(Context context, int resourceId, int size, int verticalAlignment, int textSize) {
        this(context, resourceId, null, size, verticalAlignment, textSize);
    }

    private BaseImageSpan(Context p_Context, int p_ResourceId, Drawable p_Drawable, int p_IconSize,
                          int p_VerticalAlignment, int p_TextSize) {
        super(p_VerticalAlignment);
        mContext = p_Context;
        mResourceId = p_ResourceId;
        mDrawable = p_Drawable;
        mIconSize = p_IconSize;
        mHeight = mWidth = p_IconSize;
        mTextSize = p_TextSize;
    }

    public BaseImageSpan(Context p_Context, Drawable p_Drawable, int p_IconSize,
                         int p_VerticalAlignment, int p_TextSize) {
        this(p_Context, 0, p_Drawable, p_IconSize, p_VerticalAlignment, p_TextSize);
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr == null || wr.get() == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        } else {
            d = wr.get();
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // See if we have a cached drawable.
        Drawable d = getCachedDrawable();
        canvas.save();

        // By default the canvas shifts so the bounds bottom meets the line bottom, e.g. bottom 40
        // and bounds bottom 25 give transY 15.
        int transY = bottom - d.getBounds().bottom;
        // mTop is subtracted because the bounds already start at mTop. With top 0, bottom 40,
        // bounds 5..25 and mTop 5, transY is 0+20-10-5 = 5, so the icon covers 10..30, centered in
        // the line.
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = top + (bottom - top) / 2 - (d.getBounds().bottom - d.getBounds().top) / 2 - mTop;
        }

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        // Runs only while mDrawable is null, so a drawable given to the Drawable constructor keeps
        // its own bounds and mTop stays 0.
        if (mDrawable == null) {
            try {
                if (mDrawable == null) {
                    mDrawable = mContext.getResources().getDrawable(mResourceId);
                }

                //Bound
                mHeight = mIconSize;
                // Integer arithmetic keeps the aspect ratio: size 20 with a 48x32 drawable gives
                // width 20*48/32 = 30. An intrinsic height of 0 throws, and the catch leaves
                // bounds unset.
                mWidth = mHeight * mDrawable.getIntrinsicWidth() / mDrawable.getIntrinsicHeight();
                // Text size 30 and icon 20 give mTop 5, so the bounds become 0,5,30,25.
                mTop = (mTextSize - mHeight) / 2;
                mDrawable.setBounds(0, mTop, mWidth, mTop + mHeight);
            } catch (Exception e) {
                // 加载或计算失败时返回当前已有的 drawable
            }
        }

        return mDrawable;
    }
}
