/*
 * Tests of User. getDisplayName falls back from remark to name to English name, and the static id
 * checks answer from the user type of users already built under that id.
 */
package com.tencent.wework.foundation.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.wework.foundation.model.pb.WwUser;

import org.junit.Test;

public class UserTest {

    /**
     * Builds a User from protobuf info filled with the given id, names and user type.
     */
    private static User user(long vid, String remark, String name, String englishName, int userType) {
        WwUser.User info = new WwUser.User();
        info.remoteId = vid;
        info.remark = remark;
        info.name = name;
        info.englishName = englishName;
        info.userType = userType;
        return new User(info);
    }

    @Test
    public void displayNameFallsBackFromRemarkToNameToEnglishName() {
        assertEquals("Boss", user(1, "Boss", "Li Lei", "Leo", 0).getDisplayName());
        assertEquals("Li Lei", user(2, "", "Li Lei", "Leo", 0).getDisplayName());
        assertEquals("Leo", user(3, "", "", "Leo", 0).getDisplayName());
        // Passing false skips the remark, so the name is used even though a remark is set.
        assertEquals("Li Lei", user(4, "Boss", "Li Lei", "Leo", 0).getDisplayName(false));
    }

    @Test
    public void idTestsAnswerForUsersAlreadySeenUnderThatId() {
        User wechat = user(1001, "", "w", "", User.USER_TYPE_WEIXIN_XID);
        // This user is built only so that its id is known; the static checks below find it by id
        // alone.
        user(1002, "", "r", "", User.USER_TYPE_GROUP_ROBOT);

        assertTrue(User.isWeixinXidUser(1001));
        assertFalse(User.isGroupRobot(1001));
        assertTrue(User.isGroupRobot(1002));
        assertFalse(User.isWeixinXidUser(1002));
        // An id that was never built gives false.
        assertFalse(User.isWeixinXidUser(99999));
        // A user with the Weixin xid type also counts as an out friend.
        assertTrue(wechat.isOutFriend());
    }
}
