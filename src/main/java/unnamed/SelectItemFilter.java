/*
 * Selection filter whose subclasses decide whether an item can be selected; isItemDisabled returns
 * false unless it is overridden.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.api.IContactItem;

public abstract class SelectItemFilter implements ActivityCallback{
	public boolean isItemDisabled(IContactItem contactItem){
		return false;
	}
	public abstract boolean canSelectItem(Activity activty, IContactItem contactItem);
}
