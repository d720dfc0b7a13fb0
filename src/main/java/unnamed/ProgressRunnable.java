/*
 * Deferred task that shows a progress dialog with the given text, holding its Context only weakly
 * so a pending run does not keep it alive.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

final class ProgressRunnable implements Runnable {
	ProgressRunnable(Context context, String text2) {
		text = text2;

		contextRef = new WeakReference<Context>(context);
	}

	final String text;
	WeakReference<Context> contextRef;

	@Override
	public void run() {
		Context context = contextRef.get();
		if (context == null) {
			// context released, do nothing.
			return;
		}

		DialogUtil.showProgress(context, text);
	}
}
