/*
 * Exposes a readiness check and a token string to callers.
 */
package unnamed;

public interface ValueProvider {
    boolean isReady();

    String getToken();
}
