/*
 * Builder-style contract for a contact chooser. The with* and add* methods return the chooser for
 * chaining, launch starts it from an activity, and getResultList and isMultiSelect expose the
 * outcome.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.model.User;

import java.util.List;

public interface ContactChooser extends ChoiceDialog.ListItemClickListener {

	ContactChooser addConversation(ContactUserHelper helper);

	ContactChooser withTitle(String title);

	void launch(Activity activity);

	String getTitle();

	ContactChooser withSubtitle(String subtitle);

	ContactChooser withShowGroup(boolean show);

	void setScene(int scene);

	ContactChooser withUser(User user);

	void setVid(long vid);

	ContactChooser withFilterTypes(int[] types);

	void setShowGroup(boolean u);

	List<LabelItem2> getResultList();

	ContactChooser addContact(SysContact contact);

	boolean isMultiSelect();
}
