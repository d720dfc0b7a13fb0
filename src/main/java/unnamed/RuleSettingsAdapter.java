/*
 * Builds an editable settings screen for one attendance rule. setRule stores the rule that
 * bindItem checks through hasFlag to decide which rows can be edited, so it must be called before
 * any row of type 1, 2, 3, 9, 10, 11 or 12 is bound. onCreateViewHolder maps each view type to a
 * layout, the holder constructor registers that layout's child views, and bindItem casts each item
 * by its type to fill titles, right-hand texts, icons and click actions. The check mode decides
 * whether the wifi, location and GPS rows show, and alwaysCheckDevices changes when the device row
 * appears.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprise.attendance.controller.Attendances.AttendanceViewHelper;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.logic.AttendanceService;

import org.wwchromium.base.Callback;

public class RuleSettingsAdapter extends ItemAdapter {
    /**
     * Starts null; binding any row that reads it before setRule is called throws a
     * NullPointerException.
     */
    private Rule rule = null;
    /**
     * When true, the device row shows only if the item has devices. When false, check modes 2 and
     * 3 also force it to show.
     */
    public boolean alwaysCheckDevices = false;

    public RuleSettingsAdapter() {
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        ((RuleSettingsViewHolder)holder).bindItem(prevData(position), mList.get(position));
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 10 and 11 share one layout; type 7, and any type not listed, leaves the holder
        // null.
        RuleSettingsViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new RuleSettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494695, parent, false), this, viewType);
                break;
            case 2:
                holder = new RuleSettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494691, parent, false), this, viewType);
                break;
            case 3:
                holder = new RuleSettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494693, parent, false), this, viewType);
                break;
            case 4:
                holder = new RuleSettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494694, parent, false), this, viewType);
                break;
            case 5:
                holder = new RuleSettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494692, parent, false), this, viewType);
                break;
            case 6:
                holder = new RuleSettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494698, parent, false), this, viewType);
                break;
            case 8:
                holder = new RuleSettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494696, parent, false), this, viewType);
                break;
            case 9:
                holder = new RuleSettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494697, parent, false), this, viewType);
                break;
            case 10:
            case 11:
                holder = new RuleSettingsViewHolder(inflate(parent, 2131493535), this, viewType);
                break;
            case 12:
                holder = new RuleSettingsViewHolder(inflate(parent, 2131494688), this, viewType);
                break;
        }
        return holder;
    }

    /**
     * Fixed-type item for a title row; 4 is the type that bindItem binds with a constant title
     * string.
     */
    public static class TitleItem extends ListItem {
        public TitleItem() {
            super(4);
        }
    }

    class RuleSettingsViewHolder extends BaseViewHolder2 {
        public RuleSettingsViewHolder(View itemView, ItemAdapter adapter, int viewType) {
            super(itemView, adapter, viewType);
            // Types 10, 11 and 12 each register the same single view, so bindItem reads it under
            // one id for all three.
            switch (this.mViewType) {
                case 1:
                    installView(2131303596);
                    installView(2131303494);
                    installView(2131304455);
                    return;
                case 2:
                    installView(2131303449);
                    installView(2131300818);
                    return;
                case 3:
                    installView(2131303502);
                    installView(2131303476);
                    installView(2131303512);
                    installView(2131304455);
                    installView(2131300817);
                    return;
                case 4:
                    installView(2131301914);
                    return;
                case 5:
                    installView(2131298591);
                    return;
                case 6:
                    installView(2131297290);
                    return;
                case 8:
                    installView(2131300817);
                    installView(2131303500);
                    return;
                case 9:
                    installView(2131303487);
                    return;
                case 10:
                    installView(2131297943);
                    return;
                case 11:
                    installView(2131297943);
                    return;
                case 12:
                    installView(2131297943);
                    return;
                default:
                    return;
            }
        }

        /**
         * Decides whether the device row shows, and returns that answer so the caller can space
         * the wifi row below it. For example, with alwaysCheckDevices false, check mode 2 shows
         * the row even when there are no devices, but with it true the same rule hides the row.
         * The right text depends on mode 2 or 3, and any other mode keeps the default string. The
         * icon and edit state follow flag 4 of the item's own rule, not the adapter's rule, and
         * are set even when the row is hidden.
         */
        private boolean bindDeviceRow(RuleDetailItem deviceItem, CommonItemView v) {
            int wifiType = deviceItem.getRule().getCheckMode();
            boolean hasDevice = RuleSettingsAdapter.this.alwaysCheckDevices ? deviceItem.hasDevices() : wifiType == 2 || wifiType == 3 || deviceItem.hasDevices();
            v.setVisibility(hasDevice ? View.VISIBLE : View.GONE);
            if (hasDevice) {
                String top = AppContext2.getString(2131822610);
                switch (wifiType) {
                    case 2:
                        top = AppContext2.getString(2131822608);
                        break;
                    case 3:
                        top = AppContext2.getString(2131822609);
                        break;
                }
                v.setRightText(top);
                v.setRightTextVisible(true);
            }
            if (deviceItem.getRule().hasFlag(4)) {
                v.setRightIconType(1);
                AttendanceViewHelper.setEditable(v, true);
            } else {
                v.setRightIconType(0);
                AttendanceViewHelper.setEditable(v, false);
            }
            return hasDevice;
        }

        public void bindItem(ListItem pItem, ListItem item) {
            int type = item.type;
            CommonItemView itemView;
            TextView hintView;
            switch (type) {
                case 1:
                    final RuleButtonItem buttonItem = (RuleButtonItem) item;
                    final CommonItemView viewSync = (CommonItemView) getView(2131303596);
                    final CommonItemView viewReport = (CommonItemView) getView(2131303494);
                    AttendanceViewHelper.setAction(viewSync, buttonItem.getSyncAction());
                    viewSync.setButtonTwo(buttonItem.getRule().getSyncText());
                    // The report text comes back through a callback, which sets it on the captured
                    // viewReport whenever it returns, which may be after bindItem has finished.
                    buttonItem.getRule().loadReportText(new Callback<String>() {
                        @Override
                        public void onResult(String s) {
                            viewReport.setButtonTwo(s);
                        }
                    });
                    AttendanceViewHelper.setAction(viewReport, buttonItem.getReportAction());
                    // A hidden button item removes only the sync row; the report row stays
                    // visible.
                    if (buttonItem.isHidden()) {
                        viewSync.setVisibility(View.GONE);
                    } else {
                        viewSync.setVisibility(View.VISIBLE);
                    }
                    final View sline = getView(2131304455);
                    viewSync.setRightTextVisible(true);
                    viewReport.setRightTextVisible(true);
                    // The separator under this group is hidden on every bind of a type 1 row.
                    sline.setVisibility(View.GONE);
                    // Flag 2 of the adapter's rule decides whether the report row can be edited.
                    // The sync row's edit state and enabled state come from the attendance
                    // service, which is given the rule converted by Rule.toServiceRule.
                    AttendanceViewHelper.setEditable(viewReport, RuleSettingsAdapter.this.rule.hasFlag(2));
                    if (AttendanceService.getService().showDeleteOrRuleManagerOptionInRuleSettings(Rule.toServiceRule(RuleSettingsAdapter.this.rule, true))) {
                        AttendanceViewHelper.setEditable(viewSync, true);
                        viewSync.setEnabled(true);
                        return;
                    }
                    AttendanceViewHelper.setEditable(viewSync, false);
                    viewSync.setEnabled(false);
                    return;
                case 2:
                    RuleHintItem hintItem = (RuleHintItem) item;
                    itemView = (CommonItemView) getView(2131303449);
                    hintView = (TextView) getView(2131300818);
                    hintView.setVisibility(View.GONE);
                    hintView.setVisibility(View.GONE);
                    itemView.setRightTextVisible(true);
                    // Rule.describe turns the hint value into the right-hand text, and the middle
                    // ellipsis set below keeps both ends of long text visible.
                    itemView.setButtonTwo(Rule.describe(hintItem.value));
                    AttendanceViewHelper.setAction(itemView, hintItem.getAction());
                    itemView.setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE);
                    // Flag 1 of the adapter's rule alone decides whether the hint row can be
                    // edited.
                    if (RuleSettingsAdapter.this.rule.hasFlag(1)) {
                        AttendanceViewHelper.setEditable(itemView, true);
                        return;
                    } else {
                        AttendanceViewHelper.setEditable(itemView, false);
                        return;
                    }
                case 3:
                    boolean hasDevice;
                    RuleDetailItem wifiItem = (RuleDetailItem) item;
                    // The check mode decides which rows in this group show. Mode 2 shows GPS and
                    // hides wifi and location; mode 3 shows wifi, location and GPS; mode 0 shows
                    // wifi and location; any other mode shows only wifi. The device row follows
                    // bindDeviceRow.
                    int wifiType = wifiItem.getRule().getCheckMode();
                    CommonItemView wifiSSID = (CommonItemView) getView(2131303502);
                    hasDevice = bindDeviceRow(wifiItem, wifiSSID);
                    CommonItemView commonWifiItemView = (CommonItemView) getView(2131303476);
                    if (wifiType == 2) {
                        commonWifiItemView.setVisibility(View.GONE);
                    } else {
                        commonWifiItemView.setVisibility(View.VISIBLE);
                        commonWifiItemView.setButtonTwo(wifiItem.getRule().getWifiText());
                        commonWifiItemView.setTopDividerVisible(false);
                        AttendanceViewHelper.setAction(commonWifiItemView, wifiItem.getWifiAction());
                        commonWifiItemView.setRightTextVisible(true);
                    }
                    // Without flag 4 on the adapter's rule, the wifi row is locked, but it still
                    // gets icon type 1 when the item's rule already has wifi entries.
                    if (RuleSettingsAdapter.this.rule.hasFlag(4)) {
                        AttendanceViewHelper.setEditable(commonWifiItemView, true);
                        commonWifiItemView.setRightIconType(1);
                    } else {
                        AttendanceViewHelper.setEditable(commonWifiItemView, false);
                        if (wifiItem.getRule().hasWifi()) {
                            commonWifiItemView.setRightIconType(1);
                        } else {
                            commonWifiItemView.setRightIconType(0);
                        }
                    }
                    // With no device row above it, the wifi row gets an 18 dp top margin instead
                    // of none.
                    if (hasDevice) {
                        TextHighlighter.setTopMargin(commonWifiItemView, AppContext2.dpToPx(0.0f));
                    } else {
                        TextHighlighter.setTopMargin(commonWifiItemView, AppContext2.dpToPx(18.0f));
                    }
                    CommonItemView vLan = (CommonItemView) getView(2131303512);
                    if (wifiType == 0 || wifiType == 3) {
                        // isHidden on the item removes the location row even in modes 0 and 3.
                        if (wifiItem.isHidden()) {
                            vLan.setVisibility(View.GONE);
                        } else {
                            vLan.setVisibility(View.VISIBLE);
                            vLan.setButtonTwo(wifiItem.getRule().getLocationText());
                            AttendanceViewHelper.setAction(vLan, wifiItem.getLocationAction());
                            vLan.setRightTextVisible(true);
                        }
                    } else {
                        vLan.setVisibility(View.GONE);
                    }
                    // The same flag 4 rule as the wifi row: the location row is locked without the
                    // flag, with icon type 1 only if the item's rule has locations.
                    if (RuleSettingsAdapter.this.rule.hasFlag(4)) {
                        AttendanceViewHelper.setEditable(vLan, true);
                        vLan.setRightIconType(1);
                    } else {
                        AttendanceViewHelper.setEditable(vLan, false);
                        if (wifiItem.getRule().hasLocations()) {
                            vLan.setRightIconType(1);
                        } else {
                            vLan.setRightIconType(0);
                        }
                    }
                    CommonItemView vGPS = (CommonItemView) getView(2131300817);
                    switch (wifiType) {
                        case 2:
                        case 3:
                            vGPS.setVisibility(View.VISIBLE);
                            AttendanceViewHelper.setAction(vGPS, wifiItem.getGpsAction());
                            // The GPS row's right text is cleared on every bind that shows it,
                            // with a middle ellipsis.
                            vGPS.setRightText("", TextUtils.TruncateAt.MIDDLE);
                            break;
                        default:
                            vGPS.setVisibility(View.GONE);
                            break;
                    }
                    if (RuleSettingsAdapter.this.rule.hasFlag(4)) {
                        AttendanceViewHelper.setEditable(vGPS, true);
                    } else {
                        AttendanceViewHelper.setEditable(vGPS, false);
                    }
                    // The separator shows exactly when the location row could show: the item is
                    // not hidden and the mode is 0 or 3.
                    if (wifiItem.isHidden()) {
                        getView(2131304455).setVisibility(View.GONE);
                        return;
                    } else if (wifiType == 0 || wifiType == 3) {
                        getView(2131304455).setVisibility(View.VISIBLE);
                        return;
                    } else {
                        getView(2131304455).setVisibility(View.GONE);
                        return;
                    }
                case 4:
                    ((CommonItemView) getView(2131301914)).setBlackTitle(AppContext2.getString(2131826396));
                    return;
                case 8:
                    // Type 8 shows the date text and a fixed type text, and unlike the other
                    // editable rows it is not gated by any flag of the rule.
                    RuleDateItem dateitem = (RuleDateItem) item;
                    CommonItemView vWeek = (CommonItemView) getView(2131300817);
                    AttendanceViewHelper.setAction(vWeek, dateitem.getDateAction());
                    vWeek.setRightText(dateitem.getDateText(), TextUtils.TruncateAt.MIDDLE);
                    CommonItemView vType = (CommonItemView) getView(2131303500);
                    vType.setRightText(AppContext2.getString(2131822608));
                    vWeek.setRightTextVisible(true);
                    vType.setRightTextVisible(true);
                    return;
                case 9:
                    itemView = (CommonItemView) getView(2131303487);
                    itemView.setRightText(((RuleTitleItem) item).getTitle());
                    // Flag 1 sets the icon, the edit state and the enabled state together, so a
                    // locked title row is also disabled.
                    if (RuleSettingsAdapter.this.rule.hasFlag(1)) {
                        itemView.setRightIconType(1);
                        AttendanceViewHelper.setEditable(itemView, true);
                        itemView.setEnabled(true);
                        return;
                    }
                    itemView.setRightIconType(0);
                    AttendanceViewHelper.setEditable(itemView, false);
                    itemView.setEnabled(false);
                    return;
                case 10:
                    itemView = (CommonItemView) getView(2131297943);
                    // Every bind of types 10 and 11 sets the margin, title, dividers and icon, so
                    // nothing from an earlier bind of the other type is left on the shared view.
                    TextHighlighter.setTopMargin(itemView, AppContext2.dpToPx(18.0f));
                    itemView.setBlackTitle(AppContext2.getString(2131822652));
                    itemView.setTopDividerType(0);
                    itemView.setBottomDividerType(0);
                    itemView.setTopDividerVisible(true);
                    itemView.setBottomDividerVisible(true);
                    itemView.setRightIconType(1);
                    // Icon type 1 set just above is then overridden by flag 1 of the adapter's
                    // rule, so only rules that have that flag keep it.
                    RuleEntryItem.ScheduleEntry it = (RuleEntryItem.ScheduleEntry) item;
                    itemView.setRightText(AttendanceTextUtil.descString(it.schedule));
                    AttendanceViewHelper.setAction(itemView, it.getAction());
                    if (RuleSettingsAdapter.this.rule.hasFlag(1)) {
                        itemView.setRightIconType(1);
                    } else {
                        itemView.setRightIconType(0);
                    }
                    AttendanceViewHelper.setEditable(itemView, RuleSettingsAdapter.this.rule.hasFlag(1));
                    return;
                case 11:
                    itemView = (CommonItemView) getView(2131297943);
                    TextHighlighter.setTopMargin(itemView, AppContext2.dpToPx(18.0f));
                    itemView.setBlackTitle(AppContext2.getString(2131822497));
                    itemView.setTopDividerType(0);
                    itemView.setBottomDividerType(0);
                    itemView.setTopDividerVisible(true);
                    itemView.setBottomDividerVisible(true);
                    RuleEntryItem.RuleDataEntry siteItem = (RuleEntryItem.RuleDataEntry) item;
                    // The right text is the description from getTypeInfo(false), the same source
                    // the summary adapter uses for rule type 1.
                    itemView.setRightText(siteItem.getData().getTypeInfo(false).desc);
                    itemView.setRightIconType(1);
                    AttendanceViewHelper.setAction(itemView, siteItem.getAction());
                    // Flag 1 decides both the edit state and whether the view is enabled; the icon
                    // stays type 1 either way.
                    if (RuleSettingsAdapter.this.rule.hasFlag(1)) {
                        AttendanceViewHelper.setEditable(itemView, true);
                        itemView.setEnabled(true);
                        return;
                    }
                    AttendanceViewHelper.setEditable(itemView, false);
                    itemView.setEnabled(false);
                    return;
                case 12:
                    itemView = (CommonItemView) getView(2131297943);
                    // Shows the item's data through toString, and flag 8 of the adapter's rule
                    // decides editability; the margin, title and dividers come from this type's
                    // own layout.
                    itemView.setRightText(item.getData().toString());
                    AttendanceViewHelper.setEditable(itemView, RuleSettingsAdapter.this.rule.hasFlag(8));
                    return;
                default:
                    return;
            }
        }
    }
}
