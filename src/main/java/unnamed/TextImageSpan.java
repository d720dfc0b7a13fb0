/*
 * Builds text that shows either a drawable or a count as a span sized from a font size through
 * BaseImageSpan. makeImageText first scales a bitmap drawable to a square of the font size, then
 * makeSpannable sets the span over a four-character placeholder string; makeCountText does the
 * same for a count. A null drawable or a count below one gives an empty string.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

public class TextImageSpan extends BaseImageSpan {

    public TextImageSpan(Context context, int text, int fontSize) {
        super(context, text, fontSize, 1, fontSize);
    }

    public TextImageSpan(Context context, Drawable drawable, int fontSize) {
        super(context, drawable, fontSize, 1, fontSize);
    }

    public static CharSequence makeSpannable(Drawable drawable, float fontSize) {
        if (drawable == null) {
            return "";
        }

        TextImageSpan span = new TextImageSpan(AppContext2.context, drawable, Math.round(fontSize));
        SpannableString ss = new SpannableString("TEST");
        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static CharSequence makeImageText(Drawable emojiDrawable, float fontSize) {
        Logger3.d("TextImageSpan", "getTextImageString", emojiDrawable, fontSize);
        // The cast truncates, so 14.7 scales the bitmap to 14 pixels while makeSpannable rounds
        // the same value to 15.
        emojiDrawable = scaleDrawable(emojiDrawable, (int) fontSize);
        return makeSpannable(emojiDrawable, fontSize);
    }

    private static Drawable scaleDrawable(Drawable emojiDrawable, int scaledSize) {
        // Drawables that are not bitmap drawables, or that have no bitmap, come back unscaled.
        if (!(emojiDrawable instanceof BitmapDrawable)) {
            return emojiDrawable;
        }
        Bitmap bitmap = ((BitmapDrawable) emojiDrawable).getBitmap();
        if (bitmap == null) {
            return emojiDrawable;
        }
        // Scaled to a square without filtering, so the aspect ratio is not kept; a 64x32 bitmap at
        // size 20 becomes 20x20.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, scaledSize, scaledSize, false);
        return new BitmapDrawable(AppContext2.getResources(), scaleBitmap);
    }

    public static CharSequence makeCountText(int count, float fontSize) {
        if (count < 1) {
            return "";
        }
        TextImageSpan span = new TextImageSpan(AppContext2.context, count, Math.round(fontSize));
        SpannableString ss = new SpannableString("TEST");
        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
