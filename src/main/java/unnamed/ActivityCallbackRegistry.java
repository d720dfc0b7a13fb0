/*
 * Adds and removes ActivityResultCallback listeners; ActivityCallbackManager implements this with
 * weak references.
 */
package unnamed;

public interface ActivityCallbackRegistry {

    void addActivityCallbacks(ActivityResultCallback callback);

    void removeActivityCallbacks(ActivityResultCallback callback);

}
