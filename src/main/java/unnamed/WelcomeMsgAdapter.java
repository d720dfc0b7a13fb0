/*
 * Shows welcome-message entries. onCreateViewHolder inflates layout la and builds a
 * WelcomeMsgViewHolder for viewType 1, and returns null for any other type. setData fills the
 * title and its colour, the content, the range and the update time from a WelcomeMsgItem. The item
 * parses its data once in the constructor: it takes a single-line preview text from the first
 * message entry and a kind code from the second. Its getters turn these, together with the raw
 * welcome data, into display strings, looking up the current account's corp id through MK.service
 * on each call.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

public class WelcomeMsgAdapter extends ItemAdapter {
    public Activity mContext;

    public WelcomeMsgAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        WelcomeMsgViewHolder holder = null;
        View view;

        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.la, parent, false);
            holder = new WelcomeMsgViewHolder(view, this, viewType);
        }

        return holder;
    }

    static class WelcomeMsgViewHolder extends BaseViewHolder2 {

        public WelcomeMsgViewHolder(View view,
                                    ItemAdapter mAdapter,
                                    int mViewType) {
            super(view, mAdapter, mViewType);

            if (mViewType == 1) {
                installView(R.id.aes);
                installView(R.id.e1q, false);
                installView(R.id.aey, false);
                installView(R.id.ctq, false);
                installView(R.id.dgd, false);
            }
        }

        @Override
        public void setData(ListItem<?> pPrev, ListItem<?> pCurr, ListItem<?> pNext) {
            if (pCurr.type == 1) {
                WelcomeMsgItem welcomeMsgItem = (WelcomeMsgItem)pCurr;

                TextView title = (TextView)getView(R.id.e1q);
                title.setText(welcomeMsgItem.getTitle());
                title.setTextColor(welcomeMsgItem.getTitleColor());

                TextView content = (TextView)getView(R.id.aey);
                content.setText(welcomeMsgItem.getContent());

                TextView range = (TextView)getView(R.id.ctq);
                range.setText(welcomeMsgItem.getRange());

                TextView updateTime = (TextView)getView(R.id.dgd);
                updateTime.setText(welcomeMsgItem.getUpdateTime());
            }
        }
    }

    public static class WelcomeMsgItem extends ListItem {
        public WwCustomer.GroupWelcomeMsgData welcomeMsgData;
        private CharSequence content = "";
        /**
         * This is the kind code read by getContent: 1 means plain text, and 2, 3 or 4 add an icon.
         * Inside this class it hides the inherited type field, so the view type that setData reads
         * through ListItem is still the 1 given to super.
         */
        private int type = 1;
        User user;

        public WelcomeMsgItem(WwCustomer.GroupWelcomeMsgData welcomeMsgData, User user) {
            super(1);
            this.welcomeMsgData = welcomeMsgData;
            this.user = user;

            // Preview text is taken only when the first entry builds to a ChatItemTypeD, with
            // newlines turned into spaces; otherwise content stays empty.
            if (welcomeMsgData.data != null) {
                if (welcomeMsgData.data.data != null && welcomeMsgData.data.data.items.length > 0) {
                    if (welcomeMsgData.data.data.items[0] != null) {
                        WwCustomer.WelcomeMsgDataV2 welcomMsg = welcomeMsgData.data.data.items[0];
                        ChatMessageItem msg = IMsg.get().buildTemp(welcomMsg.contentType, welcomMsg.content);

                        if (msg instanceof ChatItemTypeD) {
                            content = ((ChatItemTypeD) msg).getContent().toString().replace("\n", " ");
                        }
                    }

                    // When a second entry is present, it sets the kind code. ChatItemTypeH gives
                    // 2. ChatItemTypeE gives 3 for content type 13 and 4 for content type 78. Any
                    // other case keeps 1.
                    if (welcomeMsgData.data.data.items.length > 1 && welcomeMsgData.data.data.items[1] != null) {
                        WwCustomer.WelcomeMsgDataV2 welcomMsg = welcomeMsgData.data.data.items[1];
                        ChatMessageItem msg = IMsg.get().buildTemp(welcomMsg.contentType, welcomMsg.content);
                        if (msg instanceof ChatItemTypeE) {
                            if (welcomMsg.contentType == 13) {
                                type = 3;
                            } else if (welcomMsg.contentType == 78) {
                                type = 4;
                            }
                        } else if (msg instanceof ChatItemTypeH) {
                            type = 2;
                        }
                    }
                }
            }
        }

        public String getUpdateTime() {
            if (welcomeMsgData == null || welcomeMsgData.data == null) {
                return "";
            }

            // updatets is multiplied by 1000L in long arithmetic to get milliseconds; for example,
            // 90 becomes 90000.
            return DateTimeUtil.formatInDefaultZone("yyyy.MM.dd HH:mm",
                    welcomeMsgData.data.updatets * 1000L);
        }

        public CharSequence getContent() {
            if (type == 1) {
                return content;
            }

            // Kind 4, and any value other than 2 or 3, keeps the default icon ahx. The chosen icon
            // is placed in front of the preview text.
            int picResId = R.drawable.ahx;
            if (type == 2) {
                picResId = R.drawable.ahy;
            } else if (type == 3) {
                picResId = R.drawable.ahz;
            }

            return TextHighlighter.prependIcon(content.toString(), picResId);
        }

        public String getRange() {
            if (welcomeMsgData == null) {
                return "";
            }

            // When groupId equals the current account's corp id, the range shows the fixed string
            // bd5 instead of the message's own title.
            if (welcomeMsgData.groupId ==
                    ((IAccount)(MK.service(IAccount.class))).getCorpId()) {
                return AppContext2.getString(R.string.bd5);
            }

            return StringUtil2.toDisplayText(welcomeMsgData.title);
        }

        public String getTitle() {
            if (welcomeMsgData == null) {
                return AppContext2.getString(R.string.bgj, "");
            }

            // Uses the same corp-id check as getRange, but the text goes into the bgj format, and
            // bd6 replaces bd5 when isCurrentCorpEducationIndustry() is true.
            if (welcomeMsgData.groupId ==
                    ((IAccount)(MK.service(IAccount.class))).getCorpId()) {
                int resId = R.string.bd5;
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    resId = R.string.bd6;
                }

                return AppContext2.getString(R.string.bgj, AppContext2.getString(resId));
            }

            return AppContext2.getString(R.string.bgj,
                    StringUtil2.toDisplayText(welcomeMsgData.title));
        }

        public int getTitleColor() {
            if (user == null) {
                return AppContext2.getColor(R.color.f2);
            }

            return AppContext2.getColor(R.color.f2);
        }
    }
}
