package unnamed;

/** Callbacks of general use. */
public final class CommonCallbackDefine {

    /**
     * Only holds the nested interface, so it is never instantiated.
     */
    private CommonCallbackDefine() {
    }

    /** Told that a step is done: its result code, two numbers and two objects it gives (each may be 0 or null). */
    public interface CommonCallback {
        void commonCallback(int errorCode, int arg1, int arg2, Object obj1, Object obj2);
    }
}
