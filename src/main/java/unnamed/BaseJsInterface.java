package unnamed;

/**
 * Desc     : 基础接口
 */
public abstract class BaseJsInterface implements JsCommandHandler, PageResumeListener {
    protected static final String TAG = "I3rdJsInterface";

    protected JsApiHandler2 api;
    public final String event;

    public BaseJsInterface(JsApiHandler2 api, String event) {
        this.api = api;
        this.event = event;
    }

    public boolean needCheckJSAPIFreq() {
        // Subclasses override this to opt in to frequency checking.
        return false; // Default: not need check js api frequency
    }
}
