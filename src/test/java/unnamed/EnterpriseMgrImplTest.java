/*
 * Checks EnterpriseMgrImpl against corps and system entries in the server stub. A corp's masked
 * name is its short name when masking is asked for and its full name otherwise, while an unknown
 * id gets the given default or an empty string. Whether a corp is the user's own, and whether the
 * flag set on it is reported, depend on the account's vid and corp id, which the test stores only
 * after the first checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.wework.api.API;

import org.junit.Before;
import org.junit.Test;

import serverstub.Corp;
import serverstub.ServerStore;

public class EnterpriseMgrImplTest {

    private final EnterpriseMgrImpl enterprises = new EnterpriseMgrImpl();

    @Before
    public void clear() {
        ServerStore.clear();
    }

    @Test
    public void corpsAnswerFromTheStoreAndTheCurrentOneIsTheAccounts() {
        // Registers the account so the manager has an account to read the vid and corp id from.
        API.register(new AccountImpl());
        Corp corp = new Corp(9L, "Acme Holdings", "Acme");
        corp.tencent = true;
        ServerStore.put(ServerStore.CORP, 9L, corp);
        assertEquals("Acme", enterprises.getMaskedCorpName(9L, true, "?"));
        assertEquals("Acme Holdings", enterprises.getMaskedCorpName(9L, false, "?"));
        assertEquals("?", enterprises.getMaskedCorpName(8L, true, "?"));
        assertEquals("", enterprises.getCorpName(8L));
        // With no vid or corp id stored yet, corp 9 is not the user's own and its flag is not
        // reported, though the corp itself is in the store.
        assertFalse(enterprises.isSelfCorp(9L));
        assertFalse(enterprises.isTencent());

        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1688L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        assertTrue(enterprises.isSelfCorp(9L));
        assertTrue(enterprises.isTencent());
    }

    @Test
    public void anAbsentSystemFlagIsOffAndAnotherAbsentEntryNone() {
        // A missing "enable_ipv6" reads as FALSE, while a missing "head_image_domain" reads as
        // null.
        assertEquals(Boolean.FALSE, enterprises.getSystemInfo("enable_ipv6"));
        assertNull(enterprises.getSystemInfo("head_image_domain"));
        ServerStore.put(ServerStore.SYSTEM_INFO, "enable_ipv6", true);
        assertEquals(Boolean.TRUE, enterprises.getSystemInfo("enable_ipv6"));
    }
}
