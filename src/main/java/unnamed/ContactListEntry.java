/*
 * A contact list row that holds a department and a user record; setting the user copies its remote
 * id, avatar, name and job into the base item's id, image, title and description. The static
 * helpers convert between entries and User arrays. They skip null elements and elements without
 * user data, so the output can be shorter than the input and is empty for null input.
 */
package unnamed;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ContactListEntry extends BaseListItem {
	private WwDepartment.Department department;
	private WwUser.User user;

	public static User[] toUsers(Collection<ContactListEntry> entries) {
		List<User> users = new ArrayList<User>();
		if ( entries != null ) {
			for ( ContactListEntry entry : entries ) {
				if ( entry != null ) {
					if ( entry.getUser() != null ) {
						// Each kept entry becomes a User from getTemp, filled with the entry's
						// record.
						User user = User.getTemp();
						user.setInfo(entry.getUser());
						( (List<User>) users ).add(user);
					}
				}
			}
		}
		return (User[])users.toArray(new User[users.size()]);
	}
	public static Collection<User> toUserCollection(Collection<ContactListEntry> entries) {
		// Arrays.asList gives a fixed-size list over the array, so add and remove on the result
		// throw.
		return (Collection<User>)Arrays.asList(toUsers(entries));
	}

	public static List<ContactListEntry> fromUsers(User[] users) {
		List<ContactListEntry> entries;
		entries = new ArrayList<ContactListEntry>();
		if ( users != null ) {
			for ( User user : users ) {
				if ( user != null ) {
					if ( user.getInfo() != null ) {
						ContactListEntry entry = new ContactListEntry();
						entry.setUser(user.getInfo());
						entries.add(entry);
					}
				}
			}
		}
		return entries;
	}
	
	public void setDepartment(WwDepartment.Department department) {
		this.department = department;
	}
	
	public void setUser(WwUser.User user) {
		this.user = user;
		// A null user clears the field but leaves the earlier id, image, title and description in
		// place.
		if ( this.user != null ) {
			setId(this.user.remoteId);
			setImage(this.user.avatorUrl, R.drawable.icon_default_avatar);
			setTitle(this.user.name);
			setDescription(this.user.job);
		}
	}

	public WwDepartment.Department getDepartment() {
		return this.department;
	}
	/**
	* 0为默认
	* @return department id
	*/
	public long getDepartmentId() {
		long ret = 0;
		if ( department != null ) {
			ret = department.remoteId;
		}
		return ret;
	}
	
	public WwUser.User getUser() { return this.user; }
}
