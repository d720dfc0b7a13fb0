/*
 * Blinks a list row's background once from white to yellow and back, using a ValueAnimator on the
 * root view of the holder given to bind. bind must run before start, because setting the color
 * dereferences the owner. On each frame, the animator checks that the holder still carries the
 * bound object id. If it no longer does, the default background is restored instead, and end or
 * cancel also restores it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

public class HighlightAnimator
{
	private BaseCloudDiskHolder owner;
	private ValueAnimator animator;

	private String mObjectId;

	private void startBlink(int fromColor, int toColor, int halfColor,
							long duration, long delay, int repeatCount)
	{
		// A new start while a blink is running is ignored instead of restarting the animation.
		if (animator != null && animator.isRunning())
		{
			return;
		}

		setBackgroundColor(fromColor);

		animator = new ValueAnimator();
		// Five keyframes share the duration, so with 2400 ms each step takes 600 ms and the row
		// ends on the color it started with. With a repeat count of 0, REVERSE has no effect.
		final int[] colors = new int[]{fromColor, halfColor, toColor, halfColor, fromColor};
		animator.setIntValues(colors);
		animator.setDuration(duration);
		animator.setStartDelay(delay);
		animator.setRepeatCount(repeatCount);
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.setEvaluator(ArgbTypeEvaluator.getEvaluator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				// Stop tinting once the holder has been rebound to another object
				if (isSameObject())
				{
					final int argb = (Integer) animation.getAnimatedValue();
					setBackgroundColor(argb);
				}
				else
				{
					restoreBackground();
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationCancel(Animator animation)
			{
				restoreBackground();
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				restoreBackground();
			}
		});
		animator.start();
	}

	private boolean isSameObject()
	{
		// An empty bound id never matches, so frames then only restore the background.
		return !StringUtils.isEmpty(mObjectId)
				&& owner != null
				&& StringUtils.equals(mObjectId, owner.mObjectId);
	}

	private void restoreBackground()
	{
		try
		{
			// Any exception here is ignored, so the end and cancel callbacks never throw from this
			// method.
			owner.getRootView().setBackgroundColor(ColorCompat.getColor(AppContext2.context, R.color.c1));
		}
		catch (Exception e)
		{
		}
	}

	private void setBackgroundColor(int argb)
	{
		owner.getRootView().setBackgroundColor(argb);
	}

	public void bind(BaseCloudDiskHolder viewHolder, String objectId)
	{
		owner = viewHolder;
		mObjectId = objectId;
	}

	public void start()
	{
		final int white = ColorCompat.getColor(AppContext2.context, R.color.c1);
		final int yellow = ColorCompat.getColor(AppContext2.context, R.color.c6);
		final int mix = ColorCompat.getColor(AppContext2.context, R.color.c5);
		final long blinkTime = 2400;

		startBlink(white, yellow, mix, blinkTime, 0, 0);
	}
}
