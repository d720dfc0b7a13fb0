package unnamed;

/**
 * A JS API of the web page under the name the page's own APIs use; the base itself is {@link JsApiHandler}.
 */
public abstract class JsApiBase extends JsApiHandler {

    public JsApiBase(JsApiHandler2 api, String event) {
        // The bridge and event name go to JsApiHandler unchanged.
        super(api, event);
    }
}
