package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class PreconditionsTest {

    private static void expect(Class<? extends RuntimeException> type, Runnable check) {
        try {
            check.run();
            fail("expected " + type.getSimpleName());
        } catch (RuntimeException e) {
            if (!type.isInstance(e)) {
                throw e;
            }
        }
    }

    @Test
    public void nullParameterThrowsIllegalArgumentNamingIt() {
        try {
            Preconditions.checkParameterIsNotNull(null, "cell");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().endsWith("parameter cell"));
        }
        expect(IllegalArgumentException.class, () -> Preconditions.checkParameterNotNull(null, "p"));
        expect(NullPointerException.class, () -> Preconditions.checkNotNullParameter(null, "p"));
        Preconditions.checkParameterIsNotNull("x", "cell");
    }

    @Test
    public void nullExpressionThrowsIllegalState() {
        expect(IllegalStateException.class, () -> Preconditions.checkExpressionValueIsNotNull(null, "a.b()"));
        expect(IllegalStateException.class, () -> Preconditions.checkValueNotNull(null, "v"));
        expect(NullPointerException.class, () -> Preconditions.checkNotNull(null, "callback"));
        expect(NullPointerException.class, Preconditions::throwNpe);
        Preconditions.checkExpressionValueIsNotNull("x", "a.b()");
    }

    @Test
    public void areEqualIsNullSafe() {
        assertTrue(Preconditions.areEqual(null, null));
        assertFalse(Preconditions.areEqual("a", null));
        assertFalse(Preconditions.areEqual(null, "a"));
        assertTrue(Preconditions.areEqual("a", new String("a")));
    }
}
