package unnamed;

import com.tencent.wework.foundation.model.User;

/**
 * The members that a member grid shows.
 */
public class MemberModel {

    /** One member: a user, with the work status and the account status that its cell shows. */
    public static class Member {

        private final User user;
        private final int workStatus;

        public Member(User user, int workStatus) {
            this.user = user;
            // workStatus is stored as given; it is not read from the user.
            this.workStatus = workStatus;
        }

        public long getUserId() {
            // The getters read the wrapped user on each call, so user must not be null.
            return user.getRemoteId();
        }

        public String getPhotoUrl() {
            return user.getHeadUrl();
        }

        public CharSequence getDisplayName() {
            return user.getDisplayName();
        }

        public int getWorkStatus() {
            return workStatus;
        }

        /** 1 for an activated account, 2 for one not activated yet. */
        public int getUserStatus() {
            // Only these two values occur: any account not activated gives 2.
            return user.isUserActivated() ? 1 : 2;
        }
    }
}
