/*
 * Builds the description part of a conversation setting page. buildItemState turns showDescription
 * on when a summary or a description is present. addDescriptionItem then adds the description row,
 * followed by the overflow hint row and a separator. While collapsed, a description longer than 72
 * characters is cut to 71 plus a suffix. addSummaryItems adds a separate row that pairs the action
 * text with the summary. The setters store null as an empty string, and setExpanded controls
 * whether the full description is used the next time items are added.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.common.views.CommonItemView;

public class DescriptionSetting extends CircleCorpHelper {
    private String actionText;
    /**
     * Null until setDescription is called; getDescription returns it unchanged, which is why
     * callers check for null.
     */
    private String description;
    /**
     * False by default; while false, a description longer than 72 characters is cut and the hint
     * row is added.
     */
    private boolean expanded;
    private String summary;

    public DescriptionSetting(Context context, boolean isCircleConversation) {
        super(context, isCircleConversation);
        this.expanded = false;
    }

    private void addOverflowHint() {
        // The "more" hint row (action 111) appears only while the text is collapsed and longer
        // than 72 chars.
        if (!this.expanded && getDescription() != null && getDescription().length() > 72) {
            ListItemModel item = new ListItemModel(null, null, false, false);
            item.mViewType = 0;
            item.sortOrder = 111;
            this.items.add(item);
        }
    }

    @Override
    public CircleCorpHelper.ConversationSettingState buildItemState(ContactUserHelper helper, int type, boolean forCorp) {
        boolean z = false;
        CircleCorpHelper.ConversationSettingState state = super.buildItemState(helper, type, forCorp);
        // Either text is enough: an empty summary with a one-character description still turns the
        // section on.
        if (!TextUtils.isEmpty(getSummary()) || !StringUtils.isNullOrEmpty(getDescription())) {
            z = true;
        }
        state.showDescription = z;
        return state;
    }

    public String getSummary() {
        return StringUtils.nullToEmpty(this.summary);
    }

    public String getActionTextOrDefault() {
        // Falls back to a resource string when the action text is unset or empty.
        return TextUtils.isEmpty(this.actionText) ? AppContext2.getString(2131824177) : StringUtils.nullToEmpty(this.actionText);
    }

    @Override
    protected void bindDetailItem(View v, ListItemModel model, int result) {
        // Runs the parent binding first, then sets the content view's padding to 0 on the left and
        // 10dp on the other sides; v must be a CommonItemView or the cast throws.
        super.bindDetailItem(v, model, result);
        ((CommonItemView) v).getContentInfoTv().setPadding(0, AppContext2.dp2px(10.0f), AppContext2.dp2px(10.0f), AppContext2.dp2px(10.0f));
    }

    @Override
    protected void addSummaryItems(CircleCorpHelper.ConversationSettingState setting, ContactUserHelper tempUserHelper) {
        if (setting != null && setting.showDescription && !StringUtils.isNullOrEmpty(getSummary())) {
            ListItemModel item = new ListItemModel(getActionTextOrDefault(), getSummary(), false, false);
            item.mShowDivider = true;
            // The summary row is clickable only while footer items are hidden.
            item.clickable = !setting.showFooterItems;
            item.mViewType = 6;
            item.sortOrder = 106;
            item.expanded = false;
            this.items.add(item);
        }
    }

    public String getDescription() {
        return this.description;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSummary(String summary) {
        this.summary = StringUtils.nullToEmpty(summary);
    }

    @Override
    protected void addDescriptionItem(CircleCorpHelper.ConversationSettingState setting, ContactUserHelper tempUserHelper) {
        String desc = null;
        if (!StringUtils.isNullOrEmpty(getDescription())) {
            // Example: a collapsed 100-character description keeps characters 0 to 70 (71
            // characters) and appends the resource suffix; one of exactly 72 characters is shown
            // whole.
            if (this.expanded || getDescription().length() <= 72) {
                desc = getDescription();
            } else {
                try {
                    desc = getDescription().substring(0, 71).concat(AppContext2.getString(2131823857));
                } catch (Exception e) {
                    desc = getDescription();
                }
            }
            ListItemModel item = new ListItemModel(AppContext2.getString(2131823830), desc, false, true);
            item.singleLine = false;
            item.showBadge = false;
            item.showIcon = false;
            item.mViewType = 6;
            item.sortOrder = 106;
            item.enabled = false;
            item.expanded = false;
            this.items.add(item);
            // The hint and the separator are appended only when a description row was added.
            addOverflowHint();
            addSeparatorItem(setting, tempUserHelper);
        }
    }

    @Override
    protected void addSeparatorItem(CircleCorpHelper.ConversationSettingState setting, ContactUserHelper tempUserHelper) {
        // Unlike the version in ConversationSettingAdapter, this always adds a separator row (view
        // type 8), whatever the state.
        ListItemModel item = new ListItemModel(null, null, false, false);
        item.mViewType = 8;
        this.items.add(item);
    }

    public void setActionText(String actionText) {
        this.actionText = StringUtils.nullToEmpty(actionText);
    }

    public void setDescription(String description) {
        this.description = StringUtils.nullToEmpty(description);
    }
}
