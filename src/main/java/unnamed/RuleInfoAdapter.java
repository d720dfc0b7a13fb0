/*
 * Shows a read-only summary of attendance rules in up to five row layouts; each view type maps to
 * a layout in onCreateViewHolder and to a set of child views registered in the holder constructor.
 * bindItem fills type 1 rows from the rule's name, type, check times or schedule, wifi and
 * location text, time text and optional extra info, and hides the sections that have no data. Type
 * 2 rows show a top view only when they come first. Type 5 rows wire up a customer service entry,
 * and the shared firstBind flag tells its launcher whether this is the adapter's first such bind.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprise.attendance.model.Rule;

import org.wwchromium.base.Callback;

public class RuleInfoAdapter extends ItemAdapter {
    /**
     * True until the first customer service entry is bound. It is passed to VipEntryLauncher.bind
     * and then cleared, so only the first bind in this adapter's lifetime sees true, even when
     * rows are rebound.
     */
    private boolean firstBind = true;

    /**
     * The order matters: firstBind must be read and passed to bind before it is set to false, or
     * no call would ever see true.
     */
    private void bindCustomerServiceEntry(CommonItemView entry) {
        new VipEntryLauncher().bind(this.firstBind, entry);
        this.firstBind = false;
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap starts the customer service conversation, passing the fixed argument 1.
                ICustomerService.get().startMyCustomerServiceConversationFromOperationEntry(1);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        ((RuleInfoViewHolder)holder).bindItem(prevData(position), mList.get(position));
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types outside 1 to 5 leave the holder null.
        RuleInfoViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new RuleInfoViewHolder(inflate(parent, 2131494689), this, viewType);
                break;
            case 2:
                holder = new RuleInfoViewHolder(inflate(parent, 2131494690), this, viewType);
                break;
            case 3:
                holder = new RuleInfoViewHolder(inflate(parent, 2131494694), this, viewType);
                break;
            case 4:
                holder = new RuleInfoViewHolder(inflate(parent, 2131494686), this, viewType);
                break;
            case 5:
                holder = new RuleInfoViewHolder(inflate(parent, 2131495765), this, viewType);
                break;
        }
        return holder;
    }

    class RuleInfoViewHolder extends BaseViewHolder2 {
        public RuleInfoViewHolder(View itemView, ItemAdapter adapter, int viewType) {
            super(itemView, adapter, viewType);
            switch (this.mViewType) {
                case 1:
                    installView(2131303201);
                    installView(2131302004);
                    installView(2131298499);
                    installView(2131301087);
                    installView(2131305553);
                    installView(2131298754);
                    installView(2131304657);
                    installView(2131301083);
                    installView(2131305549);
                    installView(2131298743);
                    installView(2131303228);
                    installView(2131298500);
                    installView(2131297696);
                    installView(2131303225);
                    installView(2131303226);
                    return;
                case 2:
                    installView(2131303201);
                    installView(2131304657);
                    return;
                case 3:
                    installView(2131301914);
                    return;
                case 4:
                    installView(2131303201);
                    return;
                case 5:
                    installView(2131303938);
                    return;
                default:
                    return;
            }
        }

        public void bindItem(ListItem pItem, ListItem item) {
            boolean isSpecialBatchRule;
            // Types 3 and 4 fall through to default, so their rows keep whatever their inflated
            // layout shows.
            switch (item.type) {
                case 1:
                    RuleDetailItem ruleDetailItem = (RuleDetailItem) item;
                    TextView tvRuleName = (TextView) getView(2131302004);
                    // TextUtils.isEmpty covers both null and empty names, and either case writes
                    // empty text, so a reused row cannot keep an earlier rule's name.
                    if (TextUtils.isEmpty(ruleDetailItem.getData().getName())) {
                        tvRuleName.setText("");
                    } else {
                        tvRuleName.setText(ruleDetailItem.getData().getName());
                    }
                    TextView tvReportLine0 = (TextView) getView(2131298499);
                    TextView tvReportLine1 = (TextView) getView(2131298500);
                    // The rule type picks the two report lines. Type 0 lists the formatted check
                    // times and shows the second line only when there are at least two; for
                    // example, three check times show the second line formatted with 3, while one
                    // or none hides it. Type 2 shows the schedule description and type 1 shows the
                    // type info description. Any other type clears both lines.
                    if (ruleDetailItem.getData().getRuleType() == 0) {
                        tvReportLine0.setText(Rule.formatCheckTimes(ruleDetailItem.getData().getCheckTimes(), false));
                        if (ruleDetailItem.getData().getCheckTimes() == null || ruleDetailItem.getData().getCheckTimes().length <= 1) {
                            tvReportLine1.setText("");
                            tvReportLine1.setVisibility(View.GONE);
                        } else {
                            tvReportLine1.setVisibility(View.VISIBLE);
                            tvReportLine1.setText(AppContext2.getString(2131822654, Integer.valueOf(ruleDetailItem.getData().getCheckTimes().length)));
                        }
                    } else if (ruleDetailItem.getData().getRuleType() == 2) {
                        tvReportLine0.setText(AttendanceTextUtil.descString(ruleDetailItem.getData().getSchedule()));
                        tvReportLine1.setText("");
                    } else if (ruleDetailItem.getData().getRuleType() == 1) {
                        tvReportLine0.setText(ruleDetailItem.getData().getTypeInfo(false).desc);
                        tvReportLine1.setText("");
                    } else {
                        tvReportLine0.setText("");
                        tvReportLine1.setText("");
                    }
                    // The card type label follows the same rule types: type 2 and type 1 have
                    // their own strings, and every other type falls back to a third string.
                    TextView tvCardType = (TextView) getView(2131297696);
                    if (ruleDetailItem.getData().getRuleType() == 2) {
                        tvCardType.setText(AppContext2.getString(2131822652));
                    } else if (ruleDetailItem.getData().getRuleType() == 1) {
                        tvCardType.setText(AppContext2.getString(2131822491));
                    } else {
                        tvCardType.setText(AppContext2.getString(2131822594));
                    }
                    // A special rule in check mode 2 hides both the wifi and the location
                    // sections, even when the rule has data for them.
                    if (ruleDetailItem.getData().isSpecialRule() && ruleDetailItem.getData().getCheckMode() == 2) {
                        isSpecialBatchRule = true;
                    } else {
                        isSpecialBatchRule = false;
                    }
                    TextView wifiSSID = (TextView) getView(2131301087);
                    // The data is cast to Rule so wifiList can be read directly; a null or empty
                    // list, or a special batch rule, hides the label and the value and clears the
                    // text.
                    if (((Rule) ruleDetailItem.getData()).wifiList == null || ((Rule) ruleDetailItem.getData()).wifiList.size() == 0 || isSpecialBatchRule) {
                        getView(2131301083).setVisibility(View.GONE);
                        getView(2131301087).setVisibility(View.GONE);
                        wifiSSID.setText("");
                    } else {
                        getView(2131301083).setVisibility(View.VISIBLE);
                        getView(2131301087).setVisibility(View.VISIBLE);
                        wifiSSID.setText(ruleDetailItem.getData().getWifiText());
                    }
                    TextView etWifiAddr = (TextView) getView(2131305553);
                    // The location section follows the same rule as wifi: it is hidden and cleared
                    // when there are no locations or the rule is a special batch rule.
                    if (ruleDetailItem.getData().getLocations() == null || ruleDetailItem.getData().getLocations().size() == 0 || isSpecialBatchRule) {
                        getView(2131305549).setVisibility(View.GONE);
                        getView(2131305553).setVisibility(View.GONE);
                        etWifiAddr.setText("");
                    } else {
                        getView(2131305549).setVisibility(View.VISIBLE);
                        getView(2131305553).setVisibility(View.VISIBLE);
                        etWifiAddr.setText(ruleDetailItem.getData().getLocationText());
                    }
                    // These two views are hidden on every bind of a type 1 row, whatever the rule
                    // holds.
                    getView(2131298743).setVisibility(View.GONE);
                    getView(2131298754).setVisibility(View.GONE);
                    String attendTime = ruleDetailItem.getData().getTimeText();
                    // An empty time text hides its view, and the old text stays in it; a non-empty
                    // one shows it and replaces the text.
                    if (TextUtils.isEmpty(attendTime)) {
                        getView(2131303228).setVisibility(View.GONE);
                    } else {
                        getView(2131303228).setVisibility(View.VISIBLE);
                        ((TextView) getView(2131303228)).setText(attendTime);
                    }
                    final TextView name = (TextView) getView(2131303225);
                    final TextView desc = (TextView) getView(2131303226);
                    // With extra info, both views are shown at once, and the description is filled
                    // in later when loadExtraInfo delivers its text through the callback to the
                    // captured desc view.
                    if (ruleDetailItem.getData().hasExtraInfo()) {
                        name.setVisibility(View.VISIBLE);
                        desc.setVisibility(View.VISIBLE);
                        ruleDetailItem.getData().loadExtraInfo(new Callback<String>() {
                            @Override
                            public void onResult(String text) {
                                desc.setText(text);
                            }
                        });
                        return;
                    }
                    name.setVisibility(View.GONE);
                    desc.setVisibility(View.GONE);
                    return;
                case 2:
                    // Only the first row, with no previous item, shows the view with id
                    // 2131304657; later rows remove it from layout with GONE.
                    if (pItem == null) {
                        getView(2131304657).setVisibility(View.VISIBLE);
                        return;
                    } else {
                        getView(2131304657).setVisibility(View.GONE);
                        return;
                    }
                case 5:
                    // Goes through the outer adapter so that every holder shares the one firstBind
                    // flag.
                    RuleInfoAdapter.this.bindCustomerServiceEntry((CommonItemView) getView(2131303938));
                    return;
                default:
                    return;
            }
        }
    }
}
