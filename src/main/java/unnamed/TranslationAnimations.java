package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.support.transition.TransitionValues;
import android.view.View;

public class TranslationAnimations {

    /**
     * create translation animation, resuming from the position saved on cancel if any
     *
     * @return translation animation or null
     */
    public static Animator createTranslationAnimator(View root, TransitionValues valuesOrigin, int startPosX, int startPosY, float startTransX, float startTransY, float endTransX, float endTransY, TimeInterpolator interpolator) {
        // The current translation is kept so the listener can restore it when the animation ends
        // or pauses.
        final float curTransX = root.getTranslationX();
        final float curTransY = root.getTranslationY();
        // The position was stored by TranslationListener.onAnimationCancel. For example, cur 10,
        // saved 120 and startPos 100 give startTransX = 10 + 20 = 30.
        final int[] orginPosition = (int[]) valuesOrigin.view.getTag(R.id.transition_position);
        if (null != orginPosition) {
            //the origin pos has bean saved while animation cancel ,set it to start pos
            // offset(startTransX,startTransY)
            startTransX = curTransX + (orginPosition[0] - startPosX);
            startTransY = curTransY + (orginPosition[1] - startPosY);
        }
        // Where the view sits at the start translation. For example, startPos 100, startTrans 30
        // and cur 10 give 120.
        final int intendPosX = startPosX + Math.round(startTransX - curTransX);
        final int intendPosY = startPosY + Math.round(startTransY - curTransY);
        //this position should change so first to change it's pos
        root.setTranslationX(startTransX);
        root.setTranslationY(startTransY);
        // Callers must accept null when there is no distance to animate.
        if (startTransX == endTransX && startTransY == endTransY) {
            return null;
        } else {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                    root,
                    //translation X
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startTransX, endTransX),
                    //translation Y
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startTransY, endTransY));
            // curTrans is passed as the end values, so end and pause put back the translation the
            // view had before this call.
            TranslationListener listener = new TranslationListener(
                    root,
                    valuesOrigin.view,
                    intendPosX, intendPosY,
                    curTransX, curTransY);
            animator.addListener(listener);
            animator.addPauseListener(listener);
            animator.setInterpolator(interpolator);
            return animator;
        }
    }

    static class TranslationListener extends AnimatorListenerAdapter {

        /**
         * translation x restored when the animation ends or pauses
         */
        private final float endTranslationX;

        /**
         * translation y restored when the animation ends or pauses
         */
        private final float endTranslationY;

        /**
         * the view that should be transition
         */
        private final View movingView;

        /**
         * source view
         */
        private final View sourceView;

        /**
         * initialized when pause animator by system
         */
        private float pauseTranslationX;

        /**
         * initialized when pause animator by system
         */
        private float pauseTranslationY;

        /**
         * offset x
         */
        private final int offsetX;

        /**
         * offset y
         */
        private final int mStartY;

        /**
         * Taken from the source view's tag when present, and reused when storing the position on
         * cancel.
         */
        private int[] savedPosition;

        /**
         * @param movingView        移动的视图
         * @param sourceView        原始的视图
         * @param originPosX        视图的原始x
         * @param originPosY        视图的原始y
         * @param endPositionX      结束时恢复的translationX
         * @param endPositionY      结束时恢复的translationY
         */
        TranslationListener(View movingView, View sourceView, int originPosX, int originPosY, float endPositionX, float endPositionY) {
            this.movingView = movingView;
            this.sourceView = sourceView;
            //计算出offsetX
            offsetX = originPosX - Math.round(this.movingView.getTranslationX());
            mStartY = originPosY - Math.round(this.movingView.getTranslationY());
            this.endTranslationX = endPositionX;
            this.endTranslationY = endPositionY;
            //随行view的初始坐标信息
            savedPosition = (int[]) this.sourceView.getTag(R.id.transition_position);
            // Cleared so that a later animator does not also resume from this position. Cancel
            // stores it again.
            if (null != savedPosition) {
                this.sourceView.setTag(R.id.transition_position, null);
            }
        }

        @Override
        //取消时保存当前位置，供下次动画从此处继续
        public void onAnimationCancel(Animator animation) {
            // Stores the absolute position reached, so the next createTranslationAnimator call
            // resumes from it.
            if (null == savedPosition) {
                savedPosition = new int[2];
            }
            savedPosition[0] = Math.round(offsetX + movingView.getTranslationX());
            savedPosition[1] = Math.round(mStartY + movingView.getTranslationY());
            sourceView.setTag(R.id.transition_position, savedPosition);
        }

        @Override
        //动画结束的时候被调用设置目标位置
        public void onAnimationEnd(Animator animation) {
            // Restores the translation captured before the animation, not the animator's end
            // value.
            movingView.setTranslationX(endTranslationX);
            movingView.setTranslationY(endTranslationY);
        }

        @Override
        //pause(暂停)的时候，记录当前位置并设置结束位置
        public void onAnimationPause(Animator animation) {
            // The current translation is remembered for resume, and the view shows the end state
            // while paused.
            pauseTranslationX = movingView.getTranslationX();
            pauseTranslationY = movingView.getTranslationY();
            movingView.setTranslationX(endTranslationX);
            movingView.setTranslationY(endTranslationY);
        }

        @Override
        //动画恢复
        public void onAnimationResume(Animator animation) {
            movingView.setTranslationX(pauseTranslationX);
            movingView.setTranslationY(pauseTranslationY);
        }
    }
}
