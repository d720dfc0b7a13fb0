/*
 * Interpolates float arrays element by element for property animations. Each element is start +
 * (end - start) * fraction, so fraction 0.25 from [0, 8] to [4, 0] gives [1, 6]. An array passed
 * to the constructor is overwritten and returned on every frame, and its length sets how many
 * elements are computed.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    private float[] startValues;

    public FloatArrayEvaluator(float[] startValues) {
        this.startValues = startValues;
    }

    @Override
    public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
        float[] returnValues = this.startValues == null ? new float[startValue.length] : this.startValues;
        for (int i = 0; i < returnValues.length; i++) {
            returnValues[i] = startValue[i] + (endValue[i] - startValue[i]) * fraction;
        }
        return returnValues;
    }
}
