package serverstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ServerStoreTest {

    @Before
    public void clear() {
        ServerStore.clear();
    }

    @Test
    public void idsMatchByTextKindsStaySeparateAndNullRemoves() {
        ServerStore.put(ServerStore.USER, 5L, "a");
        ServerStore.put(ServerStore.USER, "7", "b");
        assertEquals("a", ServerStore.get(ServerStore.USER, 5));
        assertEquals("a", ServerStore.get(ServerStore.USER, "5"));
        assertNull(ServerStore.get(ServerStore.DEPARTMENT, 5L));
        assertEquals(Arrays.asList("a", "b"), ServerStore.list(ServerStore.USER));

        ServerStore.put(ServerStore.USER, 5, null);
        assertFalse(ServerStore.has(ServerStore.USER, 5L));
        assertEquals(Arrays.asList("b"), ServerStore.list(ServerStore.USER));
    }
}
