/*
 * Click callback whose subclasses implement onItemClick with a contact id. The generic onCallback
 * is final and deprecated and only logs a message.
 */
package unnamed;

import android.app.Activity;

public abstract class SelectItemClickCallback implements ActivityCallback {

	public abstract boolean onItemClick(Activity activity, long contact);

	@Override
	@Deprecated
	public final void onCallback(Activity activity, Object... objects) {
		Logger3.t("SelectFactory_IOnItemClick", new Object[]{"SelectFactory_IOnItemClick use onItemClick instead"});
	}

}
