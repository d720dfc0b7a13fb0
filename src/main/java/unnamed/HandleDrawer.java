/*
 * Draws a selection handle as a white disc with a smaller disc in the control-point paint over it,
 * leaving a white ring.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class HandleDrawer {
	/**
	 * Ring width of 2 dp in pixels; when drawing it is divided by PaintFactory.matrixScale, just
	 * as the handle radius is.
	 */
	private static final float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, Resources.getSystem().getDisplayMetrics());
	public static void drawHandle(Canvas canvas, float x, float y, float radius) {
        //画白色的点
        Paint p = PaintFactory.getControlPointPaint();
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, p);

        //画内部圆点
        p = PaintFactory.getControlPointPaint();
        p.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius - strokeWidth / PaintFactory.matrixScale, p);
    }
}
