package unnamed;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

/** A corp app, as the settings make it from the app's details (ISetting.transform). */
public class AppModel {

    /**
     * Set when the model is made. The business fields below start at 0 or null and are filled in
     * afterwards.
     */
    public final WwOpenapi.WSNewCorpAppDetail detail;

    /** The app's business id (the dock knows a 20000 app by its open id, a 10000 app by its third-party id) and pages. */
    public long businessId;
    public long thirdappid;
    public String businessUrl;
    public String contentUrl;

    public AppModel(WwOpenapi.WSNewCorpAppDetail detail) {
        this.detail = detail;
    }
}
