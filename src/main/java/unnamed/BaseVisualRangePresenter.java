/*
 * Runs the picker round trip for a visual range. onRangeRemoved registers a callback on the
 * activity, fills in the range's title from the launch parameters, then starts the contact and
 * department selector with request code 100. When a result with that code comes back as RESULT_OK,
 * the callback builds a new range and passes it to the view listener through onRangeDeselected.
 * Ranges picked directly on the screen take the other path, through saveResult, which subclasses
 * define. The activity, parameters and listener are fixed at construction and shared by both
 * paths.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;
import com.tencent.wework.msg.api.IOpenApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Removes entries from a visual range by opening a contact and department picker, then puts what
 * the picker returns in place of the range's entries.
 */
abstract class BaseVisualRangePresenter implements VisualRangeListeners.Presenter, VisualRangeContract.Presenter {
    protected final SuperActivity activity;
    protected final EnterpriseAppManagerVisualRangeActivity_Param param;
    protected final VisualRangeListeners.VisualRangeView listener;

    public BaseVisualRangePresenter(SuperActivity activity,
                                    EnterpriseAppManagerVisualRangeActivity_Param param, VisualRangeListeners.VisualRangeView listener) {
        this.activity = activity;
        this.param = param;
        this.listener = listener;
    }

    /**
     * Holds the callback registered by the latest onRangeRemoved call, and is cleared once that
     * callback has consumed its result.
     */
    private ActivityResultCallback activityCallback;

    /** A range picked on the screen is saved (or handed back) as its result. */
    @Override
    public void onRangeSelected(OpenApiEngineKey.VisualRange range) {
        saveResult(range);
    }

    /**
     * Opening the selector takes the same path as removal, with the last range preloaded into the
     * picker.
     */
    @Override
    public void openSelector(OpenApiEngineKey.VisualRange lastRange) {
        onRangeRemoved(lastRange);
    }

    @Override
    public final void onRangeRemoved(final OpenApiEngineKey.VisualRange visualRange) {
        // Each call registers a new callback. An earlier one stays registered until it sees
        // request code 100 itself, and this field keeps only the newest.
        activityCallback = new ActivityResultCallback() {
            private void handleResult(int resultCode, Intent data) {
                // A cancelled picker leaves the view as it was.
                if (resultCode == Activity.RESULT_OK) {
                    // The picker was preloaded with the original selection, so what it returns
                    // replaces that selection: 2 existing and 3 returned gives the 3.
                    OpenApiEngineKey.VisualRange range = data.getParcelableExtra("extra_key_js_visual_range");
                    List<OpenApiEngineKey.VisualRange.InternalData> list = new ArrayList<>();
                    list.addAll(Arrays.asList(range.selectList));

                    // The result never selects all, and takes its circle list from the range
                    // passed in rather than from the picker's result.
                    OpenApiEngineKey.VisualRange result = new OpenApiEngineKey.VisualRange();
                    result.selectAll = false;
                    result.selectList = list.toArray(new OpenApiEngineKey.VisualRange.InternalData[list.size()]);
                    result.selectCircleList = visualRange.selectCircleList;
                    listener.onRangeDeselected(result);
                }
            }

            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only request code 100, the one used to launch the picker below, is consumed, and
                // the callback then removes itself. Any other code returns false and is left
                // unhandled here.
                if (100 == requestCode) {
                    handleResult(resultCode, data);
                    activity.removeActivityCallbacks(this);
                    // The field is cleared only if no later call has replaced it, so a newer
                    // pending callback is not dropped.
                    if (this == activityCallback) {
                        activityCallback = null;
                    }
                    return true;
                }
                return false;
            }
        };
        activity.addActivityCallbacks(activityCallback);

        // A non-empty mTitle wins over defaultTitle; if both are empty, the range keeps the title
        // it came with.
        if (!StringUtil2.isEmpty(param.mTitle)) {
            visualRange.title = param.mTitle;
        } else if (!StringUtil2.isEmpty(param.defaultTitle)) {
            visualRange.title = param.defaultTitle;
        }
        // select type 2 picks by app id, 3 by temp id
        if (param.selectType == 2) {
            IOpenApi.get().selectContactAndDepartmentFromH5WithAppId(activity,
                    100, param.appId,
                    visualRange, param.selectExtra);
        } else if (param.selectType == 3) {
            IOpenApi.get().selectContactAndDepartmentFromH5WithTempId(activity,
                    100, param.tempId,
                    visualRange, param.selectExtra);
        } else {
            // Any other select type launches with an AppInfo built from the param's id, flag and
            // extra.
            OpenApiEngineKey.AppInfo keyParam = new OpenApiEngineKey.AppInfo();
            keyParam.id = param.mId;
            keyParam.appFlag = param.appFlag;
            keyParam.appExtra = param.appExtra;
            IOpenApi.get().selectContactAndDepartmentFromH5(activity,
                    100, visualRange, keyParam);
        }
    }
}
