package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * A {@link Float} {@link Property} wrapped around a {@link PointF} {@link Property}. Setting
 * a fraction sets the wrapped Property to the point at that fraction of the path's length,
 * derived from the associated {@link PathMeasure}.
 */
class PathFloatProperty<T> extends Property<T, Float>
{
	private final Property<T, PointF> property;
	private final PathMeasure pathMeasure;
	/**
	 * Measured once here, so later edits to the Path are not seen.
	 */
	private final float pathLength;
	/**
	 * Reused on every set, so the wrapped property always receives the same PointF instance and
	 * must copy values it keeps.
	 */
	private final float[] posTan = new float[2];
	private final PointF point = new PointF();

	/**
	 * One value shared by all target objects: get returns the last fraction set on any of them.
	 */
	private float fraction;

	/**
	 * @param property Wraps this {@link PointF}-based {@link Property} with a {@link Float} wrapper.
	 * @param path     The path along which {@link Float} values may be set through the wrapper.
	 */
	PathFloatProperty(Property<T, PointF> property, Path path)
	{
		super(Float.class, property.getName());
		this.property = property;
		pathMeasure = new PathMeasure(path, false);
		pathLength = pathMeasure.getLength();
	}

	@Override
	public Float get(T object)
	{
		return getFraction(object);
	}

	/**
	 * Sets the Property's value along the Path to a specified fraction between 0 and 1.
	 *
	 * @param fraction A value between 0 and 1 indicating how far along the Path to set
	 *                 the Property.
	 */
	@Override
	public void set(T object, Float fraction)
	{
		this.fraction = fraction;
		// Fraction is scaled to a distance along the path: length 200 and fraction 0.25 place the
		// point at 50. The tangent is not requested.
		pathMeasure.getPosTan(pathLength * fraction, posTan, null);
		point.x = posTan[0];
		point.y = posTan[1];
		property.set(object, point);
	}

	/**
	 * Returns the fraction along the Path that was last set.
	 */
	public Float getFraction(T object)
	{
		return fraction;
	}
}
