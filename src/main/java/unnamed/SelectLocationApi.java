/*
 * Lets a page pick a location through the share-location activity and returns the choice. run
 * registers this handler for activity results, stores the callback id, builds launch parameters
 * from the bundle and starts the activity with request code 1000. onActivityResult then answers
 * the stored id with the chosen location, or with cancel.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprise.attendance.api.ShareLocationActivity_Param;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择地理位置，支持固定点，支持任意地点的选择
 */
public final class SelectLocationApi extends JsApiHandler implements ActivityResultCallback {
    private final static int REQUEST_CODE_SHARE_LOCATION = 1000;
    private final JsApiHandler2 api;
    private final SuperActivity activity;
    /**
     * Holds the id from the latest run call; a second call before the result arrives replaces it,
     * so only the newest request is answered.
     */
    private String mCallbackId;

    public SelectLocationApi(JsApiHandler2 api, SuperActivity activity) {
        super(api, "wwapp.selectLocation");
        this.api = api;
        this.activity = activity;
        this.mCallbackId = "";
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Results with any other request code return false and are left untouched.
        if (requestCode == REQUEST_CODE_SHARE_LOCATION) {
            if (Activity.RESULT_OK == resultCode) {
                LocationDataItem dataItem = LocationDataItem.fromIntent(intent);

                final HashMap<String, Object> result = new HashMap<>();

                // Coordinates are sent as strings, while time and zoom keep the types they have.
                result.put("longitude", String.valueOf(dataItem.longitude));
                result.put("latitude", String.valueOf(dataItem.latitude));
                result.put("title", dataItem.name);
                result.put("address", dataItem.address);
                result.put("time", ConversationService.getService().EstimateCurrentServerTime());
                result.put("zoom", dataItem.zoom);
                notifySuccess(mCallbackId, (Map) result);
            } else {
                // Any result code other than RESULT_OK answers cancel.
                notifyCancel(mCallbackId);
            }

            return true;
        }

        return false;
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle json) {

        this.activity.addActivityCallbacks(this);
        // pinMoveable defaults to true and accuracy to 0; accuracy reaches the param only when it
        // is above 0.
        boolean pinMoveable = JsUtil.getBoolean(json, "pinMoveable", true);
        Integer accuracy = JsUtil.getInteger(json, "accuracy", 0);
        LocationDataItem defaultLoc = new LocationDataItem();

        mCallbackId = callbackId;

        // Coordinates default to -1.0 when absent; isValid then decides whether the bundle's point
        // becomes the default location.
        defaultLoc.longitude = JsUtil.getDouble(json, "longitude", -1.0);
        defaultLoc.latitude = JsUtil.getDouble(json, "latitude", -1.0);
        // The null checks give a null title and address when the bundle itself is null.
        defaultLoc.name = json != null ? json.getString("title") : null;
        defaultLoc.address = json != null ? json.getString("address") : null;

        ShareLocationActivity_Param param = new ShareLocationActivity_Param();
        param.pinMoveable = pinMoveable;
        if (accuracy != null && accuracy > 0)
            param.accuracy = accuracy;
        if (defaultLoc.isValid())
            param.defaultLocation = defaultLoc;

        final Intent intent = IAttendance.get().obtainIntent_ShareLocationActivity((Context) activity, param);
        AppContext2.startActivityForResult((Context) activity, REQUEST_CODE_SHARE_LOCATION, intent);
    }
}
