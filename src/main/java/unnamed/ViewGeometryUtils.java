/*
 * Maps rectangles from a descendant view's coordinates into an ancestor's. It composes each view's
 * position, its parent's scroll and its transform matrix along the parent chain. A per-thread
 * Matrix and RectF are reused, so repeated calls on one thread don't allocate. getDescendantBounds
 * fills in the view's own size before mapping.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.RestrictTo;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ViewGeometryUtils {
    private static final ThreadLocal<Matrix> MATRIX_CACHE = new ThreadLocal<>();
    private static final ThreadLocal<RectF> RECT_F_CACHE = new ThreadLocal<>();

    // Maps a rect from the descendant's coordinates into the parent's coordinates.
    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        Matrix identity = MATRIX_CACHE.get();
        if (identity == null) {
            identity = new Matrix();
            MATRIX_CACHE.set(identity);
        } else {
            identity.reset();
        }
        // The matrix is rebuilt on every call, with the outermost ancestor first.
        concatParentMatrix(parent, descendant, identity);
        RectF temp = RECT_F_CACHE.get();
        if (temp == null) {
            temp = new RectF();
            RECT_F_CACHE.set(temp);
        }
        temp.set(out);
        identity.mapRect(temp);
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10.4
        // becomes 10 and 10.6 becomes 11. A negative value such as -0.7 gives -0.2, which
        // truncates to 0.
        out.set((int) (temp.left + 0.5f), (int) (temp.top + 0.5f), (int) (temp.right + 0.5f), (int) (temp.bottom + 0.5f));
    }

    private static void concatParentMatrix(ViewParent parent, View view, Matrix out) {
        ViewParent viewParent = view.getParent();
        // The recursion stops at the given parent or at the first parent that is not a View. If
        // parent is not an ancestor, the result is relative to the top of the view hierarchy.
        if ((viewParent instanceof View) && viewParent != parent) {
            View grandParent = (View) viewParent;
            concatParentMatrix(parent, grandParent, out);
            out.preTranslate((float) (-grandParent.getScrollX()), (float) (-grandParent.getScrollY()));
        }
        // Pre-concatenation means the view's own matrix applies to a point first, then its offset,
        // then each parent's negative scroll, with the outermost ancestor applied last.
        out.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            out.preConcat(view.getMatrix());
        }
    }

    public static void getDescendantBounds(ViewGroup parent, View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        getDescendantRect(parent, descendant, out);
    }
}
