/*
 * Marker type that adds no members to the platform's animatable contract.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public interface AnimatedDrawableCompat extends Animatable {
}
