/*
 * Describes one forward target: the ForwardMessage payload, an optional user id, and flags for
 * showing time and sender and for whether the target is selected, all three flags starting true.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

public class ForwardItem {

    private WwRichmessage.ForwardMessage forwardMessage = null;//数据

    /**
     * 0 means no user id, which switches equals to comparing message names.
     */
    private long userId = 0;
    private boolean showTime = true;  //是否显示创建时间
    private boolean showSender = true;  //是否显示转发者

    private boolean selected = true;  //转发会话是否选中


    public void setForwardMessage(WwRichmessage.ForwardMessage forwardMessage) {
        this.forwardMessage = forwardMessage;
    }

    public WwRichmessage.ForwardMessage getForwardMessage() {
        return forwardMessage;
    }

    public boolean isShowTime() {
        return this.showTime;
    }

    public boolean isShowSender() {
        return this.showSender;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setShowSender(boolean showSender) {
        this.showSender = showSender;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        // Two items with user id 0 are equal when their forwardMessage names match through
        // StringUtil2.isEqual. Otherwise the ids decide, so an item with id 5 never equals one
        // with id 0. A non-ForwardItem falls back to Object identity.
        if (o instanceof ForwardItem) {

            // without user ids, compare by name
            if (getUserId() == 0
                    && ((ForwardItem) o).getUserId() == 0) {

                // Both items must have a forwardMessage set when this branch runs.
                return StringUtil2.isEqual(forwardMessage.name,
                        ((ForwardItem) o).forwardMessage.name);
            }
            return getUserId() == ((ForwardItem) o).getUserId();
        } else {
            return super.equals(o);
        }
    }

    public long getUserId() {
        return this.userId;
    }

}
