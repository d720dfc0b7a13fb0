/*
 * Callbacks for a selected contact and for a clicked item view; each returns a boolean.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.model.ContactItem;

public interface ContactSelectionListener {
    boolean onContactSelected(ContactItem contactItem, int i, long j);

    boolean onItemViewClicked(View view, int i);
}
