/*
 * Returns a picked range to the calling screen. saveResult puts the range in a result intent under
 * the same extra key that the picker callback reads, marks the activity result OK, then refreshes
 * the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

public class VisualRangeSelector extends BaseVisualRangePresenter {

    public VisualRangeSelector(SuperActivity activity, EnterpriseAppManagerVisualRangeActivity_Param param,
                               VisualRangeListeners.VisualRangeView listener) {
        super(activity, param, listener);
    }

    /**
     * Needs no setup at start; the view is refreshed only through updateData and saveResult.
     */
    @Override
    public void start() {

    }

    @Override
    public void updateData() {
        listener.refreshView();
    }

    @Override
    public void saveResult(OpenApiEngineKey.VisualRange range) {
        Intent data = new Intent();
        data.putExtra("extra_key_js_visual_range", range);
        activity.setResult(Activity.RESULT_OK, data);
        listener.refreshView();
    }
}
