/*
 * Routes the picker's activity result for one forward-file dispatch back into ForwardFileFlow,
 * then unregisters itself from the activity and clears the flow's listener field so the same
 * listener does not handle a second result.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;

class ForwardActivityResultListener implements ActivityResultCallback {

    final ForwardFileFlow flow;
    final ForwardFileController.ForwardFileParams params;
    final ResultCallback<Void> callback;

    ForwardActivityResultListener(ForwardFileFlow flow, ForwardFileController.ForwardFileParams params, ResultCallback<Void> callback) {
        this.flow = flow;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false leaves results with other request codes to the activity's other
        // registered callbacks.
        if (params.requestCode != requestCode) return false;
        flow.handleSelectResult(resultCode, data, params, callback);
        SuperActivity activity = params.activityRef.get();
        if (activity != null) {
            activity.removeActivityCallbacks(this);
            if (flow.activityListener == this) {
                flow.activityListener = null;
            }
        }
        return true;
    }
}
