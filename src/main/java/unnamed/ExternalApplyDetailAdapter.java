/*
 * Sets up a CircleCorpHelper with a transparency flag and grants tag support exactly when
 * hasAnyTag reports a tag.
 */
package unnamed;

import android.content.Context;

public class ExternalApplyDetailAdapter extends CircleCorpHelper {

	public ExternalApplyDetailAdapter(Context context, boolean isBackgroundTransparent) {
		super(context, isBackgroundTransparent);
		Logger.info("ExternalApplyContactDetailAdapter", "ExternalApplyContactDetailAdapter isBackgroundTransparent", isBackgroundTransparent);
	}

	@Override
	protected boolean hasTagSupport(ContactUserHelper contactUserHelper) {
		if (hasAnyTag()) {
			return true;
		}
		return false;
	}
}
