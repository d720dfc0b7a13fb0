/*
 * Sets or clears the public swipeBackEnabled field on a fragment. Null fragments and fragments
 * that are not SuperFragment are left untouched, so either method can be called with any Fragment.
 * Neither method refreshes the fragment after changing the field.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.tencent.wework.common.controller.SuperFragment;

public class SwipeBackUtils {
	
	public static void enableSwipeBack(Fragment fragment) {
		if (fragment == null) {
			return;
		}
		
		if (fragment instanceof SuperFragment) {
			((SuperFragment)fragment).swipeBackEnabled = true;
		}
	}
	
	public static void disableSwipeBack(Fragment fragment) {
		if (fragment == null) {
			return;
		}
		
		if (fragment instanceof SuperFragment) {
			((SuperFragment)fragment).swipeBackEnabled = false;
		}
	}
}
