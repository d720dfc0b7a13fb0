package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Bitmaps for the clip screen.
 */
public class BitmapUtils {

    /** The crop as the magnifier shows it: cut to a circle, with a white rim and a dot at its centre. */
    public static Bitmap toMagnifierBitmap(Bitmap crop) {
        // The side is the crop's shorter edge: a 200×150 crop gives a 150×150 result with radius
        // 75.
        int size = Math.min(crop.getWidth(), crop.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader draws the crop from its top-left, so the longer side's excess falls outside
        // the circle.
        paint.setShader(new BitmapShader(crop, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(radius, radius, radius, paint);
        Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
        rim.setColor(Color.WHITE);
        rim.setStyle(Paint.Style.STROKE);
        rim.setStrokeWidth(3);
        // The 3px stroke is centred on the path, so radius - 2 keeps it inside: 71.5 to 74.5 for
        // radius 75.
        canvas.drawCircle(radius, radius, radius - 2, rim);
        rim.setStyle(Paint.Style.FILL);
        // The rim paint is reused as a fill for a 3px-radius dot.
        canvas.drawCircle(radius, radius, 3, rim);
        return result;
    }
}
