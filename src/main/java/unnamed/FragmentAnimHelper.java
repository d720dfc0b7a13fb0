/*
 * Keeps a process-wide animation flag and lets an activity notify fragments implementing
 * IBackStackFragment when a back stack change leaves them on top.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public final class FragmentAnimHelper {
    /**
     * Implemented by fragments that need a callback when they become the top of the back stack
     * again.
     */
    public interface IBackStackFragment {
        void onTopResume();
    }
    /**
     * Defaults to true and is shared by all callers through the static getter and setter.
     */
    private static boolean fgAnim = true;

    public static boolean getFgAnim() {
        return fgAnim;
    }

    public static void registerBackStackListener(FragmentActivity fragmentActivity) {
        if (fragmentActivity == null) {
            return;
        }
        fragmentActivity.getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            // Captured once when the listener is created, so the listener stays tied to this
            // activity's manager.
            final FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();

            public void onBackStackChanged() {
                try {
                    // Picks the fragment at index count − 1 of the manager's fragment list; with
                    // an empty back stack the index is −1, and the exception is caught below.
                    Fragment fragment = (Fragment) fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount() - 1);
                    if (fragment != null && (fragment instanceof IBackStackFragment)) {
                        Logger3.v("IBackStackFragment", "onBackStackChanged, onTopResume: ", fragment);
                        ((IBackStackFragment) fragment).onTopResume();
                    }
                } catch (Exception e) {
                    Logger3.w("IBackStackFragment", "onBackStackChanged, onTopResume err: ", e);
                }
            }
        });
    }

    public static void setFgAnim(boolean anim) {
        Logger3.d("fgAnim", anim);
        fgAnim = anim;
    }
}
