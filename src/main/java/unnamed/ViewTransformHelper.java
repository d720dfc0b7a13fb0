/*
 * Maps between a view's local coordinates and the space that holds its topmost ancestor view, and
 * writes matrices back onto views. prependViewTransform and appendViewTransform walk up the parent
 * chain to build the forward mapping and its inverse. applyMatrixToView splits a matrix into
 * translation, rotation and scale properties. A base alpha kept in a view tag makes later alpha
 * values relative to the view's original opacity: saveBaseAlpha records it once, setScaledAlpha
 * and getBaseAlpha use it, and clearBaseAlpha drops it for visible views.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

class ViewTransformHelper {
    /**
     * Nine-element buffer reused for Matrix.getValues, allocated on first use.
     */
    private float[] mMatrixValues;

    ViewTransformHelper() {
    }

    public float getBaseAlpha(View v) {
        Float baseAlpha = (Float) v.getTag(R.id.contact_base_alpha);
        // Returns the alpha relative to the saved base: a view at 0.4 with base 0.8 gives 0.5;
        // with no base, the raw alpha is returned.
        return baseAlpha != null ? v.getAlpha() / baseAlpha.floatValue() : v.getAlpha();
    }

    public void saveBaseAlpha(View v) {
        // Only the first call records the value, so repeated calls keep the original alpha.
        if (v.getTag(R.id.contact_base_alpha) == null) {
            v.setTag(R.id.contact_base_alpha, Float.valueOf(v.getAlpha()));
        }
    }

    public void clearBaseAlpha(View v) {
        // A view that is not visible keeps its saved base.
        if (v.getVisibility() == View.VISIBLE) {
            v.setTag(R.id.contact_base_alpha, null);
        }
    }

    /**
     * Recurses to the top first, so each ancestor's offset and transform are pre-multiplied ahead
     * of the child's; the result maps the view's local points outward through every ancestor.
     */
    public void prependViewTransform(View v, Matrix m) {
        View p;
        ViewParent vp = v.getParent();
        if (vp instanceof View) {
            p = (View) vp;
            prependViewTransform(p, m);
            // Subtracting the parent's scroll turns the parent's content coordinates into its own
            // bounds.
            m.preTranslate((float) (-p.getScrollX()), (float) (-p.getScrollY()));
        }
        m.preTranslate((float) v.getLeft(), (float) v.getTop());
        Matrix matrix = v.getMatrix();
        if (!matrix.isIdentity()) {
            m.preConcat(matrix);
        }
    }

    /**
     * Mirror of prependViewTransform that uses post-multiplication and inverted steps, mapping
     * from the outer space back into the view's local coordinates.
     */
    public void appendViewTransform(View v, Matrix m) {
        View p;
        ViewParent vp = v.getParent();
        if (vp instanceof View) {
            p = (View) vp;
            appendViewTransform(p, m);
            m.postTranslate((float) p.getScrollX(), (float) p.getScrollY());
        }
        m.postTranslate((float) (-v.getLeft()), (float) (-v.getTop()));
        Matrix matrix = v.getMatrix();
        if (!matrix.isIdentity()) {
            Matrix view = new Matrix();
            // If the view's matrix cannot be inverted, for example at scale 0, that step is
            // skipped.
            if (matrix.invert(view)) {
                m.postConcat(view);
            }
        }
    }

    public void setViewBounds(View v, int left, int top, int right, int bottom) {
        v.setLeft(left);
        v.setTop(top);
        v.setRight(right);
        v.setBottom(bottom);
    }

    public void applyMatrixToView(View v, Matrix m) {
        // Null or identity resets the view to untransformed, with the pivot at its center using
        // integer halves, so a width of 101 gives pivot 50.
        if (m == null || m.isIdentity()) {
            v.setPivotX((float) (v.getWidth() / 2));
            v.setPivotY((float) (v.getHeight() / 2));
            v.setTranslationX(0.0F);
            v.setTranslationY(0.0F);
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
            v.setRotation(0.0F);
            return;
        }
        if (this.mMatrixValues == null) {
            this.mMatrixValues = new float[9];
        }
        m.getValues(this.mMatrixValues);
        // Decompose the matrix into translation, rotation and scale.
        float sinRotation = this.mMatrixValues[3];
        // Example: a pure 30° rotation has values[3] 0.5, giving cos 0.866 and, with values[0]
        // 0.866, scaleX 1 and rotation 30.
        float cosRotation = (float) Math.sqrt((double) (1.0f - (sinRotation * sinRotation)));
        float consScaleX = this.mMatrixValues[0];
        // A negative values[0] flips the cosine, so 150° (values[0] −0.866) yields atan2(0.5,
        // −0.866) = 150 instead of 30.
        if (this.mMatrixValues[0] < 0.0F) {
            cosRotation = -cosRotation;
        }
        float rotation = (float) Math.toDegrees(Math.atan2((double) sinRotation, (double) cosRotation));
        float scaleX = consScaleX / cosRotation;
        float scaleY = this.mMatrixValues[4] / cosRotation;
        float translationX = this.mMatrixValues[2];
        float translationY = this.mMatrixValues[5];
        // A pivot of 0 makes rotation and scale act about the view's top-left corner, which
        // matches how the matrix translation was read.
        v.setPivotX(0.0F);
        v.setPivotY(0.0F);
        v.setTranslationX(translationX);
        v.setTranslationY(translationY);
        v.setRotation(rotation);
        v.setScaleX(scaleX);
        v.setScaleY(scaleY);
    }

    public void setScaledAlpha(View v, float alpha) {
        Float baseAlpha = (Float) v.getTag(R.id.contact_base_alpha);
        if (baseAlpha != null) {
            // Example: base 0.8 with alpha 0.5 sets 0.4, the inverse of getBaseAlpha.
            v.setAlpha(baseAlpha.floatValue() * alpha);
        } else {
            v.setAlpha(alpha);
        }
    }
}
