/*
 * Keeps the app's current drawing settings in static fields and hands out one shared Paint that
 * each getter reconfigures for a specific job: selection outlines, control points, elements,
 * shadows and solid fills. Every getter changes and returns the same object, so a returned Paint
 * is valid only until the next getter call. The save and restore methods snapshot and roll back
 * colours and widths. Restore sends an EventHub event on this class's name when anything changed.
 * The static block runs resetDefaults, which also takes the first snapshots.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.TypedValue;
import android.widget.EditText;

import com.tencent.pb.paintpad.config.Config;

public class PaintFactory extends Paint {
    /**
     * Created before the other static fields are set, so its constructor's init() runs first. Any
     * getter that leaves a setting alone inherits whatever the previous getter left there.
     */
    private final static PaintFactory sharedPaint = new PaintFactory();

    /**
     * Final, so it must be set in the static block, which runs after the field initializers above.
     */
    public final static int darkColor;
    public static int color = 0xfff63434;
    public static int fillColor = 0xffffffff;


    /**
     * Multiplies the 2dp and 4dp widths computed below. resetDefaults puts it back to 1.
     */
    public static float strokeScale = 1;
    public static float matrixScale = 1;


    /**
     * Written only by save(15). savedFillColor is restored together with this field.
     */
    public static int savedColor;
    public static int savedFillColor;


    public static float borderWidth = Config.SMALL.borderWidth;
    public static float secondaryWidth = Config.SMALL.secondaryWidth;
    public static float textSize = Config.SMALL.textSize;

    /**
     * Default style value, restored to 2 by resetDefaults.
     */
    public static int style = 2;

    public static float savedTextSize;
    public static float savedSecondaryWidth;
    public static float savedBorderWidth;

    public static Matrix shaderMatrix = new Matrix();
    public static float zeroOffset = 0;
    public static BitmapShader patternShader = null;
    public static EditText inputField;

    /**
     * A null bitmap leaves any earlier shader in place. CLAMP repeats the edge pixels outside the
     * bitmap. getElementPaint uses this shader only for type 8 elements that are not being
     * dragged.
     */
    public static void setPatternBitmap(Bitmap bitmap, Matrix matrix) {
        if (bitmap == null){
            return;
        }
        patternShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        patternShader.setLocalMatrix(matrix);
    }

    /**
     * Resetting and then post-concatenating makes shaderMatrix hold exactly matrix1's transform.
     * mc is stored in matrixScale without being applied to the matrix.
     */
    public static void applyMatrix(Matrix matrix1, float mc) {
        shaderMatrix.reset();
        shaderMatrix.postConcat(matrix1);
        matrixScale = mc;
    }

    public static void clearShader() {
        patternShader = null;
    }

    private PaintFactory() {
        init();
    }

    static {
        // Runs after the field initializers, so the save(15) and save(16) calls inside capture
        // these defaults as the first snapshots.
        resetDefaults();
        darkColor = Color.parseColor("#2d2d2d");
    }

    /**
     * Round joins and caps give rounded stroke corners and ends. STROKE is only a starting value,
     * because each getter sets its own style.
     */
    public void init() {
        setAntiAlias(true);
        setDither(true);
        setStyle(Paint.Style.STROKE);
        setStrokeJoin(Paint.Join.ROUND);
        setStrokeCap(Paint.Cap.ROUND);
    }

    public static PaintFactory getSelectionPaint() {
        // Clears any pattern shader left by getElementPaint. Otherwise it would tint the selection
        // outline.
        sharedPaint.setShader(null);
        sharedPaint.setColor(0xff70D0FF);
        sharedPaint.setStrokeWidth(getScaledStrokeWidth());
        sharedPaint.setStyle(Paint.Style.STROKE);
        return sharedPaint;
    }

    /**
     * Converts 2dp to pixels and then scales. For example, at density 3.0 with strokeScale 0.5 the
     * result is 2 × 3 × 0.5 = 3px.
     */
    public static float getScaledStrokeWidth() {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2.f,
                Resources.getSystem().getDisplayMetrics()) * strokeScale;
    }

    /**
     * Takes the selection setup (no shader, stroke, 2dp width) and replaces only the colour.
     */
    public static PaintFactory getControlPointPaint() {
        getSelectionPaint();
        sharedPaint.setColor(Config.COLOR_CONTROL_POINT);
        return sharedPaint;
    }

    /**
     * Resets only shader and alpha. Colour, style and width stay as the last getter left them.
     */
    public static PaintFactory getOpaquePaint() {
        sharedPaint.setShader(null);
        sharedPaint.setAlpha(255);

        return sharedPaint;
    }

    public static void resetDefaults() {
        clearShader();

        borderWidth = Config.SMALL.borderWidth;
        secondaryWidth = Config.SMALL.secondaryWidth;
        textSize = Config.SMALL.textSize;
        color = 0xfff63434;
        fillColor = 0xffffffff;

        style = 2;

        // A new Matrix object is assigned, so anyone still holding the old matrix no longer shares
        // it with this class.
        shaderMatrix = new Matrix();
        zeroOffset = 0;
        matrixScale = 1;


        strokeScale = 1;

        // Snapshots both groups so that calling restore right away changes nothing and sends no
        // event.
        save(15);
        save(16);
    }


    /**
     * setColor also sets alpha from the colour's own alpha channel, so the element alpha chosen by
     * getElementPaint is replaced.
     */
    public static PaintFactory getShadowPaint(BaseElement e) {
        getElementPaint(e);
        sharedPaint.setColor(0x4c000000);
        return sharedPaint;
    }


    /**
     * The base settings come first, and the type checks then overwrite them. Type 8 gets black
     * fill and a width from getScaledSpacing. While dragging it has no shader and alpha 76 of 255;
     * otherwise it gets patternShader, which may be null. Type 5 gets a 1px width. Type 1 takes
     * the element's alpha.
     */
    public static PaintFactory getElementPaint(BaseElement e) {
        sharedPaint.setColor(e.getColor());
        sharedPaint.setStyle(e.style == 2 ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
        sharedPaint.setAlpha(255);
        sharedPaint.setShader(null);
        sharedPaint.setStrokeWidth(e.getScaledBorderWidth());
        if (e.getType() == 8) {
            sharedPaint.setColor(0xff000000);
            sharedPaint.setStrokeWidth(e.getScaledSpacing());
            sharedPaint.setStyle(Paint.Style.FILL);

            if (e.dragging) {
                sharedPaint.setShader(null);
                sharedPaint.setAlpha(76);
            } else {
                sharedPaint.setShader(patternShader);
            }
        }
        if (e.getType() == 5) {
            sharedPaint.setStrokeWidth(1f);
        }
        if (e.getType() == 1) {
            sharedPaint.setAlpha(e.getAlpha());
            sharedPaint.setShader(null);
        }
        return sharedPaint;
    }

    /**
     * Starts from the 2dp selection paint. Type 5 gets 4dp instead; for example, at density 2 with
     * strokeScale 1 that is 8px.
     */
    public static PaintFactory getThickElementPaint(BaseElement e) {
        getSelectionPaint();
        if (e.getType() == 5) {
            sharedPaint.setStrokeWidth(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4.f,
                    Resources.getSystem().getDisplayMetrics()) * strokeScale);
        }
        return sharedPaint;
    }

    /**
     * The alpha comes from the colour argument itself.
     */
    public static PaintFactory getSolidPaint(int color) {
        sharedPaint.setShader(null);
        sharedPaint.setColor(color);
        sharedPaint.setStyle(Paint.Style.FILL);
        return sharedPaint;
    }

    /**
     * Each field is compared exactly, floats included, and only the ones that differ are rolled
     * back. The event is sent once, with type 0 and null data, however many fields changed.
     */
    public static void restore() {
        boolean needUpdate = false;
        if (PaintFactory.borderWidth != savedBorderWidth) {
            needUpdate = true;
            PaintFactory.borderWidth = savedBorderWidth;
        }
        if (PaintFactory.secondaryWidth != savedSecondaryWidth) {
            needUpdate = true;
            PaintFactory.secondaryWidth = savedSecondaryWidth;
        }
        if (PaintFactory.textSize != savedTextSize) {
            needUpdate = true;
            PaintFactory.textSize = savedTextSize;
        }
        if (PaintFactory.color != savedColor) {
            needUpdate = true;
            PaintFactory.color = savedColor;
        }
        if (PaintFactory.fillColor != savedFillColor) {
            needUpdate = true;
            PaintFactory.fillColor = savedFillColor;
        }
        if (needUpdate) {
            EventHub.dispatch(PaintFactory.class.getName(), 0, null);
        }
    }

    /**
     * Tool 15 snapshots the two colours and tool 16 the widths and text size, the same groups
     * ToolbarController writes in those cases. Any other value does nothing.
     */
    public static void save(int currentElementTool) {

        if (currentElementTool == 15) {
            PaintFactory.savedColor = PaintFactory.color;
            PaintFactory.savedFillColor = PaintFactory.fillColor;
        }

        if (currentElementTool == 16) {
            PaintFactory.savedBorderWidth = PaintFactory.borderWidth;
            PaintFactory.savedTextSize = PaintFactory.textSize;
            PaintFactory.savedSecondaryWidth = PaintFactory.secondaryWidth;
        }
    }
}
