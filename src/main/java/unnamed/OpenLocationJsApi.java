/*
 * Opens a map screen that shows a location sent by a web page. Coordinates, name, address, zoom
 * scale and info URL are copied into the open-location parameters. The scale is normalised and
 * converted to the map's zoom scale. The parameters are validated, and the screen is then started
 * from the stored activity.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.msg.api.ShowLocationActivity_OpenLocation;

import java.util.Map;

public class OpenLocationJsApi extends JsApi3rdHandler {
    private final SuperActivity activity;

    public OpenLocationJsApi(SuperActivity activity2, JsApiHandler2 impl) {
        super(impl, "openLocation");
        this.activity = activity2;
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 impl, String callbackId, Bundle params) throws Exception {
        report();
        ShowLocationActivity_OpenLocation aparams = new ShowLocationActivity_OpenLocation();
        // Missing coordinates default to 0.0 and are left for isInvalid to judge.
        aparams.latitude = JsUtil.getFloat(params, "latitude", 0.0f);
        aparams.longitude = JsUtil.getFloat(params, "longitude", 0.0f);
        aparams.name = params.getString("name");
        aparams.address = params.getString("address");
        // A missing, zero or negative scale becomes 15. The value is then converted by the
        // attendance module, so isInvalid sees the converted scale.
        aparams.scale = JsUtil.getInteger(params, "scale", 15);
        if (aparams.scale <= 0) {
            aparams.scale = 15;
        }
        aparams.scale = IAttendance.get().mapZoomMapController2TencentMap(aparams.scale);
        aparams.infoUrl = params.getString("infoUrl");
        if (aparams.isInvalid()) {
            fail("check latitude, longitude or scale first?");
        }
        this.activity.startActivity(IAttendance.get().obtainIntent_ShowLocationActivity(this.activity, aparams));
        return RESULT_OK;
    }
}
