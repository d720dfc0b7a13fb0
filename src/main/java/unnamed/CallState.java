/*
 * Holds one process-wide boolean flag and exposes it read-only through isCalling.
 */
package unnamed;

public class CallState {

    private static boolean calling;

    public static boolean isCalling() {
        return calling;
    }
}
