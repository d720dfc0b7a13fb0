/*
 * Turns a font level stored in private SharedPreferences into a text scale factor. The constructor
 * sets three static scales: a base of 1, a large scale equal to the pixel ratio of 60dp to 48dp,
 * and a step of one third of the gap between them, so levels 3 and 4 sit evenly between base and
 * large. Saving a level also posts an event announcing the change. Stored levels outside 1 to 5
 * follow the system font scale instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class FontEngine {
    private static FontEngine sInstance;
    private SharedPreferences mPreferences;
    /**
     * The scales are static, and setScales overwrites them each time an instance is constructed.
     */
    protected static float baseScale = 1.0f;
    protected static float largeScale;
    protected static float scaleStep;

    protected FontEngine() {
        Logger3.d("FontEngine", "FontEngine", getFontLevel());
        // For example, if dip2px gives 96 and 120 px, large is 120/96 = 1.25 and the step is
        // (120-96)/3/96 ≈ 0.083, so levels 3, 4 and 5 scale by about 1.083, 1.167 and 1.25.
        setScales(1.0f, AppContext2.dip2px(60.0f) * 1.0f / AppContext2.dip2px(48.0f), (AppContext2.dip2px(60.0f) - AppContext2.dip2px(48.0f)) / 3.0f / AppContext2.dip2px(48.0f));
    }

    /**
     * The whole check-and-create runs under the class lock, so at most one instance is ever built.
     */
    public static FontEngine getInstance() {
        synchronized (FontEngine.class) {
            if (sInstance == null) {
                sInstance = new FontEngine();
            }
        }
        return sInstance;
    }

    /**
     * Opens the preferences lazily; if opening throws, null is returned and a later call tries
     * again, while getFontLevel's catch turns that case into level 2.
     */
    private SharedPreferences getPreferences() {
        if (mPreferences == null) {
            try {
                mPreferences = AppContext2.appContext.getSharedPreferences("com.tencent.android.support.weworkui.FontEngine", Context.MODE_PRIVATE);
            } catch (Throwable th) {
            }
        }
        return mPreferences;
    }

    /**
     * Gives the system text scale as scaledDensity divided by density; for example, 3.3 / 3.0 =
     * 1.1.
     */
    public static float getSystemFontScale() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return displayMetrics.scaledDensity / displayMetrics.density;
    }

    /**
     * Levels 1 and 2 both give the base scale. For any other level, with large at 1.25, a system
     * scale of 1.3 gives 1.25 and a system scale of 1.1 gives 1.0.
     */
    public float getFontScale() {
        switch (getFontLevel()) {
            case 1:
            case 2:
                return baseScale;
            case 3:
                return baseScale + scaleStep;
            case 4:
                return baseScale + scaleStep * 2.0f;
            case 5:
                return largeScale;
            default:
                // follow the system: large only when the system scale reaches it
                return getSystemFontScale() >= largeScale ? largeScale : baseScale;
        }
    }

    /**
     * Returns 2 when nothing is stored, and also when the preferences are null or reading them
     * throws.
     */
    public int getFontLevel() {
        try {
            return getPreferences().getInt("key_setting_font_level", 2);
        } catch (Throwable th) {
            return 2;
        }
    }

    protected void setScales(float baseScale, float largeScale, float scaleUnit) {
        FontEngine.baseScale = baseScale;
        FontEngine.largeScale = largeScale;
        FontEngine.scaleStep = scaleUnit;
    }

    /**
     * apply() updates the in-memory value at once, so the getFontLevel re-reads in the log and the
     * event already see the new level; if anything throws, it is swallowed and the event may not
     * be posted.
     */
    public void setFontLevel(int fontLevel) {
        try {
            getPreferences().edit().putInt("key_setting_font_level", fontLevel).apply();
            Logger3.d("FontEngine", "setFontLevel", Integer.valueOf(fontLevel), Integer.valueOf(getFontLevel()), Float.valueOf(getSystemFontScale()));
            AppContext2.getEventCenter().post("event_topic_font_level_changed", 100, getFontLevel(), 0, Integer.valueOf(0));
        } catch (Throwable th) {
        }
    }
}
