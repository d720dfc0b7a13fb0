/*
 * Draws a resource icon inside text at a fixed height, with the same layout and drawing rules as
 * BaseImageSpan. Its only public constructor passes a null drawable, so getDrawable always loads
 * the resource and computes bounds on first use. ConfigurableTextViewHelper later gives its bounds
 * a separate size from BaseImageSpan.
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
public class ResIconSpan extends DynamicDrawableSpan {

    private final Context mContext;
    private final int mResourceId;
    private WeakReference<Drawable> mDrawableRef;
    private int mWidth;
    private final int mSize;
    private int mHeight, mTop;
    private final int mTextSize;
    private Drawable mDrawable;

    /**
     * @param context               Context
     * @param resourceId            Icon res id
     * @param size                  图标大小
     * @param verticalAlignment     ALIGN_BASELINE, ALIGN_BOTTOM, ALIGN_CENTER
     * @param textSize              文本大小 用于计算图标top位置
     */
    public ResIconSpan(Context context, int resourceId, int size, int verticalAlignment, int textSize) {
        this(context, resourceId, null, size, verticalAlignment, textSize);
    }

    private ResIconSpan(Context p_Context, int p_ResourceId, Drawable p_Drawable, int p_IconSize,
                        int p_VerticalAlignment, int p_TextSize) {
        super(p_VerticalAlignment);
        mContext = p_Context;
        mResourceId = p_ResourceId;
        mDrawable = p_Drawable;
        mTextSize = p_TextSize;
        mHeight = mWidth = mSize = p_IconSize;
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        // mDrawable keeps a strong reference, so after a successful load this returns the same
        // drawable each time.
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

        Drawable d = getCachedDrawable();
        canvas.save();

        // The bounds bottom goes on the line bottom, unless ALIGN_BASELINE centers the icon
        // between top and bottom. In that case mTop is subtracted because the bounds already start
        // at mTop.
        int transY = bottom - d.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = top + (bottom - top) / 2 - (d.getBounds().bottom - d.getBounds().top) / 2 - mTop;
        }

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        if (mDrawable == null) {
            try {
                if (mDrawable == null) {
                    mDrawable = mContext.getResources().getDrawable(mResourceId);
                }

                //Bound
                mHeight = mSize;
                // The width keeps the intrinsic aspect ratio in integer arithmetic, e.g. size 16
                // with a 32x32 drawable gives 16. An intrinsic height of 0 throws, and the catch
                // absorbs it.
                mWidth = mHeight * mDrawable.getIntrinsicWidth() / mDrawable.getIntrinsicHeight();
                // Text size 24 and icon 16 give mTop 4, so the bounds become 0,4,16,20.
                mTop = (mTextSize - mHeight) / 2;
                mDrawable.setBounds(0, mTop, mWidth, mTop + mHeight);
            } catch (Exception e) {
                // 加载或计算失败时返回当前已有的 drawable
            }
        }

        return mDrawable;
    }
}
