package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

/** The service of the enterprise's own pages (calendar, to-dos), registered at the start. */
public class EnterpriseImpl implements IEnterprise {

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void startEnterpriseAppManagerVisualRangeActivity(Activity activity, boolean nativeSelect,
            boolean returnResult, OpenApiEngineKey.VisualRange range, String jsSource, int requestCode) {
        EnterpriseAppManagerVisualRangeActivity_Param param = new EnterpriseAppManagerVisualRangeActivity_Param();
        param.nativeSelect = nativeSelect;
        param.returnResult = returnResult;
        param.jsSource = jsSource;
        activity.startActivityForResult(EnterpriseAppManagerVisualRangeActivity.obtainIntent(activity, param, range),
                requestCode);
    }
}
