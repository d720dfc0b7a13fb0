/*
 * Renders the rows of an attendance time-rule settings screen. The rows are work periods with
 * start and end times, a rule value, a blank value row, a date, an address, an add row, a repeat
 * setting, a rest-time row and a tip. onCreateViewHolder picks a layout or builds a custom view
 * for each view type, and the TimeViewHolder constructor registers the child ids that type reads.
 * setData fills the row from the current item, and the next item decides one divider. The shared
 * editable flag is read at bind time to set whether CommonItemView rows can be edited and which
 * right icon they show.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprise.attendance.controller.AttendanceRuleSettingTimeActivity;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.enterprise.attendance.view.AttendanceRestTimeView;
import com.tencent.wework.enterprise.attendance.view.AttendanceTimeAddView;
import com.tencent.wework.setting.views.CommonListTipView;

public class TimeRuleAdapter extends ItemAdapter {
    /**
     * Defaults to true, so rows bind as editable until setEditable(false) is called.
     */
    private boolean editable = true;

    /**
     * Maps the edit flag to right icon type 1 when editable and 0 otherwise. The method is static,
     * so it needs no adapter instance.
     */
    public static void setIconMode(CommonItemView itemView, boolean isEdit) {
        int iconMode = isEdit ? 1 : 0;
        itemView.setRightIconType(iconMode);
    }

    /**
     * Only stores the flag and triggers no refresh. Rows already on screen keep their look until
     * they are bound again.
     */
    public void setEditable(boolean isEdit) {
        this.editable = isEdit;
    }

    class TimeViewHolder extends BaseViewHolder2 {
        public TimeViewHolder(View itemView, ItemAdapter connecter, int type) {
            super(itemView, connecter);
            // Types 2, 3, 5 and 6 share one layout, so they register the same single id. Type 7
            // registers nothing because its CommonListTipView is itself the row.
            switch (type) {
                case 1:
                    installView(R.id.di6);
                    installView(R.id.di_);
                    installView(R.id.exe);
                    installView(R.id.eln);
                    break;
                case 2:
                case 3:
                case 5:
                case 6:
                    installView(R.id.fdx);
                    break;
                case 4:
                    installView(R.id.tv_add_rest_time);
                    break;
                case 8:
                    installView(R.id.ed7);
                    break;
                case 9:
                    // Type 9 registers two ids given as raw numbers. Because its row is an
                    // AttendanceRestTimeView, this holder is also set as that view's switch
                    // listener.
                    installView(2131303085);
                    installView(2131303084);
                    ((AttendanceRestTimeView) itemView).setSwitchChangeListener(this);
                    break;
            }
        }

        @Override
        protected void setData(ListItem<?> prev, ListItem<?> curr, ListItem<?> next) {
            super.setData(prev, curr, next);
            switch (curr.type) {
                case 1: {
                    AttendanceRuleSettingTimeActivity.WorkTimeItem item = (AttendanceRuleSettingTimeActivity.WorkTimeItem) curr;
                    CommonItemView firstItemView = (CommonItemView) getView(R.id.di6);
                    String prefix = AppContext2.getString(2131822604);
                    // times of 86400 seconds and more fall on the following day and get the prefix
                    String time = item.getStartTime() >= 86400 ? prefix + DateTimeUtil.formatHhMm(item.getStartTime() - 86400) : DateTimeUtil.formatHhMm(item.getStartTime());
                    firstItemView.setTopDividerType(0);
                    firstItemView.setButtonTwo(time);
                    // The error flag picks one of two colors for the time text. Both branches set
                    // a color, so a recycled row never keeps an earlier error color.
                    if (item.startTimeError) {
                        firstItemView.setButtonTwoTextColor(AppContext2.getColor(2131100012));
                    } else {
                        firstItemView.setButtonTwoTextColor(AppContext2.getColor(2131100803));
                    }
                    Attendances.AttendanceViewHelper.setEditable(firstItemView, editable);
                    TimeRuleAdapter.setIconMode(firstItemView, editable);

                    CommonItemView secondItemView = (CommonItemView) getView(R.id.di_);
                    // Uses the same rollover as the start time. An end time of 90000 seconds is at
                    // least 86400, so 3600 is formatted and the prefix is put in front.
                    time = item.getEndTime() >= 86400 ? prefix + DateTimeUtil.formatHhMm(item.getEndTime() - 86400) : DateTimeUtil.formatHhMm(item.getEndTime());
                    secondItemView.setButtonTwo(time);
                    if (item.endTimeError) {
                        secondItemView.setButtonTwoTextColor(AppContext2.getColor(2131100012));
                    } else {
                        secondItemView.setButtonTwoTextColor(AppContext2.getColor(2131100803));
                    }
                    // The end-time row gets bottom divider type 1 only when the next row is the
                    // add row of type 4. In every other case, including the list end where next is
                    // null, it gets 0.
                    if (null != next && next.type == 4) {
                        secondItemView.setBottomDividerType(1);
                    } else {
                        secondItemView.setBottomDividerType(0);
                    }
                    Attendances.AttendanceViewHelper.setEditable(secondItemView, editable);
                    TimeRuleAdapter.setIconMode(secondItemView, editable);

                    TextView workTextView = (TextView) getView(R.id.exe);
                    // With more than one work period, the title gets a 1-based number, so index 0
                    // shows the title followed by 1. A single period shows the bare title.
                    if (item.workTimeCount > 1) {
                        String workTitle = AppContext2.getString(2131822337) + (item.index + 1);
                        workTextView.setText(workTitle);
                    } else {
                        workTextView.setText(AppContext2.getString(2131822337));
                    }

                    TextView removeText = (TextView) getView(R.id.eln);
                    // The remove control shows only when workTimeCount is above 1, so it is hidden
                    // while just one period exists.
                    if (item.workTimeCount > 1) {
                        removeText.setVisibility(View.VISIBLE);
                    } else {
                        removeText.setVisibility(View.GONE);
                    }

                    break;
                }
                case 2: {
                    CommonItemView itemView = (CommonItemView) getView(R.id.fdx);
                    AttendanceRuleSettingTimeActivity.RuleValueItem item = (AttendanceRuleSettingTimeActivity.RuleValueItem) curr;
                    itemView.setBlackTitle(AppContext2.getString(2131822652));
                    itemView.setTopDividerType(0);
                    itemView.setButtonTwo(AttendanceTextUtil.descString(item.ruleValue));
                    // The error flag selects the same color pair the time rows use, and each
                    // branch sets a color so no earlier state carries over.
                    if (item.error) {
                        itemView.setButtonTwoTextColor(AppContext2.getColor(2131100012));
                    } else {
                        itemView.setButtonTwoTextColor(AppContext2.getColor(2131100803));
                    }
                    itemView.setButtonTwoVisible(true);
                    itemView.setBottomDividerType(0);
                    Attendances.AttendanceViewHelper.setEditable(itemView, editable);
                    TimeRuleAdapter.setIconMode(itemView, editable);
                    break;
                }
                case 3: {
                    CommonItemView itemView = (CommonItemView) getView(R.id.fdx);
                    itemView.setBlackTitle(AppContext2.getString(2131821972));
                    itemView.setTopDividerType(0);
                    // The value text is cleared on each bind, so a recycled row shows no leftover
                    // value.
                    itemView.setButtonTwo("");
                    itemView.setButtonTwoVisible(true);
                    itemView.setBottomDividerType(0);
                    Attendances.AttendanceViewHelper.setEditable(itemView, editable);
                    break;
                }
                case 5: {
                    AttendanceRuleSettingTimeActivity.DateItem item = (AttendanceRuleSettingTimeActivity.DateItem) curr;
                    CommonItemView itemView = (CommonItemView) getView(R.id.fdx);
                    itemView.setBlackTitle(AppContext2.getString(2131822100));
                    // A stored value of 0 or below shows a placeholder string. A positive value is
                    // read as seconds and multiplied by 1000L to get milliseconds, so 86400
                    // becomes 86400000. The long literal keeps the product from overflowing int,
                    // which would happen above 2147483 seconds. The result is formatted as
                    // yyyy-MM-dd in the default zone.
                    if (((Integer) item.getData()).intValue() <= 0) {
                        itemView.setButtonTwo(AppContext2.getString(2131832515));
                    } else {
                        itemView.setButtonTwo(DateTimeUtil.formatWithZone("yyyy-MM-dd", ((Integer) item.getData()).intValue() * 1000L, DateTimeUtil.getDefaultZone()));
                    }
                    itemView.setTopDividerType(0);
                    itemView.setButtonTwoVisible(true);
                    itemView.setBottomDividerType(0);
                    if (item.error) {
                        itemView.setButtonTwoTextColor(AppContext2.getColor(2131100012));
                    } else {
                        itemView.setButtonTwoTextColor(AppContext2.getColor(2131100803));
                    }
                    Attendances.AttendanceViewHelper.setEditable(itemView, editable);
                    TimeRuleAdapter.setIconMode(itemView, editable);
                    break;
                }
                case 6: {
                    AttendanceRuleSettingTimeActivity.TextItem item = (AttendanceRuleSettingTimeActivity.TextItem) curr;
                    CommonItemView itemView = (CommonItemView) getView(R.id.fdx);
                    itemView.setBlackTitle(AppContext2.getString(2131822391));
                    String address = (String) item.getData();
                    // A null or empty address falls back to the same placeholder string the date
                    // row shows when no date is set.
                    if (TextUtils.isEmpty(address)) {
                        address = AppContext2.getString(2131832515);
                    }
                    itemView.setButtonTwo(address);
                    if (item.error) {
                        itemView.setButtonTwoTextColor(AppContext2.getColor(2131100012));
                    } else {
                        itemView.setButtonTwoTextColor(AppContext2.getColor(2131100803));
                    }
                    itemView.setTopDividerType(0);
                    itemView.setButtonTwoVisible(true);
                    itemView.setBottomDividerType(0);
                    break;
                }
                // The add row is an AttendanceTimeAddView built in code, so its label is set on
                // the row view itself rather than through a registered id.
                case 4: {
                    ((AttendanceTimeAddView) itemView).setText(AppContext2.getString(2131821952));
                    break;
                }
                case 8: {
                    AttendanceRuleSettingTimeActivity.SettingTextItem item = (AttendanceRuleSettingTimeActivity.SettingTextItem) curr;
                    CommonItemView itemView = (CommonItemView) getView(R.id.ed7);
                    itemView.setBlackTitle(AppContext2.getString(2131822492));
                    // Indents the row by 20 dp converted to pixels and always shows the right
                    // text. setRightIconType(1) is followed by setIconMode below, and that later
                    // call sets the icon from the editable flag.
                    TextHighlighter.setLeftPadding(itemView, AppContext2.dip2px(20.0f));
                    itemView.setRightTextVisible(true);
                    itemView.setTopDividerType(0);
                    itemView.setRightIconType(1);
                    String repeatStr = (String) item.getData();
                    // A null or empty repeat string falls back to a placeholder string that is
                    // shown as the right text.
                    if (TextUtils.isEmpty(repeatStr)) {
                        repeatStr = AppContext2.getString(2131824108);
                    }
                    itemView.setRightText(repeatStr);
                    if (item.error) {
                        itemView.setButtonTwoTextColor(AppContext2.getColor(2131100012));
                    } else {
                        itemView.setButtonTwoTextColor(AppContext2.getColor(2131100803));
                    }
                    Attendances.AttendanceViewHelper.setEditable(itemView, editable);
                    TimeRuleAdapter.setIconMode(itemView, editable);
                    break;
                }
                case 9: {
                    AttendanceRestTimeView view = (AttendanceRestTimeView) itemView;
                    AttendanceRuleSettingTimeActivity.RestTimeItem item = (AttendanceRuleSettingTimeActivity.RestTimeItem) curr;
                    // Passes the enabled flag, the start and end times and the rule to the
                    // rest-time view in one call, and that view draws them itself.
                    view.setRestTime(item.restEnabled, item.restStartTime, item.restEndTime, item.rule);
                    break;
                }
                // Type 7 has no registered ids. The tip view is the row itself, and its text is
                // the TipItem's data cast to String.
                case 7: {
                    ((CommonListTipView) itemView).setText((String) ((AttendanceRuleSettingTimeActivity.TipItem) curr).getData());
                    break;
                }
            }
        }
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types with a fixed layout inflate it with no parent. Type 8 uses the inherited inflate
        // helper with the parent. Types 4, 7 and 9 build their custom views in code. Any other
        // type returns null.
        View view = null;
        TimeViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(2131494707, null);
                viewHolder = new TimeViewHolder(view, this, viewType);
                break;
            case 2:
            case 3:
            case 5:
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(2131494706, null);
                viewHolder = new TimeViewHolder(view, this, viewType);
                break;
            case 4:
                view = new AttendanceTimeAddView(parent.getContext());
                viewHolder = new TimeViewHolder(view, this, viewType);
                break;
            case 8:
                view = inflate(parent, 2131493535);
                viewHolder = new TimeViewHolder(view, this, viewType);
                break;
            case 7:
                view = new CommonListTipView(parent.getContext());
                viewHolder = new TimeViewHolder(view, this, viewType);
                break;
            case 9:
                view = new AttendanceRestTimeView(parent.getContext());
                viewHolder = new TimeViewHolder(view, this, viewType);
                break;
        }
        return viewHolder;
    }

}
