/*
 * Fills one leave application row from a workflow leave record: the apply time, start and end
 * dates, a type label with a day count, and a status background. Times arrive in seconds and are
 * converted to milliseconds before formatting. The type label prefers the server's name and falls
 * back to numbered built-in labels. The bindView parameters keep their base-class positions under
 * leave-specific names, so tvStartDate and tvEndDate sit where the expense adapter takes money and
 * content. getCount and getItem read the list given to setDataList, which must be called first.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.tencent.wework.enterprise.apply.controller.ApplyInfoBaseAdapter;
import com.tencent.wework.enterprise.apply.controller.ApplyInfoBaseAdapter.ApplyInfoType;
import com.tencent.wework.foundation.model.pb.WwWorkflow;

import java.util.ArrayList;

public class LeaveApplyAdapter extends ApplyInfoBaseAdapter<WwWorkflow.ScLeaveInfo> {

    public LeaveApplyAdapter(Context context) {
        super(context, ApplyInfoType.EApply_Vocation);
    }

    @Override
    public void bindView(TextView tvApplyType, TextView tvApplyDate, TextView tvStartDate, TextView tvResult, Object obj, TextView tvEndDate) {
        if (!(obj instanceof WwWorkflow.ScLeaveInfo))
            return;

        WwWorkflow.ScLeaveInfo leaveInfo = (WwWorkflow.ScLeaveInfo) obj;
        // Putting 1000L first keeps each seconds-to-milliseconds product in long arithmetic.
        String applyDateStr = TimeFormatUtil.formatTimeWithOptions(1000L * leaveInfo.applyTime, false, true);
        String startDateStr = DateTimeUtils.formatDateWithPeriodMillis(1000L * leaveInfo.leaveStartTime);
        String endDateStr = DateTimeUtils.formatDateWithPeriodMillis(1000L * leaveInfo.leaveEndTime);
        String leaveReason = leaveInfo.link;
        String applyType = leaveInfo.leaveTypeName;

        //填充请假类型
        if (StringUtils.isNullOrEmpty(applyType)) {     // 如果api没发自定义类型名字，则用最基本的
            // Only when leaveTypeName is empty do leave types 1 to 8 choose a built-in label; any
            // other value leaves applyType empty for the fallback below.
            switch (leaveInfo.leaveType) {
                case 1:
                    applyType = AppUtil.getString(2131834308);
                    break;
                case 2:
                    applyType = AppUtil.getString(2131834304);
                    break;
                case 3:
                    applyType = AppUtil.getString(2131834306);
                    break;
                case 4:
                    applyType = AppUtil.getString(2131834301);
                    break;
                case 5:
                    applyType = AppUtil.getString(2131834303);
                    break;
                case 6:
                    applyType = AppUtil.getString(2131834302);
                    break;
                case 7:
                    applyType = AppUtil.getString(2131834307);
                    break;
                case 8:
                    applyType = AppUtil.getString(2131834305);
                    break;
                default:
                    break;
            }
        }

        // The fallback label uses the same resource id as the expense adapter's default type.
        if (StringUtils.isNullOrEmpty(applyType))
            applyType = AppUtil.getString(2131834288);

        //天数
        float giveHours = leaveInfo.totalTime / (float) 24;
        String giveTime = String.format("%.1f", giveHours);
        String startDate = AppUtil.getString(2131834311);
        // Each date line is built from a format string, a label and the formatted date, in that
        // order.
        tvStartDate.setText(String.format(AppUtil.getString(2131834310), startDate, startDateStr));

        String endDate = AppUtil.getString(2131834300);
        tvEndDate.setText(String.format(AppUtil.getString(2131834299), endDate, endDateStr));

        tvApplyType.setText(String.format(AppUtil.getString(2131834298), applyType, giveTime));

        tvApplyDate.setText(applyDateStr);

        int resId = 0;
        // spStatus 1 to 4 use the same backgrounds as the expense adapter; any other value only
        // clears the text and keeps the existing background.
        switch (leaveInfo.spStatus) {
            case 1:
                resId = 2131234113;
                break;
            case 2:
                resId = 2131234115;
                break;
            case 3:
                resId = 2131234117;
                break;
            case 4:
                resId = 2131234112;
                break;
            default:
                break;
        }

        if (resId != 0) {
            tvResult.setText("");
            tvResult.setBackgroundResource(resId);
        } else {
            tvResult.setText("");
        }

    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end, and negative positions, return null instead of throwing.
        if (position >= mDataList.size() || position < 0)
            return null;

        return mDataList.get(position);
    }

    protected ArrayList<WwWorkflow.ScLeaveInfo> mDataList;

    @Override
    public void setDataList(ArrayList<WwWorkflow.ScLeaveInfo> list) {
        mDataList = list;
    }

}
