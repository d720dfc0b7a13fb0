/*
 * Builds a holder that moves a PointF property along a Path: directly on Lollipop and later, and
 * on older versions by animating a 0-to-1 fraction through PathFloatProperty.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.Property;

public class PathValuesHolderFactory
{
  public static PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path path)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      return PropertyValuesHolder.ofObject(property, null, path);
    return PropertyValuesHolder.ofFloat(new PathFloatProperty(property, path), new float[] { 0.0F, 1.0F });
  }
}
