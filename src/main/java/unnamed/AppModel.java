package unnamed;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

/** A corp app, as the settings make it from the app's details (ISetting.transform). */
public class AppModel {

    public final WwOpenapi.WSNewCorpAppDetail detail;

    public AppModel(WwOpenapi.WSNewCorpAppDetail detail) {
        this.detail = detail;
    }
}
