package unnamed;

import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.view.ViewGroup;

/**
 * Computes a transition's start delay from values that subclasses capture per view.
 */
public abstract class TransitionPropagator {

    public abstract void captureValues(TransitionValues transitionValues);

    /**
     * Keys that captureValues stores into TransitionValues.
     */
    public abstract String[] getPropagationProperties();

    /**
     * Returns the start delay for the transition between the given values.
     */
    public abstract long createAnimator(ViewGroup sceneRoot,
            Transition transition, TransitionValues startValues,
            TransitionValues endValues);

}
