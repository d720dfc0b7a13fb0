/*
 * Presents a call-protocol ShareInfo as a call log entry: title, URL, its level as status type,
 * and a description whose links become intent spans. A null ShareInfo gives empty text and status
 * 0.
 */
package unnamed;

import com.tencent.wework.msg.api.IMsg;

public class PstnNoticeItem extends CallLogItem {
    private CallProtos.ShareInfo shareInfo;
    private CharSequence mDescription;

    public PstnNoticeItem(CallProtos.ShareInfo shareInfo) {
        super("", 0L, 0L, 0L, 2);
        this.mDescription = "";
        this.shareInfo = shareInfo;
        if (this.shareInfo != null) {
            this.mDescription = this.shareInfo.description;
            this.mDescription = IMsg.get().replaceLinkHtmlByIntentSpan(this.mDescription, true);
        }
    }

    public int getStatusType() {
        return this.shareInfo != null ? this.shareInfo.level : 0;
    }

    public CharSequence getDescription() {
        return this.mDescription;
    }

    @Override
    public String getTitle() {
        return this.shareInfo == null ? "" : this.shareInfo.title;
    }

    public String getUrl() {
        return this.shareInfo == null ? "" : this.shareInfo.url;
    }
}
