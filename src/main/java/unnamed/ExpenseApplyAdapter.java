/*
 * Fills one expense application row from a workflow expense record: the apply time, a type label,
 * a formatted amount, an optional reason line and a status background. bindView returns at once
 * for objects that are not expense records, leaving the row's views as they were. getCount and
 * getItem read the list supplied through setDataList, so setDataList must be called before the
 * count is asked for.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.enterprise.apply.controller.ApplyInfoBaseAdapter;
import com.tencent.wework.enterprise.apply.controller.ApplyInfoBaseAdapter.ApplyInfoType;
import com.tencent.wework.foundation.model.pb.WwWorkflow;

import java.util.ArrayList;

public class ExpenseApplyAdapter extends ApplyInfoBaseAdapter<WwWorkflow.ScExpensesInfo> {

    public ExpenseApplyAdapter(Context context) {
        super(context, ApplyInfoType.EApply_Expense);
    }

    @Override
    public void bindView(TextView tvApplyType, TextView tvApplyDate, TextView tvMoney, TextView tvResult, Object obj, TextView tvApplyContent) {
        if (!(obj instanceof WwWorkflow.ScExpensesInfo))
            return;

        WwWorkflow.ScExpensesInfo applyInfo = (WwWorkflow.ScExpensesInfo) obj;
        // exTime is in seconds; multiplying by 1000L turns it into milliseconds using long
        // arithmetic.
        String applyDate = TimeFormatUtil.formatTimeWithOptions(applyInfo.exTime * 1000L, false, true);
        tvApplyDate.setText(applyDate);
        String reason = applyInfo.exLink;
        String type = applyInfo.exTypeName;

        // 填充区分类型
        if (StringUtils.isNullOrEmpty(applyInfo.exTypeName)) {       // 如果api没发自定义类型名字，则用最基本的
            // A non-empty exTypeName from the server wins; only when it is empty does exType 1 to
            // 4 choose a built-in label, and any other exType leaves the type empty for the
            // fallback below.
            switch (applyInfo.exType) {
                case 1:
                    type = AppUtil.getString(2131834286);
                    break;
                case 2:
                    type = AppUtil.getString(2131834289);
                    break;
                case 3:
                    type = AppUtil.getString(2131834287);
                    break;
                case 4:
                    type = AppUtil.getString(2131834288);
                    break;
                default:
                    break;
            }
        }

        // Last fallback: a row still without a type gets the same label as exType 4.
        if (StringUtils.isNullOrEmpty(type))
            type = AppUtil.getString(2131834288);

        String money = AppUtil.getString(2131834294);
        String moneyTitle = AppUtil.getString(2131834283);
        // exMoney is in hundredths, e.g. 12345 / 100D gives 123.45, printed with two decimals in
        // the default locale; moneyTitle then joins a label and that amount.
        tvMoney.setText(String.format(moneyTitle, money, String.format("%.2f", applyInfo.exMoney / 100D)));
        tvMoney.setTextColor(AppUtil.context.getResources().getColor(2131100024));

        // Hidden first, so a recycled row whose previous record had a reason does not keep showing
        // that line.
        tvApplyContent.setVisibility(View.GONE);
        if (!StringUtils.isNullOrEmpty(applyInfo.reason)) {
            tvApplyContent.setVisibility(View.VISIBLE);

            String applyContent = AppUtil.getString(2131834284);
            String contentTitle = AppUtil.getString(2131834285);
            String content = String.format(contentTitle, applyContent, applyInfo.reason);

            tvApplyContent.setText(content);
        }

        tvApplyType.setText(type);

        int resId = 0;
        // exStatus 1 to 4 each choose a background resource; any other value only clears the text
        // and leaves the existing background.
        switch (applyInfo.exStatus) {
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

        // The text is cleared in both branches, so the status is shown only through the
        // background.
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


    protected ArrayList<WwWorkflow.ScExpensesInfo> mDataList;

    @Override
    public void setDataList(ArrayList<WwWorkflow.ScExpensesInfo> list) {
        mDataList = list;
    }

}
