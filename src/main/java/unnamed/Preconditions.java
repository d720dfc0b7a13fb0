package unnamed;

/**
 * Null checks in the form the compiled Kotlin code calls them: a parameter check throws
 * IllegalArgumentException, an expression/value check IllegalStateException, the NPE forms NullPointerException.
 */
public final class Preconditions {

    private Preconditions() {
    }

    private static String caller() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // [0] getStackTrace, [1] caller(), [2] the check, [3] the method that called it
        if (trace.length > 3) {
            return trace[3].getClassName() + "." + trace[3].getMethodName();
        }
        return "<unknown>";
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: method " + caller()
                    + ", parameter " + paramName);
        }
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: method " + caller()
                    + ", parameter " + paramName);
        }
    }

    public static void check(Object value, String paramName) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: method " + caller()
                    + ", parameter " + paramName);
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: method " + caller()
                    + ", parameter " + paramName);
        }
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
