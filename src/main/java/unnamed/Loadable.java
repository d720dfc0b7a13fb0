/*
 * Produces a value of type R for a brick; runOnMainThread tells AsyncLoader whether load runs on
 * the main thread or on the TaskExecutor thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface Loadable<R,T extends Brick> {
    R load(T model);
    boolean runOnMainThread();


    /**
     * The Boolean, CharSequence and Integer variants run in the background; DrawableLoadable
     * leaves that choice to its subclasses.
     */
    abstract class BooleanLoadable<T extends Brick> implements Loadable<Boolean,T>{

        @Override
        public boolean runOnMainThread() {
            return false;
        }
    }

    abstract class DrawableLoadable<T extends Brick> implements Loadable<Drawable,T>{

    }

    abstract class CharSequenceLoadable<T extends Brick> implements Loadable<CharSequence,T>{


        @Override
        public boolean runOnMainThread() {
            return false;
        }
    }

    abstract class IntegerLoadable<T extends Brick> implements Loadable<Integer,T>{

        @Override
        public boolean runOnMainThread() {
            return false;
        }
    }
}
