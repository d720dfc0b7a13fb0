/*
 * Serves the colleague module's intent request by handing the context and parameters straight to
 * the new-post screen's own intent builder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.api.Service;
import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.colleague.controller.ColleagueNewPostActivity;

/**
 * The colleague board's screens.
 */
public class ColleagueImpl implements IColleague, Service {

    @Override
    public Intent obtainIntent_ColleagueNewPostActivity(Context context, ColleagueNewPostActivity_Param param) {
        return ColleagueNewPostActivity.obtainIntent(context, param);
    }
}
