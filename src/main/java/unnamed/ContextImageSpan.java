/*
 * Lets a bitmap be shown inside text as an ImageSpan built with a context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

public class ContextImageSpan extends ImageSpan {
    public ContextImageSpan(Context mContext, Bitmap cacheOnlyWebImage) {
        super(mContext, cacheOnlyWebImage);
    }
}
