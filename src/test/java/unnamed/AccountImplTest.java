/*
 * Checks what AccountImpl reads from the server store. A profile exists only once a vid is stored.
 * The login user id and the admin flag count only when the login flag is set as well.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import serverstub.ServerStore;

public class AccountImplTest {

    private final AccountImpl account = new AccountImpl();

    @Before
    public void clear() {
        ServerStore.clear();
    }

    @Test
    public void nobodyIsLoggedInUntilTheStoreHoldsALogin() {
        // An admin flag with no vid still gives no profile, no admin and vid 0.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.ADMIN, true);
        assertFalse(account.isProfileExist());
        assertFalse(account.isCurrentUserEnterpriseAdmin());
        assertEquals(0, account.getVid());

        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1688L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        assertTrue(account.isProfileExist());
        assertFalse(account.isGrandLogin());
        assertEquals(1688L, account.getVid());
        assertEquals(9L, account.getCorpId());
        // With a vid but no login flag, the login user id stays 0; after the flag is set it
        // becomes the vid, 1688.
        assertEquals(0, account.getLoginUserId());
        assertFalse(account.isCurrentUserEnterpriseAdmin());

        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        assertTrue(account.isCurrentProfileLogin());
        assertEquals(1688L, account.getLoginUserId());
        assertTrue(account.isCurrentUserEnterpriseAdmin());
        assertFalse(account.isCurrentUserEnterpriseCreator());
    }
}
