package unnamed;

import android.app.ActivityOptions;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

/**
 * 兼容老版本不支持的切换动画
 */
public class ActivityOptionsCompat {
  /**
   * Creates options for a scale-up animation starting from the given view;
   * below Jelly Bean the returned options carry no bundle.
   */
  public static ActivityOptionsCompat makeScaleUpOptions(View source, int startX, int startY, int startWidth, int startHeight) {
    // Below Jelly Bean no animation is possible. toBundle then returns null, and moveTaskToFront
    // treats null options as no animation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      return new ActivityOptionsImpl(
          ActivityOptions.makeScaleUpAnimation(source, startX, startY, startWidth, startHeight));
    }
    return new ActivityOptionsCompat();
  }

  protected ActivityOptionsCompat() {
  }

  public Bundle toBundle() {
    return null;
  }

  /**
   * Wraps platform options available on Jelly Bean and later.
   */
  static class ActivityOptionsImpl extends ActivityOptionsCompat {
    private final ActivityOptions mActivityOptions;

    ActivityOptionsImpl(ActivityOptions activityOptions) {
      mActivityOptions = activityOptions;
    }

    @Override
    public Bundle toBundle() {
      return mActivityOptions.toBundle();
    }
  }
}
