/*
 * Callback receiving a boolean outcome together with its message result.
 */
package unnamed;

public interface ResultListener2 {

    void onResult(boolean result, InputMessageResult messageResult);
}
