/*
 * Briefly flashes a comment row's background to a highlight color and back, then lets the row
 * redraw its normal background. apply binds the effect to one holder and to the comment that
 * holder shows at that moment. Color changes and the final re-render happen only while the holder
 * still shows that comment, since RecyclerView may hand the holder to another row mid-animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;

public class HighlightEffect
        implements CommentEffect
{
    private ValueAnimator animator;

    private CommentViewHolder boundHolder;
    private Object boundComment;

    private void animateColor(int from, int to, long duration, long startDelay, int repeatCount)
    {
        // While an animation is running, a new request is dropped and the running one continues.
        if (animator != null)
        {
            // don't restart while running
            if (animator.isRunning())
            {
                return;
            }
        }

        setItemBackground(from);

        animator = new ValueAnimator();
        animator.setIntValues(from, to);
        // Each pass gets an equal share of the duration. For example, 500 ms with one repeat gives
        // two 250 ms passes after the start delay: out to the highlight, then back in REVERSE
        // mode.
        animator.setDuration(duration / (repeatCount + 1));
        animator.setStartDelay(startDelay);
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setEvaluator(ArgbTypeEvaluator.getEvaluator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                setItemBackground((Integer) animation.getAnimatedValue());
            }
        });

        // End and cancel both re-render, so the position-based rounded background replaces the
        // flat color.
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationCancel(Animator animation)
            {
                refresh();
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                refresh();
            }
        });

        animator.start();
    }

    private boolean isBoundToItem()
    {
        if (boundComment == null)
        {
            return false;
        }

        if (boundHolder == null)
        {
            return false;
        }

        // Uses equals against the holder's current comment, so a recycled holder showing another
        // comment is left untouched.
        if (!boundComment.equals(boundHolder.comment))
        {
            return false;
        }

        return true;
    }

    private void refresh()
    {
        try
        {
            // Exceptions from render are swallowed so the animator callback does not throw.
            if (isBoundToItem())
            {
                boundHolder.render();
            }
        }
        catch (Exception e)
        {

        }
    }

    private void setItemBackground(int color)
    {
        if (isBoundToItem())
        {
            boundHolder.itemView.setBackgroundColor(color);
        }
    }

    @Override
    public final void apply(CommentViewHolder holder)
    {
        if (holder == null)
        {
            return;
        }

        // An instance binds to one holder only; later calls are ignored.
        if (boundHolder != null)
        {
            return;
        }

        boundComment = holder.comment;
        boundHolder = holder;

        Context context = holder.getContext();

        // 500 ms in total with one reverse repeat and a 350 ms delay, going from the background
        // color to the highlight color.
        long animationDuration = 500;
        int repeatCount = 1;
        long startDelay = 350;
        int colorFrom = ColorCompat.getColor(context, R.color.background);
        int colorTo = ColorCompat.getColor(context, R.color.images_bg_high_light);
        animateColor(colorFrom, colorTo, animationDuration, startDelay, repeatCount);
    }
}
