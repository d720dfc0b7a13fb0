package unnamed;

import java.util.Map;

/**
 * The outcome of a JS API's screen (a picker, a chat): done with the result for the page, canceled, or failed.
 */
public interface EntryCallback {

    void onCancel();

    /**
     * Called with the map that goes back to the page as the API's answer.
     */
    void onDone(Map<String, Object> result);

    void onFail();
}
