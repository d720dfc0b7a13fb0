package unnamed;

public class MathUtil {
    /**
     * Clamps into range1, then maps linearly: 5 in 0..10 to 0..100 gives 50.
     */
    public static float mapRange(float value, float range1Min, float range1Max, float range2Min, float range2Max) {
        float v = Math.min(Math.max(value, Math.min(range1Min, range1Max)), Math.max(range1Min, range1Max));
        return range2Min + (v - range1Min) * ((range2Max - range2Min) / (range1Max - range1Min));
    }
}
