/*
 * Holds a mail contact's name, email and user id, and defines equality on name and email only.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

public class MailContact {
    public String email;
    public String name;
    public long userId;

    /**
     * Sets email from the user's alias and name from the display name, then starts a fetch. Its
     * callback may later replace email with the first non-empty alias among the returned users.
     * userId stays 0, and nothing is set for a null user or null info.
     */
    public MailContact(User user) {
        if (user != null && user.getInfo() != null) {
            this.email = user.getInfo().alias;
            this.name = user.getDisplayName();
            ContactUserHelper.fetchUser(user, new UserSceneType(11, 0L), new IGetUserByIdCallback() {
                @Override
                public void onResult(int retCode, User[] users) {
                    if (retCode == 0 && users != null) {
                        for (User user : users) {
                            if (!(user == null || user.getInfo() == null || TextUtils.isEmpty(user.getInfo().alias))) {
                                MailContact.this.email = user.getInfo().alias;
                                return;
                            }
                        }
                    }
                }
            });
        }
    }

    public MailContact(String name, String email) {
        this(name, email, 0);
    }

    public MailContact(String name, String email, long userId) {
        this.name = name;
        this.email = email;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        MailContact mc = (MailContact) o;
        // Identical references, including both null, count as equal; otherwise a null field on
        // this side means not equal. So two contacts with name "a" and a null email are equal, but
        // "a"/null against "a"/"x" is not.
        if (this.name == mc.name && this.email == mc.email) {
            return true;
        }
        if (this.name == null || this.email == null) {
            return false;
        }
        if (!this.name.equals(mc.name) || !this.email.equals(mc.email)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, with null read as empty, so equal contacts
        // hash alike.
        StringBuilder sb = new StringBuilder();
        sb.append("name=");
        sb.append(this.name == null ? "" : this.name);
        sb.append("; email = ");
        sb.append(this.email == null ? "" : this.email);
        return sb.toString().hashCode();
    }
}
