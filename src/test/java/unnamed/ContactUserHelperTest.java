/*
 * Checks ContactUserHelper's display name: the remark when asked for, otherwise the English name
 * while no name is set, and the name once it is set, read after the helper was made.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUserHelperTest {

    @Test
    public void displayNameIsTheRemarkWhenAskedForElseTheNameElseTheEnglishName() {
        WwUser.User info = new WwUser.User();
        info.remark = "Boss";
        info.englishName = "Lee";
        ContactUserHelper helper = ContactUserHelper.from(new User(info), null);
        assertEquals("Boss", helper.getDisplayName(true));
        assertEquals("Lee", helper.getDisplayName(false));
        info.name = "Li Lei";
        assertEquals("Li Lei", helper.getDisplayName(false));
    }
}
