/*
 * Refreshes one kind of workflow data chosen by the page's "type" argument and reports whether the
 * type was recognised.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.WorkflowApplyService;

public class JsRefreshWorkflowDataApi extends JsBooleanRunnable
{
    private SuperActivity activity;
    
    public JsRefreshWorkflowDataApi(final SuperActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected boolean checkArgs(final Bundle bundle) {
        // A missing type reads as -1 and, like any value other than 1 or 2, returns false without
        // starting a refresh; 1 requests leave info and 2 requests expense info.
        final int type = JsUtil.getInteger(bundle, "type", -1);
        Logger3.log("JSFuncRefreshData", new Object[] { "WorkFlowJsApi.JS_REFRESH_DATA type: ", type });
        switch (type) {
            default: {
                return false;
            }
            case 1: {
                WorkflowApplyService.getService().GetAllLeaveInfo();
                return true;
            }
            case 2: {
                WorkflowApplyService.getService().GetAllExpensesInfo();
                return true;
            }
        }
    }
}
