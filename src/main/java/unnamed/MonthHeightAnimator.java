/*
 * Animates a month view's height toward the scroll view's current month height. The constructor
 * takes the starting height from CalendarViewHelper. The listener keeps that height up to date
 * while the animation runs, so a later call starts from the height last reached.
 */
package unnamed;

import android.view.View;

import com.tencent.mail.calendar.view.CalendarScrollView;

public class MonthHeightAnimator
{
  private HeightAnimation animation = null;
  private int height = 0;
  private CalendarScrollView scrollView;
  private View view;

  public MonthHeightAnimator(View view, CalendarScrollView scrollView, int[] ymd)
  {
    this.view = view;
    this.scrollView = scrollView;
    this.height = CalendarViewHelper.applyMonthHeight(view, ymd);
  }

  public void startLayoutAnimation()
  {
    // Nothing to do when the heights already match.
    if (this.height == this.scrollView.getCurrentMonthHeight())
      return;
    // Built once and reused on each call.
    if (this.animation == null)
      this.animation = new HeightAnimation(this.view, new HeightAnimation.HeightListener()
      {
        @Override
        public void onHeightChanged(int height)
        {
          MonthHeightAnimator.this.height = height;
        }
      });
    this.animation.setDuration(300L);
    this.animation.setRange(this.height, this.scrollView.getCurrentMonthHeight());
    this.scrollView.startAnimation(this.animation);
  }
}
